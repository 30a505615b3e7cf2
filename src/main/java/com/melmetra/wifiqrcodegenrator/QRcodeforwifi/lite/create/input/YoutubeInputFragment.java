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

    String youtubeInput;
    InterstitialAd interstitialAd;
    Activity activity;

    public static Fragment newInstance() {
        return new YoutubeInputFragment();

    }

    public void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(activity.getString(R.string.interstitial_ad));
        AdRequest adRequest = new AdRequest.Builder().d();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void M() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
            }

            @Override
            public void E() {
                // When the click handler takes the ad branch, this callback is the only place that
                // passes the input to the listener. It reads the field, so it sends the value set
                // by the most recent click.
                listener.onContentReady(youtubeInput, BarcodeFormat.QR_CODE.toString());
            }

        });

    }

    Button createButton;

    ContentListener listener;

    @Override
    public void c0(Bundle savedInstanceState) {
        super.c0(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Activity activity = l();
        // The host activity must implement ContentListener. Otherwise attaching fails, and the
        // exception message includes the host's description.
        try {
            listener = (ContentListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement HeadlineListener");
        }
    }

    @Override
    public void i0(Bundle savedInstanceState) {
        super.i0(savedInstanceState);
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
        // The button stays hidden, so the menu_create item is the route into its click handler
        // through performClick.
        createButton.setVisibility(View.GONE);
        q1(true);
        Toolbar toolbar = v.findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setTitleTextColor(Color.BLACK);
        ((AppCompatActivity) l()).setSupportActionBar(toolbar);
        ((AppCompatActivity) l()).A().t(R.drawable.ic_arrow);
        ((AppCompatActivity) l()).A().r(true);
        ((AppCompatActivity) l()).A().s(true);
        ((AppCompatActivity) l()).A().v(F().getString(R.string.twitter_label));

        FrameLayout frameLayout = v.findViewById(R.id.native_adView);
        AdsHelper.loadBannerAd(l(), frameLayout);
        final Button usernameButton = v.findViewById(R.id.youtube_username);

        final Button linkButton = v.findViewById(R.id.link);

        usernameButton.setBackground(F().getDrawable(R.color.zxing_transparent));
        linkButton.setBackground(F().getDrawable(R.drawable.btn_filled_rounded));

        inputField.setHint(F().getString(R.string.link_btn));

        // The link and username buttons only swap the hint and styling. The create handler treats
        // the input the same way whichever is selected.
        linkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputField.setHint(F().getString(R.string.link_btn));
                linkButton.setBackground(s().getResources().getDrawable(R.drawable.btn_filled_rounded));
                usernameButton.setBackground(s().getResources().getDrawable(R.color.zxing_transparent));
                usernameButton.setTextColor(Color.BLACK);
                linkButton.setTextColor(Color.WHITE);
            }
        });
        usernameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputField.setHint(F().getString(R.string.video_id_btn));
                usernameButton.setBackground(F().getDrawable(R.drawable.btn_filled_rounded));
                linkButton.setBackground(F().getDrawable(R.color.zxing_transparent));
                linkButton.setTextColor(Color.BLACK);
                usernameButton.setTextColor(Color.WHITE);
            }
        });
        createButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                youtubeInput = inputField.getText().toString();
                // An empty field sets an error and sends nothing to the listener.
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

                    String title = youtubeInput;
                    // interstitialAd is assigned in onCreateView before any click can reach here.
                    // Each new view replaces it with a fresh load.
                    if(interstitialAd.b()) {
                        interstitialAd.i();
                    }else{
                        listener.onContentReady(youtubeInput, BarcodeFormat.QR_CODE.toString());
                    }
                }
            }
        });

        // This must run before loadInterstitialAd, which dereferences the field. The local in
        // onAttach shadows the field and does not set it.
        activity = l();
        loadInterstitialAd();

        return v;

    }

    @Override
    public void q0() {
        super.q0();
    }

    @Override
    public boolean w0(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_create:
                createButton.performClick();
                break;
            case android.R.id.home:
                l().finish();
                break;
        }
        // Every item is reported as handled, including ids not listed above.
        return true;
    }


}
