/*
 * Gives read access to a SQLite database file shipped in the app assets. The first construction
 * copies the asset to the app's database path if no file is there, and every getInstance call then
 * makes sure a static SQLiteDatabase handle is open on that path. getSearchResults queries through
 * that shared handle, so all callers share one connection and the Context from the first
 * getInstance call.
 */
package com.evrovo.base;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class DatabaseManager extends SQLiteOpenHelper {

    public static String DB_NAME = "index.db";
    public static int DB_VERSION = 1;
    Context context;
    private static SQLiteDatabase myDatabase;

    private static DatabaseManager databaseManager;

    @Override
    public void onConfigure(SQLiteDatabase db) {
        super.onConfigure(db);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        // With write-ahead logging off, SQLite keeps the default rollback journal, so all
        // committed content lives in the single file at the database path.
        db.disableWriteAheadLogging();
        super.onOpen(db);
    }

    /**
     * open() runs on every call, not only the first, so a handle closed elsewhere is reopened
     * before the instance is returned; a Context given on later calls is ignored.
     */
    public static DatabaseManager getInstance(Context context) {
        if (databaseManager == null) {
            databaseManager = new DatabaseManager(context);
        }
        databaseManager.open();
        return databaseManager;
    }

    private DatabaseManager(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    private DatabaseManager(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;
        if (!checkDatabase()) {
            createDatabase();
        }
    }

    private void createDatabase() {
        // getReadableDatabase makes the helper create the databases directory and an empty file,
        // so the FileOutputStream in copyDatabase has a path to write over.
        getReadableDatabase();
        try {
            copyDatabase();
        } catch (IOException e) {
            LogUtil.d("exceptionnn", e.getMessage());
        }
    }


    SQLiteDatabase getMyDatabase() {
        return myDatabase;
    }

    private void copyDatabase() throws IOException {
        InputStream myInput = context.getAssets().open(DB_NAME);
        String outFileName = context.getDatabasePath(DB_NAME).getPath();

        OutputStream myOutput = new FileOutputStream(outFileName);
        byte[] buffer = new byte[1024];
        int length;
        // Copies in 1024-byte chunks until read reports no more bytes; FileOutputStream truncates
        // the target, so the copied asset fully replaces the empty file.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    private void open() {
        if (myDatabase == null || !myDatabase.isOpen()) {
            // No read-only flag is set, so the file opens read-write; NO_LOCALIZED_COLLATORS skips
            // the locale collator setup.
            myDatabase = SQLiteDatabase.openDatabase(context.getDatabasePath(DB_NAME).getPath(), null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        try {
            myDatabase.close();
            databaseManager.close();
        } catch (Exception e) {
            LogUtil.d("exceptionnn", e.getMessage());
        }
    }

    /**
     * Only existence is checked, so any file already at the path, even an empty one, counts and
     * stops the copy.
     */
    private boolean checkDatabase() {
        try {
            String path = context.getDatabasePath(DB_NAME).getPath();
            File myFile = new File(path);
            // check if the database file exists
            return myFile.exists();
        } catch (SQLiteException e) {
            LogUtil.d("exceptionnn", e.getMessage());
        }
        return false;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion != newVersion) createDatabase();
    }

    public List<String> getSearchResults(String word) {
        List<String> results = new ArrayList<>();
        Cursor cursor = null;
        try {
            // The input becomes a prefix pattern: "app" binds as "app%" and matches words starting
            // with app, at most 30 rows, while an empty input binds as "%" and matches any row.
            // Column 1 is the second column of tbl_index as returned by select *. Any error is
            // logged and the rows read so far are returned.
            String listOfWordsQuery = "select * from tbl_index where word like ? limit 30";
            cursor = DatabaseManager.getInstance(context).getMyDatabase().rawQuery(listOfWordsQuery, new String[]{word + "%"});
            {
                while (cursor.moveToNext()) {
                    String text = cursor.getString(1);
                    results.add(text);
                }
            }
        } catch (Exception e) {
            LogUtil.d("exceptionnn", e.getMessage());
        } finally {
            if (cursor != null) cursor.close();
        }
        return results;
    }
}
