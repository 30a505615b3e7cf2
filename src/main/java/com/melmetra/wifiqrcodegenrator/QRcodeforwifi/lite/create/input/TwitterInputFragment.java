/*
 * Turns typed Twitter text into a link and hands it to the host activity as QR code content. The
 * layout's own create button is hidden, and the toolbar's create menu item fires it through
 * performClick, so one click handler holds all the building logic. That handler stores its result
 * in the shared content field. It then either shows a preloaded interstitial ad and sends the
 * content from the ad's close callback, or sends it at once. onCreateView must set the activity
 * field before loadInterstitialAd runs, because the loader reads it.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.create.input;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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

import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.R;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.ads.AdsHelper;

public class TwitterInputFragment extends Fragment {
    /**
     * Host activity, cast in onAttach; it receives the text whether it is sent directly or after
     * the ad closes.
     */
    ContentListener listener;
    Button createButton;
    /**
     * Last text built by the create handler; onAdClosed reads it later, so it must be assigned
     * before show() is called.
     */
    String content;
    InterstitialAd interstitialAd;
    /**
     * Assigned in onCreateView just before loadInterstitialAd, which builds the ad with it.
     */
    Activity activity;

    public TwitterInputFragment() {
        // Required empty public constructor
    }

    public static Fragment newInstance() {
        return new TwitterInputFragment();
    }

    /**
     * Starts one ad load per view creation; the outcome is only checked later through isLoaded()
     * in the create handler, and a failed load is not retried, so the click path just skips the
     * ad.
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

            // Reached when a shown ad is dismissed, so the user gets the code only after closing
            // it.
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
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Uses the host activity rather than the passed context; if it does not implement
        // ContentListener, a ClassCastException carrying the activity's name is thrown.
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
                R.layout.fragment_twitter_input, container, false);

        final  EditText input= rootView.findViewById(R.id.twitter_input);
        createButton=(Button)rootView.findViewById(R.id.twitter_create_btn);

        // Hidden but still the single home of the create logic, reached from the toolbar menu via
        // performClick.
        createButton.setVisibility(View.GONE);
        // Needed so onCreateOptionsMenu is called and the create item appears.
        setHasOptionsMenu(true);
        // Makes this layout's toolbar the activity's action bar, with a back arrow and the Twitter
        // title.
        Toolbar toolbar=(Toolbar) rootView.findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setTitleTextColor(Color.BLACK);
        ((androidx.appcompat.app.AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow);
        ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.twitter_label));
        FrameLayout mAdViewlayout = (FrameLayout) rootView.findViewById(R.id.native_adView);
        AdsHelper.loadBannerAd(getActivity(),mAdViewlayout);


        input.setHint(getResources().getString(R.string.link_btn));
        final Button contact=(Button)rootView.findViewById(R.id.twitter_username);
        final Button url=(Button)rootView.findViewById(R.id.link);
        // Starts in link mode: the link button is filled and the username button is transparent,
        // matching the hint set just above.
        contact.setBackground(getResources().getDrawable(R.color.zxing_transparent));
        url.setBackground(getResources().getDrawable(R.drawable.btn_filled_rounded));

        // Switching between link and username changes only the hint and button styling; the create
        // handler builds content the same way in both modes.
        url.setOnClickListener(v->{

            input.setHint(getResources().getString(R.string.link_btn));
            Drawable background=getContext().getResources().getDrawable(R.drawable.btn_filled_rounded);
            url.setBackground(background);
            contact.setBackground(getContext().getResources().getDrawable(R.color.zxing_transparent));
            contact.setTextColor(Color.BLACK);
            url.setTextColor(Color.WHITE);


        });
        contact.setOnClickListener(v->{
            input.setHint(getResources().getString(R.string.username));
            contact.setBackground(getResources().getDrawable(R.drawable.btn_filled_rounded));
            url.setBackground(getResources().getDrawable(R.color.zxing_transparent));

            url.setTextColor(Color.BLACK);
            contact.setTextColor(Color.WHITE);


        });







        createButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                content = input.getText().toString();

                // Empty input shows an error on the field and sends nothing.
                if (TextUtils.isEmpty(content)) {

                    input.setError("This field can't be empty!");
                } else {
                    // Strips one leading @, so "@jack" becomes "jack".
                    if (content.startsWith("@")) {
                        content = content.substring(1);

                    }
                    if (!content.startsWith("https://www.") && !content.startsWith("http://www.") && !content.startsWith("www.")
                        && !content.startsWith("http://") && !content.startsWith("https://")) {
                        content = "www.twitter.com/" + content;
                    }


                    // If the ad is ready, delivery waits for onAdClosed; if the load failed or is
                    // still running, the content goes to the listener at once.
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    } else {

                        listener.onContentReady(content, BarcodeFormat.QR_CODE.toString());

                    }


                }
            }
        });

        // Must precede loadInterstitialAd, which reads this field.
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
        // The back arrow closes the host activity and the create item reuses the hidden button's
        // handler; every other item is also reported as handled.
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
        }
    }
}
