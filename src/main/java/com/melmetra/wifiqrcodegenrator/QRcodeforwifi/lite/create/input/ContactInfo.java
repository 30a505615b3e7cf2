/*
 * Holds the fields read from one picked contact, filled by ContactInputFragment.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.create.input;

public class ContactInfo {
    String nickname, name, phone, email, organization;
    int phoneType;
}
