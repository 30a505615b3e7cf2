/*
 * Fills the fragment's two view fields from the inflated layout and clears them again on unbind.
 * The constructor looks up each view by id and casts it to the field's type. unbind drops the
 * target reference first, so it can run only once.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.history;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.R;

public class CreateHistoryFragment_ViewBinding implements Unbinder
{
    private CreateHistoryFragment target;

    public CreateHistoryFragment_ViewBinding(final CreateHistoryFragment createHistoryFragment, final View view) {
        this.target = createHistoryFragment;
        // A missing view, or one of the wrong type, fails here, and the quoted field name appears
        // in the error.
        createHistoryFragment.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        createHistoryFragment.emptyLayout = Utils.findRequiredViewAsType(view, R.id.empty_view, "field 'emptyLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        final CreateHistoryFragment target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRecyclerView = null;
        target.emptyLayout = null;
    }
}
