/*
 * Encodes a text message as SMS:, then the number, then the message after a second colon when one
 * is given.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.create.payload;

public class SmsPayload extends QrPayload{

    private String number;
    private String message;

    public SmsPayload(String number, String message) {
        setMessage(message);
        setNumber(number);
    }

    public SmsPayload setMessage(String message) {
        this.message = message;
        return this;
    }

    public SmsPayload setNumber(String number) {
        this.number = number;
        return this;
    }

    /**
     * "555" with "hi" gives "SMS:555:hi", and a null message drops the second colon, which gives
     * "SMS:555".
     */
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append("SMS");
        result.append(":");
        result.append(number);
        if(message != null) {
            result.append(":");
            result.append(message);

        }
        return result.toString();
    }
}
