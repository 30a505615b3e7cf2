/*
 * Builds a calendar event from a summary and two Calendar objects, start and end, and delivers its
 * text to the host activity. onCreateView binds the views through ButterKnife, sets the end an
 * hour after the start and shows both. The four select methods open a date or time dialog on one
 * Calendar, and the dialog's callback changes that Calendar and redraws all four labels. createQr
 * checks the summary, formats both times into a CalendarPayload and delivers it either at once or
 * after the interstitial closes.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.create.input;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.zxing.BarcodeFormat;

import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.R;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.ads.AdsHelper;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.create.payload.CalendarPayload;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Form for a calendar event: a summary and start and end dates and times, picked in dialogs, as a
 * CalendarPayload, delivered to the host's ContentListener, after an interstitial ad if one has
 * loaded. Its views and clicks are bound by EventInputFragment_ViewBinding.
 */
public class EventInputFragment extends Fragment {

    /**
     * The host activity, set in onAttach; createQr and onAdClosed both call it.
     */
    private ContentListener listener;
    /**
     * Set by each valid createQr and read by onAdClosed after the ad is closed.
     */
    CalendarPayload calendarPayload;
    /**
     * These views stay null until ButterKnife.bind runs in onCreateView.
     */
    TextView startDate;
    TextView endDate;
    TextView startTime;
    TextView endTime;
    /**
     * Holds the event summary, which createQr requires.
     */
    EditText summery;
    Button createButton;
    // The event starts now and lasts an hour until the pickers change it.
    Calendar start = Calendar.getInstance();
    /**
     * Edited by the end-date and end-time dialogs; createQr formats it as the event end.
     */
    Calendar end = Calendar.getInstance();
    InterstitialAd interstitialAd;
    Activity activity;

    public EventInputFragment() {
        // Required empty public constructor
    }

    public static Fragment newInstance() {
        return new EventInputFragment();
    }

    /**
     * Reads activity, so it can run only after onCreateView has set that field.
     */
    public void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(activity.getString(R.string.interstitial_ad));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Delivers the content built by the click that showed the ad.
                listener.onContentReady(calendarPayload.toString(), BarcodeFormat.QR_CODE.toString());
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Activity activity = getActivity();
        try {
            // A host that is not a ContentListener fails here, with a message naming it.
            listener = (ContentListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement ContentListener");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_create, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_event_input, container, false);

        FrameLayout adLayout = rootView.findViewById(R.id.native_adView);
        // The banner fills the native_adView container of the form's layout.
        AdsHelper.loadBannerAd(getActivity(), adLayout);

        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setTitleTextColor(Color.BLACK);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.event_label));

        createButton = rootView.findViewById(R.id.event_create_btn);
        // The button stays hidden; the menu_create item clicks it.
        createButton.setVisibility(View.GONE);
        // Without this flag onCreateOptionsMenu is never called and the create item does not
        // appear.
        setHasOptionsMenu(true);

        // Binding must come before showDates, which writes to the bound labels; before binding
        // they are still null.
        ButterKnife.bind(this, rootView);
        // Calendar.add carries across fields, so a start at 23:30 gives an end at 00:30 on the
        // next day.
        end.add(Calendar.HOUR_OF_DAY, 1);
        showDates();

        // Assigned before loadInterstitialAd, which reads it.
        activity = getActivity();
        loadInterstitialAd();
        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow finishes the host activity.
                getActivity().finish();
                return true;
            case R.id.menu_create:
                createButton.performClick();
                return true;
            default:
                return true;
        }
    }

    /**
     * The four select methods differ only in which Calendar they pass and which dialog they open.
     */
    void selectStartDate() {
        pickDate(start);
    }

    void selectEndDate() {
        pickDate(end);
    }

    void selectStartTime() {
        pickTime(start);
    }

    void selectEndTime() {
        pickTime(end);
    }

    /**
     * The dialog opens on the calendar's current day. set(year, month, day) leaves the hour and
     * minute alone, and both the dialog and Calendar count months from 0, so the value passes
     * through unchanged.
     */
    private void pickDate(final Calendar calendar) {
        new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                calendar.set(year, month, dayOfMonth);
                showDates();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * The final true shows a 24-hour dialog. Seconds are zeroed so that a picked 09:05 formats as
     * T090500 in createQr; the date is left alone.
     */
    private void pickTime(final Calendar calendar) {
        new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);
                calendar.set(Calendar.SECOND, 0);
                showDates();
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
    }

    /**
     * Redraws all four labels from both calendars after any change. Locale.US keeps Western
     * digits, and HH is 24-hour, so 2:30 pm shows as 14:30.
     */
    private void showDates() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.US);
        startDate.setText(dateFormat.format(start.getTime()));
        startTime.setText(timeFormat.format(start.getTime()));
        endDate.setText(dateFormat.format(end.getTime()));
        endTime.setText(timeFormat.format(end.getTime()));
    }

    /**
     * Builds the event from the summary and the picked times, in the iCalendar date form
     * (e.g. 20250101T100000). An empty summary shows an error and delivers nothing.
     */
    void createQr() {
        String summary = summery.getText().toString();
        if (TextUtils.isEmpty(summary)) {
            summery.setError("Summary can't be empty");
            return;
        }
        // The quoted T is a literal, so a start at 09:05 becomes the eight date digits followed by
        // T090500.
        SimpleDateFormat eventFormat = new SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.US);
        calendarPayload = new CalendarPayload();
        calendarPayload.setSummary(summary);
        calendarPayload.setStart(eventFormat.format(start.getTime()));
        calendarPayload.setEnd(eventFormat.format(end.getTime()));
        // A loaded ad is shown and delivery waits for onAdClosed; otherwise the payload goes to
        // the listener at once as QR_CODE.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            listener.onContentReady(calendarPayload.toString(), BarcodeFormat.QR_CODE.toString());
        }
    }
}
