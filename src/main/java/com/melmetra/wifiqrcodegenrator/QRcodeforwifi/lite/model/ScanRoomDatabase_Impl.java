/*
 * Supplies ScanRoomDatabase's SQLite open helper and its scan DAO, with one schema at version 2
 * holding a single scans table. The delegate creates scans plus the room_master_table identity
 * row, drops scans on a reset, forwards create and open events to the registered callbacks, and
 * checks after a migration that the scans table on disk matches the expected shape.
 * createOpenHelper gives the delegate, wrapped in a RoomOpenHelper, to the configured factory, so
 * these steps run when the file is first opened. The invalidation tracker watches scans,
 * clearAllTables empties it in a transaction, and getScanDao creates the DAO once and caches it.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.model;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

public final class ScanRoomDatabase_Impl extends ScanRoomDatabase {
    /**
     * volatile makes a DAO published by one thread visible to others reading it outside the lock
     * in getScanDao.
     */
    private volatile ScanDao _scanDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
        // The first hash must equal the one written into room_master_table in createAllTables.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2/*version*/) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase db) {
                // IF NOT EXISTS stops a repeated call from failing. Every column is NOT NULL with
                // id as the primary key, so SQLite rejects a row with a null field or a duplicate
                // id.
                db.execSQL("CREATE TABLE IF NOT EXISTS `scans` (`id` TEXT NOT NULL, `text` TEXT NOT NULL, `type` TEXT NOT NULL, `scanType` TEXT NOT NULL, `icon` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps one identity row, which RoomOpenHelper compares on every
                // later open.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"e828687b4d9d5c562bcb64f257a97c9b\")");
            }

            @Override
            public void dropAllTables(final SupportSQLiteDatabase db) {
                // Only scans is dropped, and room_master_table keeps its row until createAllTables
                // rewrites it. With the destructive fallback, a migration gap empties all stored
                // scans this way.
                db.execSQL("DROP TABLE IF EXISTS `scans`");
            }

            @Override
            protected void onCreate(final SupportSQLiteDatabase db) {
                // Skipped when no callback list is set. Otherwise each callback's onCreate runs in
                // list order, including the one added in getDatabase.
                if (ScanRoomDatabase_Impl.this.mCallbacks != null) {
                    int _size = ScanRoomDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ScanRoomDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(final SupportSQLiteDatabase db) {
                // Sets mDatabase to the database before initialising the invalidation tracker and
                // calling the registered callbacks.
                ScanRoomDatabase_Impl.this.mDatabase = db;
                ScanRoomDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (ScanRoomDatabase_Impl.this.mCallbacks != null) {
                    int _size = ScanRoomDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ScanRoomDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            protected void validateMigration(final SupportSQLiteDatabase db) {
                // Must match the CREATE TABLE in createAllTables column for column. Any drift fails the check
                // below.
                final HashMap<String, TableInfo.Column> _columnsScans = new HashMap<String, TableInfo.Column>(6);
                // The last argument is the primary-key position: 1 for id and 0 elsewhere. true
                // marks NOT NULL.
                _columnsScans.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsScans.put("text", new TableInfo.Column("text", "TEXT", true, 0));
                _columnsScans.put("type", new TableInfo.Column("type", "TEXT", true, 0));
                _columnsScans.put("scanType", new TableInfo.Column("scanType", "TEXT", true, 0));
                _columnsScans.put("icon", new TableInfo.Column("icon", "TEXT", true, 0));
                _columnsScans.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysScans = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesScans = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoScans = new TableInfo("scans", _columnsScans, _foreignKeysScans, _indicesScans);
                // Reads the live table, so a difference in any column, type, nullability or key
                // throws here and the open fails.
                final TableInfo _existingScans = TableInfo.read(db, "scans");
                if (!_infoScans.equals(_existingScans)) {
                    throw new IllegalStateException("Migration didn't properly handle scans(com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.model.Scan).\n"
                            + " Expected:\n" + _infoScans + "\n"
                            + " Found:\n" + _existingScans);
                }
            }
        }, "e828687b4d9d5c562bcb64f257a97c9b", "a45e043fa605fbe383d825bfd8142d80");
        // Uses the configuration's context and file name, with RoomOpenHelper as the callback, so
        // every create, migrate and validate step goes through _openCallback.
        final SupportSQLiteOpenHelper.Configuration.Builder _helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        _helperConfiguration.name(configuration.name);
        _helperConfiguration.callback(_openCallback);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _helperConfiguration.build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only scans is observed, so its observers are notified when it is written.
        return new InvalidationTracker(this, "scans");
    }

    @Override
    public void clearAllTables() {
        // Opening the writable database first lets any creation or migration finish before the
        // delete.
        final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
        try {
            // The commit mark is reached only if the DELETE succeeds. endTransaction in finally
            // always ends the transaction and rolls back on failure.
            beginTransaction();
            _db.execSQL("DELETE FROM `scans`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public ScanDao getScanDao() {
        // Double-checked locking: the fast path returns the cached DAO without locking. Inside the
        // lock the field is checked again, so two threads racing on the first call still create
        // only one instance.
        if (_scanDao != null) {
            return _scanDao;
        } else {
            synchronized(this) {
                if(_scanDao == null) {
                    _scanDao = new ScanDaoImpl(this);
                }
                return _scanDao;
            }
        }
    }
}
