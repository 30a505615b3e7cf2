/*
 * Runs the main screen. A bottom bar swaps Home, Create and History fragments into one container,
 * and a banner ad loads at start. A Firebase listener on "myAds" fills the apps list. The back key
 * opens one of two exit dialogs: with a network and at least one app entry, the dialog shows a
 * three-column grid of those apps and a native ad; otherwise a plain confirm dialog. Call order
 * matters for the ad: initAds builds adLoader, and only then can showAdExitDialog call loadAd on
 * it.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.main;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.R;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.apps.AppItem;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.apps.HotAppsAdapter;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.home.HomeFragment;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.ads.AdsHelper;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.utils.ImageShareHelper;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.create.CreateTypeFragment;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.history.CreateHistoryFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends AppCompatActivity {


    /**
     * This is static, so one ad is shared by every HomeActivity instance; each new load replaces
     * it, and onDestroy releases it.
     */
    private static UnifiedNativeAd nativeAd;
    /** The "myAds" listener, removed when this activity is destroyed. */
    private ValueEventListener appsListener;
    /**
     * Public and static, so other classes can reach the bar; it stays null until onCreate assigns
     * it.
     */
    public static BottomNavigationView bottomNav;
    String homeTag = "HomeFragment";
    String createTag = "CreateFragment";
    String historyTag = "HistoryFragment";
    AdLoader adLoader;
    Context context = this;
    /**
     * Sent with the camera request; onRequestPermissionsResult only passes the result to super.
     */
    private int permissionRequestCode = 356;
    /**
     * Stays null until the first ad exit dialog builds the grid, which is why the database
     * callback checks it before notifying.
     */
    HotAppsAdapter appsAdapter;
    /**
     * Written by the database callback and read by the grid adapter, which holds this same list,
     * so one notify call redraws the grid.
     */
    List<AppItem> apps = new ArrayList<>();


    /**
     * Any item id other than create or history falls to the default case and shows a new
     * HomeFragment. Each call builds a new fragment instance, and returning true tells the bar to
     * mark the item selected.
     */
    private boolean onNavItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        Fragment selectedFragment;
        String fragmentTag;
        switch (itemId) {
            case R.id.createBottomNavItem:
                selectedFragment = CreateTypeFragment.newInstance();
                fragmentTag = createTag;
                break;

            case R.id.historyBottomNavItem:
                selectedFragment = new CreateHistoryFragment();
                fragmentTag = historyTag;
                break;

            default:
                selectedFragment = new HomeFragment();
                fragmentTag = homeTag;

                break;
        }
        showFragment(selectedFragment, fragmentTag);
        return true;
    }

    private void loadAppsFromDatabase() {
        // addValueEventListener fires once with the current data and again on each change; the
        // listener is kept so onDestroy can remove it.
        appsListener = FirebaseDatabase.getInstance().getReference().child("myAds").addValueEventListener(new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError error) {

            }

            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // The list is replaced only when the node exists; otherwise the previous
                // entries stay as they are.
                if (snapshot.exists()) {
                    apps.clear();
                    for (DataSnapshot itemSnapshot : snapshot.getChildren()) {

                        // A child that lacks one of these keys gives null for that field, and the
                        // AppItem is still added.
                        String appName = itemSnapshot.child("appName").getValue(String.class);
                        String appImage = itemSnapshot.child("appImage").getValue(String.class);
                        String appLink = itemSnapshot.child("appLink").getValue(String.class);
                        String isAd = itemSnapshot.child("isAd").getValue(String.class);

                        // The arguments go in the order image, link, name, flag, not the order the
                        // values are read in.
                        AppItem appItem = new AppItem(appImage, appLink, appName, isAd);
                        apps.add(appItem);
                    }

                    if (appsAdapter != null) {
                        appsAdapter.notifyDataSetChanged();
                    }

                }
            }
        });
    }

    /**
     * Registers each asset view with the ad view before filling it, then shows or hides each
     * optional asset by whether the ad supplies it. Missing body, price, store, rating, call to
     * action or advertiser become INVISIBLE and keep their space; a missing icon becomes GONE and
     * gives its space up.
     */
    private void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Called after every asset view is registered and filled, so the ad is attached to a fully
        // populated view.
        adView.setNativeAd(nativeAd);

        VideoController vc = nativeAd.getVideoController();

        if (vc.hasVideoContent()) {
            vc.getVideoLifecycleCallbacks();

            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });

        }

        // This runs last, so the media view always ends up hidden, whatever hasVideoContent() returned.
        adView.getMediaView().setVisibility(View.GONE);
    }

    /**
     * Stores the tag in the static ImageShareHelper.currentTag, then replaces the container's
     * fragment with the shared enter and exit animations; the commit is scheduled, not run at
     * once.
     */
    private void showFragment(Fragment fragment, String tag) {
        ImageShareHelper.currentTag = tag;
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.fragment_open_enter, R.anim.fragment_close_exit
                , R.anim.fragment_open_enter, R.anim.fragment_close_exit);
        transaction.replace(R.id.container, fragment, tag);
        transaction.commit();

    }

    /**
     * Builds a new adapter on each call, bound to the dialog's recycler, and points appsAdapter at
     * it, so later database changes redraw the newest grid.
     */
    private void setupAppsGrid(RecyclerView recycler) {
        appsAdapter = new HotAppsAdapter(this, apps);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recycler.setLayoutManager(layoutManager);
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.setAdapter(appsAdapter);
    }

    void loadBannerAd() {
        FrameLayout adContainerView = findViewById(R.id.linearAdsBanner);
        AdsHelper.loadBannerAd(HomeActivity.this, adContainerView);
    }

    /**
     * Starts the Mobile Ads SDK and then builds adLoader for the given frame; no ad is requested
     * here.
     */
    public void initAds(Activity activity, FrameLayout flAds) {
        OnInitializationCompleteListener initListener = new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        };
        MobileAds.initialize(activity, initListener);
        MobileAds.initialize(activity);

        loadNativeAd(activity, flAds);
    }

    /**
     * Builds and stores adLoader but does not request an ad; the caller must call loadAd. When an
     * ad arrives, the listener swaps it into nativeAdLayout.
     */
    public void loadNativeAd(Activity activity, FrameLayout nativeAdLayout) {

        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder
                (activity, activity.getString(R.string.native_ad_id));

        adLoaderBuilder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                // The old static ad is destroyed before the field is overwritten.
                if (nativeAd != null) {
                    nativeAd.destroy();
                }

                nativeAd = unifiedNativeAd;

                // Inflated with a null parent, so layout_* attributes on the root of
                // native_ad_layout are not applied.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater()
                        .inflate(R.layout.native_ad_layout, null);
                populateNativeAd(unifiedNativeAd, adView);
                // Clears the frame first, so only the newest ad is shown in it.
                nativeAdLayout.removeAllViews();
                nativeAdLayout.addView(adView);
            }
        });

        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        // Video in the ad starts with sound on.
        videoOptionsBuilder.setStartMuted(false);
        VideoOptions videoOptions = videoOptionsBuilder.build();

        com.google.android.gms.ads.formats.NativeAdOptions.Builder nativeAdOptionsBuilder = new com.google.android.gms.ads.formats.NativeAdOptions.Builder();
        nativeAdOptionsBuilder.setVideoOptions(videoOptions);

        adLoaderBuilder.withNativeAdOptions(nativeAdOptionsBuilder.build());

        adLoaderBuilder.withAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);

            }
        });

        adLoader = adLoaderBuilder.build();


    }


    /**
     * Shows a full-screen confirm dialog that can't be cancelled, so only its two buttons close
     * it. The positive button ends the activity and the negative one just dismisses. The ad label
     * and the app grid share this layout and are hidden here.
     */
    public void showExitDialog() {

        Dialog mDialog = new Dialog(HomeActivity.this, R.style.AdsDialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.custom_exit_dialog_layout);
        mDialog.setCancelable(false);
        mDialog.show();
        // The window size is set after show(), so the dialog fills the screen.
        mDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);

        TextView txtMessageDialog = mDialog.findViewById(R.id.txtMessageDialog);
        TextView btnNegative = mDialog.findViewById(R.id.btnNegative);
        final TextView btnPositive = mDialog.findViewById(R.id.btnPositive);
        final TextView tv_ad = mDialog.findViewById(R.id.tv_ad);
        RecyclerView recycler_View = mDialog.findViewById(R.id.recycler_View);

        tv_ad.setVisibility(View.GONE);
        recycler_View.setVisibility(View.GONE);

        txtMessageDialog.setText("Are you sure want to \nclose this app?");

        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                finish();
            }
        });

        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

    }

    /**
     * Uses the same layout as showExitDialog but shows the ad label, the app grid and a native ad
     * slot. Calling initAds first is required, since it assigns adLoader, which the next line
     * uses.
     */
    public void showAdExitDialog(Activity activity) {

        Dialog mDialog = new Dialog(HomeActivity.this, R.style.AdsDialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.custom_exit_dialog_layout);
        mDialog.setCancelable(false);
        mDialog.show();
        mDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);

        TextView txtMessageDialog = mDialog.findViewById(R.id.txtMessageDialog);

        FrameLayout nativeAds = mDialog.findViewById(R.id.native_adView);
        initAds(activity, nativeAds);
        // The request is asynchronous; the ad shows in nativeAds only when the loaded listener
        // built in loadNativeAd runs.
        adLoader.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());

        TextView btnNegative = mDialog.findViewById(R.id.btnNegative);
        final TextView btnPositive = mDialog.findViewById(R.id.btnPositive);
        TextView tv_ad = mDialog.findViewById(R.id.tv_ad);

        RecyclerView recycler_View = mDialog.findViewById(R.id.recycler_View);

        tv_ad.setVisibility(View.VISIBLE);
        recycler_View.setVisibility(View.VISIBLE);
        // Binds the grid to the shared apps list, which onBackPressed has already found to be
        // non-empty.
        setupAppsGrid(recycler_View);

        txtMessageDialog.setText("Top latest and recommended \n apps for you");

        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                finish();
            }
        });

        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

    }

    @Override
    public void onBackPressed() {

        // Super is never called, so back never closes the activity by itself; only a dialog's
        // positive button calls finish().
        if (MainActivity.isNetworkAvailable(this) && apps.size() != 0) {
            showAdExitDialog(this);
        } else {
            showExitDialog();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Scan");
        setSupportActionBar(toolbar);


        // The camera permission is requested on every creation of this activity.
        androidx.core.app.ActivityCompat
                .requestPermissions(HomeActivity.this, new String[]{Manifest.permission.CAMERA}, permissionRequestCode);

        Handler handler = new Handler();

        bottomNav = findViewById(R.id.MainBottomNavView);

        Fragment homeFragment = new HomeFragment();
        // The home fragment is shown first, and the listener is set before the intent check, so
        // setSelectedItemId below runs onNavItemSelected. If "type" is "create", the Create
        // fragment's replace is queued after the home one and ends up on screen.
        showFragment(homeFragment, homeTag);

        bottomNav.setOnNavigationItemSelectedListener(this::onNavItemSelected);

        // The null check comes first, so a missing extra just keeps the home fragment.
        if (getIntent().getStringExtra("type") != null && getIntent().getStringExtra("type").equals("create")) {
            bottomNav.setSelectedItemId(R.id.createBottomNavItem);
        }

        loadBannerAd();
        loadAppsFromDatabase();
    }

    @Override
    protected void onDestroy() {
        // Removes the listener from the same "myAds" reference it was added to, so the callback
        // stops touching this activity's list and adapter.
        FirebaseDatabase.getInstance().getReference().child("myAds").removeEventListener(appsListener);
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only forwards to super; the app does nothing else with the camera result.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

}
