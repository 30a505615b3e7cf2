/*
 * Collects a PayPal link or user name, turns it into link text and hands it, with the QR_CODE
 * format name, to the host activity, which must implement ContentListener. onCreateView builds the
 * screen and hides the create button so the toolbar's create item drives it through performClick.
 * Only after that does it set activity and call loadAd. A create request either shows a loaded
 * interstitial ad or sends the text at once, and the ad's close callback reads the field again and
 * repeats the same steps. The Link and Id toggle buttons change only the hint and styling, not how
 * the typed text is treated.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.zxing.BarcodeFormat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.R;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.ads.AdsHelper;

public class PayPalInputFragment extends Fragment {

    /**
     * Text field read by both the create button and the ad's close callback; its hint switches
     * between link mode and id mode.
     */
    EditText linkInput;
    Button createButton;
    /**
     * Host activity, cast in onAttach; it receives the finished link text and the format name.
     */
    ContentListener listener;
    /**
     * Replaced on each loadAd call, so the create button checks isLoaded() on whichever ad object
     * was built last.
     */
    InterstitialAd interstitialAd;
    Activity activity;

    public static Fragment newInstance() {
        return new PayPalInputFragment();
    }

    /**
     * Must run after activity and linkInput are assigned: activity is dereferenced here, and the
     * onAdClosed callback reads linkInput. onCreateView assigns both before calling this.
     */
    public void loadAd() {

        // Built against the host activity that onCreateView stores, with the ad unit id taken from
        // string resources.
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(activity.getString(R.string.interstitial_ad));

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        interstitialAd.loadAd(adRequest);

        // Only onAdClosed does any work; the load and failure callbacks are empty, so the create
        // button decides by isLoaded() alone at click time.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                String link = linkInput.getText().toString();
                // Here the @ is stripped before the empty check, so an input of just "@" becomes
                // empty and gets the error.
                if (link.startsWith("@")) {
                    link = link.substring(1);
                }
                if (TextUtils.isEmpty(link)) {
                    linkInput.setError("Link can't be empty");
                    return;

                }
                // Anything that is not a link is treated as a paypal.me user name.
                if (!link.startsWith("https://www.") && !link.startsWith("http://www.") && !link.startsWith("www.")
                        && !link.startsWith("http://") && !link.startsWith("https://")) {

                    link = "www.paypal.me/" + link;
                }

                // When isLoaded() is false the link goes straight to the listener; when it is true
                // only show() runs, and this branch passes nothing on.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();

                } else {
                    // Sends the link together with the enum name of the QR code format.
                    listener.onContentReady(link, BarcodeFormat.QR_CODE.toString());
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
            }

            @Override
            public void onAdLoaded() {
            }
        });


    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        FragmentActivity host = getActivity();
        // A host that is not a ContentListener fails here, at attach time, instead of at the first
        // create request.
        try {
            this.listener = (ContentListener) host;
        } catch (ClassCastException e) {
            throw new ClassCastException(host.toString() + " must implement HeadlineListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Supplies the menu_create item that onOptionsItemSelected routes to the hidden create
        // button; this runs because onCreateView calls setHasOptionsMenu(true).
        inflater.inflate(R.menu.menu_create, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                   @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_paypal_input, container, false);

        linkInput = (EditText) view.findViewById(R.id.paypal_input);
        createButton = (Button) view.findViewById(R.id.paypal_create_btn);
        // Hidden from the layout; the toolbar's create item triggers it through performClick,
        // which still runs its click listener.
        createButton.setVisibility(View.GONE);
        setHasOptionsMenu(true);

        // The casts below require the host to be an AppCompatActivity; the toolbar becomes its
        // action bar, with an up arrow and the PayPal title.
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setTitleTextColor(Color.BLACK);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.paypal_label));

        FrameLayout frameLayout = view.findViewById(R.id.native_adView);
        // Loads a native ad into the layout's frame, separately from the interstitial ad handled
        // by loadAd.
        AdsHelper.loadNativeAd(getActivity(), frameLayout);


        final Button paypalUsername = (Button) view.findViewById(R.id.paypal_username);
        final Button paypalLink = (Button) view.findViewById(R.id.link);

        paypalUsername.setBackground(getResources().getDrawable(R.color.zxing_transparent));
        paypalLink.setBackground(getResources().getDrawable(R.drawable.btn_filled_rounded));
        // Starts in link mode, which matches the button styling set just above.
        linkInput.setHint("Paypal Link");
        // Both toggles change only the hint, backgrounds and text colors; whatever is typed goes
        // through the same handling in either mode.
        paypalLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linkInput.setHint("Paypal Link");
                paypalLink.setBackground(getContext().getResources().getDrawable(R.drawable.btn_filled_rounded));
                paypalUsername.setBackground(getContext().getResources().getDrawable(R.color.zxing_transparent));
                paypalUsername.setTextColor(Color.BLACK);
                paypalLink.setTextColor(Color.WHITE);
            }
        });
        paypalUsername.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linkInput.setHint("Paypal Id");
                paypalUsername.setBackground(getResources().getDrawable(R.drawable.btn_filled_rounded));
                paypalLink.setBackground(getResources().getDrawable(R.color.zxing_transparent));
                paypalLink.setTextColor(Color.BLACK);
                paypalUsername.setTextColor(Color.WHITE);
            }
        });

        // Reached by a tap or by the toolbar's create item, and it reads the field afresh each
        // time.
        createButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String link = linkInput.getText().toString();
                if (TextUtils.isEmpty(link)) {
                    linkInput.setError("Link can't be empty");
                    return;

                }
                if (link.startsWith("@")) {
                    link = link.substring(1);
                }
                // Anything that is not a link is treated as a paypal.me user name.
                if (!link.startsWith("https://www.") && !link.startsWith("http://www.") && !link.startsWith("www.")
                        && !link.startsWith("http://") && !link.startsWith("https://")) {

                    link = "www.paypal.me/" + link;
                }

                // When the ad shows, nothing is sent from here; onAdClosed rereads linkInput and
                // repeats these steps.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();

                } else {
                    listener.onContentReady(link, BarcodeFormat.QR_CODE.toString());
                }
            }
        });
        activity = getActivity();
        loadAd();
        return view;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Up finishes the whole host activity, not only this fragment.
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                break;
            case R.id.menu_create:
                createButton.performClick();
                break;
        }
        // Every item, matched or not, is reported as handled, so super.onOptionsItemSelected is
        // never consulted.
        return true;
    }
}
