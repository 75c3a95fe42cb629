/*
 * Robolectric tests of MainActivity's three bottom tabs: the transfer records list with its
 * category icons, the home entries and the intents they start, the file entry's sequence of
 * all-files access followed by contacts permission, and the about entries. setUp empties the ad
 * config, adds an external dir and clears both MainApp permission flags. start builds the
 * activity, clicks one SeNavigation tab and idles the main looper. next and longPressPick read
 * back started intents and drive the long-press menu and its confirm dialog.
 */
package app.transfer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Process;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.StateSet;
import android.widget.GridView;
import android.widget.ListView;

import com.selrovio.libsenavigation.widget.SeNavigation;
import com.selrovio.replacephone.MainApp;
import com.selrovio.replacephone.R;
import com.selrovio.replacephone.activity.MainActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.ads.AdManager;
import app.ui.alert.ViewIds;
import bean.RecordItem;
import transfer.TransferRecords;
import util.ActivityUtils;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void setUp() {
        // As SplashActivity leaves it before MainActivity starts.
        AdManager.instance.config = new JSONObject();
        ShadowEnvironment.addExternalDir("sd");
        // Both flags start false, so each test begins with neither storage nor contacts counted as
        // granted.
        MainApp.permission_file = MainApp.permission_contact = false;
    }

    void start(int tab) {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        ((SeNavigation) activity.binding.content).tabs[tab].performClick();
        // Idling runs any work the tab click queued on the main looper before the test looks views
        // up.
        ShadowLooper.idleMainLooper();
    }

    Intent next() {
        // Each call consumes one started intent and returns null once none is left, so an
        // assertNull proves that nothing was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    String firstName(ListView list) {
        return ((RecordItem) list.getAdapter().getItem(0)).name;
    }

    /** Picks an entry of the long-press menu, then a button of the confirm dialog. */
    void longPressPick(ListView list, int which, int button) {
        // The long-press menu appears as an AlertDialog whose list lets the test pick an entry by
        // position; the confirm dialog that follows is the latest Dialog.
        list.showContextMenuForChild(list.getChildAt(0));
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, which, which);
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Only the icon at index shows as chosen: its drawable state holds state_activated. */
    static void assertChosen(GridView grid, int index) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            assertEquals(i == index, StateSet.stateSetMatches(new int[]{android.R.attr.state_activated}, grid.getChildAt(i).getDrawableState()));
        }
    }

    @Test
    public void recordsListOpenDeleteAndClear() {
        // Records are inserted before the activity starts, so its first load already finds them.
        TransferRecords.insertFileRecord(1, "a.mp3", "/m/a.mp3", 0, 0);
        TransferRecords.insertFileRecord(1, "b.mp3", "/m/b.mp3", 0, 1);
        TransferRecords.insertContactRecord(5, "Ann", "13800000000", 4, 1);
        start(1);
        ListView list = activity.findViewById(R.id.listView);
        GridView grid = activity.findViewById(R.id.recyclerView);
        // The grid shows five category icons with the first one chosen, and the list holds only
        // the two file records, not the contact.
        assertEquals(5, grid.getChildCount());
        assertChosen(grid, 0);
        assertEquals(2, list.getAdapter().getCount());
        // The newer record, b.mp3, is listed first.
        assertEquals("b.mp3", firstName(list));

        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent open = next();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("audio/*", open.getType());
        assertEquals(Uri.fromFile(new java.io.File("/m/b.mp3")), open.getData());

        // 打开 from the long-press menu opens it the same way.
        list.showContextMenuForChild(list.getChildAt(0));
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        assertEquals("audio/*", next().getType());

        // Menu entry 1 deletes: cancelling keeps both rows, while confirming removes b.mp3 from
        // the list.
        longPressPick(list, 1, R.id.confirm_negative);
        assertEquals(2, list.getAdapter().getCount());
        longPressPick(list, 1, R.id.confirm_positive);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("a.mp3", firstName(list));
        // Reading the stored records back shows that the deletion reached storage and not just the
        // adapter.
        assertEquals(1, TransferRecords.loadItems(1).size());

        // The contacts icon lists contacts; a tap dials the number.
        grid.getChildAt(4).performClick();
        ShadowLooper.idleMainLooper();
        assertChosen(grid, 4);
        assertEquals("Ann", firstName(list));
        list.performItemClick(list.getChildAt(0), 0, 0);
        // Tapping a contact record starts an intent whose data is a tel: Uri of its number.
        assertEquals(Uri.parse("tel:13800000000"), next().getData());

        // Menu entry 2 with confirm empties the contacts list, while the file record stays stored,
        // so it clears only the category on screen.
        longPressPick(list, 2, R.id.confirm_positive);
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(1, TransferRecords.loadItems(1).size());

        // A record added while MainActivity is away shows when it resumes.
        controller.pause();
        TransferRecords.insertContactRecord(5, "Bob", "2", 4, 0);
        controller.resume();
        // Resuming reloads the list; Ann was cleared earlier, so Bob is now first.
        assertEquals("Bob", firstName(list));
    }

    @Test
    public void homeEntriesOpenMultiActivity() {
        start(0);
        // The media entry opens a chooser of five types; picking position 4 starts an intent with
        // index 1 and select 4.
        activity.findViewById(R.id.media).performClick();
        ListView chooser = activity.findViewById(ViewIds.alertButtonListView);
        assertEquals(5, chooser.getAdapter().getCount());
        chooser.performItemClick(null, 4, 4);
        Intent pick = next();
        assertEquals(1, pick.getIntExtra("index", -1));
        assertEquals(4, pick.getIntExtra("select", -1));

        activity.findViewById(R.id.multi).performClick();
        // The multi entry starts its intent at once, with index 3.
        assertEquals(3, next().getIntExtra("index", -1));

        // With both permission flags true, the file entry starts its intent, index 0, without
        // prompting.
        MainApp.permission_file = MainApp.permission_contact = true;
        activity.findViewById(R.id.file).performClick();
        assertEquals(0, next().getIntExtra("index", -1));
    }

    /** All-files access as the settings screen leaves it. */
    static void allFilesAccess(int mode) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The AppOpsManager shadow stores the mode for this uid and package, and the activity
        // reads it as all-files access granted or not.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), mode);
    }

    @Test
    public void filePromptAsksAllFilesAccessThenContacts() {
        // Access starts as ignored, so confirming the prompt opens the system all-files access
        // screen for this package with request code 3220.
        allFilesAccess(AppOpsManager.MODE_IGNORED);
        start(0);
        activity.findViewById(R.id.file).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.prompt_confirm).performClick();
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.intent.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.intent.getDataString());
        assertEquals(3220, settings.requestCode);

        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        // Returning from settings with access now allowed sets permission_file and moves straight
        // on to the runtime contacts request, code 2503, without granting contacts yet.
        shadowOf(activity).receiveResult(settings.intent, 0, null);
        assertTrue(MainApp.permission_file);
        ShadowActivity.IntentForResult ask = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(2503, ask.requestCode);
        assertFalse(MainApp.permission_contact);
        // Both contacts permissions are granted in the shadow app, and then the request is
        // answered with two results of 0, PERMISSION_GRANTED.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS);
        // The answer repeats the permission names taken from the request intent, in the same order
        // as the results.
        Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, ask.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES))
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{0, 0});
        shadowOf(activity).receiveResult(ask.intent, Activity.RESULT_OK, answer);
        assertTrue(MainApp.permission_contact);
    }

    /** Contacts granted in the system settings meanwhile: after all-files access nothing is asked or left open. */
    @Test
    public void contactsHeldAlreadyNeedNoRequest() {
        allFilesAccess(AppOpsManager.MODE_IGNORED);
        start(0);
        // Contacts are granted before the file tap, the state the system settings would leave.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS);
        activity.findViewById(R.id.file).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.prompt_confirm).performClick();
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        shadowOf(activity).receiveResult(settings.intent, 0, null);
        // After settings returns, no further request is started and the prompt dialog is closed.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        activity.findViewById(R.id.file).performClick();
        // A second tap on the file entry now goes straight to index 0.
        assertEquals(0, next().getIntExtra("index", -1));
    }

    /** Contacts refused before, and the system will not ask again: the prompt says so, asks nothing. */
    @Test
    public void storedRefusalIsToldNotAsked() {
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        // A stored false flag means contacts were asked for before; with no grant held, the
        // activity shows the refusal toast instead of asking.
        ActivityUtils.setFirstContactsRequest(RuntimeEnvironment.getApplication(), false);
        start(0);
        activity.findViewById(R.id.file).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.prompt_confirm).performClick();
        assertEquals("您已永久拒绝通讯录读写权限。请到系统设置手动授予！", ShadowToast.getTextOfLatestToast());
        // Neither a permission request nor any other activity is started.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertNull(next());
    }

    @Test
    public void aboutEntries() {
        start(2);
        activity.findViewById(R.id.feedback).performClick();
        android.app.AlertDialog feedback = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("问题反馈", shadowOf(feedback).getTitle().toString());
        // The feedback dialog cannot be cancelled, so the test closes it with its negative button
        // and then idles so the dismissal takes effect.
        assertFalse(shadowOf(feedback).isCancelable());
        feedback.getButton(Dialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(feedback.isShowing());

        activity.findViewById(R.id.term).performClick();
        // Each about entry starts an intent whose type extra names the page, Term or Privacy.
        assertEquals("Term", next().getStringExtra("type"));
        activity.findViewById(R.id.privacy).performClick();
        assertEquals("Privacy", next().getStringExtra("type"));
    }
}
