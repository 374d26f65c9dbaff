/*
 * Opens the app's SQLite database on first use, with the application context, and keeps the one
 * DaoSession over it. A new database gets its three tables from DaoSession.createAllTables;
 * a newer schema version only adds tables that are missing, so stored rows are kept.
 */
package com.evvito.greenDaoUtils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evvito.base.Application;
import com.evvito.greenDB.DaoSession;

import org.greenrobot.greendao.database.StandardDatabase;

public class DaoManager {

    private static final String DB_NAME = "evvito.db";
    private static final int SCHEMA_VERSION = 1;

    private static class helper {
        private static DaoManager daoManager = new DaoManager();
    }

    public static DaoManager getInstance() {
        return helper.daoManager;
    }

    private DaoSession daoSession;
    /**
     * The Application the session was opened for; a new Application (each Robolectric test) gets
     * its own session over its own database file, and the previous one is closed.
     */
    private Application openedFor;

    /**
     * Synchronized so two threads asking at once still share a single database connection.
     */
    public synchronized DaoSession getDaoSession() {
        Application application = Application.getInstance();
        if (daoSession == null || openedFor != application) {
            if (daoSession != null) {
                daoSession.getDatabase().close();
            }
            OpenHelper openHelper = new OpenHelper(application);
            daoSession = new DaoSession(new StandardDatabase(openHelper.getWritableDatabase()));
            openedFor = application;
        }
        return daoSession;
    }

    private static class OpenHelper extends SQLiteOpenHelper {

        OpenHelper(Context context) {
            super(context, DB_NAME, null, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            DaoSession.createAllTables(new StandardDatabase(db), false);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            DaoSession.createAllTables(new StandardDatabase(db), true);
        }
    }
}
