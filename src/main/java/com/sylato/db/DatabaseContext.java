/*
 * Wraps a Context so that database paths and handles come from a custom location. getDatabasePath
 * picks the file, creating its folder and an empty file when needed, and both openOrCreateDatabase
 * overrides open whatever path it returns.
 */
package com.sylato.db;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * Context wrapper that places database files under the app's own files folder.
 */
public class DatabaseContext extends ContextWrapper {

	public DatabaseContext(Context base) {
		super(base);
	}

	public File getDatabasePath(String name) {
		String state = Environment.getExternalStorageState();
		// When external storage is not mounted, the base context's default database path is used
		// instead.
		if (!Environment.MEDIA_MOUNTED.equals(state)) {

			Log.e("SD卡管理：", "SD卡不存在，请加载SD卡");
			return super.getDatabasePath(name);

		} else {

			String filesDir = getFilesDir()
					.getAbsolutePath();

			// Files go in a hidden .ubia/home/db folder under getFilesDir, so the name x.db
			// becomes filesDir/.ubia/home/db/x.db.
			String pathStr = filesDir + "/.ubia/home/db/";
			String dbPathStr = pathStr + name;
			File dirFile = new File(pathStr);
			if (!dirFile.exists()) {

				dirFile.mkdirs();
			}
			boolean bFile = false;
			File dbFile = new File(dbPathStr);

			if (!dbFile.exists()) {
				try {

					bFile = dbFile.createNewFile();

				} catch (IOException e) {
					e.printStackTrace();
				}

			} else {
				bFile = true;
			}

			if (bFile) {
				return dbFile;
			}

			return dbFile;

		}

	}

	/**
	 * mode is ignored; the file opens with the default flags.
	 */
	@Override
	public SQLiteDatabase openOrCreateDatabase(String name, int mode,

	CursorFactory factory) {

		return SQLiteDatabase.openOrCreateDatabase(
				getDatabasePath(name), factory);

	}

	@Override
	public SQLiteDatabase openOrCreateDatabase(String name, int mode,
			CursorFactory factory, DatabaseErrorHandler errorHandler) {

		return SQLiteDatabase.openOrCreateDatabase(
				getDatabasePath(name).getPath(), factory, errorHandler);

	}

}
