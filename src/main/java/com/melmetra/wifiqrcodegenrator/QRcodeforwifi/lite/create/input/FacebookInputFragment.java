/*
 * Collects a Facebook link or username, turns it into a URL string and passes it with the QR_CODE
 * format name to the host activity's ContentListener. onAttach takes the listener from the host,
 * and onCreateView builds the toolbar, the two-way username/link toggle and the hidden create
 * button, then sets the activity field and starts loading an interstitial. The toolbar's create
 * item clicks that hidden button. If the interstitial has loaded, the content is sent from
 * onAdClosed after the ad is dismissed; otherwise it is sent straight from the click handler.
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

import com.google.zxing.BarcodeFormat;

import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.R;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.ads.AdsHelper;

public class FacebookInputFragment extends Fragment {

    Button createButton;
    EditText inputField;
    /**
     * Set in onAttach from the host activity; it is the only exit for the finished text.
     */
    ContentListener listener;
    /**
     * Created and loading from prepareInterstitialAd; whether it has loaded decides which of the
     * two delivery paths a create request takes.
     */
    com.google.android.gms.ads.InterstitialAd interstitialAd;

    /**
     * Stays null until onCreateView assigns it. The local variable of the same name in onAttach does
     * not set this field.
     */
    Activity activity;

    public static Fragment newInstance() {

        return new FacebookInputFragment();
    }

    /**
     * Reads the activity field, so it only works after onCreateView has assigned it, which is why
     * that assignment comes right before the call.
     */
    public void prepareInterstitialAd() {
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(activity);
        interstitialAd.setAdUnitId(activity.getString(R.string.interstitial_ad));
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder()
                .build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                // Re-reads the field when the ad closes instead of reusing the click handler's
                // result, so the same normalization as the create handler is repeated here. The ad
                // is only shown after that handler's empty check has passed.
                String text = inputField.getText().toString();

                if (text.startsWith("@")) {
                    text = text.substring(1);
                }
                if (text.startsWith("https://www.") || text.startsWith("http://www.") || text.startsWith("www.") || text.startsWith("http://") || text.startsWith("https://") || text.toLowerCase().contains("fb.com")) {

                } else {
                    text = "www.facebook.com/" + text;
                }
                listener.onContentReady(text, BarcodeFormat.QR_CODE.toString());
            }

            @Override
            public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError loadAdError) {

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
        // The host must implement ContentListener; if it does not, the cast failure is rethrown
        // with the host's description in the message.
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
        // Adds the menu_create item, whose selection is routed to the hidden create button in
        // onOptionsItemSelected.
        inflater.inflate(R.menu.menu_create, menu);


        super.onCreateOptionsMenu(menu, inflater);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_facebook_input, container,
                false);
        inputField = (EditText) view.findViewById(R.id.facebook_input);
        createButton = (Button) view.findViewById(R.id.facebook_create_btn);
        FrameLayout frameLayout =  view.findViewById(R.id.native_adView);
        AdsHelper.loadBannerAd(getActivity(), frameLayout);
        // The button stays hidden: creation starts from the toolbar menu item, which calls
        // performClick on it, so its click listener below still runs.
        createButton.setVisibility(View.GONE);
        // Without this flag the fragment's onCreateOptionsMenu and onOptionsItemSelected would not
        // be called.
        setHasOptionsMenu(true);
        // The casts below need the host to be an AppCompatActivity; this toolbar becomes its
        // support action bar, with a back arrow and the Facebook title.
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setTitleTextColor(Color.BLACK);
        ((androidx.appcompat.app.AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow);
        ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.facebook_label));

        // These two buttons act only as a style toggle. They change the hint and which one looks
        // filled, but the conversion on create does not depend on which one is selected.
        Button username = (Button) view.findViewById(R.id.facebook_username);
        Button link = (Button) view.findViewById(R.id.facebook_link);

        // Starts with link selected, which matches the hint set just below.
        username.setBackground(getResources().getDrawable(R.color.zxing_transparent));
        link.setBackground(getResources().getDrawable(R.drawable.btn_filled_rounded));
        inputField.setHint(getResources().getString(R.string.link_btn));

        link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputField.setHint(getResources().getString(R.string.link_btn));

                link.setBackground(getContext().getResources().getDrawable(R.drawable.btn_filled_rounded));
                username.setBackground(getContext().getResources().getDrawable(R.color.zxing_transparent));
                username.setTextColor(Color.BLACK);
                link.setTextColor(Color.WHITE);


            }
        });

        username.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                inputField.setHint(getResources().getString(R.string.username));
                username.setBackground(getResources().getDrawable(R.drawable.btn_filled_rounded));
                link.setBackground(getResources().getDrawable(R.color.zxing_transparent));
                link.setTextColor(Color.BLACK);
                username.setTextColor(Color.WHITE);
            }
        });

        createButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = inputField.getText().toString();

                // An empty field shows an error on the input and delivers nothing.
                if (TextUtils.isEmpty(text)) {
                    inputField.setError("This field can't be empty");
                } else {
                    if (text.startsWith("@")) {
                        text = text.substring(1);
                    }
                    if (text.startsWith("https://www.") || text.startsWith("http://www.") || text.startsWith("www.") || text.startsWith("http://") || text.startsWith("https://") || text.toLowerCase().contains("fb.com")) {
                    } else {
                        text = "www.facebook.com/" + text;
                    }


                    // When the ad is shown, the text computed here is dropped and onAdClosed
                    // rebuilds it from the field.
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }
                    else {
                        listener.onContentReady(text, BarcodeFormat.QR_CODE.toString());
                    }

                }
            }
        });
        activity = getActivity();
        prepareInterstitialAd();
        return view;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                break;

            case R.id.menu_create:
                createButton.performClick();
                break;
        }
        // Returns true for every item, including ones this switch does not recognise.
        return true;

    }


}
