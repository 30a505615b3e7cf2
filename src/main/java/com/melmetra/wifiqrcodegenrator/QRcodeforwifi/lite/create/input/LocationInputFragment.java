/*
 * Reads a latitude and a longitude as text, turns them into doubles and delivers a GeoPayload
 * built from them to the host activity. onAttach takes the host as the ContentListener, and
 * onCreateView sets up the banner, the toolbar, the hidden create button, the click handler and
 * the interstitial. The click checks both fields first for emptiness and then for numbers. It
 * stores the payload before it either shows the ad or delivers at once, because onAdClosed
 * delivers the stored payload.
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
import com.google.zxing.BarcodeFormat;

import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.R;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.ads.AdsHelper;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.create.payload.GeoPayload;

/**
 * Form for a location: latitude and longitude as a GeoPayload, delivered to the host's
 * ContentListener, after an interstitial ad if one has loaded.
 */
public class LocationInputFragment extends Fragment {

    /**
     * The host activity, set in onAttach; both delivery paths call it.
     */
    private ContentListener listener;
    /**
     * Written by each valid create click and read later by onAdClosed, which cannot reach the
     * inputs.
     */
    GeoPayload geoPayload;
    Button createButton;
    /**
     * Loaded once per view creation; the create click shows it only if loading has finished.
     */
    InterstitialAd interstitialAd;
    Activity activity;

    public LocationInputFragment() {
        // Required empty public constructor
    }

    public static Fragment newInstance() {
        return new LocationInputFragment();
    }

    /**
     * Needs activity to be set first; onAdClosed can only fire after the click has shown the ad.
     */
    public void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(activity.getString(R.string.interstitial_ad));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Delivers the content built by the click that showed the ad.
                listener.onContentReady(geoPayload.toString(), BarcodeFormat.QR_CODE.toString());
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Activity activity = getActivity();
        try {
            // A host that is not a ContentListener fails here, with a message naming it.
            listener = (ContentListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement ContentListener");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_create, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_location_input, container, false);

        FrameLayout adLayout = rootView.findViewById(R.id.native_adView);
        // The banner fills the native_adView container of the form's layout.
        AdsHelper.loadBannerAd(getActivity(), adLayout);

        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setTitleTextColor(Color.BLACK);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.location_label));

        createButton = rootView.findViewById(R.id.location_create_btn);
        // The button stays hidden; the menu_create item clicks it.
        createButton.setVisibility(View.GONE);
        // Without this flag onCreateOptionsMenu is never called and the create item does not
        // appear.
        setHasOptionsMenu(true);

        final EditText latitudeInput = rootView.findViewById(R.id.latitude_input);
        final EditText longitudeInput = rootView.findViewById(R.id.longitude_input);
        createButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String latitude = latitudeInput.getText().toString(),
                        longitude = longitudeInput.getText().toString();
                // The latitude is checked first, so when both are empty only it shows an error.
                if (TextUtils.isEmpty(latitude)) {
                    latitudeInput.setError("Latitude can't be empty");
                    return;
                } else if (TextUtils.isEmpty(longitude)) {
                    longitudeInput.setError("Longitude can't be empty");
                    return;
                }
                // Emptiness is checked first because parseDouble("") would also throw, which would
                // show "must be a number" instead of the clearer message.
                double lat, lon;
                try {
                    // parseDouble trims surrounding whitespace and takes a dot as the decimal
                    // sign: " 48.85 " gives 48.85, while "48,85" throws and shows the error.
                    lat = Double.parseDouble(latitude);
                } catch (NumberFormatException e) {
                    latitudeInput.setError("Latitude must be a number");
                    return;
                }
                try {
                    lon = Double.parseDouble(longitude);
                } catch (NumberFormatException e) {
                    longitudeInput.setError("Longitude must be a number");
                    return;
                }
                // The payload is stored in the field before any ad is shown, because onAdClosed
                // reads it from there.
                geoPayload = new GeoPayload(lat, lon);
                // If the ad has not loaded, the content goes to the listener at once; otherwise
                // delivery waits for onAdClosed.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    listener.onContentReady(geoPayload.toString(), BarcodeFormat.QR_CODE.toString());
                }
            }
        });

        // Assigned before loadInterstitialAd, which reads it.
        activity = getActivity();
        loadInterstitialAd();
        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow finishes the host activity.
                getActivity().finish();
                return true;
            case R.id.menu_create:
                // Runs the same validation and delivery as a direct click on the hidden button.
                createButton.performClick();
                return true;
            default:
                return true;
        }
    }
}
