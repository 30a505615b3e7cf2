/*
 * Keeps one process-wide Room database, stored as scan_database, that exposes the scan DAO.
 * getDatabase builds it on the first call under the class lock and returns the same instance
 * afterwards. It is built from the application context, with destructive fallback migration and a
 * callback that starts a background task when the file is first created.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.model;

import android.content.Context;
import android.os.AsyncTask;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class ScanRoomDatabase extends RoomDatabase {

    private static ScanRoomDatabase INSTANCE;

    public abstract ScanDao getScanDao();


    /**
     * synchronized makes concurrent first calls build only one instance. The application context
     * is used so the singleton does not hold on to the caller's activity.
     */
    public static synchronized ScanRoomDatabase getDatabase(Context context) {
        if (INSTANCE == null) {
            RoomDatabase.Builder<ScanRoomDatabase> builder = Room.databaseBuilder(context.getApplicationContext(), ScanRoomDatabase.class, "scan_database");
            // When no migration path fits the stored version, Room drops and recreates the tables,
            // and the stored scans are lost.
            builder.fallbackToDestructiveMigration();
            builder.addCallback(sRoomDatabaseCallback);
            INSTANCE = builder.build();
        }
        return INSTANCE;
    }

    private static RoomDatabase.Callback sRoomDatabaseCallback = new RoomDatabase.Callback() {
        @Override
        public void onCreate(SupportSQLiteDatabase db) {
            super.onCreate(db);
            new InitDbTask(INSTANCE).execute();
        }
    };


    private static class InitDbTask extends AsyncTask<Void, Void, Void> {

        private InitDbTask(ScanRoomDatabase db) {
            ScanDao scanDao = db.getScanDao();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            return null;
        }
    }
}
