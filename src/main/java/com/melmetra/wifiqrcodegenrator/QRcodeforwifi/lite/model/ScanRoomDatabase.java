package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.model;

import android.content.Context;
import android.os.AsyncTask;

import androidx.room.i;
import androidx.room.j;

/**
 * One instance per process, kept in INSTANCE.
 */
public abstract class ScanRoomDatabase extends j {

    private static ScanRoomDatabase INSTANCE;

    public abstract ScanDao getScanDao();


    /**
     * Synchronized, so concurrent first calls build only one database. The application context is
     * used so no activity is held.
     */
    public static synchronized ScanRoomDatabase getDatabase(Context context) {
        if (INSTANCE == null) {
            // Stored in the file "scan_database".
            j.a_2 b = i.a(context.getApplicationContext(), ScanRoomDatabase.class, "scan_database");
            b.e();
            b.a(sRoomDatabaseCallback);
            INSTANCE = (ScanRoomDatabase) b.d();
        }
        return INSTANCE;
    }

    private static j.b_2 sRoomDatabaseCallback = new j.b_2() {
        @Override
        public void a(b.r.a.b_2 db) {
            super.a(db);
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
