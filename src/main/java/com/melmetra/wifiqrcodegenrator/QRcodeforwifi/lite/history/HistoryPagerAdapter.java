/*
 * Supplies the two pages of the history pager. Both pages are CreateHistoryFragment: the first is
 * built with "Scanned" and the second with the no-argument factory. FragmentStateAdapter creates
 * the pages on demand and keeps their state.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.history;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * The two history pages: the scanned entries first, the created ones second.
 */
public class HistoryPagerAdapter extends FragmentStateAdapter {

    public HistoryPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        if (position == 0) {
            // The label passed here must match the scanType that scans store, "Scanned" as
            // HomeFragment sends it.
            return CreateHistoryFragment.newInstance("Scanned");
        }
        return CreateHistoryFragment.newInstance();
    }

    @Override
    public int getItemCount() {
        // The count is fixed, so only positions 0 and 1 are ever requested.
        return 2;
    }
}
