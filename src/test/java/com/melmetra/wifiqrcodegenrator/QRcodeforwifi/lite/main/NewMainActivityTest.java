/*
 * Tests the home screen reached from the launcher activity: its four cards, the toggle rows stored
 * in preferences, and the exit dialog shown on back. launch builds MainActivity, checks that it
 * forwards to NewMainActivity, and builds that screen with the forwarded intent, so every test
 * starts from the same path as the app. setOnline sets the connection state that decides which
 * exit dialog appears. Offline, the dialog hides its app grid; online, it fills the grid from
 * entries the test supplies as a JSON file named in a system property.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.R;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.scan.ScanActivity;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.utils.PrefsHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class NewMainActivityTest {

    @After
    public void tearDown() {
        // Clears the file property so a later test does not read this test's JSON.
        System.clearProperty("firebase.database.file");
    }

    /** The home screen as the launcher opens it. */
    private NewMainActivity launch() {
        // MainActivity must start the home screen during setup, or the next line reads no intent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent home = shadowOf(main).getNextStartedActivity();
        assertEquals(NewMainActivity.class.getName(), home.getComponent().getClassName());
        return Robolectric.buildActivity(NewMainActivity.class, home).setup().get();
    }

    private static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection; otherwise a connected Wi-Fi network is
        // reported.
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED) : null);
    }

    @Test
    public void launcherOpensHomeWhoseCardsOpenTheScreens() {
        NewMainActivity home = launch();
        int[] cards = {R.id.cl_scan, R.id.cl_create, R.id.cl_history, R.id.cl_settings};
        Class<?>[] screens = {ScanActivity.class, CreateQRActivity.class, HistoryActivity.class, SettingsActivity.class};
        // Cards and expected screens are paired by index.
        for (int i = 0; i < cards.length; i++) {
            home.findViewById(cards[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void rowsFlipTogglesThatAreStoredAndRestored() {
        NewMainActivity home = launch();
        home.findViewById(R.id.ll_beep).performClick();
        home.findViewById(R.id.ll_vibrate).performClick();
        home.findViewById(R.id.ll_add_to_history).performClick();
        // Two taps flip add_to_history and flip it back, so the stored false checked below is also
        // its starting value.
        home.findViewById(R.id.ll_add_to_history).performClick();
        PrefsHelper prefs = new PrefsHelper(home);
        assertTrue(prefs.getBoolean("beep_switch"));
        assertTrue(prefs.getBoolean("vibrate_switch"));
        assertFalse(prefs.getBoolean("add_to_history"));

        // A second launch reads the stored values back into the toggle buttons.
        NewMainActivity again = launch();
        assertTrue(((ToggleButton) again.findViewById(R.id.tg_beep)).isChecked());
        assertTrue(((ToggleButton) again.findViewById(R.id.tg_vibrate)).isChecked());
        assertFalse(((ToggleButton) again.findViewById(R.id.tg_add_to_history)).isChecked());
    }

    @Test
    public void backOfflineShowsThePlainExitDialog() {
        setOnline(false);
        NewMainActivity home = launch();
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Offline, the dialog's app grid is hidden, leaving only the plain prompt.
        assertEquals(View.GONE, dialog.findViewById(R.id.recycler_View).getVisibility());
        // The negative button only closes the dialog; the positive button, used on the second back
        // press, finishes the home screen.
        dialog.findViewById(R.id.btnNegative).performClick();
        assertFalse(dialog.isShowing());

        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void backOnlineListsTheAppsOfTheDatabase() throws Exception {
        File file = File.createTempFile("myAds", ".json");
        file.deleteOnExit();
        // Two entries under myAds: Alpha, whose image link points at a file that does not exist,
        // and Beta, which has no image at all.
        Files.write(file.toPath(), ("{\"myAds\": {"
                + "\"a\": {\"appName\": \"Alpha\", \"appImage\": \"file:///none.png\", \"appLink\": \"market://details?id=alpha\"},"
                + "\"b\": {\"appName\": \"Beta\", \"appLink\": \"market://details?id=beta\"}}}")
                .getBytes(StandardCharsets.UTF_8));
        System.setProperty("firebase.database.file", file.getPath());
        setOnline(true);
        NewMainActivity home = launch();
        home.onBackPressed();
        // Lets the entries loaded when back was pressed reach the dialog's grid before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView grid = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_View);
        // The dialog's grid is measured and laid out by hand at a fixed size, so its rows exist as
        // children to inspect.
        grid.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 600, 800);
        // Both entries appear, in the order they have in the file.
        assertEquals(2, grid.getChildCount());
        assertEquals("Alpha", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_app_name)).getText().toString());
        assertEquals("Beta", ((TextView) grid.getChildAt(1).findViewById(R.id.tv_app_name)).getText().toString());
        // An entry without appImage ends up with no drawable in its image view.
        assertNull(((ImageView) grid.getChildAt(1).findViewById(R.id.iv_app_image)).getDrawable());
        grid.getChildAt(1).performClick();
        // Tapping an entry starts an intent whose data is that entry's appLink.
        assertEquals("market://details?id=beta", shadowOf(home).getNextStartedActivity().getDataString());
    }
}
