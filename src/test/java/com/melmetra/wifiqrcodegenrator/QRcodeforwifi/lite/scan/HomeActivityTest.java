/*
 * Robolectric tests of HomeActivity's bottom-navigation tabs, its "type" launch extra and its exit
 * dialog. start() builds the activity and idles the main looper so fragment transactions from
 * setup are applied before shown() looks in R.id.container; tap() clicks a navigation item and
 * idles for the same reason. Each check pairs a fragment class with a view id from its layout,
 * confirming both the transaction and the inflated view.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.R;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.create.CreateTypeFragment;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.history.CreateHistoryFragment;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.home.HomeFragment;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.main.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private HomeActivity start(Intent intent) {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private Fragment shown(HomeActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private void tap(HomeActivity activity, int itemId) {
        ((BottomNavigationView) activity.findViewById(R.id.MainBottomNavView)).findViewById(itemId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tabsShowScannerCreateAndHistory() {
        HomeActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        assertTrue(shown(activity) instanceof HomeFragment);
        // The scanner view proves the home tab's layout was inflated, not just that its fragment
        // was added.
        assertNotNull(activity.findViewById(R.id.barcode_scanner));

        tap(activity, R.id.createBottomNavItem);
        assertTrue(shown(activity) instanceof CreateTypeFragment);
        assertNotNull(activity.findViewById(R.id.wifi_btn));

        tap(activity, R.id.historyBottomNavItem);
        assertTrue(shown(activity) instanceof CreateHistoryFragment);
        assertNotNull(activity.findViewById(R.id.recycler_view));
    }

    @Test
    public void typeCreateOpensOnCreate() {
        // The "type" extra set to "create" must open on the create tab instead of home.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("type", "create");
        HomeActivity activity = start(intent);
        assertTrue(shown(activity) instanceof CreateTypeFragment);
    }

    @Test
    public void backShowsExitDialog() {
        HomeActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        // Back on the home screen must ask first; the expected dialog text holds an embedded line
        // break.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Are you sure want to \nclose this app?",
                ((TextView) dialog.findViewById(R.id.txtMessageDialog)).getText().toString());
        // Confirming must finish the activity.
        dialog.findViewById(R.id.btnPositive).performClick();
        assertTrue(activity.isFinishing());
    }
}
