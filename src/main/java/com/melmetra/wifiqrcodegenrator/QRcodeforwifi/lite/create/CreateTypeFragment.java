/*
 * Shows a grid of QR-code content types plus a search box, and turns a pick into a launch of
 * CreateActivity carrying an integer type code in the "FRAGMENT_CODE" extra. Static buttons reach
 * the launch through onClick, which maps view ids to codes. Search results in the RecyclerView
 * reach it through onItemClick and openCreateByType, which map titles to the same codes. Typing
 * hides the static grid and refills shownItems, the list shared with the adapter, from allItems.
 * The image button instead opens a system picker, and onActivityResult forwards the chosen URI to
 * DetailsActivity2.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.create;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.R;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.utils.PrefsHelper;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.details.DetailsActivity;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.details.DetailsActivity2;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.scan.ScanActivity;

import java.util.ArrayList;
import java.util.List;

public class CreateTypeFragment extends Fragment implements View.OnClickListener, SearchView.OnQueryTextListener, ButtonGridAdapter.OnItemClickListener {

    /**
     * The full searchable catalogue, built once per view by loadTypeItems; it is only read by the
     * search filter and never bound to a view.
     */
    List<GridItem> allItems;
    /**
     * The list handed to ButtonGridAdapter in onCreateView; search code changes it in place and
     * then calls notifyDataSetChanged.
     */
    List<GridItem> shownItems;
    /**
     * The static button grid, visible only while the search query is empty.
     */
    private GridLayout buttonsGrid;
    private RecyclerView searchGrid;
    private ButtonGridAdapter adapter;

    /**
     * Called once per matching item during onQueryTextChange; it appends the item and then tells
     * the adapter the data changed so the new cell is drawn.
     */
    private void showResult(GridItem gridItem) {
        shownItems.add(gridItem);
        searchGrid.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        // 99 means no match (the search grid itself, say), as in openCreateByType.
        int numb = 99;
        switch (view.getId()) {
            case R.id.text_btn:
                numb = 1;
                break;
            case R.id.phone_btn:
                numb = 2;
                break;
            case R.id.sms_btn:
                numb = 3;
                break;
            case R.id.email_btn:
                numb = 4;
                break;
            case R.id.location_btn:
                numb = 6;
                break;
            case R.id.event_btn:
                numb = 7;
                break;
            case R.id.wifi_btn:
                numb = 8;
                break;
            case R.id.website_btn:
                numb = 9;
                break;
            case R.id.apps_btn:
                numb = 10;
                break;
            case R.id.image_btn:
                // The chosen image comes back in onActivityResult under request code 123; numb
                // stays 99 so no CreateActivity is started for this button.
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 123);
                numb = 99;
                break;
            case R.id.instagram_btn:
                numb = 11;
                break;
            case R.id.facebook_btn:
                numb = 12;
                break;
            case R.id.whatsapp_btn:
                numb = 13;
                break;
            case R.id.twitter_btn:
                numb = 14;
                break;
            case R.id.youtube_btn:
                numb = 15;
                break;
            case R.id.spotify_btn:
                numb = 16;
                break;
            case R.id.viber_btn:
                numb = 17;
                break;
            case R.id.paypal_btn:
                numb = 18;
                break;
            case R.id.contacts_btn:
                numb = 20;
                break;
        }
        // Reached for the image button and for any id the switch does not list.
        if (numb == 99)
            return;

        Intent createIntent = new Intent(getContext(), CreateActivity.class);
        // SINGLE_TOP lets an instance of CreateActivity already at the top of the task receive
        // this intent instead of stacking a second copy.
        createIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Codes match openCreateByType, so wifi_btn and the search title "wi-fi" both send 8.
        createIntent.putExtra("FRAGMENT_CODE", numb);
        DetailsActivity.E = false;
        startActivity(createIntent);
    }

    /**
     * The adapter reports the clicked result's title, which comes from loadTypeItems.
     */
    @Override
    public void onItemClick(String title) {
        openCreateByType(title);
    }

    /**
     * String switch matching is exact and case-sensitive. Each title added in loadTypeItems has a
     * case here, for example "url" gives 9 and "downloader" gives 20, the same code as "contact".
     * Any other string returns without launching.
     */
    private void openCreateByType(String type) {
        int fragment = 99;
        switch (type) {
            case "text":
                fragment = 1;
                break;
            case "phone":
            case "tel":
                fragment = 2;
                break;
            case "message":
            case "sms":
                fragment = 3;
                break;
            case "email":
            case "e-mail":
                fragment = 4;
                break;
            case "location":
                fragment = 6;
                break;
            case "event":
            case "calendar":
                fragment = 7;
                break;
            case "wifi":
            case "wi-fi":
                fragment = 8;
                break;
            case "website":
            case "url":
                fragment = 9;
                break;
            case "instagram":
                fragment = 11;
                break;
            case "facebook":
            case "fb":
                fragment = 12;
                break;
            case "whatsapp":
                fragment = 13;
                break;
            case "twitter":
                fragment = 14;
                break;
            case "youtube":
                fragment = 15;
                break;
            case "spotify":
                fragment = 16;
                break;
            case "viber":
                fragment = 17;
                break;
            case "paypal":
                fragment = 18;
                break;
            case "contacts":
            case "contact":
            case "Downloader":
            case "downloader":
                fragment = 20;
                break;
        }
        // An unmatched type leaves the screen unchanged.
        if (fragment == 99)
            return;

        Intent createIntent = new Intent(getContext(), CreateActivity.class);
        createIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        createIntent.putExtra("FRAGMENT_CODE", fragment);
        DetailsActivity.E = false;
        startActivity(createIntent);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Empties the results before each filter pass, so only matches for the current text
        // remain.
        shownItems.removeAll(shownItems);
        adapter.notifyDataSetChanged();
        // An empty or cleared query brings back the static grid, and the search grid shows nothing
        // because shownItems was just emptied.
        if (TextUtils.isEmpty(newText)) {
            buttonsGrid.setVisibility(View.VISIBLE);
        } else {
            buttonsGrid.setVisibility(View.GONE);
            for (int i = 0; i < allItems.size(); i++) {
                // The query is lowercased and every title is lowercase, so this is a
                // case-insensitive substring test. For example, typing "Pa" becomes "pa" and
                // matches only "paypal".
                if (allItems.get(i).title.contains(newText.toLowerCase())) {
                    showResult(allItems.get(i));
                }
            }
        }
        // Returning true marks the change as handled by this listener.
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return true;
    }

    /**
     * No arguments bundle is set; the fragment needs no input to build its view.
     */
    public static Fragment newInstance() {
        return new CreateTypeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.create_static_2, container, false);

        ButterKnife.bind(this, rootView);
        // Each static button shares onClick, which tells them apart by view id.
        rootView.findViewById(R.id.text_btn).setOnClickListener(this);
        rootView.findViewById(R.id.phone_btn).setOnClickListener(this);
        rootView.findViewById(R.id.sms_btn).setOnClickListener(this);
        rootView.findViewById(R.id.website_btn).setOnClickListener(this);
        rootView.findViewById(R.id.wifi_btn).setOnClickListener(this);
        rootView.findViewById(R.id.location_btn).setOnClickListener(this);
        rootView.findViewById(R.id.contacts_btn).setOnClickListener(this);
        rootView.findViewById(R.id.event_btn).setOnClickListener(this);
        rootView.findViewById(R.id.email_btn).setOnClickListener(this);
        rootView.findViewById(R.id.youtube_btn).setOnClickListener(this);
        rootView.findViewById(R.id.instagram_btn).setOnClickListener(this);
        rootView.findViewById(R.id.facebook_btn).setOnClickListener(this);
        rootView.findViewById(R.id.whatsapp_btn).setOnClickListener(this);
        rootView.findViewById(R.id.twitter_btn).setOnClickListener(this);
        rootView.findViewById(R.id.youtube_btn).setOnClickListener(this);
        rootView.findViewById(R.id.spotify_btn).setOnClickListener(this);
        rootView.findViewById(R.id.viber_btn).setOnClickListener(this);
        rootView.findViewById(R.id.paypal_btn).setOnClickListener(this);
        rootView.findViewById(R.id.apps_btn).setOnClickListener(this);
        rootView.findViewById(R.id.image_btn).setOnClickListener(this);

        buttonsGrid = rootView.findViewById(R.id.btns_grid);
        searchGrid = rootView.findViewById(R.id.search_btns_grid);
        searchGrid.setOnClickListener(this);
        ((SearchView) rootView.findViewById(R.id.search_view)).setOnQueryTextListener(this);

        // Must run before the adapter is built, because it is what assigns shownItems; a null list
        // would reach the adapter otherwise.
        loadTypeItems();

        // Search results are laid out three per row, scrolling vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);
        searchGrid.setLayoutManager(gridLayoutManager);

        adapter = new ButtonGridAdapter(getContext(), shownItems, this);
        searchGrid.setAdapter(adapter);

        return rootView;
    }

    /**
     * Rebuilds both lists, so every onCreateView starts with an empty result list and a fresh
     * catalogue. Titles are lowercase so the lowercased query can match them, and each must be a
     * case in openCreateByType to open anything.
     */
    private void loadTypeItems() {
        allItems = new ArrayList<>();
        shownItems = new ArrayList<>();

        allItems.add(new GridItem("text", R.drawable.ic_test));
        allItems.add(new GridItem("phone", R.drawable.ic_phonenew));
        allItems.add(new GridItem("contact", R.drawable.ic_contact));
        allItems.add(new GridItem("message", R.drawable.ic_chat));
        allItems.add(new GridItem("wi-fi", R.drawable.ic_wifi_signal_1));
        allItems.add(new GridItem("location", R.drawable.ic_pin));
        allItems.add(new GridItem("event", R.drawable.ic_calendar));
        allItems.add(new GridItem("e-mail", R.drawable.ic_mail));
        allItems.add(new GridItem("instagram", R.drawable.ic_instagram));
        allItems.add(new GridItem("facebook", R.drawable.ic_facebook));
        allItems.add(new GridItem("whatsapp", R.drawable.ic_whatsapp));
        allItems.add(new GridItem("twitter", R.drawable.ic_twitter));
        allItems.add(new GridItem("youtube", R.drawable.ic_youtube));
        allItems.add(new GridItem("spotify", R.drawable.ic_spotify));
        allItems.add(new GridItem("viber", R.drawable.ic_viber));
        allItems.add(new GridItem("paypal", R.drawable.ic_paypal));
        allItems.add(new GridItem("downloader", R.drawable.ic_paypal));
        allItems.add(new GridItem("url", R.drawable.ic_link));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 83 is handled. The first grant result is the one checked, and an empty
        // array, which Android returns when the request is interrupted, is treated as not granted.
        if (requestCode == 83) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivity(new Intent(getContext(), ScanActivity.class));
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                androidx.core.content.ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA);
            }
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled picker returns no intent or no data URI, and then nothing is opened.
        if (requestCode == 123 && intent != null && intent.getData() != null) {
            Uri foundUri = intent.getData();
            Intent detailsIntent = new Intent(getContext(), DetailsActivity2.class);
            // The URI travels as a string extra, together with the flags and scan type that
            // DetailsActivity2 reads.
            detailsIntent.putExtra("BROWSE_IMAGE_URI", foundUri.toString());
            detailsIntent.putExtra("ADD_TO_HISTORY", true);
            detailsIntent.putExtra("ADD_TO_CLIP", true);
            detailsIntent.putExtra("scanType", "Created");
            startActivity(detailsIntent);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A PrefsHelper is constructed with the current context once the view exists; the instance
        // is not kept.
        new PrefsHelper(getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
}
