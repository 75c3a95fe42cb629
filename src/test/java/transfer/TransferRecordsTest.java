/*
 * Round-trips transfer records through TransferRecords under Robolectric, with AppData as the
 * application. Records are inserted per kind (1 to 5) and read back with loadItems, and an
 * out-of-range kind maps to an empty table name. The first argument of each insert picks the
 * table, the fourth is stored as the record type and the fifth as statu.
 */
package transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import bean.RecordItem;
import data.AppData;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class TransferRecordsTest {

    /**
     * Besides the stored fields, the date must be digits in the shape year-month-day
     * hour:minute:second, and a failing match reports the date itself as the message.
     */
    private static void assertRecord(Object o, int id, int type, int statu, String name, String path) {
        RecordItem r = (RecordItem) o;
        assertEquals(id, r.id);
        assertEquals(type, r.type);
        assertEquals(statu, r.statu);
        assertEquals(name, r.name);
        assertEquals(path, r.path);
        assertTrue(r.date, r.date.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
    }

    @Test
    public void eachKindIsLoadedBackInInsertOrder() {
        TransferRecords.insertFileRecord(1, "a.mp3", "/m/a.mp3", 0, 0);
        TransferRecords.insertFileRecord(1, "b.mp3", "/m/b.mp3", 0, 1);
        TransferRecords.insertFileRecord(2, "p.jpg", "/p/p.jpg", 1, 1);
        TransferRecords.insertFileRecord(3, "v.mp4", "/v/v.mp4", 2, 0);
        TransferRecords.insertAppRecord(4, "Notes", "com.example.notes", 3, 0);
        TransferRecords.insertContactRecord(5, "Ann", "13800000000", 4, 1);

        // Ids count from 1 within each table: music gets 1 then 2, while the photo, video, app and
        // contact records are each id 1, so ids are per kind, not shared.
        ArrayList music = TransferRecords.loadItems(1);
        assertEquals(2, music.size());
        assertRecord(music.get(0), 1, 0, 0, "a.mp3", "/m/a.mp3");
        assertRecord(music.get(1), 2, 0, 1, "b.mp3", "/m/b.mp3");
        ArrayList photo = TransferRecords.loadItems(2);
        assertEquals(1, photo.size());
        assertRecord(photo.get(0), 1, 1, 1, "p.jpg", "/p/p.jpg");
        ArrayList video = TransferRecords.loadItems(3);
        assertEquals(1, video.size());
        assertRecord(video.get(0), 1, 2, 0, "v.mp4", "/v/v.mp4");
        ArrayList app = TransferRecords.loadItems(4);
        assertEquals(1, app.size());
        assertRecord(app.get(0), 1, 3, 0, "Notes", "com.example.notes");
        ArrayList contact = TransferRecords.loadItems(5);
        assertEquals(1, contact.size());
        assertRecord(contact.get(0), 1, 4, 1, "Ann", "13800000000");
    }

    /**
     * An unknown kind has no table: an insert is dropped by the database, a load is refused ("Invalid tables").
     */
    @Test
    public void unknownKindHasNoTable() {
        assertEquals("", TransferRecords.getTableName(0));
        assertEquals("", TransferRecords.getTableName(6));
        // Inserting under kind 0 must leave all five real tables empty.
        TransferRecords.insertFileRecord(0, "a.mp3", "/m/a.mp3", 0, 0);
        for (int id = 1; id <= 5; id++) {
            assertEquals(0, TransferRecords.loadItems(id).size());
        }
        assertThrows(IllegalStateException.class, () -> TransferRecords.loadItems(0));
    }
}
