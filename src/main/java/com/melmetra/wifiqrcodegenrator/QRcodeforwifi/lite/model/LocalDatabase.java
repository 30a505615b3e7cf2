/*
 * An abstract Room database base class that declares no DAOs or members of its own.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.model;

import androidx.room.RoomDatabase;

public abstract class LocalDatabase  extends RoomDatabase {

}
