package listener;

import java.util.Collection;

import org.java_websocket.WebSocket;

/**
 * A transfer screen: gets the back press first, and may follow the connected devices.
 */
public interface DeviceListener {

    /**
     * @return true when the press is consumed
     */
    boolean onBackPressed();

    default void onDevicesChanged(String name, Collection<WebSocket> devices) {
    }

    default void onDeviceRemoved(WebSocket device) {
    }
}
