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

import com.google.zxing.BarcodeFormat;

import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.R;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.ads.AdsHelper;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.create.payload.SmsPayload;

public class SmsInputFragment extends Fragment {
    private ContentListener listener;
    EditText  numberInput, messageInput;
    Button createButton;
    com.google.android.gms.ads.InterstitialAd interstitialAd;
    Activity activity;
    public SmsInputFragment() { /* Required empty public constructor */ }

    public static Fragment newInstance() {
        Fragment fragment = new SmsInputFragment();
        return fragment;
    }
    /**
     * Call only after activity is assigned. The ad object and the ad unit string both come from
     * activity, which is null until onCreateView sets it.
     */
    public void prepareInterstitialAd(){
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(activity);
        interstitialAd.setAdUnitId(activity.getString(R.string.interstitial_ad));
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener(){
            @Override
            public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError error) {
            }

            @Override
            public void onAdLoaded() {
            }

            // Reads the fields as they are when this runs, not as they were at the click. If a
            // field is now empty, it sets an error and emits nothing.
            @Override
            public void onAdClosed() {
                // create the QR code from the current input
                String number = numberInput.getText().toString(),
                        message = messageInput.getText().toString();

                // The number is checked first, so when both fields are empty only the number field
                // shows an error.
                if(TextUtils.isEmpty(number)){
                    numberInput.setError("Number can't be empty");
                    return;
                }else if(TextUtils.isEmpty(message)){
                    messageInput.setError("Message can't be empty");
                    return;
                }
                SmsPayload sms = new SmsPayload(number, message);
                // The payload text is SmsPayload.toString(), and the code type is the string form
                // of BarcodeFormat.QR_CODE.
                listener.onContentReady(sms.toString(), BarcodeFormat.QR_CODE.toString());
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Binds the hosting activity as the listener for created content.
     *
     * @param context The context.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        FragmentActivity host = getActivity();

        try{
            // A host that does not implement ContentListener fails here, at attach time, rather
            // than later at onContentReady.
            listener = (ContentListener) host;
        }catch (ClassCastException e){
            throw new ClassCastException(host.toString() + " must implement HeadlineListener");
        }
    }

    /**
     * Setup the menu.
     *
     * @param menu     The menu to fill.
     * @param inflater The inflater.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_create, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Init the view.
     *
     * @param inflater           The layout inflater.
     * @param container          The view container.
     * @param savedInstanceState The saved instance state.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the returned view is attached by the caller. Attaching
        // here would add it twice.
        View root = inflater.inflate(R.layout.fragment_sms_input, container, false);
        FrameLayout layout = root.findViewById(R.id.native_adView);
        AdsHelper.loadBannerAd(getActivity(),layout);
        createButton = root.findViewById(R.id.sms_create_btn);
        // The button stays hidden. Users reach it only through the create menu item, which calls
        // performClick.
        createButton.setVisibility(View.GONE);

        setHasOptionsMenu(true); // show the menu

        Toolbar toolbar = root.findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setTitleTextColor(Color.BLACK);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(this.getResources().getString(R.string.message_label));

        numberInput = root.findViewById(R.id.to_sms_input);
        messageInput = root.findViewById(R.id.content_input);
        // Empty input sets a field error and returns before any payload is built.
        createButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = numberInput.getText().toString(),
                        message = messageInput.getText().toString();

                if(TextUtils.isEmpty(number)){
                    numberInput.setError("Number can't be empty");
                    return;
                }else if(TextUtils.isEmpty(message)){
                    messageInput.setError("Message can't be empty");
                    return;
                }
                SmsPayload sms = new SmsPayload(number, message);
                // When this branch runs, the click does not emit the code. The only other
                // onContentReady call is in the ad listener's onAdClosed().
                if(interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }else {
                    listener.onContentReady(sms.toString(), BarcodeFormat.QR_CODE.toString());
                }
            }
        });
        // Assigned right before prepareInterstitialAd, which reads it.
        activity = getActivity();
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
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's home arrow closes the host activity.
                getActivity().finish();
                return true;
            case R.id.menu_create:
                // Going through the hidden button means the menu shares the button's validation
                // and ad logic.
                createButton.performClick();
                return true;
            default:
                return true;
        }
    }
}
