/*
 * Declares inserting and deleting scans, and a LiveData list holding all of them.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.model;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface ScanDao {

    void insert(Scan scan);

    LiveData<List<Scan>> getAll();

    public void delete(Scan scan);
}
