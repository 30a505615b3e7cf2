/*
 * Implements ScanDao with plain SQL on the scans table through the given RoomDatabase. Insert and
 * delete compile a statement, bind the Scan's fields and run it inside a transaction. getAll
 * builds a LiveData through the invalidation tracker; while observed, it runs its query again
 * after each committed change to scans. Rows are mapped back into Scan objects by column index.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.model;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * ScanDao over the scans table of ScanRoomDatabase_Impl. Writes run in a transaction, so the
 * invalidation tracker refreshes the LiveData returned by getAll.
 */
public final class ScanDaoImpl implements ScanDao {
    private final RoomDatabase __db;

    public ScanDaoImpl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public void insert(final Scan scan) {
        // The column list fixes the bind order: id, text, type, scanType, icon, timestamp as
        // indexes 1 to 6.
        final SupportSQLiteStatement _stmt = __db.compileStatement("INSERT OR ABORT INTO `scans` (`id`,`text`,`type`,`scanType`,`icon`,`timestamp`) VALUES (?,?,?,?,?,?)");
        // With OR ABORT, an id already in the table makes executeInsert throw; the transaction
        // then ends unsuccessfully and the exception reaches the caller.
        _stmt.bindString(1, scan.getId());
        _stmt.bindString(2, scan.getText());
        _stmt.bindString(3, scan.getType());
        _stmt.bindString(4, scan.getScanType());
        _stmt.bindString(5, scan.getIcon());
        _stmt.bindLong(6, scan.getTimestamp());
        // endTransaction in finally commits only when setTransactionSuccessful was reached and
        // rolls back otherwise, so a failed insert leaves the table unchanged.
        __db.beginTransaction();
        try {
            _stmt.executeInsert();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Every scan, oldest first (the history list lays them out reversed, newest on top); the query
     * runs again on Room's query executor whenever the scans table changes while it is observed.
     */
    @Override
    public LiveData<List<Scan>> getAll() {
        // The table array tells the tracker which changes re-run the query; false means the query
        // is not wrapped in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"scans"}, false, new Callable<List<Scan>>() {
            @Override
            public List<Scan> call() {
                final List<Scan> _result = new ArrayList<>();
                // try-with-resources closes the cursor even if mapping a row throws.
                try (Cursor _cursor = __db.query("SELECT `id`,`text`,`type`,`scanType`,`icon`,`timestamp` FROM `scans` ORDER BY `timestamp` ASC", null)) {
                    while (_cursor.moveToNext()) {
                        // The constructor takes text, type, scanType, timestamp, icon, so columns
                        // are read as 1, 2, 3, 5, 4: index 5 is the timestamp and index 4 the
                        // icon.
                        final Scan _item = new Scan(_cursor.getString(1), _cursor.getString(2), _cursor.getString(3), _cursor.getLong(5), _cursor.getString(4));
                        // The id is not a constructor argument, so it is set afterwards from
                        // column 0.
                        _item.setId(_cursor.getString(0));
                        _result.add(_item);
                    }
                }
                return _result;
            }
        });
    }

    @Override
    public void delete(final Scan scan) {
        // Only the id is matched; the other fields of the given Scan are ignored, and an id not in
        // the table deletes nothing without error.
        final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM `scans` WHERE `id` = ?");
        _stmt.bindString(1, scan.getId());
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
