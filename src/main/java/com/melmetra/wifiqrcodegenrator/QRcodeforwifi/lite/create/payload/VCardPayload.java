/*
 * Builds vCard 3.0 text from a name given at construction and optional fields set through
 * chainable setters. toString writes BEGIN and VERSION, then one property line for each non-null
 * field in the fixed order N, ORG, TITLE, TEL, URL, EMAIL, ADR, NOTE, and then END. Values are
 * appended raw, without any escaping of colons, semicolons or newlines.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.create.payload;

public class VCardPayload extends QrPayload{

    private String name;
    private String organization;
    private String title;
    private String phone;
    private String url;
    private String email;
    private String address;
    private String note;

    public VCardPayload(String name ) {
        this.name = name;
    }

    public VCardPayload setAddress(String address) {
        this.address = address;
        return this;
    }

    public VCardPayload setOrganization(String organization) {
        this.organization = organization;
        return this;
    }

    public VCardPayload setEmail(String email) {
        this.email = email;
        return this;
    }

    public VCardPayload setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public VCardPayload setTitle(String title) {
        this.title = title;
        return this;
    }


    public VCardPayload setUrl(String url) {
        this.url = url;
        return this;
    }

    @Override
    public String toString() {
        // For example, name "Doe" with phone "555" and nothing else gives
        // "BEGIN:VCARD\nVERSION:3.0\nN:Doe\nTEL:555\nEND:VCARD".
        StringBuilder result = new StringBuilder();
        result.append("BEGIN:VCARD");
        result.append("\n");
        result.append("VERSION:3.0");
        // Each property begins with its own newline instead of ending with one, so skipped fields
        // leave no blank lines.
        if(name != null) {
            result.append("\n");
            result.append("N");
            result.append(":");
            result.append(name);

        }
        if(organization != null) {
            result.append("\n");
            result.append("ORG");
            result.append(":");
            result.append(organization);

        }
        if(title != null) {
            result.append("\n");
            result.append("TITLE");
            result.append(":");
            result.append(title);

        }

        if(phone != null) {
            result.append("\n");
            result.append("TEL");
            result.append(":");
            result.append(phone);

        }

        if(url != null) {
            result.append("\n");
            result.append("URL");
            result.append(":");
            result.append(url);

        }

        if(email != null) {
            result.append("\n");
            result.append("EMAIL");
            result.append(":");
            result.append(email);

        }

        if(address != null) {
            result.append("\n");
            result.append("ADR");
            result.append(":");
            result.append(address);

        }

        // This field has no setter in the class, so it stays null unless assigned within the
        // package.
        if(note != null) {
            result.append("\n");
            result.append("NOTE");
            result.append(":");
            result.append(note);

        }

        // The newline before END is added here because the last property line does not end with
        // one.
        result.append("\n");
        result.append("END:VCARD");
        return result.toString();
    }
}
