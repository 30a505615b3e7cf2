/*
 * Runs the home screen of a QR tool. Four cards open the scan, create, history and settings
 * screens, and three toggle rows save beep, vibrate and add-to-history flags through PrefsHelper.
 * On create it restores those toggles, asks AdsHelper for a banner and a native ad, and subscribes
 * to the Firebase "myAds" node, whose children are copied into appList. Back press opens a
 * full-screen exit dialog. When the network check passes, that dialog also shows a native ad from
 * this class's own static loader and a grid of appList through HotAppsAdapter. The Firebase
 * listener and the static native ad are both released in onDestroy.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.R;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.apps.AppItem;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.apps.HotAppsAdapter;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.ads.AdsHelper;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.utils.PrefsHelper;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.scan.ScanActivity;

import java.util.ArrayList;
import java.util.List;

public class NewMainActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    LinearLayout vibrateRow, historyRow, beepRow;
    ConstraintLayout settingsCard, historyCard, createCard, scanCard;
    PrefsHelper prefs;
    /**
     * Each toggle's state mirrors a pref key (beep_switch, add_to_history, vibrate_switch):
     * onCheckedChanged writes it and restoreToggles reads it back.
     */
    ToggleButton beepToggle;
    ToggleButton historyToggle;
    ToggleButton vibrateToggle;
    /**
     * Passed to each HotAppsAdapter in setupAppGrid; loadAds clears and refills this same object
     * and never reassigns the field.
     */
    List<AppItem> appList = new ArrayList<>();
    /**
     * Null until the first apps exit dialog calls setupAppGrid, which is why loadAds checks it
     * before notifying.
     */
    HotAppsAdapter adapter;
    /**
     * This field is static, so one native ad is held at a time. Each newly loaded ad destroys the
     * one before it, whichever activity requested it, and onDestroy here releases the last one.
     */
    private static UnifiedNativeAd nativeAd;
    /** The "myAds" listener, removed when this activity is destroyed. */
    private ValueEventListener adsListener;

    /**
     * Registers a persistent listener, so onDataChange runs once with the current snapshot and
     * again after every later change, until onDestroy removes it. A cancelled read is ignored and
     * leaves appList as it was.
     */
    private void loadAds() {
        adsListener = FirebaseDatabase.getInstance().getReference().child("myAds").addValueEventListener(new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError databaseError) {
            }

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // A missing node leaves the previous list in place. An existing node replaces the
                // list wholly, so an entry deleted remotely drops out on the next update.
                if (dataSnapshot.exists()) {
                    appList.clear();
                    for (DataSnapshot child : dataSnapshot.getChildren()) {
                        // Each field is read as a String; a child lacking a field yields null for
                        // it, and the item is still added.
                        String appName = child.child("appName").getValue(String.class);
                        String appImage = child.child("appImage").getValue(String.class);
                        String appLink = child.child("appLink").getValue(String.class);
                        String isAd = child.child("isAd").getValue(String.class);

                        AppItem app = new AppItem(appImage, appLink, appName, isAd);
                        appList.add(app);
                    }
                    // Before any apps dialog has built a grid there is no adapter, so the list
                    // fills without a refresh and is ready when setupAppGrid later passes it to a
                    // new adapter.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Static, so the exit dialog can call it with any activity and target frame. It initializes
     * the Mobile Ads SDK and starts loadNativeAd at once, without waiting for the completion
     * callback, which is empty.
     */
    public static void initAds(Activity activity, FrameLayout frameLayout) {
        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        MobileAds.initialize(activity);
        loadNativeAd(activity, frameLayout);
    }

    /**
     * Binds each asset view by id from native_ad_layout into the UnifiedNativeAdView and fills the
     * headline and media content without checks. It then sets each optional asset's content, or
     * hides the view when the ad lacks that asset. Missing text assets and the star rating become
     * INVISIBLE and keep their space, while a missing icon becomes GONE and collapses.
     */
    private static void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        mediaView.setMediaContent(nativeAd.getMediaContent());

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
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

        // Assign native ad object to the native view.
        adView.setNativeAd(nativeAd);

        // The media view is hidden after registration, so although media content was assigned
        // above, only the text, icon and rating assets are visible.
        adView.getMediaView().setVisibility(View.GONE);
    }


    /**
     * Builds a one-shot AdLoader for the native ad unit id from resources and places the result
     * into frameLayout. The callback writes the static nativeAd field, so a load started from any
     * activity destroys and replaces whatever ad was held before.
     */
    public static void loadNativeAd(Activity activity, FrameLayout frameLayout) {
        AdLoader.Builder builder = new AdLoader.Builder(activity, activity.getString(R.string.native_ad_id));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // Release the previously shown ad before replacing it.
                if (NewMainActivity.nativeAd != null) {
                    NewMainActivity.nativeAd.destroy();
                }
                NewMainActivity.nativeAd = unifiedNativeAd;
                // Inflated with a null parent, then added after removeAllViews, so repeated loads
                // into the same frame show only the newest ad.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.native_ad_layout, null);
                populateAdView(unifiedNativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });

        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        // Video in the native ad starts with sound on.
        videoOptionsBuilder.setStartMuted(false);
        VideoOptions videoOptions = videoOptionsBuilder.build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        builder.withNativeAdOptions(adOptions);

        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // A failed load only shows a short toast with the SDK's error message; frameLayout
                // keeps whatever it already contained.
                Toast.makeText(activity, "Failed to load native ad: " + loadAdError.getMessage(), Toast.LENGTH_SHORT).show();
                super.onAdFailedToLoad(loadAdError);
            }
        });
        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Copies three stored flags onto the toggles. onCreate attaches the change listeners first, so
     * any toggle whose state actually changes here fires onCheckedChanged, which writes the same
     * value back to prefs.
     */
    private void restoreToggles() {
        if (prefs.getBoolean("vibrate_switch")) {
            vibrateToggle.setChecked(true);
        } else {
            vibrateToggle.setChecked(false);
        }

        if (prefs.getBoolean("add_to_history")) {
            historyToggle.setChecked(true);
        } else {
            historyToggle.setChecked(false);
        }

        if (prefs.getBoolean("beep_switch")) {
            beepToggle.setChecked(true);
        } else {
            beepToggle.setChecked(false);
        }

    }

    /**
     * Each call makes a new adapter over appList and stores it in the field, so later Firebase
     * updates notify the grid of the most recently opened apps dialog. Items run three per row;
     * for example, seven apps fill rows of 3, 3 and 1.
     */
    private void setupAppGrid(RecyclerView recyclerView) {
        adapter = new HotAppsAdapter(NewMainActivity.this, appList);

        recyclerView.setLayoutManager(new GridLayoutManager(NewMainActivity.this, 3));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    void loadBannerAd() {
        FrameLayout layout = findViewById(R.id.banner_adView);
        AdsHelper.loadBannerAd(this, layout);
    }

    /**
     * Uses AdsHelper's loader, not loadNativeAd in this class. With no network the frame is set to
     * GONE, so the layout collapses rather than leaving an empty slot.
     */
    void showNativeAd() {
        FrameLayout frameLayout = findViewById(R.id.native_adView);
        if (MainActivity.isNetworkAvailable(this)) {
            AdsHelper.loadNativeAd(this, frameLayout);
        } else {
            frameLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Plain exit confirmation that reuses the apps dialog layout with the ad label and app grid
     * hidden. It is not cancelable, so back presses and outside taps do not close it; only the two
     * buttons do, and the positive one also finishes this activity.
     */
    public void showExitDialog() {
        final Dialog dialog = new Dialog(NewMainActivity.this, R.style.AdsDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_exit_dialog_layout);
        dialog.setCancelable(false);
        dialog.show();

        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        TextView txtMessageDialog = dialog.findViewById(R.id.txtMessageDialog);
        TextView Btn_no = (TextView) dialog.findViewById(R.id.btnNegative);
        TextView Btn_yes = (TextView) dialog.findViewById(R.id.btnPositive);

        TextView tv_ad = dialog.findViewById(R.id.tv_ad);
        tv_ad.setVisibility(View.GONE);
        RecyclerView recyclerView = dialog.findViewById(R.id.recycler_View);
        recyclerView.setVisibility(View.GONE);
        txtMessageDialog.setText("Are you sure want to \nclose this app?");


        Btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        Btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Same dialog as showExitDialog, but with the ad label and grid visible. A native ad loads
     * into the dialog's own native_adView through the static initAds, and the grid is bound to
     * appList.
     */
    public void showAppsExitDialog(Activity context) {
        final Dialog dialog = new Dialog(NewMainActivity.this, R.style.AdsDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_exit_dialog_layout);
        dialog.setCancelable(false);
        dialog.show();

        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        TextView txtMessageDialog = dialog.findViewById(R.id.txtMessageDialog);
        FrameLayout nativeAdView = dialog.findViewById(R.id.native_adView);
        // This load destroys and replaces any ad held in the static nativeAd field.
        initAds(NewMainActivity.this, nativeAdView);

        TextView Btn_no = (TextView) dialog.findViewById(R.id.btnNegative);
        TextView Btn_yes = (TextView) dialog.findViewById(R.id.btnPositive);

        TextView tv_ad = dialog.findViewById(R.id.tv_ad);
        tv_ad.setVisibility(View.VISIBLE);
        RecyclerView recyclerView = dialog.findViewById(R.id.recycler_View);
        recyclerView.setVisibility(View.VISIBLE);
        // Rebinds the adapter field to this dialog's grid; appList may still be empty if Firebase
        // has not answered yet.
        setupAppGrid(recyclerView);

        txtMessageDialog.setText("Top latest and recommended \n apps for you");


        Btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        Btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // When the first network check is true the parenthesised part is true too, so the result
        // depends only on MainActivity.isNetworkAvailable. With network and an empty appList the
        // apps dialog still opens with an empty grid; without network the plain dialog opens.
        // super is not called, so back never closes the screen directly.
        if (MainActivity.isNetworkAvailable(NewMainActivity.this) && (appList.size() != 0 || MainActivity.isNetworkAvailable(NewMainActivity.this))) {
            showAppsExitDialog(NewMainActivity.this);
        } else {
            showExitDialog();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.tg_beep:
                prefs.putBoolean("beep_switch", isChecked);
                break;
            case R.id.tg_vibrate:
                prefs.putBoolean("vibrate_switch", isChecked);
                break;
            case R.id.tg_add_to_history:
                prefs.putBoolean("add_to_history", isChecked);
                break;
        }
    }

    /**
     * Row taps call performClick on their toggle, which flips it and fires onCheckedChanged, so
     * tapping the row and tapping the toggle save the flag through one path. Card taps start the
     * matching activity without finishing this one.
     */
    @Override
    public void onClick(View v) {
        Intent i;
        switch (v.getId()) {
            case R.id.ll_beep:
                beepToggle.performClick();
                break;
            case R.id.ll_vibrate:
                vibrateToggle.performClick();
                break;
            case R.id.ll_add_to_history:
                historyToggle.performClick();
                break;
            case R.id.cl_scan:
                i = new Intent(NewMainActivity.this, ScanActivity.class);
                startActivity(i);
                break;
            case R.id.cl_create:
                Intent intent = new Intent(NewMainActivity.this, CreateQRActivity.class);
                startActivity(intent);
                break;
            case R.id.cl_history:
                Intent intent1 = new Intent(NewMainActivity.this, HistoryActivity.class);
                startActivity(intent1);
                break;
            case R.id.cl_settings:
                Intent intent2 = new Intent(NewMainActivity.this, SettingsActivity.class);
                startActivity(intent2);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_main);

        // Created before any listener is attached or restoreToggles runs, since both
        // onCheckedChanged and restoreToggles use it.
        prefs = new PrefsHelper(this);

        vibrateRow = findViewById(R.id.ll_vibrate);
        historyRow = findViewById(R.id.ll_add_to_history);
        beepRow = findViewById(R.id.ll_beep);
        settingsCard = findViewById(R.id.cl_settings);
        historyCard = findViewById(R.id.cl_history);
        createCard = findViewById(R.id.cl_create);
        scanCard = findViewById(R.id.cl_scan);

        beepToggle = findViewById(R.id.tg_beep);
        historyToggle = findViewById(R.id.tg_add_to_history);
        vibrateToggle = findViewById(R.id.tg_vibrate);

        vibrateRow.setOnClickListener(NewMainActivity.this);
        historyRow.setOnClickListener(NewMainActivity.this);
        beepRow.setOnClickListener(NewMainActivity.this);
        settingsCard.setOnClickListener(NewMainActivity.this);
        historyCard.setOnClickListener(NewMainActivity.this);
        createCard.setOnClickListener(NewMainActivity.this);
        scanCard.setOnClickListener(NewMainActivity.this);

        beepToggle.setOnCheckedChangeListener(this);
        historyToggle.setOnCheckedChangeListener(this);
        vibrateToggle.setOnCheckedChangeListener(this);


        boolean beepSwitch = prefs.getBoolean("beep_switch");
        boolean vibrateSwitch = prefs.getBoolean("vibrate_switch");
        boolean clipboardSwitch = prefs.getBoolean("auto_copy_switch");
        boolean addToHistory = prefs.getBoolean("add_to_history");
        boolean keepAwakeSwitch = prefs.getBoolean("keep_awake_switch");


        restoreToggles();

        loadBannerAd();
        showNativeAd();
        // Starts the Firebase subscription whose listener onDestroy removes.
        loadAds();
    }

    @Override
    protected void onDestroy() {
        // Removes the same listener object loadAds registered, so no further snapshots reach this
        // activity's list. It then releases the static native ad and clears the field, so a later
        // load does not destroy it a second time.
        FirebaseDatabase.getInstance().getReference().child("myAds").removeEventListener(adsListener);
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        super.onDestroy();
    }
}
