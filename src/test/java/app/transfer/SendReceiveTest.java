package app.transfer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Message;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.common.util.concurrent.MoreExecutors;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.selrovio.replacephone.MainApp;
import com.selrovio.replacephone.R;
import com.selrovio.replacephone.activity.MultiActivity;

import java.io.File;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import app.ads.AdManager;
import bean.RecordItem;
import data.AppData;
import transfer.TransferRecords;

/**
 * Two phones in one process over loopback: the receiver (MultiActivity index 3) shows its Wi-Fi
 * address 127.0.0.1, the sender (index 0 or 1) types it into TransferFragment.
 */
@RunWith(RobolectricTestRunner.class)
public class SendReceiveTest {
    /** The phone's media and contacts providers: rows by URI, and what is inserted. */
    public static class Store extends ContentProvider {
        /**
         * Rows are keyed by full URI, so media and contacts kept in one provider never mix; a URI
         * that was never inserted into reads as an empty cursor.
         */
        final Map<Uri, List<ContentValues>> rows = new HashMap<>();

        /**
         * Takes alternating column/value strings, e.g. ("_data", path, "_display_name",
         * "song.mp3") becomes one two-column row; an odd trailing name would index past the array.
         */
        void add(Uri uri, String... pairs) {
            ContentValues v = new ContentValues();
            for (int i = 0; i < pairs.length; i += 2) v.put(pairs[i], pairs[i + 1]);
            insert(uri, v);
        }

        @Override public boolean onCreate() { return true; }
        /**
         * Selection, arguments and sort order are ignored, so every stored row under the URI is
         * returned in insertion order with only the requested columns.
         */
        @Override public Cursor query(Uri uri, String[] projection, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(projection);
            for (ContentValues v : rows.getOrDefault(uri, new ArrayList<>())) {
                Object[] row = new Object[projection.length];
                // A requested column that the row lacks comes back as null rather than failing.
                for (int i = 0; i < row.length; i++) row[i] = v.get(projection[i]);
                c.addRow(row);
            }
            return c;
        }
        @Override public Uri insert(Uri uri, ContentValues v) {
            List<ContentValues> list = rows.computeIfAbsent(uri, k -> new ArrayList<>());
            // Stores a copy, so later changes to the caller's ContentValues do not alter the
            // stored row.
            list.add(new ContentValues(v));
            // The new row's id is its 1-based position in the list, so the first insert under a
            // URI returns id 1 and the second returns id 2.
            return ContentUris.withAppendedId(uri, list.size());
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Both the media and the contacts authorities are registered to this one instance below, so
     * the test reads back whatever the app inserts through either.
     */
    final Store store = Robolectric.buildContentProvider(Store.class).create().get();
    final List<ActivityController<MultiActivity>> screens = new ArrayList<>();
    File song, picture;

    @Before
    public void phone() throws Exception {
        // Permissions and the app's own permission flags are both set, so the happy-path tests
        // reach the transfer without any prompt; acceptAllowingFiles clears them again to test the
        // prompts.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        MainApp.permission_file = MainApp.permission_contact = true;
        // As the splash leaves it when the config request fails.
        AdManager.instance.config = new JSONObject();
        // Registered before any screen opens, so the first media and contact queries already see
        // the seeded rows.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, store);
        ShadowContentResolver.registerProviderInternal("com.android.contacts", store);
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        // Sizes 3000, 1500 and 700 add up to the 5200 bytes that sendCategoriesAndReceive expects
        // for the selected groups.
        song = media(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "song.mp3", 3000);
        picture = media(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "pic.jpg", 1500);
        media(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "pic2.jpg", 700);
        store.add(Phone.CONTENT_URI, Phone.DISPLAY_NAME, "张三", Phone.NUMBER, "13800000000");
        store.add(Phone.CONTENT_URI, Phone.DISPLAY_NAME, "Li", Phone.NUMBER, "555");
    }

    /**
     * Writes a real file under the app's files directory and registers its path and name, because
     * the transfer reads file bytes from the DATA column.
     */
    File media(Uri uri, String name, int size) throws Exception {
        File f = new File(app.getFilesDir(), "phone/" + name);
        f.getParentFile().mkdirs();
        byte[] bytes = new byte[size];
        // Seeding the generator with the size keeps each file's bytes the same in every run.
        new Random(size).nextBytes(bytes);
        Files.write(f.toPath(), bytes);
        store.add(uri, MediaStore.MediaColumns.DATA, f.getPath(), MediaStore.MediaColumns.DISPLAY_NAME, name);
        return f;
    }

    @After
    public void close() {
        // The receiver goes first, so the sender's control connection is already closed.
        for (ActivityController<MultiActivity> c : screens) c.pause().stop().destroy();
        // Lets the callbacks posted during teardown run before the static state below is reset.
        ShadowLooper.idleMainLooper();
        MainApp.permission_file = MainApp.permission_contact = false;
        AdManager.instance.config = null;
        // These selection lists are static, so without clearing them a group picked in one test
        // would still be selected in the next.
        for (List<?> l : List.of(AppData.musicSendBean, AppData.photoSendBean, AppData.videoSendBean, AppData.appSendBean, AppData.contactSendBean)) l.clear();
    }

    MultiActivity open(int index, int select) {
        ActivityController<MultiActivity> c = Robolectric.buildActivity(MultiActivity.class,
                new Intent(app, MultiActivity.class).putExtra("index", index).putExtra("select", select)).setup();
        screens.add(c);
        ShadowLooper.idleMainLooper();
        return c.get();
    }

    /**
     * Polls for up to 500 × 20 ms, about 10 seconds, and runs main-looper work between polls so
     * results posted from background threads become visible; it fails if the condition never
     * holds.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** The receiver screen, once its control channel answers on 127.0.0.1:6547. */
    MultiActivity receiver() throws InterruptedException {
        // Index 3 is the receiving screen, which must be listening before a sender can connect.
        MultiActivity r = open(3, 0);
        waitFor(() -> {
            // A plain connect and close shows that the receiver's control socket is accepting.
            try (Socket s = new Socket("127.0.0.1", 6547)) {
                return true;
            } catch (Exception e) {
                return false;
            }
        });
        return r;
    }

    /** Sender by category: ticks the given boxes of FileSelectFragment and presses send. */
    MultiActivity sender(int... boxes) throws InterruptedException {
        MultiActivity s = open(0, 0);
        FileSelectFragment f = s.shareFragment;
        // Waits until the music, photo and contact boxes are enabled, which happens once their
        // counts have loaded; clicking earlier could hit a disabled box.
        waitFor(() -> f.checkBoxes[0].isEnabled() && f.checkBoxes[1].isEnabled() && f.checkBoxes[4].isEnabled());
        for (int b : boxes) f.checkBoxes[b].performClick();
        f.binding.sendButton.performClick();
        ShadowLooper.idleMainLooper();
        return s;
    }

    /** Types the address and connects; returns once the receiver asks to accept. */
    static Dialog connect(MultiActivity sender) throws InterruptedException {
        TransferFragment t = sender.serverFragment;
        t.binding.ipInput.setText("127.0.0.1");
        t.binding.ipConnectButton.performClick();
        // Both the view and its text are checked because the latest dialog can still be an earlier
        // one without the confirm_message view.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.confirm_message) != null
                && text(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_message)).contains("是否接受来自" + AppData.deviceName + "的资料传输？"));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void sendCategoriesAndReceive() throws Exception {
        MultiActivity receiver = receiver();
        ReceiveFragment r = receiver.mineFragment;
        assertEquals("127.0.0.1", text(r.binding.ipText));
        Bitmap qr = ((BitmapDrawable) r.binding.qrCodeImage.getDrawable()).getBitmap();
        int[] px = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(px, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // Reads the QR image's pixels and decodes them with ZXing, so the check covers the payload
        // actually drawn rather than the string it was built from.
        assertEquals("{\"tag\":403517,\"ip\":\"127.0.0.1\"}", new QRCodeReader().decode(new BinaryBitmap(
                new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px)))).getText());

        // No boxes are ticked yet, so this first press of send only shows a toast.
        MultiActivity sender = sender();
        assertEquals("未选择任何分组", ShadowToast.getTextOfLatestToast());
        FileSelectFragment f = sender.shareFragment;
        assertEquals("1个音频文件", text(f.binding.musicCount));
        assertEquals("2个图片文件", text(f.binding.photoCount));
        assertEquals("2个联系人", text(f.binding.contactCount));
        for (int b : new int[]{0, 1, 4}) f.checkBoxes[b].performClick();
        f.binding.sendButton.performClick();
        ShadowLooper.idleMainLooper();
        TransferFragment t = sender.serverFragment;
        // Expected total is 3000 + 1500 + 700 = 5200 bytes for the three media files; the contacts
        // do not change the size shown.
        String size = Formatter.formatFileSize(sender, 5200);
        assertEquals(size, text(t.binding.sizeText));
        assertEquals("0 s", text(t.binding.timeText));

        connect(sender).findViewById(R.id.confirm_positive).performClick();
        // The file server binds on its own thread; the sender's groups start once the accept is handled.
        for (int i = 0; i < 250 && !r.server.running; i++) Thread.sleep(20);
        waitFor(() -> "接收完成".equals(text(r.binding.statusText)) && "传输完成".equals(text(t.binding.statusText)));

        assertEquals("发送完成", text(t.progressDialog.messageView));
        // One song in the music group, two pictures and two contacts match the counts shown
        // earlier.
        assertEquals("传输进度：1/1", text(t.step_text[0]));
        assertEquals("传输进度：2/2", text(t.step_text[1]));
        assertEquals("传输进度：2/2", text(t.step_text[4]));
        assertEquals(size, text(r.binding.sizeText));
        assertEquals("0 s", text(r.binding.timeText));
        assertArrayEquals(Files.readAllBytes(song.toPath()), Files.readAllBytes(new File(AppData.music_path, "song.mp3").toPath()));
        assertArrayEquals(Files.readAllBytes(picture.toPath()), Files.readAllBytes(new File(AppData.photo_path, "pic.jpg").toPath()));
        // pic2.jpg is checked by length only, 700 bytes as seeded.
        assertEquals(700, new File(AppData.photo_path, "pic2.jpg").length());

        List<String> saved = new ArrayList<>();
        // Each received contact is saved as Data rows: the name row contributes its display name
        // and every other row its phone number, giving name then number for each contact in order.
        for (ContentValues v : store.rows.get(Data.CONTENT_URI)) {
            saved.add(v.getAsString(StructuredName.CONTENT_ITEM_TYPE.equals(v.getAsString(Data.MIMETYPE)) ? StructuredName.DISPLAY_NAME : Phone.NUMBER));
        }
        assertEquals(List.of("张三", "13800000000", "Li", "555"), saved);
        // One table per category: each item once as sent (0) and once as received (1).
        int[] counts = {0, 1, 2, 0, 0, 2};
        for (int table : new int[]{1, 2, 5}) {
            int[] byStatu = new int[2];
            // statu is 0 or 1, so each table must hold the same count under both values.
            for (Object o : TransferRecords.loadItems(table)) byStatu[((RecordItem) o).statu]++;
            assertArrayEquals(new int[]{counts[table], counts[table]}, byStatu);
        }
    }

    /** Accepts with neither flag set, contacts held or refused so far, and allows all-files access. */
    MultiActivity acceptAllowingFiles(boolean contactsHeld) throws InterruptedException {
        // This helper only sends the photo group (box 1).
        MultiActivity receiver = receiver();
        Dialog ask = connect(sender(1));
        // Cleared after the sender has read the file list, so only the receiver's accept path sees
        // both flags as false.
        MainApp.permission_file = MainApp.permission_contact = false;
        if (!contactsHeld) shadowOf(app).denyPermissions(Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS);
        ask.findViewById(R.id.confirm_positive).performClick();
        // Confirming the prompt starts the permission requests.
        ShadowDialog.getLatestDialog().findViewById(R.id.prompt_confirm).performClick();
        // Android 11 and up: the all-files access screen comes first.
        Intent settings = shadowOf(receiver).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        // The external directory and the granted permission must exist before the result is
        // delivered, because handling the result is what sets permission_file.
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        shadowOf(receiver).receiveResult(settings, Activity.RESULT_OK, null);
        assertTrue(MainApp.permission_file);
        return receiver;
    }

    @Test
    public void acceptWithoutPermissionsPromptsThenAnswers() throws Exception {
        MultiActivity receiver = acceptAllowingFiles(false);
        // Contacts were denied, so the next result request is the one for contacts; the grant must
        // come before the result is delivered.
        Intent contacts = shadowOf(receiver).getNextStartedActivityForResult().intent;
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS);
        shadowOf(receiver).receiveResult(contacts, Activity.RESULT_OK, null);
        assertTrue(receiver.mineFragment.serviceStarted);
        // screens.get(1) is the sender, because receiver() is called before sender() in
        // acceptAllowingFiles.
        TransferFragment t = screens.get(1).get().serverFragment;
        waitFor(() -> "传输完成".equals(text(t.binding.statusText)));
    }

    /** Contacts held already: nothing more is asked, their prompt closes and the files come. */
    @Test
    public void acceptWithContactsHeldAsksOnlyForFiles() throws Exception {
        MultiActivity receiver = acceptAllowingFiles(true);
        // With contacts already held, no second result request follows the all-files one.
        assertNull(shadowOf(receiver).getNextStartedActivityForResult());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        TransferFragment t = screens.get(1).get().serverFragment;
        waitFor(() -> "传输完成".equals(text(t.binding.statusText)));
    }

    @Test
    public void rejectEndsBothSides() throws Exception {
        MultiActivity receiver = receiver();
        MultiActivity sender = sender(1);
        connect(sender).findViewById(R.id.confirm_negative).performClick();
        // Refusing finishes the receiver at once, while the sender learns of it over the network
        // and is polled below.
        assertTrue(receiver.isFinishing());
        TransferFragment t = sender.serverFragment;
        waitFor(() -> "对方已拒绝".equals(text(t.progressDialog.messageView)));
        assertTrue(t.isFinished);
    }

    @Test
    public void exitDuringTransferAsksThenTellsTheReceiver() throws Exception {
        MultiActivity receiver = receiver();
        MultiActivity sender = sender(1);
        connect(sender);
        TransferFragment t = sender.serverFragment;
        // The first press answers no and the sender must stay open; the second answers yes and the
        // sender must be finishing.
        for (int press = 0; press < 2; press++) {
            t.binding.backButton.performClick();
            Dialog ask = ShadowDialog.getLatestDialog();
            assertEquals("\n传输未完成，确定要结束本次传输吗？\n", text(ask.findViewById(R.id.confirm_message)));
            ask.findViewById(press == 0 ? R.id.confirm_negative : R.id.confirm_positive).performClick();
            assertEquals(press == 1, sender.isFinishing());
        }
        ReceiveFragment r = receiver.mineFragment;
        // The receiver learns of the exit over the connection, so its message is polled rather
        // than read at once.
        waitFor(() -> "对方已退出，本次传输结束".equals(text(r.binding.messageText)));
        assertEquals("接收出错", text(r.binding.statusText));
    }

    @Test
    public void pickItemsThenCheckTheAddress() throws Exception {
        // Index 1 with select 1 opens the list of the two seeded pictures.
        MultiActivity s = open(1, 1);
        FileSendFragment f = s.fileFragment;
        waitFor(() -> f.items.size() == 2);
        ListView list = f.selectBox.lvFiles;
        // Row views are created only after populateItems, so getChildAt would find nothing without
        // it, and it is called again after the list changes.
        shadowOf(list).populateItems();
        list.getChildAt(1).findViewById(R.id.file_check).performClick();
        assertEquals(View.VISIBLE, f.selectBox.flBottom.getVisibility());
        assertEquals("已选中1个文件", text(f.selectBox.tvSelectedCount));
        f.selectBox.cbSelect.performClick();
        assertEquals("已选中2个文件", text(f.selectBox.tvSelectedCount));
        // 2200 = 1500 + 700, both pictures selected.
        assertEquals(2200, f.selectedSize);
        shadowOf(list).populateItems();
        list.getChildAt(0).findViewById(R.id.file_check).performClick();
        // Unticking row 0 subtracts that file's length and clears the select-all box.
        assertEquals(2200 - f.items.get(0).file.length(), f.selectedSize);
        assertFalse(f.selectBox.cbSelect.isChecked());
        f.selectBox.cbSelect.performClick();
        assertEquals(2200, f.selectedSize);
        f.selectBox.cbSelect.performClick();
        assertEquals(View.GONE, f.selectBox.flBottom.getVisibility());
        // The second select-all press clears all marks and hides the bottom bar.
        assertEquals(List.of(false, false), new ArrayList<>(f.adapter.selectedMap.values()));
        list.getChildAt(0).findViewById(R.id.file_check).performClick();
        f.selectBox.btnSend.performClick();
        ShadowLooper.idleMainLooper();
        // Only row 0 is ticked when send is pressed, so the selection recorded under key 1 is [0].
        assertEquals(List.of(0), AppData.selectedId.get(1));

        TransferFragment t = s.serverFragment;
        // Each bad address leaves the field empty and shows the reason as its hint: first an empty
        // field, then an octet of 256.
        for (String[] typed : new String[][]{{"", "IP地址不能为空"}, {"192.168.1.256", "IP地址不合法"}}) {
            t.binding.ipInput.setText(typed[0]);
            t.binding.ipConnectButton.performClick();
            assertEquals("", text(t.binding.ipInput));
            assertEquals(typed[1], t.binding.ipInput.getHint().toString());
        }
        assertFalse(t.isConnected);
    }

    /** Loads and the last message that reach a screen after it closed are skipped without a crash. */
    @Test
    public void lateStepsOfAClosedScreenAreSkipped() throws Exception {
        // The picker's first load completes while the screen is still open, so the later call is a
        // repeat against a closed screen.
        FileSendFragment pick = open(1, 1).fileFragment;
        waitFor(() -> pick.items.size() == 2);
        FileSelectFragment share = sender().shareFragment;
        ReceiveFragment r = receiver().mineFragment;
        // All screens are closed by hand and the list is cleared so close() does not destroy them
        // a second time.
        for (ActivityController<MultiActivity> c : screens) c.pause().stop().destroy();
        screens.clear();
        // A direct executor runs loadItems on this thread, so any crash from the closed screen
        // surfaces inside the test.
        pick.executor = MoreExecutors.newDirectExecutorService();
        pick.loadItems(3);
        new MediaLoadTask(share, 3).run();
        // Message 6 is handed straight to the handler of a receiver that has already been
        // destroyed.
        r.handler.handleMessage(Message.obtain(r.handler, 6));
        assertEquals("接收完成", text(r.binding.statusText));
    }
}
