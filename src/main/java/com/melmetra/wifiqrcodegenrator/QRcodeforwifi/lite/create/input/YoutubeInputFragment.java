/*
 * Collects a YouTube link or path from the user and hands it, with the QR_CODE format name, to the
 * hosting activity through ContentListener. onAttach binds the activity as the listener, and
 * onCreateView builds the toolbar, a banner ad, two mode toggles and a hidden create button before
 * loading an interstitial ad. The toolbar's create menu item clicks that hidden button, which
 * checks and prefixes the input and stores it in youtubeInput. It then either shows the
 * interstitial, whose close callback delivers the stored value, or delivers the value at once.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.create.input;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.zxing.BarcodeFormat;

import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.R;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.ads.AdsHelper;

public class YoutubeInputFragment extends Fragment {

    /**
     * Shared between the create button handler, which writes it, and onAdClosed, which reads it
     * later, so the ad callback sends the value captured at click time.
     */
    String youtubeInput;
    InterstitialAd interstitialAd;
    /**
     * Assigned at the end of onCreateView; loadInterstitialAd reads it, so it must be set before
     * that call.
     */
    Activity activity;

    public static Fragment newInstance() {
        return new YoutubeInputFragment();

    }

    /**
     * Builds a fresh interstitial on every call, starts loading it, then attaches the listener;
     * only the close event does work, so delivery is deferred until the user dismisses a shown ad.
     */
    public void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(activity.getString(R.string.interstitial_ad));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
            }

            @Override
            public void onAdClosed() {
                // Runs only after show() was called on a loaded ad, so content reaches the
                // listener exactly once on this path.
                listener.onContentReady(youtubeInput, BarcodeFormat.QR_CODE.toString());
            }

        });

    }

    /**
     * Kept as a field so onOptionsItemSelected can trigger its click handler.
     */
    Button createButton;

    ContentListener listener;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Activity activity = getActivity();
        try {
            listener = (ContentListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement HeadlineListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_create, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_youtube_input, container, false);

        final EditText inputField = v.findViewById(R.id.youtube_input);

        createButton = v.findViewById(R.id.youtube_create_btn);
        // Hidden from the layout; performClick from the menu still runs its handler, so the
        // toolbar item is the only way to create.
        createButton.setVisibility(View.GONE);
        // Needed for onCreateOptionsMenu to be called and the create item to appear.
        setHasOptionsMenu(true);
        Toolbar toolbar = v.findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setTitleTextColor(Color.BLACK);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.youtube_label));

        FrameLayout frameLayout = v.findViewById(R.id.native_adView);
        AdsHelper.loadBannerAd(getActivity(), frameLayout);
        final Button usernameButton = v.findViewById(R.id.youtube_username);

        final Button linkButton = v.findViewById(R.id.link);

        usernameButton.setBackground(getResources().getDrawable(R.color.zxing_transparent));
        linkButton.setBackground(getResources().getDrawable(R.drawable.btn_filled_rounded));

        inputField.setHint(getResources().getString(R.string.link_btn));

        // Link mode changes only the hint and button styles; the create handler treats the text
        // the same in either mode.
        linkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputField.setHint(getResources().getString(R.string.link_btn));
                linkButton.setBackground(getContext().getResources().getDrawable(R.drawable.btn_filled_rounded));
                usernameButton.setBackground(getContext().getResources().getDrawable(R.color.zxing_transparent));
                usernameButton.setTextColor(Color.BLACK);
                linkButton.setTextColor(Color.WHITE);
            }
        });
        // Video ID mode mirrors link mode with swapped styles and a different hint.
        usernameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputField.setHint(getResources().getString(R.string.video_id_btn));
                usernameButton.setBackground(getResources().getDrawable(R.drawable.btn_filled_rounded));
                linkButton.setBackground(getResources().getDrawable(R.color.zxing_transparent));
                linkButton.setTextColor(Color.BLACK);
                usernameButton.setTextColor(Color.WHITE);
            }
        });
        createButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                youtubeInput = inputField.getText().toString();
                // Empty text shows an inline error and delivers nothing.
                if (TextUtils.isEmpty(youtubeInput)) {
                    inputField.setError("This field can't be empty");
                } else {

                    // Input without a URL prefix is treated as a path on youtube.com
                    if (!(youtubeInput.startsWith("https://www.") || youtubeInput.startsWith("http://www.")
                            || youtubeInput.startsWith("www.")
                            || youtubeInput.startsWith("http://") || youtubeInput
                            .startsWith("https://"))) {
                        youtubeInput = "www.youtube.com/" + youtubeInput;
                    }

                    // If the interstitial is still loading or failed to load, content is delivered
                    // immediately instead of waiting for an ad.
                    if(interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }else{
                        listener.onContentReady(youtubeInput, BarcodeFormat.QR_CODE.toString());
                    }
                }
            }
        });

        // Must come before loadInterstitialAd, which builds the ad from this field.
        activity = getActivity();
        loadInterstitialAd();

        return v;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The create item reuses the hidden button's validation, and the home arrow finishes the
        // whole activity rather than popping the fragment.
        switch (item.getItemId()) {
            case R.id.menu_create:
                createButton.performClick();
                break;
            case android.R.id.home:
                getActivity().finish();
                break;
        }
        // Returns true for every item, including ones not matched above, so none of them reach
        // further menu handling.
        return true;
    }


}
