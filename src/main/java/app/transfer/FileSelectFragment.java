/*
 * Builds the screen where the user picks which groups to send: music, photos, videos, apps and
 * contacts. onCreateView looks up every required child view and starts one MediaLoadTask per group
 * on a background pool. Each task writes that group's byte total into sizes and enables its
 * checkbox on the UI thread. Checkbox clicks keep totalSize and selectedGroups up to date. The
 * send click marks every item of each selected group in AppData.selectedId and passes the
 * formatted size and an estimated duration to the host activity.
 */
package app.transfer;

import android.os.Bundle;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.ads.AdManager;
import app.binding.SelectBinding;
import app.callback.ActivityHost;
import data.AppData;
import views.ViewFinder;
import com.lihang.ShadowLayout;
import com.selrovio.replacephone.R;
import com.selrovio.replacephone.activity.MultiActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FileSelectFragment extends Fragment implements View.OnClickListener {
    /**
     * Cached pool that runs the five loading tasks concurrently; it is shut down right after they
     * are submitted, so it accepts no later work.
     */
    public ExecutorService executor;
    /**
     * Indexed by group number, in the same order as sizes, the checkbox tags, the MediaLoadTask
     * categories and the switch in onClick: 0 music, 1 photo, 2 video, 3 app, 4 contacts.
     */
    public CheckBox[] checkBoxes;
    /**
     * Group numbers that are currently checked, held as boxed Integers in the order they were
     * checked.
     */
    public List<Integer> selectedGroups;
    /**
     * Byte total per group, written by MediaLoadTask on the UI thread; an entry stays 0 until its
     * load reports, and index 4 is never written, so contacts add nothing to totalSize.
     */
    public long[] sizes;
    /**
     * Running byte sum of the checked groups, adjusted by one group's size on each checkbox click
     * rather than recomputed.
     */
    public long totalSize;
    /**
     * Host callback; when it is non-null the send path casts it to MultiActivity, so the host must
     * be that activity.
     */
    public ActivityHost callback;
    public SelectBinding binding;

    @Override
    public void onClick(View v) {
        // Checkbox clicks carry their group number in the tag set in onCreateView.
        if (v instanceof CheckBox) {
            // Kept boxed so that remove at the uncheck branch calls remove(Object) and drops the
            // value: with [3, 1], unchecking group 1 leaves [3], whereas remove(int) would drop
            // the element at index 1.
            Integer position = (Integer) v.getTag();
            if (((CheckBox) v).isChecked()) {
                totalSize += sizes[position];
                selectedGroups.add(position);
            } else {
                totalSize -= sizes[position];
                selectedGroups.remove(position);
            }
        }
        // Checkbox clicks also reach this test, but their ids differ from the send button's, so
        // only the button continues.
        if (v.getId() == R.id.send) {

            // With nothing checked only a toast is shown and the host is not called.
            if (selectedGroups.size() <= 0) {
                Toast.makeText(getActivity(), "未选择任何分组", Toast.LENGTH_SHORT).show();
            } else {
                // For each checked group, every index from 0 to the list size minus one is
                // appended to that group's set in AppData.selectedId. A photo list of 3 items adds
                // 0, 1 and 2. selectedId must already hold an entry for each group number used.
                for (int group : selectedGroups) {
                    switch (group) {
                        case 0:
                            for (int i = 0; i < AppData.musicSendBean.size(); i++) {
                                AppData.selectedId.get(group).add(i);
                            }
                            break;
                        case 1:
                            for (int i = 0; i < AppData.photoSendBean.size(); i++) {
                                AppData.selectedId.get(group).add(i);
                            }
                            break;
                        case 2:
                            for (int i = 0; i < AppData.videoSendBean.size(); i++) {
                                AppData.selectedId.get(group).add(i);
                            }
                            break;
                        case 3:
                            for (int i = 0; i < AppData.appSendBean.size(); i++) {
                                AppData.selectedId.get(group).add(i);
                            }
                            break;
                        case 4:
                            for (int i = 0; i < AppData.contactSendBean.size(); i++) {
                                AppData.selectedId.get(group).add(i);
                            }
                            break;
                        default:
                            break;
                    }
                }
                // The duration is totalSize / 1024 / 12000 with integer division. For example,
                // 122,880,000 bytes gives 120,000 KiB and then 10 s. Anything under 12,000 KiB
                // shows "0 s".
                if (callback != null) {
                    ((MultiActivity) callback).showDetail(
                            Formatter.formatFileSize(getActivity(), totalSize),
                            (totalSize / 1024 / 12000) + " s"
                    );
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the root must be a RelativeLayout for the
        // binding cast below.
        View view = inflater.inflate(R.layout.fragment_select_file, container, false);
        // 逐个查找必需的子视图，缺失时抛出异常
        int missingId = R.id.FL_gop;
        FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildViewById(view, R.id.FL_gop);
        if (frameLayout != null) {
            missingId = R.id.app_check_box;
            CheckBox appCheckBox = (CheckBox) ViewFinder.findChildViewById(view, R.id.app_check_box);
            if (appCheckBox != null) {
                missingId = R.id.app_count;
                TextView appCount = (TextView) ViewFinder.findChildViewById(view, R.id.app_count);
                if (appCount != null) {
                    missingId = R.id.send;
                    ShadowLayout sendButton = (ShadowLayout) ViewFinder.findChildViewById(view, R.id.send);
                    if (sendButton != null) {
                        missingId = R.id.contact_check_box;
                        CheckBox contactCheckBox = (CheckBox) ViewFinder.findChildViewById(view, R.id.contact_check_box);
                        if (contactCheckBox != null) {
                            missingId = R.id.contact_count;
                            TextView contactCount = (TextView) ViewFinder.findChildViewById(view, R.id.contact_count);
                            if (contactCount != null) {
                                missingId = R.id.music_check_box;
                                CheckBox musicCheckBox = (CheckBox) ViewFinder.findChildViewById(view, R.id.music_check_box);
                                if (musicCheckBox != null) {
                                    missingId = R.id.music_count;
                                    TextView musicCount = (TextView) ViewFinder.findChildViewById(view, R.id.music_count);
                                    if (musicCount != null) {
                                        missingId = R.id.photo_check_box;
                                        CheckBox photoCheckBox = (CheckBox) ViewFinder.findChildViewById(view, R.id.photo_check_box);
                                        if (photoCheckBox != null) {
                                            missingId = R.id.photo_count;
                                            TextView photoCount = (TextView) ViewFinder.findChildViewById(view, R.id.photo_count);
                                            if (photoCount != null) {
                                                missingId = R.id.select_list;
                                                LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(view, R.id.select_list);
                                                if (linearLayout != null) {
                                                    missingId = R.id.video_check_box;
                                                    CheckBox videoCheckBox = (CheckBox) ViewFinder.findChildViewById(view, R.id.video_check_box);
                                                    if (videoCheckBox != null) {
                                                        missingId = R.id.video_count;
                                                        TextView videoCount = (TextView) ViewFinder.findChildViewById(view, R.id.video_count);
                                                        if (videoCount != null) {
                                                            // Reached only when all thirteen lookups succeeded.
                                                            binding = new SelectBinding((RelativeLayout) view, frameLayout,
                                                                    appCheckBox, appCount, sendButton, contactCheckBox,
                                                                    contactCount, musicCheckBox, musicCount, photoCheckBox,
                                                                    photoCount, linearLayout, videoCheckBox, videoCount);
                                                            executor = Executors.newCachedThreadPool();
                                                            selectedGroups = new ArrayList<>();
                                                            // Zeros until each loading task posts its group's
                                                            // total.
                                                            sizes = new long[]{0, 0, 0, 0, 0};

                                                            checkBoxes = new CheckBox[5];
                                                            checkBoxes[0] = binding.musicCheckBox;
                                                            checkBoxes[1] = binding.photoCheckBox;
                                                            checkBoxes[2] = binding.videoCheckBox;
                                                            checkBoxes[3] = binding.appCheckBox;
                                                            checkBoxes[4] = binding.contactCheckBox;

                                                            // This fragment is the single listener for the send
                                                            // button and all checkboxes, and the tag tells the
                                                            // groups apart.
                                                            binding.sendButton.setOnClickListener(this);
                                                            for (int i = 0; i < checkBoxes.length; i++) {
                                                                checkBoxes[i].setOnClickListener(this);
                                                                checkBoxes[i].setTag(i);
                                                            }
                                                            // One task per group number; each one loads off the
                                                            // main thread and then posts its own UI update.
                                                            for (int i = 0; i < 5; i++) {
                                                                executor.execute(new MediaLoadTask(this, i));
                                                            }
                                                            // Tasks already queued still run to completion after
                                                            // shutdown.
                                                            executor.shutdown();  // 关闭线程池，防止继续提交任务
                                                            return view;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when some lookup returned null, and missingId names the first view not
        // found.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Requested once the view hierarchy exists; the last argument matches the name of the
        // FL_gop frame looked up in onCreateView.
        AdManager.instance.loadBanner(getActivity(), "hight", 90, "containerid", "FL_gop");
    }
}
