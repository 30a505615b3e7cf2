/*
 * Shows history in two tabs, scan and create, over a ViewPager2 whose pages come from
 * HistoryPagerAdapter, with a banner ad below them. Tabs and pages keep each other in step:
 * picking a tab moves the pager, and a swipe selects the matching tab. onCreate must find both
 * views before setupTabs runs, because the listeners use the fields.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.main;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.R;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.ads.AdsHelper;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.history.HistoryPagerAdapter;

public class HistoryActivity extends AppCompatActivity {

    TabLayout tabLayout;
    ViewPager2 viewPager;

    private void setupTabs() {

        // Positions pass straight between tabs and pages, so the tab order must match the
        // adapter's page order.
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.scan_str)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.create_str)));

        // The listener is added after the tabs, so the automatic selection of the first tab does
        // not call it.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Selecting a tab that is already selected reaches only the empty onTabReselected,
                // so the tab and page callbacks do not loop.
                tabLayout.selectTab(tabLayout.getTabAt(position));
            }
        });

        HistoryPagerAdapter pagerAdapter = new HistoryPagerAdapter(getSupportFragmentManager(), getLifecycle());
        viewPager.setAdapter(pagerAdapter);

    }

    void loadBannerAd() {
        FrameLayout adContainerView = findViewById(R.id.banner_adView);
        AdsHelper.loadBannerAd(HistoryActivity.this, adContainerView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);

        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);

        // Both lookups run after setContentView, which they need.
        loadBannerAd();

        setupTabs();
    }

}
