package listener;

import java.util.Collection;

/**
 * A transfer screen: gets the back press first, and may follow the connected devices.
 */
public interface DeviceListener {

    /**
     * @return true when the press is consumed
     */
    boolean onBackPressed();

    default void onDevicesChanged(String name, Collection<x6.d_2> devices) {
    }

    default void onDeviceRemoved(x6.d_2 device) {
    }
}
