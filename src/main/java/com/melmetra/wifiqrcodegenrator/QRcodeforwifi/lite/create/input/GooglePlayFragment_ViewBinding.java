/*
 * Fills GooglePlayFragment's recyclerView and progressBar fields from the inflated layout by id. A
 * missing id or a view of the wrong type throws. No click handlers are attached here.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.create.input;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.R;

public class GooglePlayFragment_ViewBinding implements Unbinder {
  public GooglePlayFragment_ViewBinding(GooglePlayFragment target, View source) {
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
  }
}
