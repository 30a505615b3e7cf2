/*
 * Collects a phone number, typed in or imported from a contact, wraps it in a PhonePayload and
 * hands that payload's text, with the QR_CODE format name, to the host activity, which must
 * implement ContentListener. Import runs through pickContact, a permission request when
 * READ_CONTACTS is missing, and then the phone picker under request code 111. onActivityResult
 * resolves the picked row through loadContact and fillContactDetails and writes the number into
 * contactInput. The create button is hidden and driven by the toolbar's create item; it shows a
 * loaded interstitial ad instead of sending, and the ad's close callback sends the payload.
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
import com.google.android.material.button.MaterialButton;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.R;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.ads.AdsHelper;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.create.payload.PhonePayload;

public class PhoneInputFragment2 extends Fragment {

    /**
     * Holds the number to encode, filled either by typing or by a picked contact in
     * onActivityResult.
     */
    EditText contactInput;
    Button createButton;
    /**
     * Host activity, cast in onAttach; it receives the payload text and the format name.
     */
    ContentListener listener;
    InterstitialAd interstitialAd;
    Activity activity;

    /**
     * Tests READ_CONTACTS alone; pickContact uses the answer to choose between opening the picker
     * and asking for permission.
     */
    private boolean hasContactsPermission() {
        int result = androidx.core.content.ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.READ_CONTACTS);
        return (result == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Copies values from the contact's first phone data row into the given ContactInfo and returns
     * that same object. When no row matches or HAS_PHONE_NUMBER is 0, nothing is copied and the
     * object comes back with its fields as they were.
     */
    private ContactInfo fillContactDetails(String lookupKey, Context context, ContactInfo contact) {
        // Query the phone rows of the contact.
        ContentResolver cr = context.getContentResolver();
        // The lookup key and the phone MIME type are bound as selection arguments, filling the two
        // ? placeholders in order.
        String selection = ContactsContract.Data.LOOKUP_KEY + " = ?" + " AND " + ContactsContract.Data.MIMETYPE + " = ?";
        String[] selectionArgs = {lookupKey, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE};
        Cursor data = cr.query(ContactsContract.Data.CONTENT_URI, null, selection, selectionArgs, null);
        // moveToNext on a fresh cursor lands on the first row, and no sort order is given, so a
        // contact with several numbers yields whichever phone row the provider returns first.
        // Integer.parseInt on HAS_PHONE_NUMBER can throw, and the catch in onActivityResult
        // absorbs that.
        if (data.getCount() > 0 && data.moveToNext() && Integer.parseInt(data.getString(data.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))) > 0) {

            String name = data.getString(data.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            String organization = data.getString(data.getColumnIndex(ContactsContract.Data.DATA3));
            String nickname = data.getString(data.getColumnIndex(ContactsContract.Data.DATA5));
            int phoneType = data.getInt(data.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));

            String phoneNumber = data.getString(data.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

            // onActivityResult reads only phone from the returned contact.
            contact.phone = phoneNumber;
            contact.name = name;
            contact.organization = organization;
            contact.nickname = nickname;
            contact.phoneType = phoneType;
        }
        data.close();
        return contact;
    }

    public static Fragment newInstance() {
        return new PhoneInputFragment2();
    }

    private void requestContactsPermission() {
        // answered in onRequestPermissionsResult with request code 1234
        requestPermissions(new String[]{android.Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS}, 1234);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 1234) {
            // Only the first entry, READ_CONTACTS, decides, so a granted read permission with a
            // denied write permission still opens the picker.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // pick contact with permission granted
                Intent contactPickerIntent = new Intent(Intent.ACTION_PICK,
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI);

                // Same launch as in pickContact, so granting the permission goes straight on to
                // picking without a second tap.
                startActivityForResult(contactPickerIntent, 111);

            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                androidx.core.content.ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA);
            }
        }
    }

    /**
     * Must run after activity and contactInput are assigned: activity is dereferenced here, and
     * the onAdClosed callback reads contactInput.
     */
    public void loadAd() {

        // Built against the host activity that onCreateView stores; each onCreateView call
        // replaces the previous ad object.
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(activity.getString(R.string.interstitial_ad));

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        interstitialAd.loadAd(adRequest);

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Unlike the create button, this path hands the payload on without checking
                // isLoaded().
                String number = contactInput.getText().toString();
                if (TextUtils.isEmpty(number)) {
                    contactInput.setError("Number can't be empty");
                    return;

                }
                PhonePayload phonePayload = new PhonePayload(number);
                listener.onContentReady(phonePayload.toString(), BarcodeFormat.QR_CODE.toString());
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
            }

            @Override
            public void onAdLoaded() {
            }
        });


    }

    /**
     * Opens the phone picker at once when READ_CONTACTS is held. Otherwise it asks, and
     * onRequestPermissionsResult opens the picker if the read permission is granted.
     */
    void pickContact() {

        if (hasContactsPermission()) {
            // pick contact with permission granted
            Intent contactPickerIntent = new Intent(Intent.ACTION_PICK,
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI);

            startActivityForResult(contactPickerIntent, 111);

        } else {
            requestContactsPermission();
        }


    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's request code with RESULT_OK is handled; a cancelled pick leaves the
        // field as it was.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            // load the picked contact from its data uri
            ContactInfo contact = null;
            // Any exception, such as one from a null result intent or a failed parse in
            // fillContactDetails, is printed and leaves contact null, so the field is not touched.
            try {
                Uri contactData = data.getData();
                contact = loadContact(getContext(), contactData);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A contact whose lookup found no phone row still gets here, and the field receives
            // whatever phone value ContactInfo held before fillContactDetails ran.
            if (contact != null) {
                contactInput.setText(contact.phone);
            }
        }

    }

    /**
     * Reads only the LOOKUP_KEY of the picked row and resolves the details through
     * fillContactDetails; it returns null when the cursor has no row or the key is null.
     */
    private ContactInfo loadContact(Context context, Uri uri) {
        Cursor cursor = context.getContentResolver().query(uri, new String[]{ContactsContract.Contacts.LOOKUP_KEY}, null, null, null);
        ContactInfo contact = null;
        if (cursor.moveToFirst()) {
            String lookUpKey = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY));
            if (lookUpKey != null) {
                contact = new ContactInfo();
                contact = fillContactDetails(lookUpKey, context, contact);
            }
        }
        cursor.close();
        return contact;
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

        View view = inflater.inflate(R.layout.fragment_phone_input, container, false);

        createButton = (Button) view.findViewById(R.id.phone_create_btn);

        contactInput = (EditText) view.findViewById(R.id.contact_input);

        FrameLayout frameLayout = view.findViewById(R.id.native_adView);
        AdsHelper.loadNativeAd(getActivity(), frameLayout);

        // Hidden from the layout; the toolbar's create item triggers it through performClick,
        // which still runs its click listener.
        createButton.setVisibility(View.GONE);
        setHasOptionsMenu(true);

        // The casts below require the host to be an AppCompatActivity; the toolbar becomes its
        // action bar, with an up arrow and the phone title.
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setTitleTextColor(Color.BLACK);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.phone_label));

        // Starts the contact import flow; only its click listener is used.
        final MaterialButton importButton = (MaterialButton) view.findViewById(R.id.import_number);

        // Reached by a tap or by the toolbar's create item through performClick.
        createButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String number = contactInput.getText().toString();
                if (TextUtils.isEmpty(number)) {
                    contactInput.setError("Number can't be empty");
                    return;

                }
                // The payload is built before the branch but used only when isLoaded() is false.
                PhonePayload phonePayload = new PhonePayload(number);
                // When the ad shows, nothing is sent from here; onAdClosed rereads contactInput
                // and builds a new payload.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();

                } else {
                    listener.onContentReady(phonePayload.toString(), BarcodeFormat.QR_CODE.toString());
                }
            }
        });

        importButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickContact();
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
        switch (item.getItemId()) {
            // Up finishes the whole host activity, not only this fragment.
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
