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

import c.a.h.a_2;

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
     * activity, which is null until m0 sets it.
     */
    public void prepareInterstitialAd(){
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(activity);
        interstitialAd.f(activity.getString(R.string.interstitial_ad));
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().d();
        interstitialAd.c(adRequest);
        interstitialAd.d(new com.google.android.gms.ads.AdListener(){
            @Override
            public void H(com.google.android.gms.ads.m error) {
            }

            @Override
            public void M() {
            }

            // Reads the fields as they are when this runs, not as they were at the click. If a
            // field is now empty, it sets an error and emits nothing.
            @Override
            public void E() {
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
                // of a_2.QR_CODE.
                listener.onCreateCode(sms.toString(), a_2.QR_CODE.toString());
            }
        });
    }

    @Override
    public void c0(@Nullable Bundle savedInstanceState) {
        super.c0(savedInstanceState);
    }

    /**
     * Binds the hosting activity as the listener for created content.
     *
     * @param context The context.
     */
    @Override
    public void f0(Context context) {
        super.f0(context);
        FragmentActivity fc = l();

        try{
            // A host that does not implement ContentListener fails here, at attach time, rather
            // than later at onCreateCode.
            listener = (ContentListener) fc;
        }catch (ClassCastException e){
            throw new ClassCastException(fc.toString() + " must implement HeadlineListener");
        }
    }

    /**
     * Setup the menu.
     *
     * @param menu     The menu to fill.
     * @param inflater The inflater.
     */
    @Override
    public void l0(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_create, menu);
        super.l0(menu, inflater);
    }

    @Override
    public void i0(@Nullable Bundle savedInstanceState) {
        super.i0(savedInstanceState);

    }

    @Override
    public void q0() {
        super.q0();
    }

    /**
     * Init the view.
     *
     * @param inflater           The layout inflater.
     * @param container          The view container.
     * @param savedInstanceState The saved instance state.
     */
    @Override
    public View m0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the returned view is attached by the caller. Attaching
        // here would add it twice.
        View root = inflater.inflate(R.layout.fragment_sms_input, container, false);
        FrameLayout layout = root.findViewById(R.id.native_adView);
        AdsHelper.loadBannerAd(l(),layout);
        createButton = root.findViewById(R.id.sms_create_btn);
        // The button stays hidden. Users reach it only through the create menu item, which calls
        // performClick.
        createButton.setVisibility(View.GONE);

        q1(true); // show the menu

        Toolbar toolbar = root.findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setTitleTextColor(Color.BLACK);
        ((AppCompatActivity) l()).H(toolbar);
        ((AppCompatActivity) l()).A().t(R.drawable.ic_arrow);
        ((AppCompatActivity) l()).A().r(true);
        ((AppCompatActivity) l()).A().s(true);
        ((AppCompatActivity) l()).A().v(this.F().getString(R.string.message_label));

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
                // onCreateCode call is in the ad listener's E().
                if(interstitialAd.b()) {
                    interstitialAd.i();
                }else {
                    listener.onCreateCode(sms.toString(), a_2.QR_CODE.toString());
                }
            }
        });
        // Assigned right before prepareInterstitialAd, which reads it.
        activity = l();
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
    public boolean w0(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's home arrow closes the host activity.
                l().finish();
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
