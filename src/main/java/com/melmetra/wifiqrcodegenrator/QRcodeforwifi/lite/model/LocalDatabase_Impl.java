package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.model;

import androidx.room.g_2;
import androidx.room.l;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Schema, version and both hashes are identical to ScanRoomDatabase_Impl: one table, scans.
 */
public final class LocalDatabase_Impl extends LocalDatabase {
    @Override
    protected b.r.a.c_2 f(final androidx.room.a_2 configuration) {
        // Schema version 2. The first hash must equal the one inserted into room_master_table
        // below; change both together if the schema changes.
        final l _openCallback = new l(configuration, new l.a_2(2/*version*/) {
            @Override
            public void a(final b.r.a.b_2 db) {
                // All six columns are NOT NULL. id is a TEXT primary key, which matches Scan's
                // UUID string.
                db.execSQL("CREATE TABLE IF NOT EXISTS `scans` (`id` TEXT NOT NULL, `text` TEXT NOT NULL, `type` TEXT NOT NULL, `scanType` TEXT NOT NULL, `icon` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 of room_master_table holds the identity hash. INSERT OR REPLACE keeps it
                // a single row.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"e828687b4d9d5c562bcb64f257a97c9b\")");
            }

            @Override
            public void b(final b.r.a.b_2 db) {
                // Drops the only table, so every stored scan is lost.
                db.execSQL("DROP TABLE IF EXISTS `scans`");
            }

            @Override
            protected void c(final b.r.a.b_2 db) {
                if (LocalDatabase_Impl.this.g != null) {
                    int _size = LocalDatabase_Impl.this.g.size();
                    for (int _i = 0; _i < _size; _i++) {
                        LocalDatabase_Impl.this.g.get(_i).a(db);
                    }
                }
            }

            @Override
            public void d(final b.r.a.b_2 db) {
                // Sets field a to the open database before calling n and the registered callbacks.
                LocalDatabase_Impl.this.a = db;
                LocalDatabase_Impl.this.n(db);
                if (LocalDatabase_Impl.this.g != null) {
                    int _size = LocalDatabase_Impl.this.g.size();
                    for (int _i = 0; _i < _size; _i++) {
                        LocalDatabase_Impl.this.g.get(_i).b(db);
                    }
                }
            }

            @Override
            protected void g(final b.r.a.b_2 db) {
                // Must mirror the CREATE TABLE in a exactly: six NOT NULL columns, no foreign keys
                // and no indices.
                final HashMap<String, androidx.room.q.d_2.a_2> _columnsScans = new HashMap<String, androidx.room.q.d_2.a_2>(6);
                _columnsScans.put("id", new androidx.room.q.d_2.a_2("id", "TEXT", true, 1));
                _columnsScans.put("text", new androidx.room.q.d_2.a_2("text", "TEXT", true, 0));
                _columnsScans.put("type", new androidx.room.q.d_2.a_2("type", "TEXT", true, 0));
                _columnsScans.put("scanType", new androidx.room.q.d_2.a_2("scanType", "TEXT", true, 0));
                _columnsScans.put("icon", new androidx.room.q.d_2.a_2("icon", "TEXT", true, 0));
                _columnsScans.put("timestamp", new androidx.room.q.d_2.a_2("timestamp", "INTEGER", true, 0));
                final HashSet<androidx.room.q.d_2.b_2> _foreignKeysScans = new HashSet<androidx.room.q.d_2.b_2>(0);
                final HashSet<androidx.room.q.d_2.d_3> _indicesScans = new HashSet<androidx.room.q.d_2.d_3>(0);
                final androidx.room.q.d_2 _infoScans = new androidx.room.q.d_2("scans", _columnsScans, _foreignKeysScans, _indicesScans);
                final androidx.room.q.d_2 _existingScans = androidx.room.q.d_2.a(db, "scans");
                // Any difference throws IllegalStateException with the expected and found table
                // descriptions.
                if (!_infoScans.equals(_existingScans)) {
                    throw new IllegalStateException("Migration didn't properly handle scans(com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.model.Scan).\n"
                            + " Expected:\n" + _infoScans + "\n"
                            + " Found:\n" + _existingScans);
                }
            }
        }, "e828687b4d9d5c562bcb64f257a97c9b", "a45e043fa605fbe383d825bfd8142d80");
        final b.r.a.c_2.b_2.a_2 _helperConfiguration = b.r.a.c_2.b_2.a(configuration.b);
        _helperConfiguration.c(configuration.c);
        _helperConfiguration.b(_openCallback);
        final b.r.a.c_2.b_2 _sqliteConfig = _helperConfiguration.a();
        final b.r.a.c_2 _helper = configuration.a.a(_sqliteConfig);
        return _helper;
    }

    @Override
    protected g_2 e() {
        // Only the scans table is listed.
        return new g_2(this, "scans");
    }
}
