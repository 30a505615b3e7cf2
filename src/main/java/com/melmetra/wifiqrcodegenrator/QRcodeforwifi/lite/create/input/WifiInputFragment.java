/*
 * Collects a network name, a security type and a password and delivers a WifiPayload built from
 * them to the host activity. onAttach takes the host as the ContentListener, and onCreateView sets
 * up the banner, the toolbar, the hidden create button, the click handler and the interstitial.
 * The click maps the checked radio button to a type string and checks the name and, for secured
 * networks, the password. It then stores the payload before it either shows the ad or delivers at
 * once.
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
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.zxing.BarcodeFormat;

import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.R;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.ads.AdsHelper;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.create.payload.WifiPayload;

/**
 * Form for a Wi-Fi network: name, security type (WPA, WEP or nopass) and password as a
 * WifiPayload, delivered to the host's ContentListener, after an interstitial ad if one has loaded.
 */
public class WifiInputFragment extends Fragment {

    /**
     * The host activity, set in onAttach; both delivery paths call it.
     */
    private ContentListener listener;
    /**
     * Written by each valid create click and read later by onAdClosed, which cannot reach the
     * inputs.
     */
    WifiPayload wifiPayload;
    Button createButton;
    /**
     * Loaded once per view creation; the create click shows it only if loading has finished.
     */
    InterstitialAd interstitialAd;
    Activity activity;

    public WifiInputFragment() {
        // Required empty public constructor
    }

    public static Fragment newInstance() {
        return new WifiInputFragment();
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
                listener.onContentReady(wifiPayload.toString(), BarcodeFormat.QR_CODE.toString());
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
        View rootView = inflater.inflate(R.layout.fragment_wifi_input, container, false);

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
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.wifi_label));

        createButton = rootView.findViewById(R.id.wifi_create_btn);
        // The button stays hidden; the menu_create item clicks it.
        createButton.setVisibility(View.GONE);
        // Without this flag onCreateOptionsMenu is never called and the create item does not
        // appear.
        setHasOptionsMenu(true);

        final EditText nameInput = rootView.findViewById(R.id.wifi_name_input);
        final RadioGroup securityGroup = rootView.findViewById(R.id.security_group);
        final EditText passwordInput = rootView.findViewById(R.id.wifi_password_input);
        createButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = nameInput.getText().toString(),
                        password = passwordInput.getText().toString();
                String type;
                // getCheckedRadioButtonId returns -1 when nothing is checked, which falls to
                // default like any other id, so the type is WPA unless WEP or nopass is checked.
                switch (securityGroup.getCheckedRadioButtonId()) {
                    case R.id.wep_radio:
                        type = "WEP";
                        break;
                    case R.id.nopass_radio:
                        type = "nopass";
                        break;
                    default:
                        type = "WPA";
                        break;
                }
                // The name is checked before the password, so when both are empty only the name
                // shows an error.
                if (TextUtils.isEmpty(name)) {
                    nameInput.setError("Network name can't be empty");
                    return;
                }
                // An open network has no password; the others need one.
                boolean open = type.equals("nopass");
                if (!open && TextUtils.isEmpty(password)) {
                    passwordInput.setError("Password can't be empty");
                    return;
                }
                // For nopass the password is set to null, so any text typed into the password
                // field is dropped.
                wifiPayload = new WifiPayload().setSsid(name).setType(type).setPassword(open ? null : password);
                // If the ad has not loaded, the content goes to the listener at once; otherwise
                // delivery waits for onAdClosed.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    listener.onContentReady(wifiPayload.toString(), BarcodeFormat.QR_CODE.toString());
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
