/*
 * Builds a Viber link from a country code and a typed number and passes it to the host activity as
 * QR code content. The layout's create button is hidden, and the toolbar's create menu item
 * triggers its click handler. That handler writes the result into the shared content field. It
 * then shows a ready interstitial ad, whose close callback sends that field, or sends it directly.
 * onCreateView sets the activity field before loading the ad, because the loader depends on it.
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

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.zxing.BarcodeFormat;

import com.hbb20.CountryCodePicker;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.R;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.ads.AdsHelper;

public class ViberInputFragment extends Fragment {
    /**
     * Host activity, cast in onAttach; it gets the finished text either directly or when the ad
     * closes.
     */
    ContentListener listener;
    Button createButton;
    /**
     * Written by the click handler and read later by onAdClosed, so it always reflects the most
     * recent submission.
     */
    String content;
    InterstitialAd interstitialAd;
    /**
     * Set in onCreateView right before loadInterstitialAd, which needs it.
     */
    Activity activity;

    public ViberInputFragment() {
        // Required empty public constructor
    }

    public static Fragment newInstance() {
        return new ViberInputFragment();
    }

    /**
     * One ad load per view creation; only isLoaded() in the click handler consults the result, and
     * a failed load leaves the ad skipped.
     */
    public void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(activity.getString(R.string.interstitial_ad));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {

            }

            // Delivery moves here whenever the ad was shown.
            @Override
            public void onAdClosed() {

                listener.onContentReady(content, BarcodeFormat.QR_CODE.toString());
            }

            @Override
            public void onAdLoaded() {

            }
        });

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Uses the host activity instead of the context argument; if it lacks ContentListener, a
        // ClassCastException naming it is thrown.
        Activity activity = getActivity();

        try {
            listener = (ContentListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement HeadlineListener");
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(
                R.layout.fragment_viber_input, container, false);

        final EditText input = (EditText) rootView.findViewById(R.id.viber_input);
        createButton = ((Button) rootView.findViewById(R.id.viber_create_btn));
        // The picker supplies the dialing prefix used in the click handler.
        CountryCodePicker countryCodePicker=(CountryCodePicker)rootView.findViewById(R.id.ccp);
        // Passes the picker's own default country code as its country preference.
        countryCodePicker.setCountryPreference(countryCodePicker.getDefaultCountryCode());
        // Hidden, but still holds the create logic that the menu item invokes.
        createButton.setVisibility(View.GONE);
        // Required for onCreateOptionsMenu to run and show the create item.
        setHasOptionsMenu(true);
        // Installs the layout's toolbar as the action bar, with a back arrow and a fixed "Viber"
        // title.
        Toolbar toolbar=(Toolbar) rootView.findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setTitleTextColor(Color.BLACK);
        ((androidx.appcompat.app.AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow);
        ((androidx.appcompat.app.AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((androidx.appcompat.app.AppCompatActivity)getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        ((androidx.appcompat.app.AppCompatActivity)getActivity()).getSupportActionBar().setTitle("Viber");

        FrameLayout mAdViewlayout = (FrameLayout) rootView.findViewById(R.id.native_adView);
        AdsHelper.loadBannerAd(getActivity(),mAdViewlayout);


        createButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                content = input.getText().toString();

                // An empty number sets a field error and sends nothing.
                if (TextUtils.isEmpty(content)) {

                    input.setError("Number can't be empty");
                } else {
                    // The country code goes first, then the scheme: with +44 selected,
                    // "7700900123" becomes "+447700900123" and then "viber:+447700900123". The
                    // number itself is not otherwise checked.
                    content=countryCodePicker.getSelectedCountryCodeWithPlus()+content;
                    content = "viber:" + content;


                    // If an ad is ready, sending waits for onAdClosed; otherwise the text goes to
                    // the listener now.
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    } else {

                        listener.onContentReady(content, BarcodeFormat.QR_CODE.toString());

                    }


                }
            }
        });

        // Must come before loadInterstitialAd, which reads this field.
        activity = getActivity();
        loadInterstitialAd();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Back finishes the host activity and create reuses the hidden button's handler; every
        // item, known or not, is reported as handled.
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:

                getActivity().finish();

                return true;
            case R.id.menu_create:
                createButton.performClick();
                return true;
            default:
                return true;
        }    }
}
