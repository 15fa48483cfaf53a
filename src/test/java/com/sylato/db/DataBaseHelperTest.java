/*
 * Checks that DataBaseHelper stores and reads each kind of row, that it upgrades from version 1,
 * and that DatabaseContext keeps the file in the app's own folders. The shared helper is fetched
 * once per test and closed after it. The upgrade test closes it, edits the file directly, then
 * fetches the helper again.
 */
package com.sylato.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.sylato.calvanix.bean.SensorChangeData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/** The local store keeps each kind of row and reads it back. */
@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperTest {
    private final DataBaseHelper db = DataBaseHelper.getInstance(RuntimeEnvironment.getApplication());

    @After
    public void close() {
        db.close();
    }

    /**
     * Reads one column of the first row and closes the cursor even when the assertion fails.
     */
    private static String first(Cursor c, String column) {
        try {
            assertTrue(c.moveToFirst());
            return c.getString(c.getColumnIndexOrThrow(column));
        } finally {
            c.close();
        }
    }

    @Test
    public void storesReadsAndDeletesEachKindOfRow() {
        long camera = db.createCamera("door", "UID-1", "admin", "secret");
        assertEquals("UID-1", first(db.fetchAllCameras(), DataBaseHelper.KEY_DID));

        db.createVideoOrPic("UID-1", "/v/1.mp4", DataBaseHelper.TYPE_VIDEO, "2026-12-01");
        db.createVideoOrPic("UID-1", "/p/1.jpg", DataBaseHelper.TYPE_PICTURE, "2026-12-01");
        assertEquals("/v/1.mp4", first(db.queryAllVideo("UID-1"), DataBaseHelper.KEY_FILEPATH));
        assertEquals("/p/1.jpg", first(db.queryAllPicture("UID-1"), DataBaseHelper.KEY_FILEPATH));
        // The first row for the date with TYPE_VIDEO is the video, not the picture stored under
        // the same date.
        assertEquals("/v/1.mp4", first(db.queryVideoOrPictureByDate("UID-1", "2026-12-01", DataBaseHelper.TYPE_VIDEO), DataBaseHelper.KEY_FILEPATH));

        db.insertAlarmLogToDB("UID-1", "door opened", "2026-12-01 10:00", "2026-12-01 09:59");
        assertEquals("door opened", first(db.querylastAlarm("UID-1"), DataBaseHelper.KEY_ALARMLOG_CONTENT));

        assertTrue(db.addFirstpic("UID-1", "/p/first.jpg"));
        assertEquals("/p/first.jpg", first(db.queryFirstpic("UID-1"), DataBaseHelper.KEY_FILEPATH));

        db.insertRoomdeviceToDB("UID-1", "3", "kitchen", "1");
        assertEquals("kitchen", first(db.queryAllroom("UID-1"), DataBaseHelper.KEY_ROOM_NAME));

        db.insertDataVersionToDB("UID-1", new SensorChangeData(1, 2, 3, 4, 5, 6, 7, 8, 9));
        // 5 is the fifth value passed to SensorChangeData, so ROOM_LIST_VERSION is filled from
        // that position.
        assertEquals("5", first(db.queryVersion("UID-1"), DataBaseHelper.ROOM_LIST_VERSION));

        // Deleting by the id createCamera returned leaves no cameras, so that id names the stored
        // row.
        assertTrue(db.deleteCamera(camera));
        Cursor cameras = db.fetchAllCameras();
        assertEquals(0, cameras.getCount());
        cameras.close();
    }

    /** A store from version 1, before the data-version table, gains that table on upgrade. */
    @Test
    public void upgradeFromVersionOneAddsTheVersionTable() {
        // Both handles are closed so the file can be changed directly; dropping the table and
        // setting version 1 makes the next open run the upgrade from 1.
        db.close();
        Context app = RuntimeEnvironment.getApplication();
        DataBaseHelper.getInstance(app).close();
        SQLiteDatabase old = SQLiteDatabase.openDatabase(app.getDatabasePath("p2p_camera_database").getPath(), null, 0);
        old.execSQL("drop table dataversion");
        old.setVersion(1);
        old.close();
        DataBaseHelper upgraded = DataBaseHelper.getInstance(app);
        upgraded.insertDataVersionToDB("UID-1", new SensorChangeData(1, 2, 3, 4, 5, 6, 7, 8, 9));
        assertEquals("5", first(upgraded.queryVersion("UID-1"), DataBaseHelper.ROOM_LIST_VERSION));
    }

    /** DatabaseContext keeps the store in the app's own folders, card or no card, and fails as a database error. */
    @Test
    public void databaseContextKeepsTheStoreInTheAppsOwnFolders() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A plain file named .ubia in the files folder stands where a folder is needed; opening
        // must then fail as SQLiteCantOpenDatabaseException.
        File notAFolder = new File(app.getFilesDir(), ".ubia");
        assertTrue(notAFolder.createNewFile());
        assertThrows(SQLiteCantOpenDatabaseException.class, () -> new DatabaseContext(app).openOrCreateDatabase("p2p_camera_database", 0, null));
        assertTrue(notAFolder.delete());
        // With the card mounted or removed alike, the path must lie under the app's data folder,
        // and a helper over DatabaseContext must still store a row.
        for (String state : new String[] {Environment.MEDIA_MOUNTED, Environment.MEDIA_REMOVED}) {
            db.close();
            ShadowEnvironment.setExternalStorageState(state);
            File file = new DatabaseContext(app).getDatabasePath("p2p_camera_database");
            assertTrue(file.getPath(), file.getPath().startsWith(app.getDataDir().getPath()));
            assertTrue(DataBaseHelper.getInstance(new DatabaseContext(app)).createCamera("door", "UID-1", "admin", "pw") > 0);
        }
    }
}
