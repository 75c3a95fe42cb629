/*
 * Routes the choice made in a record's item dialog. Item 0 opens that record's file with its
 * stored path, name and type. Items 1 and 2 pass mode 0 or 1 with the same index to the fragment's
 * clear-or-delete confirmation dialog, so nothing is removed until that dialog is confirmed.
 */
package app.transfer;

import android.content.DialogInterface;

import java.io.File;

import app.loader.FileOpener;

public class ItemDialogListener implements DialogInterface.OnClickListener {


    public final int index;
    public final TransferRecordFragment owner;

    public ItemDialogListener(TransferRecordFragment owner, int index) {
        this.owner = owner;
        this.index = index;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                FileOpener.open(owner.getActivity(), new File(owner.records.get(index).path), owner.records.get(index).name, owner.records.get(index).type);
                break;
            case 1:
                TransferRecordFragment.showClearOrDeleteDialog(owner, 0, index);
                break;
            case 2:
                TransferRecordFragment.showClearOrDeleteDialog(owner, 1, index);
                break;
        }
    }
}
