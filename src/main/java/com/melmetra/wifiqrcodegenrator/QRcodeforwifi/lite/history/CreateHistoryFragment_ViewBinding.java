package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.history;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.R;

public class CreateHistoryFragment_ViewBinding implements Unbinder
{
    /**
     * Looks up both views by id in the inflated layout, so recycler_view and empty_view must exist
     * in it.
     */
    public CreateHistoryFragment_ViewBinding(final CreateHistoryFragment createHistoryFragment, final View view) {
        createHistoryFragment.mRecyclerView = c_2.c(view, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        createHistoryFragment.emptyLayout = c_2.c(view, R.id.empty_view, "field 'emptyLayout'", LinearLayout.class);
    }
}
