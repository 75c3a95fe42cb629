/*
 * Main screen with a SeNavigation bar configured for three tabs, each with normal and selected
 * icons, a label and a fragment. The activity validates that configuration, applies the chosen
 * style, wires each tab slot to the navigation's click handler and installs a FragmentAdapter with
 * tab 0 highlighted. It then records file, camera and contact permission state in MainApp's static
 * flags. An interstitial is shown on the first open of each calendar day, tracked through a
 * preference keyed by the date. On resume, the record fragment reloads the list for its selected
 * type.
 */
package com.selrovio.replacephone.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import adapter.FragmentAdapter;
import app.ads.AdManager;
import binding.LayoutBinding;
import common.CommonUtils;
import common.Prefs;
import compat.PermissionChecker;
import res.IdRes;
import statusbar.StatusBarUtil;
import app.transfer.AboutFragment;
import app.transfer.HomeFragment;
import app.transfer.TransferRecordFragment;
import views.ViewFinder;

import com.selrovio.libsenavigation.widget.SeNavigation;
import com.selrovio.replacephone.MainApp;
import com.selrovio.replacephone.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class MainActivity extends AppCompatActivity{
    public LayoutBinding binding;

    /**
     * The titles, fragmentList and both icon arrays are parallel, so index i of each belongs to
     * tab i. The checks in onCreate require their lengths to be equal.
     */
    public String[] tabTitles = new String[]{"资料传输", "传输管理","我的"};
    public List<Fragment> fragmentList = new ArrayList<>();
    public int [] normalIconIds = new int[]{R.drawable.tab_transfer_normal, R.drawable.tab_record_normal, R.drawable.tab_mine_normal};
    public int [] selectedIconIds = new int[]{R.drawable.tab_transfer_selected, R.drawable.tab_record_selected, R.drawable.tab_mine_selected};
    /**
     * The fragments are created with the activity, so onResume can reach historyFragment's state
     * directly.
     */
    public HomeFragment transferFragment=new HomeFragment();
    public TransferRecordFragment historyFragment=new TransferRecordFragment();
    public AboutFragment settingsFragment=new AboutFragment();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 白色状态栏
        StatusBarUtil.setStatusBarColor(this,0,null);
        StatusBarUtil.setLightMode(this, true);
        StatusBarUtil.setImmersive(this, true);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        View view = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        // Stops startup with the missing resource's name when the layout has no navigation view.
        SeNavigation navigationView = (SeNavigation) ViewFinder.findChildViewById(view, R.id.navigation);
        if (navigationView == null) {
            String resourceName = view.getResources().getResourceName(R.id.navigation);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = new LayoutBinding((LinearLayout) view, navigationView);

        setContentView(binding.root);

        fragmentList.add(transferFragment);
        fragmentList.add(historyFragment);
        fragmentList.add(settingsFragment);

        // binding.content holds the navigationView passed to LayoutBinding above.
        SeNavigation navigation = (SeNavigation) binding.content;
        navigation.fragments = fragmentList;

        navigation.labelTexts = tabTitles;
        navigation.normalIcons = normalIconIds;
        navigation.selectedIcons = selectedIconIds;
        navigation.selectedColor = Color.parseColor("#26273c");
        navigation.normalColor = Color.parseColor("#ced0de");
        navigation.navigationStyle = 1;

        navigation.fragmentManager = getSupportFragmentManager();

        // 校验导航配置
        int[] normalIcons = navigation.normalIcons;
        // Each check throws inside onCreate, so a misconfigured bar fails at startup rather than
        // on a tab click. All four collections must be non-empty and equal in length, and the
        // fragment manager must be set; for example, three fragments need three normal icons,
        // three selected icons and three labels.
        if (normalIcons == null || normalIcons.length <= 0) {
            throw new NullPointerException("NorIcons array is null or length is 0");
        }
        int[] selectedIcons = navigation.selectedIcons;
        if (selectedIcons == null || selectedIcons.length <= 0) {
            throw new NullPointerException("SelIcons array is null or length is 0");
        }
        String[] labelTexts = navigation.labelTexts;
        if (labelTexts == null || labelTexts.length <= 0) {
            throw new NullPointerException("NavigLabels array is null or length is 0");
        }
        List<Fragment> fragments = navigation.fragments;
        if (fragments == null || fragments.size() <= 0) {
            throw new NullPointerException("Fragments list is null or size is 0");
        }
        Objects.requireNonNull(navigation.fragmentManager, "FragmentManager not set");
        if (navigation.selectedIcons.length != navigation.normalIcons.length) {
            throw new IllegalArgumentException("SelNavigIcons have different length than NorIcons");
        }
        if (navigation.labelTexts.length != navigation.normalIcons.length) {
            throw new IllegalArgumentException("NavigLabels have different length than NorIcons");
        }
        if (navigation.fragments.size() != navigation.normalIcons.length) {
            throw new IllegalArgumentException("Fragments have different size than NorIcons");
        }
        // More than five fragments only logs an error, because the loops below stop at the five
        // slots the layout provides.
        if (navigation.fragments.size() > 5) {
            Log.e("SeNavigation", "The maximum number of tabs is 5,Exceeded tabs are hidden");
        }
        // backgroundColor is still SeNavigation's white default because this activity never
        // changes it.
        navigation.tabGroup.setLayoutBackground(navigation.backgroundColor);
        if (navigation.navigationStyle == 2) {
            // 悬浮样式
            navigation.splitLine.setVisibility(View.GONE);
            navigation.bottomLine.setVisibility(View.GONE);
            // Floating style makes the tab group 60dp tall with a 10dp margin on every side and a
            // 10dp corner radius, pins it to the parent's bottom and hides both lines.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(navigation.tabGroup.getLayoutParams());
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            params.height = CommonUtils.dp2px(navigation.context, 60.0F);
            params.setMargins(CommonUtils.dp2px(navigation.context, 10.0F), CommonUtils.dp2px(navigation.context, 10.0F),
                    CommonUtils.dp2px(navigation.context, 10.0F), CommonUtils.dp2px(navigation.context, 10.0F));
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            navigation.tabGroup.setCornerRadius(CommonUtils.dp2px(navigation.context, 10.0F));
            navigation.tabGroup.setLayoutParams(params);
        } else if (navigation.navigationStyle == 1) {
            // 普通样式
            navigation.splitLine.setVisibility(View.VISIBLE);
            navigation.bottomLine.setVisibility(View.VISIBLE);
            // Standard style places the pager above the tab group so that pages end where the tabs
            // begin.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(navigation.viewPager.getLayoutParams());
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            params.addRule(RelativeLayout.ABOVE, IdRes.nav_tab_group);
            navigation.viewPager.setLayoutParams(params);
        }
        // Only slots 0 to n-1 are tagged, given listeners and shown. With three fragments, slots 3
        // and 4 stay as inflated, and the tag set here is the index that SeNavigation.onClick
        // reads back.
        for (int i = 0; i < Math.min(navigation.fragments.size(), 5); i++) {
            navigation.tabs[i].setTag(Integer.valueOf(i));
            navigation.icons[i].setImageResource(navigation.normalIcons[i]);
            navigation.tabs[i].setOnClickListener(navigation);
            navigation.labels[i].setText(navigation.labelTexts[i]);
            navigation.labels[i].setTextColor(navigation.normalColor);
            navigation.tabs[i].setVisibility(View.VISIBLE);
        }
        // The adapter's pages follow the order of the fragment list, so pager page i matches tab
        // i.
        FragmentAdapter adapter = new FragmentAdapter(navigation.fragmentManager, navigation.fragments);
        navigation.viewPager.setAdapter(adapter);
        // Tab 0 starts highlighted to match the pager's initial page 0.
        navigation.icons[0].setImageResource(navigation.selectedIcons[0]);
        navigation.labels[0].setTextColor(navigation.selectedColor);

        // On Android 11 and later, file permission means all-files access; earlier versions check
        // WRITE_EXTERNAL_STORAGE instead. The pre-11, camera and contact checks only ever set
        // their flags to true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            MainApp.permission_file = Environment.isExternalStorageManager();
        } else {
            if (PermissionChecker.checkPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                MainApp.permission_file = true;
            }
        }

        if (PermissionChecker.checkPermission(MainActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            MainApp.permission_camera = true;
        }

        if (PermissionChecker.checkPermission(MainActivity.this, Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            MainApp.permission_contact = true;
        }

        // Start Ads
        Date currentDate = new Date();
        // The key is today's local date in yyyy-MM-dd form, so each calendar day gets its own
        // preference entry.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Log.d("a","getTodayAd" + sdf.format(currentDate));
        // A missing key falls back to false, meaning no interstitial has been shown yet today.
        Boolean loadedFlag = (Boolean) Prefs.get(this, sdf.format(currentDate), Boolean.FALSE);

        boolean isLoadedToday = loadedFlag.booleanValue();

        // 每天首次打开时展示一次插屏
        if (!isLoadedToday) {
            // The flag is saved before the ad request, so a second open on the same day skips the
            // request whatever the load outcome.
            Prefs.put(this, sdf.format(currentDate), Boolean.TRUE);

            AdManager.instance.loadInterstitial(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // typeCodes is null until the record fragment has set it up. Once it is set, the list for
        // the currently selected type is reloaded every time this screen resumes.
        if (historyFragment.typeCodes != null) {
            historyFragment.loadRecords(historyFragment.typeCodes[historyFragment.selectedIndex]);
        }
    }
}
