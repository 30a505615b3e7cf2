/*
 * Connects DetailsActivity2 to its layout. The constructor looks up each required view by id,
 * casts it into the activity's fields, and attaches debounced click listeners that call
 * onQrImageClick, closeDetailsActivity2 and closeDetailsActivity. The three clickable views are
 * kept so that unbind can detach their listeners. unbind clears the activity's view fields and may
 * be used once only.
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

import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.R;

public class DetailsActivity2_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; the guard in unbind relies on that.
   */
  private DetailsActivity2 target;

  private View viewQrImage;

  private View viewCloseDetail2;

  private View viewClose;

  /**
   * Each lookup requires its view to exist with the right type. The quoted text names the field
   * and method in the error raised when it does not.
   */
  public DetailsActivity2_ViewBinding(final DetailsActivity2 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.qr_image, "field 'imageView' and method 'onQrImageClick'");
    target.imageView = Utils.castView(view, R.id.qr_image, "field 'imageView'", ImageView.class);
    viewQrImage = view;
    // The debouncing listener ignores a repeat tap that arrives before the previous click has been
    // processed, so onQrImageClick does not start two activities from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQrImageClick();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.resultText, "field 'textView'", TextView.class);
    target.contentType = Utils.findRequiredViewAsType(source, R.id.content_type, "field 'contentType'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.parentView = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parentView'", LinearLayout.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.qrTypeIcon = Utils.findRequiredViewAsType(source, R.id.ic_qr_type, "field 'qrTypeIcon'", ImageView.class);
    target.qrTypeTitle = Utils.findRequiredViewAsType(source, R.id.qr_type_title, "field 'qrTypeTitle'", TextView.class);
    // One view serves both as the closeButton field and as the trigger for closeDetailsActivity2.
    view = Utils.findRequiredView(source, R.id.btn_close_detail2, "field 'closeButton' and method 'closeDetailsActivity2'");
    target.closeButton = Utils.castView(view, R.id.btn_close_detail2, "field 'closeButton'", ImageView.class);
    viewCloseDetail2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDetailsActivity2();
      }
    });
    // btn_close has no field. Only its view is kept, so that unbind can remove its listener.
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
    DetailsActivity2 target = this.target;
    // A second call fails here, because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the layout's views.
    target.imageView = null;
    target.recyclerView = null;
    target.textView = null;
    target.contentType = null;
    target.toolbar = null;
    target.parentView = null;
    target.time = null;
    target.qrTypeIcon = null;
    target.qrTypeTitle = null;
    target.closeButton = null;

    // Detaching listeners stops the views from calling into the activity after unbind.
    viewQrImage.setOnClickListener(null);
    viewQrImage = null;
    viewCloseDetail2.setOnClickListener(null);
    viewCloseDetail2 = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
