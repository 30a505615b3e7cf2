/*
 * Opens the licences screen the way the settings screen does and checks its list: six entries, a
 * library name on the second row, and a row tap that shows and then hides that row's description.
 * The activity is made visible so the list lays out its rows and getChildAt returns them.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.licences;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.R;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.main.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LicencesActivityTest {

    @Test
    public void listsLicencesAndARowTapTogglesItsText() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.rlLicences).performClick();
        // The intent the settings screen started is reused, so the licences screen gets the same
        // action and extras as in the app.
        Intent opened = shadowOf(settings).getNextStartedActivity();
        LicencesActivity activity = Robolectric.buildActivity(LicencesActivity.class, opened).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(6, list.getAdapter().getItemCount());
        View row = list.getChildAt(1);
        assertEquals("ZXing", ((TextView) row.findViewById(R.id.name)).getText().toString());
        View desc = row.findViewById(R.id.desc);
        assertEquals(View.GONE, desc.getVisibility());

        row.findViewById(R.id.item_layout).performClick();
        // Idling for two seconds of clock time runs any delayed work, so a delayed visibility
        // change has already been applied when it is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, desc.getVisibility());

        // A second tap on the same row hides the description again.
        row.findViewById(R.id.item_layout).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, desc.getVisibility());
    }
}
