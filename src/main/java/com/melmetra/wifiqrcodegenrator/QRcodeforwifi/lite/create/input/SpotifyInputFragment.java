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

import c.a.h.a_2;

import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.R;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.ads.AdsHelper;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.create.payload.SpotifyPayload;

public class SpotifyInputFragment extends Fragment {
    ContentListener listener;
    EditText artistInput, songInput;
    Button createButton;
    com.google.android.gms.ads.InterstitialAd interstitialAd;
    Activity activity;
    public static Fragment newInstance() {
        Fragment fragment = new SpotifyInputFragment();
        return fragment;
    }
    public void prepareInterstitialAd(){
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(activity);
        interstitialAd.f(activity.getString(R.string.interstitial_ad));
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().d();
        interstitialAd.c(adRequest);
        interstitialAd.d(new com.google.android.gms.ads.AdListener(){
            @Override
            public void H(com.google.android.gms.ads.m error) {
            }

            @Override
            public void M() {
            }

            @Override
            public void E() {
                // create the QR code from the current input
                String artist = artistInput.getText().toString(),
                        song = songInput.getText().toString();

                // The artist is checked before the song, so only the first empty field gets an
                // error per attempt.
                if(TextUtils.isEmpty(artist)){
                    artistInput.setError("Artist name can't be empty");
                    return;
                }else if(TextUtils.isEmpty(song)){
                    songInput.setError("Song name can't be empty");
                    return;
                }
                SpotifyPayload spotify = new SpotifyPayload(artist, song);
                // Emits SpotifyPayload.toString() tagged with the string form of a_2.QR_CODE.
                listener.onCreateCode(spotify.toString(), a_2.QR_CODE.toString());
            }
        });
    }

    @Override
    public void c0(@Nullable Bundle savedInstanceState) {
        super.c0(savedInstanceState);
    }

    /**
     * Binds the hosting activity as the listener for created content.
     *
     * @param context The context.
     */
    @Override
    public void f0(Context context) {
        super.f0(context);
        FragmentActivity fc = l();

        try{
            // Fails fast with a ClassCastException if the host does not implement ContentListener.
            listener = (ContentListener) fc;
        }catch (ClassCastException e){
            throw new ClassCastException(fc.toString() + " must implement HeadlineListener");
        }
    }

    /**
     * Setup the menu.
     *
     * @param menu     The menu to fill.
     * @param inflater The inflater.
     */
    @Override
    public void l0(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_create, menu);
        super.l0(menu, inflater);
    }

    @Override
    public void i0(@Nullable Bundle savedInstanceState) {
        super.i0(savedInstanceState);
    }

    @Override
    public void q0() {
        super.q0();
    }

    /**
     * Init the view.
     *
     * @param inflater           The layout inflater.
     * @param container          The view container.
     * @param savedInstanceState The saved instance state.
     */
    @Override
    public View m0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the caller adds the returned view to the container.
        View root = inflater.inflate(R.layout.fragment_spotify_input, container, false);

        artistInput = root.findViewById(R.id.artist_input);
        songInput = root.findViewById(R.id.song_input);

        createButton = root.findViewById(R.id.spotify_create_btn);
        // Hidden because creation is triggered from the create menu item, which calls performClick
        // on this button.
        createButton.setVisibility(View.GONE);

        q1(true); // show the menu

        Toolbar toolbar = root.findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setTitleTextColor(Color.BLACK);
        ((AppCompatActivity) l()).H(toolbar);
        ((AppCompatActivity) l()).A().t(R.drawable.ic_arrow);
        ((AppCompatActivity) l()).A().r(true);
        ((AppCompatActivity) l()).A().s(true);
        ((AppCompatActivity) l()).A().v(this.F().getString(R.string.spotify_label));

        FrameLayout layout = root.findViewById(R.id.native_adView);
        AdsHelper.loadBannerAd(l(),layout);

        // Empty artist or song returns early with a field error, and no payload is built.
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
                // In this branch the click itself never calls onCreateCode. Only the ad listener's
                // E() does, after checking the fields again.
                if(interstitialAd.b()) {
                    interstitialAd.i();
                    return;
                }else {
                    listener.onCreateCode(spotify.toString(), a_2.QR_CODE.toString());
                }
            }
        });
        // Must be set before prepareInterstitialAd, which builds the ad from it.
        activity = l();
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
    public boolean w0(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home closes the whole host activity.
                l().finish();
                return true;
            case R.id.menu_create:
                // Reuses the button's click handler so validation and ad handling live in one
                // place.
                createButton.performClick();
                return true;
            default:
                return true;
        }
    }
}
