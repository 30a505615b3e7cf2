/*
 * Encodes an e-mail either as a mailto URI or as a MATMSG record with TO, SUB and BODY fields,
 * depending on the mode fixed at construction. The chainable setters fill address, subject and
 * body, and toString reads them in that order.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.create.payload;

public class EmailPayload extends QrPayload{

    /**
     * SIMPLE writes only the address, while COMPREHENSIVE also writes the subject and body.
     */
    public enum EmailMode{
        SIMPLE,
        COMPREHENSIVE
    }

    private String address;

    private String subject;

    private String body;

    private EmailMode mode;

    public EmailPayload(EmailMode mode) {
        this.mode = mode;
    }

    public EmailPayload setBody(String body) {
        this.body = body;
        return this;
    }

    public EmailPayload setSubject(String subject) {
        this.subject = subject;
        return this;
    }

    public EmailPayload setAddress(String address) {
        this.address = address;
        return this;
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        switch (mode){
            // Subject and body are ignored in this mode, so "a@b" gives "mailto:a@b".
            case SIMPLE:
                result.append("mailto");
                result.append(":");
                if(address != null) {
                    result.append(address);
                }
                break;
            // Each present field ends with ';'. For example, address "a@b", subject "Hi" and no
            // body give "MATMSG:TO:a@b;SUB:Hi;".
            case COMPREHENSIVE:
                result.append("MATMSG");
                result.append(":");
                if(address != null) {
                    result.append("TO:");
                    result.append(address);
                    result.append(";");
                }
                if(subject != null) {
                    result.append("SUB:");
                    result.append(subject);
                    result.append(";");
                }
                if(body != null) {
                    result.append("BODY:");
                    result.append(body);
                    result.append(";");
                }
                break;
        }
        return result.toString();
    }

}
