/*
 * Supplies the SQLite open helper for LocalDatabase, with one schema at version 2 holding a single
 * scans table. The delegate creates scans together with the room_master_table identity row, drops
 * scans on a reset, forwards create and open events to the registered callbacks, and checks after
 * a migration that the scans table on disk matches the expected shape. createOpenHelper wraps the
 * delegate in a RoomOpenHelper with two identity hashes and hands it to the configured factory, so
 * every schema step runs when the file is first opened. The invalidation tracker watches scans,
 * and clearAllTables empties it in a transaction.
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

public final class LocalDatabase_Impl extends LocalDatabase {
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
        // The schema version is 2. The first string is the identity hash that createAllTables
        // writes, and RoomOpenHelper also accepts the second string when it validates an existing
        // database.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2/*version*/) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase db) {
                // IF NOT EXISTS stops a repeated call from failing. Every column is NOT NULL and
                // id is the primary key, so SQLite rejects a row with a null field or a duplicate
                // id.
                db.execSQL("CREATE TABLE IF NOT EXISTS `scans` (`id` TEXT NOT NULL, `text` TEXT NOT NULL, `type` TEXT NOT NULL, `scanType` TEXT NOT NULL, `icon` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single identity row. Its hash must equal the first
                // hash given to RoomOpenHelper, or a later open fails identity validation.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"e828687b4d9d5c562bcb64f257a97c9b\")");
            }

            @Override
            public void dropAllTables(final SupportSQLiteDatabase db) {
                // Only scans is dropped. room_master_table stays, and its row is rewritten when
                // createAllTables runs again.
                db.execSQL("DROP TABLE IF EXISTS `scans`");
            }

            @Override
            protected void onCreate(final SupportSQLiteDatabase db) {
                // Skipped when no callback list is set. Otherwise each callback's onCreate runs in
                // list order.
                if (LocalDatabase_Impl.this.mCallbacks != null) {
                    int _size = LocalDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        LocalDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(final SupportSQLiteDatabase db) {
                // Sets mDatabase to the open database before initialising the invalidation tracker and
                // calling the registered callbacks.
                LocalDatabase_Impl.this.mDatabase = db;
                LocalDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (LocalDatabase_Impl.this.mCallbacks != null) {
                    int _size = LocalDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        LocalDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            protected void validateMigration(final SupportSQLiteDatabase db) {
                // Must mirror the CREATE TABLE in createAllTables exactly: six NOT NULL columns, no foreign keys
                // and no indices.
                final HashMap<String, TableInfo.Column> _columnsScans = new HashMap<String, TableInfo.Column>(6);
                // The last argument is the primary-key position: 1 for id, the only key column,
                // and 0 for every other column. true marks a column as NOT NULL.
                _columnsScans.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsScans.put("text", new TableInfo.Column("text", "TEXT", true, 0));
                _columnsScans.put("type", new TableInfo.Column("type", "TEXT", true, 0));
                _columnsScans.put("scanType", new TableInfo.Column("scanType", "TEXT", true, 0));
                _columnsScans.put("icon", new TableInfo.Column("icon", "TEXT", true, 0));
                _columnsScans.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysScans = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesScans = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoScans = new TableInfo("scans", _columnsScans, _foreignKeysScans, _indicesScans);
                // TableInfo.read reads the table that is actually on disk. Any difference in
                // columns, types, nullability or key makes equals false, and the exception stops
                // the open.
                final TableInfo _existingScans = TableInfo.read(db, "scans");
                if (!_infoScans.equals(_existingScans)) {
                    throw new IllegalStateException("Migration didn't properly handle scans(com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.model.Scan).\n"
                            + " Expected:\n" + _infoScans + "\n"
                            + " Found:\n" + _existingScans);
                }
            }
        }, "e828687b4d9d5c562bcb64f257a97c9b", "a45e043fa605fbe383d825bfd8142d80");
        // Builds the helper configuration from the Room configuration's context and file name,
        // with RoomOpenHelper as its callback, and lets the configured factory create the helper.
        final SupportSQLiteOpenHelper.Configuration.Builder _helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        _helperConfiguration.name(configuration.name);
        _helperConfiguration.callback(_openCallback);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _helperConfiguration.build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Watches only scans, the one table this schema defines, so its observers are told about
        // writes to it.
        return new InvalidationTracker(this, "scans");
    }

    @Override
    public void clearAllTables() {
        // Fetched before the transaction, so the helper has already opened, created or migrated
        // the file.
        final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
        try {
            // setTransactionSuccessful is reached only if the DELETE succeeds. endTransaction in
            // finally closes the transaction every time and rolls it back when the DELETE failed.
            beginTransaction();
            _db.execSQL("DELETE FROM `scans`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }
}
