/*
 * Holds one grid button's title and icon resource id for ButtonGridAdapter.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.create;

public class GridItem
{
    int iconRes;
    String title;
    
    public GridItem(final String title, final int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }
}
