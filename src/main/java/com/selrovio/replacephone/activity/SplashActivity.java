/*
 * Acts as the launch screen. Until the user agrees, which is stored as a boolean under
 * privacyPrefKey, it shows a privacy dialog whose two buttons go to SkipClickListener and
 * AgreeClickListener; otherwise it runs initSdk. initSdk sets the ad SDK's privacy switches,
 * starts that SDK and the analytics SDK, and fills the shared AdManager.instance config from a
 * saved file and fixed keys. When the last request is older than the interval, the config is
 * posted to a remote endpoint on a worker thread and AdSlotHolder receives the reply. Otherwise
 * the cached config is used and the success callback runs at once, posting SplashLauncher to open
 * WellcomeActivity.
 */
package com.selrovio.replacephone.activity;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import common.JsonUtils;
import androidx.appcompat.app.AppCompatActivity;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.selrovio.replacephone.MainApp;
import com.selrovio.replacephone.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

import http.ConfigReader;
import http.HttpRequest;
import http.HttpTask;
import adapi.SdkConfig;
import adapi.SdkInitCallback;
import common.Prefs;
import privacy.PrivacyDialog;
import app.ads.ActivityTracker;
import app.ads.AdManager;
import app.ads.AdSlotHolder;
import app.ads.ConfigAppender;
import app.ads.OaidCallback;
import app.ads.SdkInitializer;
import app.ads.SplashLauncher;
import ui.AgreeClickListener;
import ui.PrivacySpan;
import ui.SdkStartListener;
import ui.SkipClickListener;
import ui.TermSpan;

public class SplashActivity extends AppCompatActivity {/*启动页*/
    /**
     * Preferences key whose boolean records agreement; it is read with a default of false, so a
     * fresh install shows the dialog.
     */
    public String privacyPrefKey = "sp_privacy";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before any content is set, which the window feature API requires.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        boolean isAgree  = ((Boolean) Prefs.get(this, privacyPrefKey, false));
        if (!isAgree) {
            final PrivacyDialog dialog = new PrivacyDialog(SplashActivity.this);
            final TextView mMsg, mNo, mYes;
            mMsg = dialog.findViewById(R.id.tv_msg);
            mNo = dialog.findViewById(R.id.btn_no);
            mYes = dialog.findViewById(R.id.btn_yes);
            dialog.show();
            String mMessage = "欢迎使用本应用！为了保护您的隐私和使用安全，请仔细阅读我们的用户协议和隐私政策。在确认您完全理解并同意之前，请不要使用此应用程序。谢谢！";
            SpannableString spanStr = new SpannableString(mMessage);
            // Offsets 30 to 34 cover the user agreement words and 35 to 39 cover the privacy
            // policy words, with the end index exclusive and the joining character at 34 left
            // unstyled. Any change to the message text means recounting these offsets.
            spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#03A9F4")), 30, 34, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#03A9F4")), 35, 39, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spanStr.setSpan(new AbsoluteSizeSpan(16, true), 30,34, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spanStr.setSpan(new AbsoluteSizeSpan(16, true), 35,39, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            // TermSpan and PrivacySpan make the two phrases clickable. LinkMovementMethod below
            // delivers those clicks, and the transparent highlight hides the press colour.
            spanStr.setSpan(new TermSpan(this), 30, 34, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spanStr.setSpan(new PrivacySpan(this), 35, 39, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            mMsg.setHighlightColor(Color.TRANSPARENT);
            mMsg.setMovementMethod(LinkMovementMethod.getInstance());
            mMsg.setText(spanStr);

            Display display = getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams wp =dialog.getWindow().getAttributes();
            // The dialog takes 80% of the display width and 70% of its height; for example, a 1080
            // by 2340 display gives 864 by 1638 pixels, with the int cast truncating any fraction.
            wp.width = (int) (display.getWidth()*0.8);
            wp.height = (int) (display.getHeight()*0.7);
            dialog.getWindow().setAttributes(wp);

            // Both listeners receive this activity and the dialog; neither button closes the
            // dialog here.
            mNo.setOnClickListener(new SkipClickListener(this, dialog));
            mYes.setOnClickListener(new AgreeClickListener(this, dialog));
        }else {
            initSdk();
        }
    }

    /**
     * Starts the ad and analytics SDKs and prepares the ad configuration; onCreate calls it only
     * when agreement is already stored.
     */
    public final void initSdk(){
        Map<String, Boolean> map = new HashMap<>();
        // Every privacy item passed to the ad SDK is set to false, and install status collection
        // is turned off below.
        map.put("mac_address", false);
        map.put("android_id", false);
        map.put("device_id", false);
        map.put("mipaddr", false);
        map.put("wipaddr", false);
        GlobalSetting.setAgreeReadPrivacyInfo(map);
        Map<String, String> extras = new HashMap<>();
        extras.put("sensor_ts", "0");
        GlobalSetting.setExtraUserData(extras);
        Map<String, Boolean> mapOpt = new HashMap<>();
        mapOpt.put("hieib", false);
        GlobalSetting.setConvOptimizeInfo(mapOpt);
        GlobalSetting.setEnableCollectAppInstallStatus(false);
        GDTAdSdk.start(new SdkStartListener(this));

        UMConfigure.init(this, "YOUR_UMENG_APP_KEY",
                MainApp.INITCHANNEL,
                UMConfigure.DEVICE_TYPE_PHONE, "");
        AdManager manager = AdManager.instance;
        Context applicationContext = getApplicationContext();
        String channel = MainApp.INITCHANNEL;
        SdkInitCallback callback = new SdkInitCallback() {

            @Override
            public void onSuccess() {
                Log.d("splash", "成功,,,,");
                Objects.requireNonNull(AdManager.instance);
                Handler handler = new Handler(Looper.getMainLooper());
                // Posting to the main looper runs the launch on the UI thread, whichever thread
                // calls onSuccess, and after the current call returns.
                handler.post(
                        new SplashLauncher(SplashActivity.this, WellcomeActivity.class));

            }
        };
        // The app context is set before the OAID request and the file read, because both of them
        // use it.
        manager.appContext = applicationContext;
        UMConfigure.getOaid(applicationContext, new OaidCallback(manager));
        String fileName = manager.configFile;
        if (fileName != null && fileName.equals("")) {
            manager.configFile = "f4d4.zd";
        }
        // The file is read only when no config is held yet, so an existing in-memory config is
        // kept.
        if (manager.config == null) {
            // load the saved config, if there is one
            try {
                byte[] data = ConfigReader.read(manager.appContext, manager.configFile);
                // Content of five bytes or fewer is ignored. Content that cannot be parsed throws,
                // the error is swallowed, and config stays null, so an empty object is used
                // instead.
                if (data.length > 5) {
                    String text = new String(data);
                    (manager.config = new JSONObject(text)).toString();
                }
            } catch (Exception e) {}
            JSONObject config = manager.config;
            if (config == null) {
                manager.config = new JSONObject();
            } else if (config.optBoolean("isdebug", false)) {
                boolean keepHaop = manager.config.optBoolean("sethaop", false);
                JSONObject fresh = manager.config = new JSONObject();
                if (keepHaop) {
                    JsonUtils.put(fresh, "sethaop", Boolean.TRUE);
                }
            }
        }
        // These keys are overwritten on every run, whatever the saved config held.
        JsonUtils.put(manager.config, "appkey", "YOUR_APP_KEY");
        JsonUtils.put(manager.config, "channel", channel);
        JsonUtils.put(manager.config, "hasgdt", Boolean.TRUE);
        manager.config.optLong("lreqt", 0);
        // request the config again once the interval ("zqt" minutes) has passed
        if (System.currentTimeMillis() - manager.config.optLong("lreqt", 0) > manager.config.optLong("zqt", 30) * 60000) {
            HttpRequest request = new HttpRequest();
            String app_id = SdkConfig.app_id;
            String requestUrl = "";
            try {
                // The endpoint is assembled from three decoded pieces. When the random index is 1
                // to 4, that digit follows the first piece; at 0 no digit is added. If any step
                // throws, requestUrl stays empty.
                byte[] firstBytes = Base64.decode("3sLCxoyZmdrG", 0);
                SdkConfig.decode(firstBytes);
                String first = new String(firstBytes, "utf-8");
                int index = (int) (Math.random() * 5.0);
                String numbered = index > 0 && index < 5 ? first + index : first;
                byte[] middleBytes = Base64.decode("mNrXxt/X2MbXz5jV2duMgIaPjw==", 0);
                SdkConfig.decode(middleBytes);
                String joined = numbered + new String(middleBytes, "utf-8");
                byte[] lastBytes = Base64.decode("mdfS39jfwpk=", 0);
                SdkConfig.decode(lastBytes);
                requestUrl = joined + new String(lastBytes, "utf-8");
            } catch (Exception e) {}
            AdManager current = AdManager.instance;
            // The package name comes from the current activity when one is tracked, and from the
            // application context otherwise.
            Context context = current.currentActivity;
            if (context == null) {
                context = current.appContext;
            }
            JSONObject info = current.getConfig();
            try {
                // Device fields are written into the shared config, while auid, iccid, imsi and
                // imei are stored as empty strings, so the query carries them empty.
                JsonUtils.put(info, "auid", "");
                try {
                    JsonUtils.put(info, "board", Build.BOARD);
                    JsonUtils.put(info, "brand", Build.BRAND);
                    JsonUtils.put(info, "device", Build.DEVICE);
                    JsonUtils.put(info, "api", Build.VERSION.SDK_INT);
                    try {
                        JsonUtils.put(info, "model", Build.MODEL);
                    } catch (Exception e) {}
                } catch (Exception e) {}
                try {
                    JsonUtils.put(info, "pgname", context.getPackageName());
                } catch (Exception e) {}
                try {
                    JsonUtils.put(info, "iccid", "");
                    JsonUtils.put(info, "imsi", "");
                    JsonUtils.put(info, "imei", "");
                } catch (Exception e) {}
            } catch (Exception e) {}
            // The body is a chain of form-style pairs. It starts "&imsi=&iccid=&imei=&t=" plus the
            // current milliseconds, then adds values read back from the config through
            // ConfigAppender with "" as the default.
            StringBuffer buffer = new StringBuffer();
            buffer.append("&imsi=");
            buffer.append(current.getConfigString("imsi", ""));
            buffer.append("&iccid=");
            buffer.append(current.getConfigString("iccid", ""));
            buffer.append("&imei=");
            buffer.append(current.getConfigString("imei", ""));
            buffer.append("&t=");
            buffer.append(System.currentTimeMillis());
            ConfigAppender.appendConfigValue(buffer, "&channel=", current, "channel", "");
            ConfigAppender.appendConfigValue(buffer, "&appid=", current, "appkey", "");
            ConfigAppender.appendConfigValue(buffer, "&mode=", current, "model", "");
            ConfigAppender.appendConfigValue(buffer, "&osv=", current, "api", "");
            ConfigAppender.appendConfigValue(buffer, "&brand=", current, "brand", "");
            ConfigAppender.appendConfigValue(buffer, "&device=", current, "device", "");
            ConfigAppender.appendConfigValue(buffer, "&board=", current, "board", "");
            ConfigAppender.appendConfigValue(buffer, "&pgname=", current, "pgname", "");
            ConfigAppender.appendConfigValue(buffer, "&auid=", current, "auid", "");
            // count and ncount default to 0 when absent; pd is always 182.
            String query = buffer.append("&ct=").append(current.config.optLong("count", 0)).append("&nct=")
                    .append(current.config.optLong("ncount", 0)).append("&sdkv=").append(SdkConfig.VER).append("&pd=").append(182)
                    .toString();
            // AdSlotHolder receives the reply together with the manager and the success callback.
            AdSlotHolder responseHandler = new AdSlotHolder(manager, callback);
            request.url = requestUrl;
            request.timeout = 60;
            request.method = "POST";
            request.callback = responseHandler;
            request.headers = null;
            request.body = query;
            HttpTask task = new HttpTask(request);
            // The request runs on a new thread, so initSdk returns before any reply arrives.
            new Thread(task).start();
        } else {
            // With a fresh config the manager is marked ready, the ad initializer starts only when
            // isad is true, and the success callback runs directly.
            manager.ready = true;
            try {
                if (AdManager.instance.getConfig().optBoolean("isad", false)) {
                    SdkInitializer holder = SdkInitializer.instance;
                    holder.context = manager.appContext;
                    holder.init();
                }
            } catch (Exception e) {}
            callback.onSuccess();
        }
        try {
            // A splash screen created again registers no second tracker.
            if (manager.tracker == null) {
                ((Application) manager.appContext).registerActivityLifecycleCallbacks(manager.tracker = new ActivityTracker(manager));
            }
        } catch (Exception e) {}

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Throws if AdManager.instance is null; otherwise this has no effect.
        Objects.requireNonNull(AdManager.instance);
    }

    @Override
    public void onResume() {
        super.onResume();
        Objects.requireNonNull(AdManager.instance);
        // Paired with MobclickAgent.onPause so the analytics SDK sees when this screen is shown
        // and hidden.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_HOME:
                // Back and Home are consumed, so the back key cannot leave the splash screen; the
                // null check throws if AdManager.instance is missing.
                Objects.requireNonNull(AdManager.instance);
                return true;
        }

        return super.onKeyDown(keyCode, event);
    }

}
