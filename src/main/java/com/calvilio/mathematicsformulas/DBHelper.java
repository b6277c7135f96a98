package com.calvilio.mathematicsformulas;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The subject tree: one table whose rows point to their parent through pid. The database file is
 * built once from the SQL script in assets.
 */
public class DBHelper {

	private static final String DB_NAME = "formulas.db";
	private static final String DB_SCRIPT = "formulas.sql";
	private final Context context;
	private SQLiteDatabase db;

	public DBHelper(Context context) {
		this.context = context;
	}

	public void createDatabase() throws IOException {
		File dbFile = context.getDatabasePath(DB_NAME);
		if (dbFile.exists()) {
			return;
		}
		dbFile.getParentFile().mkdirs();
		BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(DB_SCRIPT), "UTF-8"));
		SQLiteDatabase newDb = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
		try {
			// One statement may span several lines; each ends with ';'.
			StringBuilder statement = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				statement.append(line).append('\n');
				if (line.trim().endsWith(";")) {
					newDb.execSQL(statement.toString());
					statement.setLength(0);
				}
			}
		} finally {
			newDb.close();
			reader.close();
		}
	}

	public void openDatabase() {
		db = SQLiteDatabase.openDatabase(context.getDatabasePath(DB_NAME).getPath(), null, SQLiteDatabase.OPEN_READONLY);
	}

	public void close() {
		if (db != null) {
			db.close();
		}
	}

	public Cursor getSelected(int pid) {
		return db.rawQuery("SELECT _id, lst_subject, pid, SKU, sort FROM subject WHERE pid = ? ORDER BY sort",
				new String[] { "" + pid });
	}
}
