/*
 * Connects an EventInputFragment to the views of its inflated layout. Each of the four date and
 * time fields is looked up by id, cast to TextView, stored on the fragment and given a click
 * handler that calls the matching select method. The text input is stored in summery as an
 * EditText, and the create button calls createQr. Utils.findRequiredView throws when an id is
 * absent, so the layout must contain all six ids.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.create.input;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.R;

public class EventInputFragment_ViewBinding implements Unbinder {
  /**
   * These fields hold the clicked views so that each view's listener is reached through this
   * binder. The fragment itself gets TextView references.
   */
  private View startDateView;

  private View startTimeView;

  private View createButton;

  private View endTimeView;

  private View endDateView;

  public EventInputFragment_ViewBinding(final EventInputFragment target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.start_date, "field 'startDate' and method 'selectStartDate'");
    target.startDate = Utils.castView(view, R.id.start_date, "field 'startDate'", TextView.class);
    startDateView = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the one being handled
    // has finished, so one tap opens a single picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectStartDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.end_date, "field 'endDate' and method 'selectEndDate'");
    target.endDate = Utils.castView(view, R.id.end_date, "field 'endDate'", TextView.class);
    endDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectEndDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.start_time, "field 'startTime' and method 'selectStartTime'");
    target.startTime = Utils.castView(view, R.id.start_time, "field 'startTime'", TextView.class);
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectStartTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.end_time, "field 'endTime' and method 'selectEndTime'");
    target.endTime = Utils.castView(view, R.id.end_time, "field 'endTime'", TextView.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectEndTime();
      }
    });
    // This input is only bound as a field. It has no click handler.
    target.summery = Utils.findRequiredViewAsType(source, R.id.text_input, "field 'summery'", EditText.class);
    // The create button is located only to attach its click handler. No field on the fragment
    // receives it.
    view = Utils.findRequiredView(source, R.id.event_create_btn, "method 'createQr'");
    createButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.createQr();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
