/*
 * Encodes a phone number as a TEL: string, with the number set through a chainable setter.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.create.payload;

public class PhonePayload extends QrPayload{

    private String number;

    public PhonePayload(String number) {
        setNumber(number);
    }

    public PhonePayload setNumber(String number) {
        this.number = number;
        return this;
    }

    /**
     * A null number gives just "TEL:", while "555" gives "TEL:555".
     */
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append("TEL");
        result.append(":");
        if(number != null) {
            result.append(number);

        }
        return result.toString();
    }
}
