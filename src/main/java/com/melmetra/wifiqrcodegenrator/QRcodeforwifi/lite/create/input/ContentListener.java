/*
 * Callback through which an input screen hands finished barcode text and its format name to its
 * host.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.create.input;

public interface ContentListener {

    public void onContentReady(String content,String type);
}
