/*
 * Builds the text of a single calendar event as BEGIN:VEVENT, SUMMARY, DTSTART, DTEND and
 * END:VEVENT lines joined by newlines, using values given through the setters.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.create.payload;

public class CalendarPayload extends QrPayload{

    private String summary;
    private String start;
    private String end;

    /**
     * Start and end are written exactly as passed, with no date formatting applied here.
     */
    public String buildEvent() {
        return   "BEGIN:VEVENT\n" +
                "SUMMARY:" + summary + "\n" +
                "DTSTART:" + start + "\n" +
                "DTEND:" + end + "\n" +
                "END:VEVENT"
                ;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    @Override
    public String toString() {
        return buildEvent();
    }
}
