/*
 * Builds the About page: onCreateView inflates the layout, checks that the banner container and
 * the three tappable rows exist, wraps them in a PageBinding and registers this fragment as their
 * click handler. onViewCreated then asks the shared AdManager for a banner, naming the container
 * found earlier. Taps either open a feedback dialog or start TermActivity with a "type" extra that
 * picks the document shown. The lookup in onCreateView must succeed before onViewCreated runs,
 * because a missing view throws.
 */
package app.transfer;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.selrovio.replacephone.R;
import com.selrovio.replacephone.privacyview.TermActivity;

import app.ads.AdManager;
import app.parser.PageBinding;
import views.ViewFinder;

public class AboutFragment extends Fragment implements View.OnClickListener {
    /**
     * Set only once every required view has been found; stays null if onCreateView throws.
     */
    public PageBinding binding;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The last argument is the resource name of the FrameLayout looked up as R.id.FL_us in
        // onCreateView, so the banner goes into that container.
        AdManager.instance.loadBanner(getActivity(), "hight", 90, "containerid", "FL_us");
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_about, container, false);

        // `id` is reassigned before each lookup so that, when a lookup returns null, it still
        // holds the id that failed and the exception below can name it.
        int id = R.id.FL_us;
        FrameLayout content = (FrameLayout) ViewFinder.findChildViewById(root, id);
        if (content != null) {
            id = R.id.feedback;
            LinearLayout feedback = (LinearLayout) ViewFinder.findChildViewById(root, id);
            if (feedback != null) {
                id = R.id.term;
                LinearLayout term = (LinearLayout) ViewFinder.findChildViewById(root, id);
                if (term != null) {
                    id = R.id.privacy;
                    LinearLayout privacy = (LinearLayout) ViewFinder.findChildViewById(root, id);
                    if (privacy != null) {
                        // Reached only when all four views are non-null; the root is cast to
                        // RelativeLayout, so the layout's top element must be one.
                        binding = new PageBinding((RelativeLayout)root,content, feedback, term, privacy);
                        feedback.setOnClickListener(this);
                        term.setOnClickListener(this);
                        privacy.setOnClickListener(this);
                        // Returning the binding's root rather than `root` keeps the view that is
                        // shown tied to the binding object.
                        return binding.getRoot();
                    }
                }
            }
        }
        // For example, if R.id.term is absent, `id` equals R.id.term here and the message ends
        // with that view's resource name.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Every click on the three registered rows lands here; any other id matches no case and
        // does nothing.
        switch (v.getId()) {
            case R.id.feedback:
                DialogInterface.OnClickListener l1 =new DialogInterface.OnClickListener(){
                    public void onClick(DialogInterface d, int w) {}
                };
                DialogInterface.OnClickListener lN=new DialogInterface.OnClickListener(){
                    public void onClick(DialogInterface d, int w) {}
                };
                // The dialog cannot be dismissed by tapping outside it or pressing back; only the
                // two buttons close it.
                new AlertDialog.Builder(getActivity())
                        .setTitle("问题反馈")
                        .setMessage("请发送邮件到 support@mail.example ")
                        .setCancelable(false)
                        .setPositiveButton("确定", l1)
                        .setNegativeButton("取消", lN).create().show();
                break;
            case R.id.term:
                // TermActivity receives "Term" for the terms row and "Privacy" for the privacy row
                // under the same "type" key.
                startActivity(new Intent(getActivity(), TermActivity.class).putExtra("type", "Term"));
                break;
            case R.id.privacy:
                startActivity(new Intent(getActivity(), TermActivity.class).putExtra("type", "Privacy"));
                break;
        }
    }
}
