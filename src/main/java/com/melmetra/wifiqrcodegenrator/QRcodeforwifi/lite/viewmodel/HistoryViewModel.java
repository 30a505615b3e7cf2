/*
 * Gives screens the scan history as LiveData and queues inserts and deletes through ScanDao. The
 * database, DAO, executor and history query are taken once in the constructor and live as long as
 * the ViewModel. Observers of getHistory see new writes because Room refreshes that LiveData when
 * the table changes.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.model.Scan;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.model.ScanDao;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.model.ScanRoomDatabase;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * The saved scans of ScanRoomDatabase; inserts and deletes run on the database's transaction
 * executor, off the main thread.
 */
public class HistoryViewModel extends AndroidViewModel {

    private final ScanDao scanDao;
    private final Executor executor;
    private final LiveData<List<Scan>> history;

    public HistoryViewModel(@NonNull Application application) {
        super(application);
        ScanRoomDatabase database = ScanRoomDatabase.getDatabase(application);
        scanDao = database.getScanDao();
        executor = database.getTransactionExecutor();
        // The query is created once and shared, so every caller gets the same LiveData rather than
        // a new query per call.
        history = scanDao.getAll();
    }

    public LiveData<List<Scan>> getHistory() {
        return history;
    }

    public void insert(final Scan scan) {
        // Room's transaction executor runs tasks one at a time, so an insert followed by a delete
        // lands in that order.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                scanDao.insert(scan);
            }
        });
    }

    public void delete(final Scan scan) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                scanDao.delete(scan);
            }
        });
    }
}
