/*
 * Empty abstract base that groups the payload classes, and it declares no members of its own.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.create.payload;

public abstract class QrPayload {
}
