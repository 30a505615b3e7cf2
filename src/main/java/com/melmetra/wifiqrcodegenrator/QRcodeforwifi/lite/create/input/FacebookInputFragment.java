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

import c.a.h.a_2;

import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.R;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.ads.AdsHelper;

/**
 * Screen that builds a Facebook QR payload from a profile link or username. The host activity
 * receives the result through ContentListener.
 */
public class FacebookInputFragment extends Fragment {

    Button createButton;
    EditText inputField;
    ContentListener listener;
    com.google.android.gms.ads.l interstitialAd;

    /**
     * Stays null until m0 assigns it. The local variable of the same name in f0 does not set this
     * field.
     */
    Activity activity;

    public static Fragment newInstance() {

        return new FacebookInputFragment();
    }

    /**
     * Reads the activity field, so call this only after that field has been assigned.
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
                // Re-reads the box when this callback runs, so it uses the text present then, not
                // the text at the time of the click.
                String text = inputField.getText().toString();

                // This is the same normalization as in the create button handler. Keep the two
                // copies in step.
                if (text.startsWith("@")) {
                    text = text.substring(1);
                }
                // The prefix checks are case-sensitive; only the fb.com test ignores case. For
                // example, "m.FB.com/john" is kept exactly as typed.
                if (text.startsWith("https://www.") || text.startsWith("http://www.") || text.startsWith("www.") || text.startsWith("http://") || text.startsWith("https://") || text.toLowerCase().contains("fb.com")) {

                } else {
                    text = "www.facebook.com/" + text;
                }
                listener.j(text, a_2.QR_CODE.toString());
            }

            @Override
            public void H(com.google.android.gms.ads.m MaxError) {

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
        View view = inflater.inflate(R.layout.fragment_facebook_input, container,
                false);
        inputField = (EditText) view.findViewById(R.id.facebook_input);
        createButton = (Button) view.findViewById(R.id.facebook_create_btn);
        FrameLayout frameLayout =  view.findViewById(R.id.native_adView);
        AdsHelper.loadBannerAd(l(), frameLayout);
        // The button is hidden, but its click listener still holds the create logic, which the
        // menu_create item reaches through performClick.
        createButton.setVisibility(View.GONE);
        q1(true);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setTitleTextColor(Color.BLACK);
        ((androidx.appcompat.app.c_2) l()).H(toolbar);

        ((androidx.appcompat.app.c_2) l()).A().t(R.drawable.ic_arrow);
        ((androidx.appcompat.app.c_2) l()).A().r(true);
        ((androidx.appcompat.app.c_2) l()).A().s(true);
        ((androidx.appcompat.app.c_2) l()).A().v(F().getString(R.string.facebook_label));

        Button username = (Button) view.findViewById(R.id.facebook_username);
        Button link = (Button) view.findViewById(R.id.facebook_link);

        // Link mode is the initial selection. These lines must match what the link button's
        // handler sets.
        username.setBackground(F().getDrawable(R.color.zxing_transparent));
        link.setBackground(F().getDrawable(R.drawable.btn_filled_rounded));
        inputField.setHint(F().getString(R.string.link_btn));

        link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputField.setHint(F().getString(R.string.link_btn));

                link.setBackground(s().getResources().getDrawable(R.drawable.btn_filled_rounded));
                username.setBackground(s().getResources().getDrawable(R.color.zxing_transparent));
                username.setTextColor(Color.BLACK);
                link.setTextColor(Color.WHITE);


            }
        });

        // Switching mode changes only the hint and colors. The text is normalized the same way in
        // both modes.
        username.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                inputField.setHint(F().getString(R.string.username));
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

                // Empty input stops here: the field shows an error and nothing is sent.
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


                    if (interstitialAd.b()) {
                        interstitialAd.i();
                    }
                    else {
                        listener.j(text, a_2.QR_CODE.toString());
                    }

                }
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
