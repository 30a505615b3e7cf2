/*
 * Connects DetailsActivity to its layout. The constructor resolves each required view by id into
 * the activity's fields. It attaches debounced click listeners for save, share and the two close
 * controls, calling saveQR, shareQR, closeDetailActivity and closeDetailsActivity. The four
 * clickable views are kept so that unbind can detach their listeners. unbind then clears every
 * bound field and may run once only.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.R;

public class DetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value marks the bindings as already
   * cleared.
   */
  private DetailsActivity target;

  private View viewSave;

  private View viewShare;

  private View viewCloseDetail;

  private View viewClose;

  /**
   * Lookups run in order, and each one needs its view present with the expected type. The quoted
   * description names the field or method in the error when that fails.
   */
  public DetailsActivity_ViewBinding(final DetailsActivity target, View source) {
    this.target = target;

    View view;
    // Here qr_image is bound only as a field with no click handler, unlike in DetailsActivity2's
    // binding.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.qr_image, "field 'imageView'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.resultText, "field 'textView'", TextView.class);
    target.contentType = Utils.findRequiredViewAsType(source, R.id.content_type, "field 'contentType'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.parentView = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parentView'", LinearLayout.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    // btn_save is cast to MaterialButton, so the layout must declare it as one.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'saveQR'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", MaterialButton.class);
    viewSave = view;
    // The debounced listener ignores a repeat tap before the previous click has been processed, so
    // a double tap does not save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveQR();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'shareQR'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", MaterialButton.class);
    viewShare = view;
    // Debounced the same way, so shareQR runs once per tap sequence.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareQR();
      }
    });
    target.qrTypeIcon = Utils.findRequiredViewAsType(source, R.id.ic_qr_type, "field 'qrTypeIcon'", ImageView.class);
    target.qrTypeTitle = Utils.findRequiredViewAsType(source, R.id.qr_type_title, "field 'qrTypeTitle'", TextView.class);
    // The qr_type_content view fills the qrContent field, which has no counterpart in
    // DetailsActivity2.
    target.qrContent = Utils.findRequiredViewAsType(source, R.id.qr_type_content, "field 'qrContent'", TextView.class);
    // The btn_close_detail view is both the closeButton field and the trigger for
    // closeDetailActivity.
    view = Utils.findRequiredView(source, R.id.btn_close_detail, "field 'closeButton' and method 'closeDetailActivity'");
    target.closeButton = Utils.castView(view, R.id.btn_close_detail, "field 'closeButton'", ImageView.class);
    viewCloseDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDetailActivity();
      }
    });
    // btn_close is bound only for its click, calling closeDetailsActivity. Its view is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'closeDetailsActivity'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDetailsActivity();
      }
    });
  }

  @Override
  public void unbind() {
    DetailsActivity target = this.target;
    // Guards against a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the activity no longer references the layout's views.
    target.imageView = null;
    target.recyclerView = null;
    target.textView = null;
    target.contentType = null;
    target.toolbar = null;
    target.parentView = null;
    target.time = null;
    target.btnSave = null;
    target.btnShare = null;
    target.qrTypeIcon = null;
    target.qrTypeTitle = null;
    target.qrContent = null;
    target.closeButton = null;

    // Removes all four listeners so that no click reaches the activity after unbind.
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewCloseDetail.setOnClickListener(null);
    viewCloseDetail = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
