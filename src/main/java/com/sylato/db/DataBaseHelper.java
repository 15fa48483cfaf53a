/*
 * Keeps one process-wide SQLite database holding saved cameras, their recorded videos and
 * pictures, a first picture per device, alarm logs, room assignments and per-device list version
 * numbers, all keyed by a device did string. getInstance must be called first: it builds the
 * single helper and opens the shared static db handle that every other method reads and writes.
 * Insert methods return the new row id. Delete and update methods turn the affected-row count into
 * true when at least one row changed. Query methods return open Cursors that the caller must
 * close.
 */
package com.sylato.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.sylato.calvanix.bean.SensorChangeData;
import com.dordenex.utils.LogHelper;

public class DataBaseHelper extends SQLiteOpenHelper {
	private String TAG = DataBaseHelper.class.getSimpleName();
	private static final String DATABASE_NAME = "p2p_camera_database";
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on an existing database that
	 * carries a lower number.
	 */
	private static final int DATABASE_VERSION = 12;
	/**
	 * Singleton helper and its writable handle; both are static, so all callers share one
	 * connection, and db stays null until getInstance has run.
	 */
	private static DataBaseHelper dbHelper = null;
	private static SQLiteDatabase db;
	private static final String DATABASE_TABLE = "cameralist";
	private static final String DATABASW_VIDEOPICTURE_TABLE = "cameravidpic";
	private static final String DATABASE_ALARMLOG_TABLE = "alarmlog";
	private static final String DATABASE_FIRSTPIC_TABLE = "firstpic";
	private static final String DATABASE_ROOMLIST_TABLE = "roomlist";
	private static final String DATABASE_VERSIONLIST_TABLE = "dataversion";
	public static final String KEY_ID = "id";
	public static final String KEY_NAME = "name";
	public static final String KEY_USER = "user";
	public static final String KEY_PWD = "pwd";
	public static final String KEY_DID = "did";
	/**
	 * The column is named roomindex; delroomitem and updateroomsortid match it together with did
	 * to pick out one room row.
	 */
	public static final String ROOM_DID = "roomindex";
	public static final String ROOM_SORTINDEX = "roomsortindex";
	public static final String KEY_FILEPATH = "filepath";
	public static final String KEY_CREATETIME = "createtime";
	public static final String KEY_EVENTTIME = "eventtime";
	public static final String KEY_TYPE = "type";
	public static final String KEY_ALARMLOG_CONTENT = "content";
	public static final String KEY_ROOM_NAME = "roomname";
	
	/**
	 * Column names of the dataversion table; each holds an integer version for one kind of list,
	 * stored per did.
	 */
	public static final String LIVE_SCENE_LIST_VERSION = "livescenelistversion";
	public static final String SERCURITY_SCENE_LIST_VERSION = "securityscenelistversion";
	public static final String LINKAGE_SCENE_LIST_VERSION = "linkagescenelistversion";
	public static final String TIMER_SCENE_LIST_VERSION = "timerscenelistversion";
	public static final String ROOM_LIST_VERSION = "roomlistversion";
	public static final String SENSOR_LIST_VERSION = "sensorlistversion";
	public static final String SUBDEV_LIST_VERSION = "subdevlistversion";
	public static final String IRKEY_LIST_VERSION = "irkeylistversion";
	public static final String PRESET_LIST_VERSION = "presetlistversion";
	
	
	/**
	 * Values stored in the type column of cameravidpic to tell videos from pictures.
	 */
	public static final String TYPE_VIDEO = "video";
	public static final String TYPE_PICTURE = "picture";
	private static final String CREATE_FIRSTPIC_TABLE = "create table firstpic"
			+ "(id integer primary key autoincrement,did text not null, filepath text not null)";
	private static final String CREATE_ALARMLOG_TABLE = "create table alarmlog(id integer primary key autoincrement, "
			+ "did text not null, content text not null, createtime text not null,eventtime text not null);";
	/**
	 * Room index and sort index are stored as text, so sorting on them compares strings: in
	 * queryAllroom's descending order, '9' comes ahead of '10'.
	 */
	private static final String CREATE_ROOMLIST_TABLE = "create table roomlist(id integer primary key autoincrement, "
			+ "did text not null, " +
					ROOM_DID+" text not null, "+ROOM_SORTINDEX+" text not null, roomname text not null );";
	
	/**
	 * Every version column is not null, so an insert must supply all nine values.
	 */
	private static final String CREATE_VERSIONLIST_TABLE = "create table dataversion(id integer primary key autoincrement, "
			+ "did text not null, " +
					LIVE_SCENE_LIST_VERSION+" integer not null, "+
					SERCURITY_SCENE_LIST_VERSION+" integer not null, "+
					LINKAGE_SCENE_LIST_VERSION+" integer not null, "+
					TIMER_SCENE_LIST_VERSION+" integer not null, "+
					ROOM_LIST_VERSION+" integer not null, "+
					SENSOR_LIST_VERSION+" integer not null, "+
					SUBDEV_LIST_VERSION+" integer not null, "+
					IRKEY_LIST_VERSION+" integer not null, "+
					PRESET_LIST_VERSION+" integer not null);";
					
	private static final String CREATE_VIDEO_PICTURE_TABLE = "create table cameravidpic"
			+ "(id integer primary key autoincrement, did text not null, filepath text not null," +
					" createtime text not null, type text not null);";
	private static final String CREATE_CAMERALIST_TABLE = "create table cameralist "
			+ "(id integer primary key autoincrement, name text not null, did text not null, user text not null,"
			+ "pwd text);";

	/**
	 * Builds the singleton and opens the writable database on the first call only, and later calls
	 * ignore ctx. getWritableDatabase here is what triggers onCreate for a new file or onUpgrade
	 * for an older one.
	 */
	public static DataBaseHelper getInstance(Context ctx) {
		if (dbHelper == null) {
			dbHelper = new DataBaseHelper(ctx);
				db = dbHelper.getWritableDatabase();
		}
		return dbHelper;
	}

	/**
	 * Private, so instances come only from getInstance.
	 */
	private DataBaseHelper(Context ctx) {
		super(ctx, DATABASE_NAME, null, DATABASE_VERSION);

	}

	/**
	 * Runs once, when the database file does not exist yet, and builds all six tables at the
	 * current version, so onUpgrade is never called for a fresh install.
	 */
	@Override
	public void onCreate(SQLiteDatabase database) {
		Log.i(TAG, 
				"Creating CREATE_ROOMLIST_TABLE" + CREATE_ROOMLIST_TABLE + ",  CREATE_VERSIONLIST_TABLE");
		database.execSQL(CREATE_CAMERALIST_TABLE);
		database.execSQL(CREATE_VIDEO_PICTURE_TABLE);
		database.execSQL(CREATE_FIRSTPIC_TABLE);
		database.execSQL(CREATE_ALARMLOG_TABLE);
		database.execSQL(CREATE_ROOMLIST_TABLE);
		database.execSQL(CREATE_VERSIONLIST_TABLE);
	}
	
	/**
	 * Runs a plain create table on the shared handle, so SQLite throws an SQLException if
	 * dataversion already exists.
	 */
	public void create_versiondata()
	{
		db.execSQL(CREATE_VERSIONLIST_TABLE);
	}

	/**
	 * Only databases older than version 2 get any work here: they lack the dataversion table, so
	 * it is added. Any other step up to 12 leaves the schema unchanged.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
		if (oldVersion < 2)
		{
			LogHelper.tipOutPut(this.getClass().getSimpleName(), "CREATE_VERSIONLIST_TABLE");
			database.execSQL(CREATE_VERSIONLIST_TABLE);
		}
	}
	/**
	 * Drops the singleton before closing, so the next getInstance builds a new helper and reopens
	 * db. A call that uses db between this close and the next getInstance meets a closed database.
	 */
	public void close() {
		dbHelper = null;
		db.close();
	}

	public long createCamera(String camera_name, String camera_did,
			String user, String pwd) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_NAME, camera_name);
		initialValues.put(KEY_DID, camera_did);
		initialValues.put(KEY_USER, user);
		initialValues.put(KEY_PWD, pwd);
		// insert returns the new row id, or -1 when the row cannot be added, for example when
		// name, did or user is null and breaks a not-null column.
		return db.insert(DATABASE_TABLE, null, initialValues);
	}

	/**
	 * Deletes by primary key; returns true only if a row with that id existed.
	 */
	public boolean deleteCamera(long rowId) {
		if (db.delete(DATABASE_TABLE, KEY_ID + "=" + rowId, null) > 0) {
			return true;
		} else {
			return false;
		}
	}

	public boolean deleteCamera(String did) {
		// Room rows for this did are removed first. The result reflects only the cameralist
		// delete, so it is false when no camera matched, even if rooms were removed.
		db.delete(DATABASE_ROOMLIST_TABLE, KEY_DID + "=?", new String[] { String.valueOf(did) });
		if (db.delete(DATABASE_TABLE, KEY_DID + "=?", new String[] { String.valueOf(did) }) > 0) {
			return true;
		} else {
			return false;
		}
	}

	public Cursor fetchAllCameras() {
		return db.query(DATABASE_TABLE, new String[] { KEY_ID, KEY_NAME,
				KEY_DID, KEY_USER, KEY_PWD }, null, null, null, null, null);
	}

	/**
	 * Moves the cursor to its first row so callers can read columns straight away; with no match
	 * the cursor is empty and moveToFirst returns false.
	 */
	public Cursor fetchCamera(long rowId) {
		Cursor mCursor = db.query(true, DATABASE_TABLE, new String[] { KEY_ID,
				KEY_NAME, KEY_DID, KEY_USER, KEY_PWD }, KEY_ID + "=" + rowId,
				null, null, null, null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	/**
	 * Whatever its name, rowId is matched against the did column, and did is also rewritten with
	 * camera_did. Passing the old did plus a new one therefore renames the device.
	 */
	public boolean updateCamera(String rowId, String camera_name,
			String camera_did, String user, String pwd) {
		ContentValues args = new ContentValues();
		args.put(KEY_NAME, camera_name);
		args.put(KEY_DID, camera_did);
		args.put(KEY_USER, user);
		args.put(KEY_PWD, pwd);
		if (db.update(DATABASE_TABLE, args, KEY_DID + "=?",
				new String[] { String.valueOf(rowId) }) > 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Changes only user and pwd, on rows whose did equals rowId.
	 */
	public boolean updateCameraUser(String rowId, String user, String pwd) {
		ContentValues args = new ContentValues();
		args.put(KEY_USER, user);
		args.put(KEY_PWD, pwd);
		if (db.update(DATABASE_TABLE, args, KEY_DID + "=?",
				new String[] { String.valueOf(rowId) }) > 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * type must be TYPE_VIDEO or TYPE_PICTURE for queryAllVideo or queryAllPicture to find the
	 * row.
	 */
	public long createVideoOrPic(String did,
			String filePath,	String type,
			String createTime) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_DID, did);
		initialValues.put(KEY_FILEPATH, filePath);
		initialValues.put(KEY_TYPE, type);
		initialValues.put(KEY_CREATETIME, createTime);
		return db.insert(DATABASW_VIDEOPICTURE_TABLE, null, initialValues);
	}

	/**
	 * Orders by filepath descending rather than by createtime, so the row order follows the text
	 * of the paths.
	 */
	public Cursor queryAllVideo(String did) {
		String sql = "select * from " + DATABASW_VIDEOPICTURE_TABLE
				+ " where  " + KEY_TYPE + "=" + "'" + TYPE_VIDEO + "'"
				+ " and " + KEY_DID + "=?"
				+" order by "+KEY_FILEPATH+" desc";
		return db.rawQuery(sql, new String[] { String.valueOf(did) });
	}
	
	/**
	 * Ordered by id descending, so the first row is the alarm most recently inserted for that did.
	 */
	public Cursor querylastAlarm(String did)
	{
		String sql ="select * from "+DATABASE_ALARMLOG_TABLE+" where "
				+KEY_DID+"=?  order by "+KEY_ID+" desc ";
		return db.rawQuery(sql, new String[] { String.valueOf(did) });
	}
	
	/**
	 * Unlike queryAllVideo, no order is set, so row order is left to SQLite.
	 */
	public Cursor queryAllPicture(String did) {
		String sql = "select * from " + DATABASW_VIDEOPICTURE_TABLE
				+ " where  " + KEY_TYPE + "=" + "'" + TYPE_PICTURE + "'"
				+ " and " + KEY_DID + "=?";
		return db.rawQuery(sql, new String[] { String.valueOf(did) });
	}

	/**
	 * date must equal the stored createtime text exactly; a partial date matches nothing.
	 */
	public Cursor queryVideoOrPictureByDate(String did,
			String date,String type) {
		String sql = "select * from " + DATABASW_VIDEOPICTURE_TABLE
				+ " where  " + KEY_TYPE + "=?"
				+ " and " + KEY_DID + "=?"
				+ " and "+KEY_CREATETIME+"=?";
		return db.rawQuery(sql, new String[] { String.valueOf(type), String.valueOf(did), String.valueOf(date) });
	}

	public boolean deleteVideoOrPicture(String did,String filePath,String type)
	{
		int count = 0;
		count = db.delete(DATABASW_VIDEOPICTURE_TABLE,
				"did=? and filepath=? and type=?",
				new String[] { did, filePath,type });
		if (count > 0) {
			return true;
		} else {
			return false;
		}
	}
	/**
	 * Deletes every row of one type for a did; deldteAllVideoPicture below drops both types at
	 * once.
	 */
	public boolean deleteAllVideoOrPicture(String did,String type)
	{
		int count = 0;
		count = db.delete(DATABASW_VIDEOPICTURE_TABLE,
				"did=? and type=?",
				new String[] { did,type });
		if (count > 0) {
			return true;
		} else {
			return false;
		}
	}
	public boolean deldteAllVideoPicture(String did)
	{
		int count = 0;
		count = db.delete(DATABASW_VIDEOPICTURE_TABLE,
				"did=?",
				new String[] { did });
		if (count > 0) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * insertOrThrow raises an SQLException instead of returning -1 when the insert fails, for
	 * example when content is null.
	 */
	public long insertAlarmLogToDB(String did,String content,String datetime,String eventtime)
	{
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_DID, did);
		initialValues.put(KEY_ALARMLOG_CONTENT, content);
		initialValues.put(KEY_CREATETIME, datetime);
		initialValues.put(KEY_EVENTTIME, eventtime);
		return db.insertOrThrow(DATABASE_ALARMLOG_TABLE, null, initialValues);
	}
	/**
	 * Sorts createtime as text, so newest-first holds only if the stored format sorts in the same
	 * order as the times.
	 */
	public Cursor queryAllAlarmLog(String did)
	{
		String sql= "select * from "+DATABASE_ALARMLOG_TABLE+" where "
						+KEY_DID+"=? order by "+KEY_CREATETIME +" desc";
		return db.rawQuery(sql, new String[] { String.valueOf(did) });
	}
	
	/**
	 * Every alarm row of the did whose createtime equals datetime is removed, so several rows
	 * sharing one time all go.
	 */
	public boolean delAlarmLog(String did,String datetime)
	{
		int count = 0;
		count = db.delete(DATABASE_ALARMLOG_TABLE,
				"did=? and createtime=?",
				new String[] { did, datetime });
		if (count > 0) {
			return true;
		} else {
			return false;
		}
	}
	
	
	/**
	 * Matches on did alone, removing every alarm of that device.
	 */
	public boolean delAlarmLogById(String did)
	{
		int count = 0;
		count = db.delete(DATABASE_ALARMLOG_TABLE,
				"did=?  ",
				new String[] { did});
		if (count > 0) {
			return true;
		} else {
			return false;
		}
	}
	
	
	/**
	 * Adds a new row on every call and never replaces an earlier picture for the same did, so
	 * queryFirstpic can return several rows. Returns true when insert gives a row id above 0 and
	 * false on -1.
	 */
	public boolean addFirstpic(String did,String filepath)
	{
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_DID, did);
		initialValues.put(KEY_FILEPATH, filepath);
		if (db.insert(DATABASE_FIRSTPIC_TABLE, null, initialValues)>0)
		{
			return true;
		}else{
			return false;
		}
	}
	
	public Cursor queryFirstpic(String did) {
		String sql = "select *  from " + DATABASE_FIRSTPIC_TABLE
				+ " where " + KEY_DID + "=?";
		return db.rawQuery(sql, new String[] { String.valueOf(did) });
	}
	
	
	/**
	 * The parameters come in the order did, roomid, roomname, roomsortid, which differs from the
	 * order the columns are put.
	 */
	public long insertRoomdeviceToDB(String did,String roomid,String roomname,String roomsortid)
	{
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_DID, did);
		initialValues.put(ROOM_DID, roomid);
		initialValues.put(ROOM_SORTINDEX, roomsortid);
		initialValues.put(KEY_ROOM_NAME, roomname);
		return db.insertOrThrow(DATABASE_ROOMLIST_TABLE, null, initialValues);
	}
	
	public Cursor queryAllroom(String did) {
		String sql = "select * from "+DATABASE_ROOMLIST_TABLE+" where "
				+KEY_DID+"=? order by "+ROOM_DID +" desc";
		return db.rawQuery(sql, new String[] { String.valueOf(did) });
	}
	
	public boolean delroomitem(String did,String roomindex)
	{
		int count = 0;
		count = db.delete(DATABASE_ROOMLIST_TABLE,
				"did=? and roomindex=?",
				new String[] { did, roomindex });
		if (count > 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Matches on did alone, removing all rooms of a device; deleteCamera(String) does the same
	 * before it removes the camera.
	 */
	public boolean delroomitemById(String did)
	{
		int count = 0;
		count = db.delete(DATABASE_ROOMLIST_TABLE,
				"did=?  ",
				new String[] { did});
		if (count > 0) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Changes only the sort index of the one room picked out by did and roomindex.
	 */
	public boolean updateroomsortid(String did,String roomindex,String sortid) {
		ContentValues args = new ContentValues();
		args.put(ROOM_SORTINDEX, sortid);
		
		if (db.update(DATABASE_ROOMLIST_TABLE, args, KEY_DID + "=?"
				+"  and "+ROOM_DID+"=?",
				new String[] { String.valueOf(did), String.valueOf(roomindex) }) > 0) {
			return true;
		} else {
			return false;
		}
	}
	
	
	/**
	 * insertDataVersionToDB never checks for an existing row, so one did can have several; the
	 * update below rewrites all of them.
	 */
	public Cursor queryVersion(String did)
	{
		String sql = "select * from " + DATABASE_VERSIONLIST_TABLE
				+ " where " + KEY_DID + "=?";
		return db.rawQuery(sql, new String[] { String.valueOf(did) });
	}
	
	/**
	 * Copies the nine version counters from data, so data must not be null.
	 */
	public long insertDataVersionToDB(String did, SensorChangeData data)
	{
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_DID, did);
		initialValues.put(LIVE_SCENE_LIST_VERSION, data.liveSceneList);
		initialValues.put(SERCURITY_SCENE_LIST_VERSION, data.securitySceneListVersion);
		initialValues.put(LINKAGE_SCENE_LIST_VERSION, data.linkageSceneListVersion);
		initialValues.put(TIMER_SCENE_LIST_VERSION, data.timerSceneListVersion);
		initialValues.put(ROOM_LIST_VERSION, data.roomListVersion);
		initialValues.put(SENSOR_LIST_VERSION, data.sensorListVersion);
		initialValues.put(SUBDEV_LIST_VERSION, data.subDevListVersion);
		initialValues.put(IRKEY_LIST_VERSION, data.irKeyListVersion);
		initialValues.put(PRESET_LIST_VERSION, data.presetListVersion);
		LogHelper.tipOutPut(this.getClass().getSimpleName(), "insert ---> VersionData");
		return db.insertOrThrow(DATABASE_VERSIONLIST_TABLE, null, initialValues);
	}
	
	/**
	 * Returns false when no row exists for that did; it does not insert one.
	 */
	public boolean updateDataVersionToDB(String did, int livescene, int securityscene, int linkagescene,
			int timerscene, int roomlist, int sensor, int subdev, int irkeylist, int presetlist) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_DID, did);
		initialValues.put(LIVE_SCENE_LIST_VERSION, livescene);
		initialValues.put(SERCURITY_SCENE_LIST_VERSION, securityscene);
		initialValues.put(LINKAGE_SCENE_LIST_VERSION, linkagescene);
		initialValues.put(TIMER_SCENE_LIST_VERSION, timerscene);
		initialValues.put(ROOM_LIST_VERSION, roomlist);
		initialValues.put(SENSOR_LIST_VERSION, sensor);
		initialValues.put(SUBDEV_LIST_VERSION, subdev);
		initialValues.put(IRKEY_LIST_VERSION, irkeylist);
		initialValues.put(PRESET_LIST_VERSION, presetlist);

		LogHelper.tipOutPut(this.getClass().getSimpleName(), "update ---> VersionData");
		if (db.update(DATABASE_VERSIONLIST_TABLE, initialValues, KEY_DID + "=?",
				new String[] { String.valueOf(did) }) > 0) {
			return true;
		} else {
			return false;
		}
	}
	
	public boolean delDataVersion(String did)
	{
		LogHelper.tipOutPut(this.getClass().getSimpleName(), "del ---> VersionData");
		if (db.delete(DATABASE_VERSIONLIST_TABLE, KEY_DID + "=?",
				new String[] { String.valueOf(did) }) > 0) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Deletes every row of dataversion but keeps the table; returns false when the table was
	 * already empty.
	 */
	public boolean delTab()
	{
		LogHelper.tipOutPut(this.getClass().getSimpleName(), "del ---> VersionTab");
		if (db.delete(DATABASE_VERSIONLIST_TABLE, null, null) > 0)
		{
			return true;
		} else
		{
			return false;
		}
	}
}
