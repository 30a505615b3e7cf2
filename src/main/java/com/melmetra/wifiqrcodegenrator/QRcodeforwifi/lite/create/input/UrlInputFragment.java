/*
 * Turns a typed address into a URL and hands it to the host activity as QR code content. The
 * visible create button is hidden, and the toolbar's create menu item fires its click handler.
 * That handler wraps the URL in a QrContent kept in a field. It then shows a preloaded
 * interstitial ad, whose close callback sends qrContent.toString(), or sends that text directly
 * when no ad is ready. The activity field is set in onCreateView right before the ad loader uses
 * it.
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

import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.R;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.ads.AdsHelper;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.create.model.QrContent;

public class  UrlInputFragment extends Fragment {

    /**
     * Host activity, cast in onAttach; it receives the content directly or from the ad's close
     * callback.
     */
    private ContentListener listener;
    /**
     * Built by the click handler and read again in onAdClosed, so it holds the last URL the user
     * submitted.
     */
    QrContent qrContent;
    Button createButton;
    InterstitialAd interstitialAd;
    /**
     * Assigned just before loadInterstitialAd, which reads it to build the ad.
     */
    Activity activity;

    public UrlInputFragment() {
        // Required empty public constructor
    }

    public static Fragment newInstance() {
        return new UrlInputFragment();
    }

    /**
     * Loads one ad per view creation; only isLoaded() in the click handler looks at the result,
     * and failures are not retried, so the ad is then skipped.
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

            // When an ad was shown, the content is sent only after the user dismisses it.
            @Override
            public void onAdClosed() {

                listener.onContentReady(qrContent.toString(), BarcodeFormat.QR_CODE.toString());
            }

            @Override
            public void onAdLoaded() {

            }
        });

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Uses the host activity, not the given context; a host that does not implement
        // ContentListener causes a ClassCastException naming the activity.
        Activity activity=getActivity();
        try {
            listener = (ContentListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement HeadlineListener");
        }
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
                R.layout.fragment_url_input, container, false);

        // Puts a banner ad into the layout's ad container.
        FrameLayout mAdViewlayout = (FrameLayout) rootView.findViewById(R.id.native_adView);
        AdsHelper.loadBannerAd(getActivity(),mAdViewlayout);

        // Installs this layout's toolbar as the activity's action bar with a back arrow and the
        // URL title.
        Toolbar toolbar=(Toolbar) rootView.findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setTitleTextColor(Color.BLACK);
        ((androidx.appcompat.app.AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow);
        ((androidx.appcompat.app.AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((androidx.appcompat.app.AppCompatActivity)getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        ((androidx.appcompat.app.AppCompatActivity)getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.url_label));
        createButton=(Button)rootView.findViewById(R.id.url_create_btn);

        // Hidden, yet it still carries the create logic that the menu item triggers.
        createButton.setVisibility(View.GONE);
        // Without this, onCreateOptionsMenu is not called and no create item appears.
        setHasOptionsMenu(true);


         final EditText input=(EditText)rootView.findViewById(R.id.url_input);
         createButton.setOnClickListener(new View.OnClickListener() {
                                             @Override
                                             public void onClick(View v) {
                                                 final CharSequence charSequence=input.getText().toString();
                                                 // Empty input sets an error on the field and stops.
                                                 if(TextUtils.isEmpty(charSequence)){

                                                     input.setError("Url can't be empty");
                                                 }else{
                                                     CharSequence res=charSequence;
                                                     if(!charSequence.toString().startsWith("http://")&&!charSequence.toString().startsWith("https://")){
                                                         res="http://"+charSequence;
                                                     }
                                                     qrContent = new QrContent(res.toString());

                                                     // A ready ad defers delivery to onAdClosed; if the
                                                     // load failed or is unfinished, the listener gets
                                                     // the text immediately.
                                                     if(interstitialAd.isLoaded()){
                                                         interstitialAd.show();
                                                     }else{
                                                         listener.onContentReady(qrContent.toString(), BarcodeFormat.QR_CODE.toString());

                                                     }

                                                 }

                                             }
                                         }






        );


         // Order matters: loadInterstitialAd reads this field.
         activity=getActivity();
         loadInterstitialAd();





        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Back closes the host activity; the create item runs the hidden button's handler; other
        // items are still reported as handled.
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
