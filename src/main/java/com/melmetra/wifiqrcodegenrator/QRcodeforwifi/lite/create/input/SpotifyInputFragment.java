/*
 * Collects an artist name and a song name, checks that neither is empty, wraps them in a
 * SpotifyPayload and hands its string form, tagged with the QR code format name, to the hosting
 * activity through ContentListener. The create button in the layout is hidden, so the toolbar's
 * create menu item drives the flow by calling performClick on it. onCreateView binds the views,
 * stores the activity and only then builds the interstitial ad. Content reaches the listener
 * directly on click when no ad is loaded, or from the ad's close callback after a shown ad is
 * dismissed.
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

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.zxing.BarcodeFormat;

import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.R;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.ads.AdsHelper;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.create.payload.SpotifyPayload;

public class SpotifyInputFragment extends Fragment {
    /**
     * Set in onAttach from the host activity; every emitted payload goes through it.
     */
    ContentListener listener;
    EditText artistInput, songInput;
    Button createButton;
    /**
     * Created and loaded in prepareInterstitialAd; the click handler calls isLoaded() on it, so it
     * must exist before the first click.
     */
    com.google.android.gms.ads.InterstitialAd interstitialAd;
    /**
     * Assigned in onCreateView just before prepareInterstitialAd, which needs it non-null for both
     * the ad object and the ad unit string.
     */
    Activity activity;
    public static Fragment newInstance() {
        Fragment fragment = new SpotifyInputFragment();
        return fragment;
    }
    /**
     * Precondition: activity must already be set. Each call builds a new interstitial, starts its
     * load at once and attaches the listener whose onAdClosed finishes the create flow.
     */
    public void prepareInterstitialAd(){
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(activity);
        interstitialAd.setAdUnitId(activity.getString(R.string.interstitial_ad));
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        // The failed and loaded callbacks do nothing; after a failed load isLoaded() stays false,
        // so clicks emit the payload directly.
        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener(){
            @Override
            public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError error) {
            }

            @Override
            public void onAdLoaded() {
            }

            // Runs once the user dismisses a shown ad, and reads whatever text the fields hold at
            // that moment.
            @Override
            public void onAdClosed() {
                // create the QR code from the current input
                String artist = artistInput.getText().toString(),
                        song = songInput.getText().toString();

                // The artist is checked first, so only one error shows at a time: artist "" and
                // song "x" flags the artist field, while artist "a" and song "" flags the song
                // field; in both cases nothing is emitted.
                if(TextUtils.isEmpty(artist)){
                    artistInput.setError("Artist name can't be empty");
                    return;
                }else if(TextUtils.isEmpty(song)){
                    songInput.setError("Song name can't be empty");
                    return;
                }
                SpotifyPayload spotify = new SpotifyPayload(artist, song);
                // Emits SpotifyPayload.toString() tagged with the string form of
                // BarcodeFormat.QR_CODE.
                listener.onContentReady(spotify.toString(), BarcodeFormat.QR_CODE.toString());
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Binds the hosting activity as the listener for created content.
     *
     * @param context The context.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener comes from getActivity(), not from the context argument; a failed cast is
        // rethrown with the host's name in the message.
        FragmentActivity host = getActivity();

        try{
            listener = (ContentListener) host;
        }catch (ClassCastException e){
            throw new ClassCastException(host.toString() + " must implement HeadlineListener");
        }
    }

    /**
     * Setup the menu.
     *
     * @param menu     The menu to fill.
     * @param inflater The inflater.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds the create item that onOptionsItemSelected maps to a click on the hidden button.
        inflater.inflate(R.menu.menu_create, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Init the view.
     *
     * @param inflater           The layout inflater.
     * @param container          The view container.
     * @param savedInstanceState The saved instance state.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_spotify_input, container, false);

        artistInput = root.findViewById(R.id.artist_input);
        songInput = root.findViewById(R.id.song_input);

        createButton = root.findViewById(R.id.spotify_create_btn);
        // Hidden, but it still holds the click listener, so performClick from the menu item runs
        // the whole check-and-emit path.
        createButton.setVisibility(View.GONE);

        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true); // show the menu

        // The fragment's own toolbar becomes the activity's support action bar, with an arrow home
        // indicator and the spotify title; its home button is handled in onOptionsItemSelected.
        Toolbar toolbar = root.findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setTitleTextColor(Color.BLACK);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(this.getResources().getString(R.string.spotify_label));

        FrameLayout layout = root.findViewById(R.id.native_adView);
        AdsHelper.loadBannerAd(getActivity(),layout);

        createButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String artist = artistInput.getText().toString(),
                        song = songInput.getText().toString();

                if(TextUtils.isEmpty(artist)){
                    artistInput.setError("Artist name can't be empty");
                    return;
                }else if(TextUtils.isEmpty(song)){
                    songInput.setError("Song name can't be empty");
                    return;
                }
                SpotifyPayload spotify = new SpotifyPayload(artist, song);
                // In this branch the click itself never calls onContentReady. Only the ad
                // listener's onAdClosed() does, after checking the fields again.
                if(interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    return;
                }else {
                    listener.onContentReady(spotify.toString(), BarcodeFormat.QR_CODE.toString());
                }
            }
        });
        // Order matters: activity must be stored before prepareInterstitialAd reads it.
        activity = getActivity();
        prepareInterstitialAd();
        return root;
    }

    /**
     * Handles menu item clicks.
     *
     * @param item The menu item.
     * @return True if handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home arrow finishes the whole hosting activity rather than just this
                // fragment.
                getActivity().finish();
                return true;
            case R.id.menu_create:
                createButton.performClick();
                return true;
            // Unknown items are also reported as handled, so they are consumed here.
            default:
                return true;
        }
    }
}
