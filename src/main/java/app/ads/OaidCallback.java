/*
 * Stores each OAID the listener receives in SdkConfig.oaid_num, where SdkInitializer's controller
 * reads it for getDevOaid.
 */
package app.ads;

import com.umeng.commonsdk.listener.OnGetOaidListener;

import adapi.SdkConfig;

/** UMeng OAID callback for {@link AdManager}. */
public class OaidCallback implements OnGetOaidListener {
    public OaidCallback(AdManager manager) {
    }

    @Override
    public void onGetOaid(String oaid) {
        SdkConfig.oaid_num = oaid;
    }
}
