package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.R;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.create.input.WifiInputFragment;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.main.CreateQRActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CreateTypeFragmentTest {

    private static CreateQRActivity open() {
        CreateQRActivity activity = Robolectric.buildActivity(CreateQRActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static int codeOf(Intent intent) {
        assertEquals(CreateActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getIntExtra("FRAGMENT_CODE", -1);
    }

    @Test
    public void everyGridButtonOpensTheCodeOfItsLabel() {
        Map<String, Integer> codes = new HashMap<>();
        String[] labels = {"Text", "Phone", "SMS", "E-mail", "Location", "Event", "Wi-Fi", "Website", "Instagram",
                "Facebook", "WhatsApp", "Twitter", "YouTube", "Spotify", "Viber", "PayPal", "Contacts"};
        int[] numbers = {1, 2, 3, 4, 6, 7, 8, 9, 11, 12, 13, 14, 15, 16, 17, 18, 20};
        for (int i = 0; i < labels.length; i++) {
            codes.put(labels[i], numbers[i]);
        }
        CreateQRActivity activity = open();
        ViewGroup grid = activity.findViewById(R.id.btns_grid);
        assertEquals(labels.length, grid.getChildCount());
        for (int i = 0; i < grid.getChildCount(); i++) {
            Button button = (Button) grid.getChildAt(i);
            button.performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(button.getText().toString(), (int) codes.get(button.getText().toString()), codeOf(intent));
        }
    }

    @Test
    public void searchShowsMatchesInPlaceOfTheGridAndOpensThePickedForm() {
        CreateQRActivity activity = open();
        SearchView search = activity.findViewById(R.id.search_view);
        RecyclerView results = activity.findViewById(R.id.search_btns_grid);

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
        assertTrue(create.getSupportFragmentManager().findFragmentById(R.id.container) instanceof WifiInputFragment);

        search.setQuery("", false);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btns_grid).getVisibility());
        assertEquals(0, results.getAdapter().getItemCount());
    }
}
