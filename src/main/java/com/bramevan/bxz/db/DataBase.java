package com.bramevan.bxz.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bramevan.bxz.db.entity.ResourceEntity;

import java.util.List;

/**
 * The app's own local store: the server resources (pictures and settings by name), kept so screens
 * can show them without asking the server each time.
 */
public class DataBase extends SQLiteOpenHelper {

    private static final String NAME = "bxz.db";
    private static final int VERSION = 1;
    private static DataBase instance;

    private DataBase(Context context) {
        super(context, NAME, null, VERSION);
    }

    /**
     * Opens the store; App.onCreate calls it once before any screen.
     */
    public static synchronized void init(Context context) {
        instance = new DataBase(context.getApplicationContext());
    }

    public static DataBase getInstance() {
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE resource (name TEXT PRIMARY KEY, data TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS resource");
        onCreate(db);
    }

    /**
     * Stores each resource, replacing the one stored under the same name.
     */
    public void insertResource(List<ResourceEntity> resourceEntities) {
        if (resourceEntities == null) return;
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (ResourceEntity entity : resourceEntities) {
                ContentValues values = new ContentValues();
                values.put("name", entity.getName());
                values.put("data", entity.getData());
                db.insertWithOnConflict("resource", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The data stored under the name, or "" when there is none.
     */
    public String queryResourceData(String name) {
        try (Cursor cursor = getReadableDatabase().query("resource", new String[]{"data"}, "name = ?",
                new String[]{name}, null, null, null)) {
            return cursor.moveToFirst() && cursor.getString(0) != null ? cursor.getString(0) : "";
        }
    }
}
