package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.model;

import androidx.room.j;

/**
 * Room database base class with no DAO accessors declared.
 */
public abstract class LocalDatabase  extends j {

}
