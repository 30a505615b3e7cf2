/*
 * Tests two store-style screens. In the installed-app list, tapping an app sends its market link
 * to the details screen. On the store page, each card opens a market listing and the home button
 * closes the page. install registers a package and a launcher activity in the shadow package
 * manager, so the package shows up in any query for launchable apps.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.forms;

import static com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.forms.Forms.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.R;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.details.DetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The Play app list (code 10) and our store (code 21).
 */
@RunWith(RobolectricTestRunner.class)
public class StoreFormsTest {

    @Test
    public void appListSendsMarketLinkOfTappedApp() {
        install("com.example.notes", 0);
        // A second package marked FLAG_SYSTEM lets the loop below check that system apps are left
        // out of the list.
        install("com.example.system", ApplicationInfo.FLAG_SYSTEM);
        // AsyncTask work runs on the calling thread, so the list has loaded and the progress bar
        // is already hidden by the time open returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        Activity activity = open(10);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());
        View notes = null;
        // Rows are matched by the package name they show rather than by position, because the test
        // does not fix the list order.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.Apk_Package_Name);
            assertFalse("com.example.system".contentEquals(name.getText()));
            if ("com.example.notes".contentEquals(name.getText())) {
                notes = list.getChildAt(i);
            }
        }
        notes.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        // The sent code is the market details URL built from the tapped row's package name.
        assertEquals("market://details?id=com.example.notes", details.getStringExtra("QR_STRING"));
        assertEquals("QR_CODE", details.getStringExtra("QR_TYPE"));
        assertTrue(details.getBooleanExtra("ADD_TO_HISTORY", false));
        assertEquals("Created", details.getStringExtra("scanType"));
    }

    @Test
    public void storeCardsOpenTheirListings() {
        Activity activity = open(21);
        int[] cards = {R.id.keyboardad, R.id.downloaderAd, R.id.translatalAd, R.id.salatAd,
                R.id.melmetraAd, R.id.gpsAd};
        // Listing names are paired by index with the card ids above; each click must start a VIEW
        // intent whose data is the matching market URL.
        String[] apps = {"typing", "videosaver", "language", "music", "surfing", "routes"};
        for (int i = 0; i < cards.length; i++) {
            activity.findViewById(cards[i]).performClick();
            Intent store = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("market://details?id=com.example." + apps[i], store.getDataString());
        }
        // The toolbar's up item finishes the store page.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    /** Installs an app with a launcher activity. */
    private static void install(String name, int flags) {
        // The shadow package manager belongs to this test's application, and Robolectric resets it
        // for each test.
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        // These flags decide whether the package counts as a system app and is therefore filtered
        // out of the list.
        info.applicationInfo.flags = flags;
        packages.installPackage(info);
        ComponentName main = new ComponentName(name, name + ".Main");
        packages.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // The MAIN/LAUNCHER filter on the .Main activity is what makes the package appear to a
        // query for launchable activities.
        packages.addIntentFilterForActivity(main, filter);
    }
}
