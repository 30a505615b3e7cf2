/*
 * Encodes a contact as the prefix CONTACT followed by a colon and whichever of name, phone and
 * email are present.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.create.payload;

public class ContactPayload extends QrPayload{

    String name;
    String phone;
    String email;

    String prefix =  "CONTACT";

    public ContactPayload(String name, String phone, String email) {
        this.name = name;
        this.phone = phone;
        this.email = email;
    }

    /**
     * Each non-null phone or email is preceded by ';'. For example, "Ann", null and "a@b" give
     * "CONTACT:Ann;a@b", and a null name with phone "555" gives "CONTACT:;555".
     */
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append(prefix);
        result.append(":");
        if(name != null) {
            result.append(name);
        }
        if(phone != null) {
            result.append(";");
            result.append(phone);
        }
        if(email != null) {
            result.append(";");
            result.append(email);
        }
        return result.toString();
    }
}
