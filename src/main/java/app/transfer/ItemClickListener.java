/*
 * Carries out a confirmed deletion on the transfer record screen. Mode 0 deletes the row whose id
 * matches the record at index in the selected type's table. Mode 1 empties that whole table.
 */
package app.transfer;

import android.view.View;

import data.AppData;
import transfer.TransferRecords;

public class ItemClickListener implements View.OnClickListener {

    public final int index;
    public final int mode;
    public final TransferRecordFragment owner;

    public ItemClickListener(TransferRecordFragment owner, int mode, int index) {
        this.owner = owner;
        this.mode = mode;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        if (mode == 0) {
            int typeCode = owner.typeCodes[owner.selectedIndex];
            int recordId = owner.records.get(index).id;
            AppData.sqLiteDatabase.delete(TransferRecords.getTableName(typeCode), "id=?", new String[]{String.valueOf(recordId)});
        } else if (mode == 1) {
            int typeCode = owner.typeCodes[owner.selectedIndex];
            AppData.sqLiteDatabase.delete(TransferRecords.getTableName(typeCode), null, null);
        }
        // Every mode, including an unknown one, ends by reloading the list, so the screen shows
        // the table's new contents.
        owner.loadRecords(owner.typeCodes[owner.selectedIndex]);
    }
}
