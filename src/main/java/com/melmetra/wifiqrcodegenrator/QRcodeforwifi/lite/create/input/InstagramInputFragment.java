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

import c.a.h.a_2;

import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.R;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.ads.AdsHelper;

/**
 * Screen that builds an Instagram QR payload from a profile link or ID. The host activity receives
 * the result through ContentListener.
 */
public class InstagramInputFragment extends Fragment {

    Button createButton;
    EditText inputField;
    TextView label;
    CardView inputIcon;
    EditText focusInput;
    ConstraintLayout switchInput;
    ContentListener listener;
    com.google.android.gms.ads.l interstitialAd;

    /**
     * Stays null until m0 assigns it. The local variable of the same name in f0 leaves this field
     * unset.
     */
    Activity activity;

    public static Fragment newInstance() {

        return new InstagramInputFragment();
    }

    /**
     * Uses the activity field, so call this only after that field has been assigned.
     */
    public void prepareInterstitialAd() {
        interstitialAd = new com.google.android.gms.ads.l(activity);
        interstitialAd.f(activity.getString(R.string.interstitial_ad));
        com.google.android.gms.ads.e_2 adRequest = new com.google.android.gms.ads.e_2.a_2()
                .d();
        interstitialAd.c(adRequest);
        interstitialAd.d(new com.google.android.gms.ads.c_2() {
            @Override
            public void E() {
                // Reads the box again when this runs. Empty text shows the error and sends
                // nothing.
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
                    listener.j(text, a_2.QR_CODE.toString());
                }
            }

            @Override
            public void H(com.google.android.gms.ads.m error) {

            }

            @Override
            public void M() {

            }
        });
    }


    @Override
    public void c0(Bundle savedInstanceState) {
        super.c0(savedInstanceState);

    }

    @Override
    public void f0(Context context) {
        super.f0(context);
        // The host must implement ContentListener. The rethrow keeps the exception type and adds
        // the host's name to the message.
        Activity activity = l();
        try {
            listener = (ContentListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement HeadlineListener");
        }
    }

    @Override
    public void i0(Bundle savedInstanceState) {
        super.i0(savedInstanceState);
    }

    @Override
    public void l0(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_create, menu);


        super.l0(menu, inflater);

    }

    @Override
    public View m0(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_instagram_input, container,
                false);
        inputField = (EditText) view.findViewById(R.id.instagram_input);
        createButton = (Button) view.findViewById(R.id.instagram_create_btn);
        // The button is hidden, but it still carries the create logic, which the menu_create item
        // reaches through performClick.
        createButton.setVisibility(View.GONE);
        q1(true);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setTitleTextColor(Color.BLACK);

        ((androidx.appcompat.app.c_2) l()).H(toolbar);

        ((androidx.appcompat.app.c_2) l()).A().t(R.drawable.ic_arrow);
        ((androidx.appcompat.app.c_2) l()).A().r(true);
        ((androidx.appcompat.app.c_2) l()).A().s(true);
        ((androidx.appcompat.app.c_2) l()).A().v(F().getString(R.string.instagram_label));

        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.native_adView);
        AdsHelper.loadBannerAd(l(), frameLayout);

        label = (TextView) view.findViewById(R.id.instagram_lbl);
        inputIcon = (CardView) view.findViewById(R.id.instagram_input_icon);
        switchInput = view.findViewById(R.id.switch_input);
        // This uses the same view id as inputField, so both fields refer to one EditText.
        focusInput = (EditText) view.findViewById(R.id.instagram_input);

        Button username = (Button) view.findViewById(R.id.instagram_username);
        Button link = (Button) view.findViewById(R.id.link);

        // Link mode is the initial state. Keep these lines in step with the link button's handler.
        username.setBackground(F().getDrawable(R.color.zxing_transparent));
        link.setBackground(F().getDrawable(R.drawable.btn_filled_rounded));
        inputField.setHint("Instagram Link");
        link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputField.setHint("Instagram Link");

                link.setBackground(s().getResources().getDrawable(R.drawable.btn_filled_rounded));
                username.setBackground(s().getResources().getDrawable(R.color.zxing_transparent));
                username.setTextColor(Color.BLACK);
                link.setTextColor(Color.WHITE);

            }
        });

        // Switching mode changes only the hint and colors. The text is normalized the same way in
        // either mode.
        username.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                inputField.setHint("Instagram Id");
                username.setBackground(F().getDrawable(R.drawable.btn_filled_rounded));
                link.setBackground(F().getDrawable(R.color.zxing_transparent));
                link.setTextColor(Color.BLACK);
                username.setTextColor(Color.WHITE);
            }
        });

        createButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = inputField.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    inputField.setError("This field can't be empty!");
                } else {
                    // This is the same normalization as in the callback set up by
                    // prepareInterstitialAd. Keep the two copies in step.
                    if (text.startsWith("@")) {
                        text = text.substring(1);
                    }
                    if (text.startsWith("https://www.") || text.startsWith("http://www.") || text.startsWith("www.") || text.startsWith("http://") || text.startsWith("https://")) {

                    } else {
                        text = "www.instagram.com/" + text;
                    }

                    if (interstitialAd.b()) {
                        interstitialAd.i();
                    }
                    else {
                        listener.j(text, a_2.QR_CODE.toString());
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
        // This must come before prepareInterstitialAd, which reads the field.
        activity = l();
        prepareInterstitialAd();
        return view;

    }

    @Override
    public void q0() {
        super.q0();
    }

    @Override
    public boolean w0(MenuItem item) {

        // Returns true for every item, so all menu items are reported as handled.
        switch (item.getItemId()) {
            case android.R.id.home:

                l().finish();
                break;

            case R.id.menu_create:
                // This works even though the button is GONE, because performClick runs the click
                // listener regardless of visibility.
                createButton.performClick();
                break;
        }
        return true;

    }


}
