/*
 * Shows a store page of six cards, each opening an app store listing for one package when tapped,
 * under a toolbar that becomes the host activity's action bar. onAttach only verifies the host
 * type, onCreateView binds the cards and toolbar and wires their listeners, and the toolbar's home
 * arrow finishes the host activity.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.create.input;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.R;

public class AdsFragment extends Fragment {
    /**
     * Cards bound in onCreateView; each gets a listener there that opens one store listing.
     */
    private CardView downloaderAd;
    private CardView gpsAd;
    private CardView keyboardad;
    private CardView salatAd;
    private CardView translatalAd;
    private CardView browserAd;
    public AdsFragment() {
        // Required empty public constructor
    }

    public static Fragment newInstance() {
        return new AdsFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        androidx.fragment.app.FragmentActivity activity = getActivity();
        try {
            // only checks that the host activity implements the listener
            ContentListener listener = (ContentListener) activity;
        } catch (ClassCastException e) {
            // Rethrown with the host activity's toString so the failing host is identified;
            // attachment stops here.
            throw new ClassCastException(activity.toString()
                    + " must implement HeadlineListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v= inflater.inflate(R.layout.fragment_ads, container, false);
        // Each id must exist in fragment_ads; a missing one leaves the field null and the
        // setOnClickListener calls below throw.
        keyboardad=(CardView)v.findViewById(R.id.keyboardad);
        downloaderAd=(CardView)v.findViewById(R.id.downloaderAd);
        translatalAd=(CardView)v.findViewById(R.id.translatalAd);
        salatAd=(CardView)v.findViewById(R.id.salatAd);
        browserAd=(CardView)v.findViewById(R.id.melmetraAd);
        gpsAd=(CardView)v.findViewById(R.id.gpsAd);
        Toolbar toolbar = (Toolbar) v.findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setTitleTextColor(Color.BLACK);
        // setSupportActionBar must run before the getSupportActionBar calls below, which configure
        // this toolbar; the casts require an AppCompatActivity host.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        // Lets this fragment receive onOptionsItemSelected, where the home arrow is handled.
        setHasOptionsMenu(true);
        AppCompatActivity ab = (AppCompatActivity) getActivity();
        ab.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow);
        ab.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ab.getSupportActionBar().setDisplayShowHomeEnabled(true);
        ab.getSupportActionBar().setTitle("Our Store");
        keyboardad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The market: scheme opens the listing in a store app; startActivity throws
                // ActivityNotFoundException when no installed app handles that scheme.
                Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=com.example.typing"));
                startActivity(intent);
            }
        });
        // The remaining cards follow the same pattern, each with its own package id.
        downloaderAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=com.example.videosaver"));
                startActivity(intent);
            }
        });
        translatalAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=com.example.language"));
                startActivity(intent);
            }
        });
        salatAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=com.example.music"));
                startActivity(intent);
            }
        });
        browserAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=com.example.surfing"));
                startActivity(intent);
            }
        });
        gpsAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=com.example.routes"));
                startActivity(intent);
            }
        });

        return v;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home arrow acts; every item is reported as handled by returning true, so the
        // event is not passed on to other handlers.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Finishing the activity closes this whole page rather than popping the fragment.
            getActivity().finish();
        }

        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

}
