/*
 * Shows transfer records split into five categories, with a grid of category icons above a list of
 * records. onCreateView looks up the required views, builds both adapters, loads the first
 * category's records and registers itself as the grid's category listener and the list's click and
 * long-click handler. Picking a category marks that Selection and reloads the list through
 * loadRecords. Tapping a record opens its file, and long-pressing shows a three-entry menu handled
 * by ItemDialogListener. onViewCreated then requests a banner from AdManager.
 */
package app.transfer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.selrovio.replacephone.R;

import adapters.CategoryGridAdapter;
import adapters.TransferRecordAdapter;
import app.ads.AdManager;
import app.callback.OnCategoryChangeListener;
import app.loader.FileOpener;
import app.model.Selection;
import app.parser.PageBinding;
import bean.RecordItem;
import transfer.TransferRecords;
import views.ViewFinder;
import widget.ConfirmDialogBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TransferRecordFragment extends Fragment implements OnCategoryChangeListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    public PageBinding binding;
    public TransferRecordAdapter recordAdapter;
    public CategoryGridAdapter categoryAdapter;
    public List<RecordItem> records;
    public List<Selection> categories;
    /**
     * typeCodes and iconIds are parallel arrays indexed like categories: position 2 shows
     * category_audio and loads records of type 3.
     */
    public int[] typeCodes;
    public int[] iconIds;
    /**
     * Set only by onCategorySelected, so it stays at the int default 0 until the user picks a
     * category.
     */
    public int selectedIndex;

    /**
     * Any positive mode asks to clear the records and zero or negative asks to delete one. The
     * positive button passes fragment, mode and index to ItemClickListener, and the negative
     * button has no listener.
     */
    public static void showClearOrDeleteDialog(TransferRecordFragment fragment, int mode, int index) {
        ConfirmDialogBuilder builder = new ConfirmDialogBuilder(fragment.getActivity());
        builder.create();
        builder.setTitle("提示");
        builder.setMessage(true, mode > 0 ? "\n确定要清空此项传输记录吗？\n" : "\n确定要删除此项传输记录吗？\n");
        builder.setPositiveButton("确定", new ItemClickListener(fragment, mode, index));
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    @Override
    public void onCategorySelected(int index) {
        selectedIndex = index;
        selectCategory(index);
        // typeCodes turns the grid position into a record type, so index 0 loads type 1.
        loadRecords(typeCodes[index]);
        // Scrolls back to the first row because the list now holds another category's records.
        binding.listView.setSelection(0);
        categoryAdapter.notifyDataSetChanged();
    }

    /**
     * Loads the records of one type and reverses them, so the item TransferRecords returns last is
     * shown first.
     */
    public final void loadRecords(int type) {
        records = TransferRecords.loadItems(type);
        Collections.reverse(records);
        // The adapter reads its items field directly, so the new list must be assigned before
        // notifying it.
        recordAdapter.items = records;
        recordAdapter.notifyDataSetChanged();
    }

    /**
     * Clears every flag and then sets the one at index, leaving exactly one category marked. An
     * index outside 0 to 4 throws IndexOutOfBoundsException.
     */
    public final void selectCategory(int index) {
        for (Selection sel : categories) {
            sel.selected = false;
        }
        categories.get(index).selected = true;
        categoryAdapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // id follows the view currently being looked up. If any lookup returns null, the exception
        // at the end names that view.
        View contentView = inflater.inflate(R.layout.main_fragment, container, false);
        int id = R.id.appCompatImageView;
        FrameLayout appCompatImageView = (FrameLayout) ViewFinder.findChildViewById(contentView, R.id.appCompatImageView);
        if (appCompatImageView != null) {
            id = R.id.listView;
            ListView listView = (ListView) ViewFinder.findChildViewById(contentView, R.id.listView);
            if (listView != null) {
                id = R.id.recyclerView;
                GridView recyclerView = (GridView) ViewFinder.findChildViewById(contentView, R.id.recyclerView);
                if (recyclerView != null) {
                    id = R.id.swipeRefreshLayout;
                    LinearLayout swipeRefreshLayout = (LinearLayout) ViewFinder.findChildViewById(contentView, R.id.swipeRefreshLayout);
                    if (swipeRefreshLayout != null) {
                        // Reached only when all four views exist. The root view is cast to
                        // RelativeLayout.
                        binding = new PageBinding((RelativeLayout) contentView, appCompatImageView, listView, recyclerView, swipeRefreshLayout);
                        iconIds = new int[]{R.drawable.category_picture, R.drawable.category_video, R.drawable.category_audio, R.drawable.category_document, R.drawable.category_others};
                        typeCodes = new int[]{1, 2, 3, 4, 5};
                        records = new ArrayList<RecordItem>();
                        categories = new ArrayList<Selection>();

                        for (int icon : iconIds) {
                            categories.add(new Selection(icon, false));
                        }

                        // The first list shows category 0, which is type 1, to match the Selection
                        // marked just below.
                        records = TransferRecords.loadItems(typeCodes[0]);
                        Collections.reverse(records);
                        categories.get(0).selected = true;
                        recordAdapter = new TransferRecordAdapter(records);
                        categoryAdapter = new CategoryGridAdapter(getActivity(), categories);
                        categoryAdapter.listener = this;
                        binding.gridView.setAdapter(categoryAdapter);
                        binding.listView.setAdapter(recordAdapter);
                        binding.listView.setOnItemClickListener(this);
                        binding.listView.setOnItemLongClickListener(this);
                        // Marks category 0 again through the shared path, which also refreshes the
                        // grid.
                        selectCategory(0);
                        return binding.getRoot();
                    }
                }
            }
        }
        // For example, if listView is missing, id still holds R.id.listView and its resource name
        // goes into the message.
        String id2 = contentView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(id2));
    }

    @Override
    public void onItemSelected(int position, long id) {
    }

    @Override
    public void onItemDeselected(int position, long id) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens the tapped record's file by its path and passes the record's name and type to
        // FileOpener.
        File file = new File(records.get(position).path);
        FileOpener.open(getActivity(), file, records.get(position).name, records.get(position).type);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The menu entries are open, delete this record and delete all records. ItemDialogListener
        // gets the chosen entry index along with the long-pressed position.
        String[] strArr = {"打开", "删除此条记录", "删除全部记录"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        ItemDialogListener listener = new ItemDialogListener(this, position);
        builder.setItems(strArr, listener);
        builder.create().show();
        // Returning true consumes the long press, so onItemClick does not also fire for it.
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AdManager adManager;
        // The banner is requested through the shared AdManager.instance once the view hierarchy
        // exists.
        AdManager aDManager = AdManager.instance;
        adManager = aDManager;

        adManager.loadBanner(getActivity(), "hight", 90, "containerid", "FL_reh");
    }
}
