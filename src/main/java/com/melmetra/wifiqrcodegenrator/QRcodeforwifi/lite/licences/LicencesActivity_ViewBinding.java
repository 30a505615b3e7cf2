/*
 * Binds a LicencesActivity to its layout: the constructor finds the list view and the recycler
 * view under the given root view and stores them in the activity, and unbind() clears them.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.licences;

import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.R;

public class LicencesActivity_ViewBinding implements Unbinder {
  private LicencesActivity target;

  public LicencesActivity_ViewBinding(LicencesActivity target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is missing or the view has another
    // type, and names the field in the message.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LicencesActivity target = this.target;
    // The target is set to null first, so a second unbind() fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mRecyclerView = null;
  }
}
