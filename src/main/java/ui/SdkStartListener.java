/*
 * Start listener for GDTAdSdk whose success and failure callbacks do nothing; the activity passed
 * in is not kept.
 */
package ui;

import com.qq.e.comm.managers.GDTAdSdk;
import com.selrovio.replacephone.activity.SplashActivity;

public class SdkStartListener implements GDTAdSdk.OnStartListener{

    public SdkStartListener(SplashActivity activity) {

    }

    @Override
    public void onStartSuccess() {

    }

    @Override
    public void onStartFailed(Exception e) {

    }
}
