/*
 * Robolectric tests that hand WIFI: QR payloads to WifiResultActivity through its "result" extra
 * and check the shown fields, the copy and share actions, closing, and joining the network. open()
 * builds one set-up activity per payload, text() reads a view's text, and clip() reads the first
 * item of the primary clip, which throws a NullPointerException if nothing was copied. The connect
 * test leans on Robolectric's shadow WifiManager, which keeps the networks added and the last one
 * enabled.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.widget.TextView;

import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class WifiResultActivityTest {

    private WifiResultActivity open(String code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WifiResultActivity.class)
                .putExtra("result", code);
        return Robolectric.buildActivity(WifiResultActivity.class, intent).setup().get();
    }

    private static String text(WifiResultActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String clip(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void showsTheNetworkAndCopiesSharesAndCloses() {
        // S is the network name, T the security type and P the password; the payload ends with two
        // semicolons.
        WifiResultActivity activity = open("WIFI:S:Home;T:WPA;P:secret;;");
        assertEquals("Home", text(activity, R.id.qr_type_content));
        assertEquals("WPA", text(activity, R.id.qr_type));
        assertEquals("secret", text(activity, R.id.qr_password));

        activity.findViewById(R.id.ll_copyPassword).performClick();
        assertEquals("secret", clip(activity));

        activity.findViewById(R.id.tv_copy).performClick();
        // The labelled pairs are joined with no separator, so the expected copy text runs
        // together.
        assertEquals("NetWork name: HomeSecurity Type: WPAPassword: secret", clip(activity));
        assertEquals("Copied to clipboard", text(activity, R.id.tv_copy));

        activity.findViewById(R.id.ll_sharee).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("NetWork name: Home"));

        activity.findViewById(R.id.btn_close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fieldsAreReadByTheirKeysInAnyOrderWithEscapesUndone() {
        // At run time the payload is WIFI:T:WEP;P:a\;b\\;S:Caf\:e;; where a backslash escapes the
        // next character: the password a\;b\\ becomes a;b\ and the name Caf\:e becomes Caf:e, with
        // S last to show that field order is free.
        WifiResultActivity activity = open("WIFI:T:WEP;P:a\\;b\\\\;S:Caf\\:e;;");
        assertEquals("Caf:e", text(activity, R.id.qr_type_content));
        assertEquals("WEP", text(activity, R.id.qr_type));
        assertEquals("a;b\\", text(activity, R.id.qr_password));

        activity = open("WIFI:S:Cafe;;");
        // Without T or P, the connect tap must not throw, and the name must still show.
        activity.findViewById(R.id.ll_connectWifi).performClick();
        assertEquals("Cafe", text(activity, R.id.qr_type_content));

        activity = open("WIFI:S:Bakery Guest;T:nopass;;");
        activity.findViewById(R.id.tv_copy).performClick();
        // A missing password is copied as nothing after its label; nopass is kept as written.
        assertEquals("NetWork name: Bakery GuestSecurity Type: nopassPassword: ", clip(activity));
    }

    @Test
    public void connectAsksForLocationThenJoinsTheNetwork() {
        WifiResultActivity activity = open("WIFI:S:Home;T:WPA;P:secret;;");
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.ll_connectWifi).performClick();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadow.getLastRequestedPermission().requestedPermissions[0]);
        // Some intent must have started, since a null one would throw on getAction, but it must
        // not be the Wi-Fi settings screen while the permission is missing.
        assertNotEquals(Settings.ACTION_WIFI_SETTINGS, shadow.getNextStartedActivity().getAction());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        activity.findViewById(R.id.ll_connectWifi).performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadow.getNextStartedActivity().getAction());
        WifiManager wifi = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiConfiguration added = wifi.getConfiguredNetworks().get(0);
        // WifiConfiguration wants the SSID and an ASCII pre-shared key wrapped in double quotes.
        assertEquals("\"Home\"", added.SSID);
        assertEquals("\"secret\"", added.preSharedKey);
        // getLastEnabledNetwork is a Pair whose first value is the enabled network id, which must
        // be the one just added.
        assertEquals(added.networkId, (int) shadowOf(wifi).getLastEnabledNetwork().first);
    }
}
