/*
 * A single scan record whose six fields match the six columns of the scans table. Each instance
 * gets a new random UUID as its id unless setId replaces it, and the other fields are fixed by the
 * constructor and read through getters.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.model;

import java.util.UUID;

public class Scan implements Comparable<Scan> {

    /**
     * Set once per instance at construction. Two Scans built from the same values still have
     * different ids unless setId is called.
     */
    private String id = UUID.randomUUID().toString();
    private  String text;
    private String type;
    private String scanType;
    private long timestamp;
    private String icon;

    public Scan(String text, String type, String scanType, long timestamp, String icon) {
        this.text = text;
        this.type = type;
        this.scanType = scanType;
        this.timestamp = timestamp;
        this.icon = icon;
    }

    @Override
    public int compareTo(Scan scan) {
          return 0;
    }

    public String getScanType() {
        return scanType;
    }

    public String getId() {
        return id;
    }


    public void setId(String id) {
        this.id = id;
    }



    public String getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getType() {
        return type;
    }
}
