/*
 * Collects an Instagram link or user ID and turns it into a URL string, which goes with the
 * QR_CODE format name to the host activity's ContentListener. The listener is taken from the host
 * in onAttach. onCreateView then sets up the toolbar, the link/ID toggle and the hidden create
 * button, and last assigns the activity field and starts loading an interstitial. A toolbar menu
 * item triggers the hidden button, whose handler validates and normalizes the text. The result is
 * delivered either straight away or, if the interstitial has loaded, from onAdClosed once the ad
 * is dismissed.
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
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.zxing.BarcodeFormat;

import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.R;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.ads.AdsHelper;

public class InstagramInputFragment extends Fragment {

    Button createButton;
    EditText inputField;
    TextView label;
    CardView inputIcon;
    EditText focusInput;
    ConstraintLayout switchInput;
    /**
     * Assigned in onAttach from the host activity and called from both delivery paths with the
     * normalized text.
     */
    ContentListener listener;
    /**
     * Built by prepareInterstitialAd; isLoaded on it picks between showing the ad and delivering
     * at once.
     */
    com.google.android.gms.ads.InterstitialAd interstitialAd;

    /**
     * Stays null until onCreateView assigns it. The local variable of the same name in onAttach
     * leaves this field unset.
     */
    Activity activity;

    public static Fragment newInstance() {

        return new InstagramInputFragment();
    }

    /**
     * Uses the activity field for the ad context and the unit-id string, so onCreateView assigns
     * that field immediately before calling this.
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
                // Reads the field again at close time and repeats the full check, so an empty
                // field shows the error here too instead of delivering.
                String text = inputField.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    inputField.setError("This field can't be empty!");
                } else {
                    if (text.startsWith("@")) {
                        text = text.substring(1);
                    }
                    if (text.startsWith("https://www.") || text.startsWith("http://www.") || text.startsWith("www.") || text.startsWith("http://") || text.startsWith("https://")) {

                    } else {
                        text = "www.instagram.com/" + text;
                    }
                    listener.onContentReady(text, BarcodeFormat.QR_CODE.toString());
                }
            }

            @Override
            public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError error) {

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
        Activity activity = getActivity();
        try {
            // Cast fails with a ClassCastException naming the host if it does not implement
            // ContentListener.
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
        // Inflates menu_create, whose item is routed to the hidden create button by
        // onOptionsItemSelected.
        inflater.inflate(R.menu.menu_create, menu);


        super.onCreateOptionsMenu(menu, inflater);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_instagram_input, container,
                false);
        inputField = (EditText) view.findViewById(R.id.instagram_input);
        createButton = (Button) view.findViewById(R.id.instagram_create_btn);
        // Hidden on screen, but onOptionsItemSelected calls performClick on it, which still runs
        // the click listener set below.
        createButton.setVisibility(View.GONE);
        // Required for the options-menu callbacks of this fragment to be invoked.
        setHasOptionsMenu(true);
        // The casts that follow assume the host is an AppCompatActivity; this toolbar replaces its
        // action bar and gets a back arrow and the Instagram title.
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setTitleTextColor(Color.BLACK);

        ((androidx.appcompat.app.AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow);
        ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.instagram_label));

        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.native_adView);
        AdsHelper.loadBannerAd(getActivity(), frameLayout);

        label = (TextView) view.findViewById(R.id.instagram_lbl);
        inputIcon = (CardView) view.findViewById(R.id.instagram_input_icon);
        switchInput = view.findViewById(R.id.switch_input);
        // Looked up with the same id as inputField, so both fields refer to one EditText.
        focusInput = (EditText) view.findViewById(R.id.instagram_input);

        // A pair of toggle buttons that only swap the hint and the filled/transparent styling;
        // they do not change how the text is converted.
        Button username = (Button) view.findViewById(R.id.instagram_username);
        Button link = (Button) view.findViewById(R.id.link);

        // The initial state has link selected, consistent with the "Instagram Link" hint.
        username.setBackground(getResources().getDrawable(R.color.zxing_transparent));
        link.setBackground(getResources().getDrawable(R.drawable.btn_filled_rounded));
        inputField.setHint("Instagram Link");
        link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputField.setHint("Instagram Link");

                link.setBackground(getContext().getResources().getDrawable(R.drawable.btn_filled_rounded));
                username.setBackground(getContext().getResources().getDrawable(R.color.zxing_transparent));
                username.setTextColor(Color.BLACK);
                link.setTextColor(Color.WHITE);

            }
        });

        username.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                inputField.setHint("Instagram Id");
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
                // An empty field gets an inline error and nothing is sent to the listener.
                if (TextUtils.isEmpty(text)) {
                    inputField.setError("This field can't be empty!");
                } else {
                    if (text.startsWith("@")) {
                        text = text.substring(1);
                    }
                    if (text.startsWith("https://www.") || text.startsWith("http://www.") || text.startsWith("www.") || text.startsWith("http://") || text.startsWith("https://")) {

                    } else {
                        text = "www.instagram.com/" + text;
                    }

                    // If the ad is shown, this text is discarded; onAdClosed recomputes it from
                    // the field after the user closes the ad.
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }
                    else {
                        listener.onContentReady(text, BarcodeFormat.QR_CODE.toString());
                    }

                }
            }
        });
        focusInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                v.hasFocus();
            }
        });
        // Must come before prepareInterstitialAd, which reads this field.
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
            // The back arrow finishes the host activity instead of popping a back stack.
            case android.R.id.home:

                getActivity().finish();
                break;

            case R.id.menu_create:
                createButton.performClick();
                break;
        }
        // Reports every item as handled, even IDs not matched by the switch.
        return true;

    }


}
