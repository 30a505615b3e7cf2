/*
 * Collects a phone number, name and email, optionally prefilled from a contact picked in the
 * system contacts app, and hands a ContactPayload string with the QR_CODE format name to the
 * host's ContentListener. The toolbar menu clicks the hidden create button, whose listener
 * validates the input and either shows a loaded interstitial, whose close callback delivers the
 * payload, or delivers it at once. pickContact opens the picker directly when READ_CONTACTS is
 * granted, otherwise after a granted permission request. onActivityResult resolves the picked URI
 * to a lookup key, then to a phone row.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.create.input;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.button.MaterialButton;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.R;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.ads.AdsHelper;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.create.payload.ContactPayload;

public class ContactInputFragment extends Fragment {

    /**
     * Host activity cast in onAttach; receives the finished payload.
     */
    ContentListener listener;
    EditText phoneInput, nameInput, emailInput;
    Button createButton;

    /**
     * Created in onCreateView via loadInterstitialAd; the create listener reads isLoaded on it, so
     * it must exist before any click.
     */
    InterstitialAd interstitialAd;
    /**
     * Set from getActivity() just before loadInterstitialAd, which uses it as the ad context.
     */
    Activity activity;

    /**
     * Queries the Data table for rows with this lookup key and the phone MIME type, and copies
     * only the first row into contact when its HAS_PHONE_NUMBER value parses above zero; otherwise
     * contact is returned unchanged. Returns the same object it was given.
     */
    private ContactInfo loadContact(String lookupKey, Context context, ContactInfo contact) {
        ContentResolver cr = context.getContentResolver();

        String[] whereParams = new String[]{lookupKey,
                ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE};

        Cursor cur = cr.query(ContactsContract.Data.CONTENT_URI, null,
                ContactsContract.Data.LOOKUP_KEY + " = ? AND "
                        + ContactsContract.Data.MIMETYPE + " = ?", whereParams, null);

        if (cur.getCount() > 0) {
            if (cur.moveToNext()) {
                // HAS_PHONE_NUMBER is read as a string and parsed; a null value would throw
                // NumberFormatException.
                if (Integer.parseInt(cur.getString(cur.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))) > 0) {

                    String name = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

                    String organization = cur.getString(cur.getColumnIndex(ContactsContract.Data.DATA3));
                    String nickname = cur.getString(cur.getColumnIndex(ContactsContract.Data.DATA5));
                    int phoneType = cur.getInt(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
                    contact.phone = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

                    contact.name = name;
                    contact.organization = organization;
                    contact.nickname = nickname;
                    contact.phoneType = phoneType;

                }
            }
        }
        // Closed on every path after the count check; no matching row leaves contact untouched.
        cur.close();
        return contact;
    }

    private boolean hasContactsPermission() {
        return ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Resolves the picker's URI to its LOOKUP_KEY, then delegates to loadContact; returns null
     * when the URI yields no row or a null key, which onActivityResult treats as nothing to fill.
     */
    private ContactInfo readContactFromUri(Context context, Uri uri) {
        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(uri, new String[]{ContactsContract.Contacts.LOOKUP_KEY}, null, null, null);
        ContactInfo contactInfo = null;
        if (cursor.moveToFirst()) {
            String lookupKey = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY));
            if (lookupKey != null) {
                contactInfo = new ContactInfo();
                contactInfo = loadContact(lookupKey, context, contactInfo);
            }
        }
        cursor.close();
        return contactInfo;
    }

    public static Fragment newInstance() {
        ContactInputFragment fragment = new ContactInputFragment();

        return fragment;
    }

    private void requestContactsPermission() {
        // Asks for read and write contacts together under request code 1234; only the first
        // result, READ_CONTACTS, is checked in onRequestPermissionsResult.
        requestPermissions(new String[]{
                Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS}, 1234);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == 1234) {
            // grantResults[0] corresponds to READ_CONTACTS, the first permission requested; an
            // empty array occurs when the request is interrupted.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                // Same picker as pickContact, limited to phone rows, with request code 111 matched
                // in onActivityResult.
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                startActivityForResult(intent, 111);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    }
                }
            }
        }
    }

    /**
     * Starts loading one interstitial for the activity; the listener is set after loadAd, and only
     * onAdClosed acts.
     */
    public void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(activity.getString(R.string.interstitial_ad));
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {

            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdClosed() {
                // Reads the fields again at close time rather than reusing the payload built at
                // click; validation already passed before show was called.
                String phone = phoneInput.getText().toString();
                String name = nameInput.getText().toString();
                String email = emailInput.getText().toString();
                ContactPayload payload = new ContactPayload(name, phone, email);
                listener.onContentReady(payload.toString(), com.google.zxing.BarcodeFormat.QR_CODE.toString());
            }
        });
    }

    /**
     * With READ_CONTACTS granted, opens the phone picker at once; otherwise the picker opens later
     * from onRequestPermissionsResult if the user grants.
     */
    void pickContact() {
        if (hasContactsPermission())
            startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), 111);
        else requestContactsPermission();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ContactInfo contactInfo = null;
        // Any exception from reading the picked contact is printed and leaves contactInfo null, so
        // the fields stay as they were.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            try {
                Uri contactUri = data.getData();

                contactInfo = readContactFromUri(getContext(), contactUri);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        if (contactInfo != null) {

            // Each field is overwritten only when the contact supplied a value; existing text
            // stays otherwise.
            if (contactInfo.phone != null) {
                phoneInput.setText(contactInfo.phone);
            }
            if (contactInfo.name != null) {
                nameInput.setText(contactInfo.name);
            }
            if (contactInfo.email != null) {
                emailInput.setText(contactInfo.email);
            }

        }
    }

    public ContactInputFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        androidx.fragment.app.FragmentActivity activity = getActivity();
        try {
            // Kept for both the direct delivery and the ad-close delivery; a host without
            // ContentListener makes attach fail.
            listener = (ContentListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement HeadlineListener");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // menu_create supplies the item whose id R.id.menu_create clicks the create button.
        inflater.inflate(R.menu.menu_create, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_contact_input, container, false);

        createButton = (Button) v.findViewById(R.id.phone_create_btn);
        phoneInput = (EditText) v.findViewById(R.id.phone_input);
        nameInput = (EditText) v.findViewById(R.id.contact_input);
        emailInput = (EditText) v.findViewById(R.id.email_input);

        FrameLayout native_container = (FrameLayout) v.findViewById(R.id.native_adView);
        // Banner ad goes into native_adView, loaded by AdsHelper with the host activity.
        AdsHelper.loadBannerAd(getActivity(), native_container);

        // The button stays hidden; the menu item triggers it through performClick, which runs its
        // listener regardless of visibility.
        createButton.setVisibility(View.GONE);

        setHasOptionsMenu(true);

        Toolbar toolbar = (Toolbar) v.findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setTitleTextColor(Color.BLACK);
        AppCompatActivity compatActivity = (AppCompatActivity) getActivity();
        // The toolbar must become the action bar before getSupportActionBar is configured below.
        compatActivity.setSupportActionBar(toolbar);
        AppCompatActivity ab = (AppCompatActivity) getActivity();
        ab.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow);
        ab.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ab.getSupportActionBar().setDisplayShowHomeEnabled(true);
        ab.getSupportActionBar().setTitle("Contacts");

        MaterialButton import_number = (MaterialButton) v.findViewById(R.id.import_number);

        createButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = phoneInput.getText().toString();
                // Number and name are required, checked in that order; the first empty one gets an
                // error and stops creation. Email may be empty.
                if (TextUtils.isEmpty(phone)) {
                    phoneInput.setError("Number can't be empty");
                    return;
                }

                String name = nameInput.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    nameInput.setError("Name can't be empty");
                    return;
                }

                String email = emailInput.getText().toString();

                if (TextUtils.isEmpty(email)) {
                    email = "";
                }

                ContactPayload payload = new ContactPayload(name, phone, email);
                // When isLoaded() is true, onContentReady is not called here. The only other call
                // is inside onAdClosed() of the ad listener, which rebuilds the payload.
                if (interstitialAd.isLoaded()) { // ad loaded and avilable to show
                    interstitialAd.show();
                } else {
                    listener.onContentReady(payload.toString(), com.google.zxing.BarcodeFormat.QR_CODE.toString());
                }
            }
        });

        import_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickContact();
            }
        });

        //load Ad
        activity = getActivity();
        // activity must be set first because loadInterstitialAd builds the ad with it.
        loadInterstitialAd();

        return v;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // menu_create runs the same validation as a button tap; home finishes the host activity.
        // Returns true for every item.
        switch (id) {
            case R.id.menu_create:

                createButton.performClick();
                break;

            case android.R.id.home:
                getActivity().finish();
                break;
        }

        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

}
