/*
 * Checks the create-type screen, CreateQRActivity. Each way of choosing a form (the grid buttons,
 * the search list and the apps button) must start CreateActivity with the matching FRAGMENT_CODE.
 * The image button must hand a decoded code on to the details screens. codeOf is the shared check
 * on those intents, and open builds the screen and settles the main looper before each test
 * touches it.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.text.SpannedString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.R;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.details.DetailsActivity;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.details.DetailsActivity2;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.details.DetailsActivity2Test;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.details.DetailsActivityTest;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.utils.PrefsHelper;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.create.input.WifiInputFragment;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.main.CreateQRActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.HashMap;
import java.util.Map;

/**
 * The MediaStore shadow from DetailsActivity2Test makes getBitmap decode the registered image,
 * which the image-picking test needs. setUp makes AsyncTask work run synchronously on the calling
 * thread.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DetailsActivity2Test.ShadowMedia.class)
public class CreateTypeFragmentTest {

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static CreateQRActivity open() {
        CreateQRActivity activity = Robolectric.buildActivity(CreateQRActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static int codeOf(Intent intent) {
        assertEquals(CreateActivity.class.getName(), intent.getComponent().getClassName());
        // A missing extra reads as -1, which matches no form code, so a launch without it fails
        // the comparison.
        return intent.getIntExtra("FRAGMENT_CODE", -1);
    }

    @Test
    public void everyGridButtonOpensTheCodeOfItsLabel() {
        Map<String, Integer> codes = new HashMap<>();
        String[] labels = {"Text", "Phone", "SMS", "E-mail", "Location", "Event", "Wi-Fi", "Website", "Apps", "Instagram",
                "Facebook", "WhatsApp", "Twitter", "YouTube", "Spotify", "Viber", "PayPal", "Contacts"};
        // numbers runs parallel to labels; codes 5 and 19 have no button here.
        int[] numbers = {1, 2, 3, 4, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 20};
        for (int i = 0; i < labels.length; i++) {
            codes.put(labels[i], numbers[i]);
        }
        CreateQRActivity activity = open();
        ViewGroup grid = activity.findViewById(R.id.btns_grid);
        // The grid must hold exactly one child per label, so adding or removing a button means
        // editing both arrays.
        assertEquals(labels.length, grid.getChildCount());
        for (int i = 0; i < grid.getChildCount(); i++) {
            Button button = (Button) grid.getChildAt(i);
            button.performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            // The label is the assertion message. An unknown label makes codes.get return null,
            // and unboxing that null throws NullPointerException.
            assertEquals(button.getText().toString(), (int) codes.get(button.getText().toString()), codeOf(intent));
        }
    }

    @Test
    public void searchShowsMatchesInPlaceOfTheGridAndOpensThePickedForm() {
        CreateQRActivity activity = open();
        SearchView search = activity.findViewById(R.id.search_view);
        RecyclerView results = activity.findViewById(R.id.search_btns_grid);
        // Before any query the results list is empty, so a click on it starts nothing.
        results.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // One result is expected, shown as "wi-fi", and the button grid is hidden while results
        // show.
        search.setQuery("fi", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.btns_grid).getVisibility());
        assertEquals(1, results.getAdapter().getItemCount());
        View item = results.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("wi-fi", ((TextView) item.findViewById(R.id.title_btn)).getText().toString());

        item.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(8, codeOf(intent));
        CreateActivity create = Robolectric.buildActivity(CreateActivity.class, intent).setup().get();
        // Code 8 must land on WifiInputFragment in CreateActivity's container, tying the search
        // item to the same form as the Wi-Fi button.
        assertTrue(create.getSupportFragmentManager().findFragmentById(R.id.container) instanceof WifiInputFragment);

        // No idle follows, so clearing the query must restore the grid and empty the list at once.
        search.setQuery("", false);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btns_grid).getVisibility());
        assertEquals(0, results.getAdapter().getItemCount());
    }

    @Test
    public void imageButtonPicksAnImageWhoseCodeOpensDetailsAndIsSaved() throws Exception {
        // Switches on the add_to_history setting before the screen opens, so the row check at the
        // end has rows to find.
        new PrefsHelper(RuntimeEnvironment.getApplication()).putBoolean("add_to_history", true);
        CreateQRActivity activity = open();
        activity.findViewById(R.id.image_btn).performClick();
        // The picker is started for a result, and its intent must accept any image type.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        // picked serves a PNG of a QR code holding "Picked text" at a content Uri. receiveResult
        // then delivers that Uri as if the gallery had returned it.
        Uri uri = DetailsActivity2Test.picked(DetailsActivity2Test.code("Picked text"));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));

        DetailsActivity2 picked = Robolectric.buildActivity(DetailsActivity2.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Picked text", ((TextView) picked.findViewById(R.id.resultText)).getText().toString());
        // Tapping the image moves on to DetailsActivity, built from the intent DetailsActivity2
        // queued.
        picked.findViewById(R.id.qr_image).performClick();
        Robolectric.buildActivity(DetailsActivity.class, shadowOf(picked).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Waits for two history rows with that text and scanType Created, polling because the
        // writes happen on the database's own thread.
        assertEquals(2, DetailsActivityTest.savedRows("Picked text", "Created", 2));
    }

    @Test
    public void appsButtonListsInstalledAppsAndSendsThePickedOnesMarketLink() {
        ComponentName notes = new ComponentName("org.example.notes", "org.example.notes.Main");
        // Registers a fake app under a made-up package, with a launcher filter and the label
        // Notes, so it shows among launchable apps.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(notes);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(notes, launcher);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo("org.example.notes")
                .applicationInfo.nonLocalizedLabel = new SpannedString("Notes");
        CreateQRActivity activity = open();
        activity.findViewById(R.id.apps_btn).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(10, codeOf(intent));

        CreateActivity apps = Robolectric.buildActivity(CreateActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = apps.findViewById(R.id.recycler_view);
        // A RecyclerView creates rows only during layout, so the list is measured and laid out by
        // hand at 600 by 2000 pixels.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 2000);
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows are matched by their package name text. If none matches, row stays null and the
            // click below throws.
            if (((TextView) list.getChildAt(i).findViewById(R.id.Apk_Package_Name)).getText().toString().equals("org.example.notes")) {
                row = list.getChildAt(i);
            }
        }
        row.findViewById(R.id.card_view).performClick();
        Intent details = shadowOf(apps).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        // The picked app is sent as its market link, with the package id after details?id=.
        assertEquals("market://details?id=org.example.notes", details.getStringExtra("QR_STRING"));
    }
}
