/*
 * Shows the details of a decoded barcode. On create, it either encodes the QR_STRING/QR_TYPE
 * extras into a bitmap or loads the image named by the BROWSE_IMAGE_URI extra, then hands that
 * bitmap to a background decode task. When decoding succeeds, onPostExecute fills in the text,
 * format, time, action buttons and a keyword-chosen icon and title. Depending on intent flags and
 * preferences, it also stores a history entry and copies the text to the clipboard. On failure it
 * shows a toast and finishes. In both cases it plays beep and vibrate feedback as the preferences
 * allow. The fields qrBitmap, qrString, qrType and scannedText are shared by the decode callback,
 * the menu actions and the image click.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.details;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.snackbar.Snackbar;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.WriterException;
import com.google.zxing.client.android.BeepManager;
import com.google.zxing.common.HybridBinarizer;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.R;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.create.QrBitmapEncoder;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.viewmodel.HistoryViewModel;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.scanner.result.ParsedResult;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.scanner.result.ResultActionsAdapter;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.scanner.result.ResultActionsFactory;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.model.Scan;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.utils.ImageShareHelper;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.utils.PrefsHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DetailsActivity2 extends AppCompatActivity {

    /**
     * Holds either the encoded bitmap or the picked image. It is shown after a successful decode,
     * saved by the save_image menu item, and saved again once storage permission is granted.
     */
    Bitmap qrBitmap;
    /**
     * This and qrType start from the extras. After decoding they are overwritten with the decoded
     * text and the format name, with underscores turned into spaces (QR_CODE becomes "QR CODE").
     * onQrImageClick forwards them in that form.
     */
    private String qrString;
    private String qrType;
    /**
     * Set in onCreate from getBoolean, which gives false when the extra is absent. It is unboxed
     * in onPostExecute.
     */
    private Boolean addToHistory;
    /**
     * The default true is replaced in onCreate by the ADD_TO_CLIP extra, which gives false when
     * that extra is absent.
     */
    private Boolean addToClip = true;
    private HistoryViewModel historyViewModel;
    /**
     * Configured from the beep and vibrate preferences right before each play, so preference
     * changes take effect on the next decode.
     */
    private BeepManager feedbackHelper;
    @BindView(R.id.resultText)
    TextView textView;

    @BindView(R.id.content_type)
    TextView contentType;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.time)
    TextView time;

    @BindView(R.id.ic_qr_type)
    ImageView qrTypeIcon;
    @BindView(R.id.qr_type_title)
    TextView qrTypeTitle;
    @BindView(R.id.qr_image)
    ImageView imageView;
    @BindView(R.id.parent)
    LinearLayout parentView;
    @BindView(R.id.btn_close_detail2)
    ImageView closeButton;

    /**
     * Loaded once in onCreate. Each close path shows it only if it has finished loading, so
     * closing never waits for the ad.
     */
    private InterstitialAd interstitialAd;

    /**
     * Stays empty until a decode succeeds. The copy and share menu items do nothing while it is
     * empty.
     */
    private String scannedText = "";
    private PrefsHelper preferences;

    private AdView adView;

    /**
     * Stores the text as a plain-text clip labelled "Text" and confirms with a snackbar anchored
     * on parentView. The views must therefore already be bound.
     */
    public void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Text", text);
        clipboard.setPrimaryClip(clip);
        Snackbar.make(parentView, "Copied to clipboard", Snackbar.LENGTH_SHORT).show();
    }

    @OnClick(R.id.btn_close)
    void closeDetailsActivity() {
        // The ad is shown only when ready. finish() runs either way, so the button always closes
        // the screen.
        if (interstitialAd.isLoaded()) {
           interstitialAd.show();
        }
        finish();
    }

    @OnClick(R.id.btn_close_detail2)
    void closeDetailsActivity2() {
        // Same flow as closeDetailsActivity, reached from the second close button.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Shows a loaded ad, then finishes and also runs the superclass back handling. The toolbar
        // home button routes here as well.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before the toolbar is set, and all helpers exist before the decode task
        // starts, because onPostExecute reads preferences, feedbackHelper and historyViewModel.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_2);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad));
        interstitialAd.loadAd(new AdRequest.Builder().build());


        // The launching intent must carry extras, because getExtras() is dereferenced directly
        // here and again later.
        qrString = getIntent().getExtras().getString("QR_STRING");
        qrType = getIntent().getExtras().getString("QR_TYPE");
        addToHistory = getIntent().getExtras().getBoolean("ADD_TO_HISTORY");
        addToClip = getIntent().getExtras().getBoolean("ADD_TO_CLIP");

        // Created before any decode task runs because the task's callback reads them on the main
        // thread.
        preferences = new PrefsHelper(this);
        feedbackHelper = new BeepManager(this);
        historyViewModel = ViewModelProviders.of(this).get(HistoryViewModel.class);

        // When both extras are present the screen shows an encoded code. Otherwise the intent is
        // expected to name an image to decode.
        if (qrString != null && qrType != null) {

            QrBitmapEncoder qrBitmapEncoder = new QrBitmapEncoder(qrString);

            try {
                // Encodes black modules, with qrType as the format argument. A null bitmap skips
                // decoding, so no views are filled and the screen stays empty.
                qrBitmap = qrBitmapEncoder.encodeAsBitmap(Color.BLACK, null, qrType);
                if (qrBitmap != null) {
                    // Even a freshly encoded code is decoded again, so both branches fill the
                    // screen from the decoder's Result.
                    DecodeBitmapTask task = new DecodeBitmapTask();
                    task.execute(qrBitmap);
                }

            } catch (WriterException processingException) {
                // An encoding failure is only logged, and the activity stays open with empty
                // views.
                processingException.printStackTrace();
            }

        } else {
            Uri uri = Uri.parse(getIntent().getExtras().getString("BROWSE_IMAGE_URI"));
            try {
                // Any failure in loading the image ends in a toast and finish(), including an
                // unreadable or invalid URI.
                qrBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                DecodeBitmapTask task = new DecodeBitmapTask();
                task.execute(qrBitmap);
            } catch (Exception e) {
                Toast.makeText(this, "Unsupported Code try again", Toast.LENGTH_SHORT).show();
                finish();
            }
        }

        // The banner ad is requested after the content path has started, whichever branch ran.
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }

    /**
     * Decodes the first bitmap off the main thread and returns a zxing Result, or null when no
     * code is read. onPostExecute then updates the views on the main thread.
     */
    class DecodeBitmapTask extends AsyncTask<Bitmap, Void, Result> {

        @Override
        protected Result doInBackground(Bitmap... bitmaps) {

            Reader reader = new MultiFormatReader();
            // The array holds one int per pixel, so a 300x300 bitmap gives 90000 entries. It is
            // filled row by row with a stride equal to the width.
            int[] pixels = new int[bitmaps[0].getWidth() * bitmaps[0].getHeight()];
            bitmaps[0].getPixels(pixels, 0, bitmaps[0].getWidth(), 0, 0, bitmaps[0].getWidth(), bitmaps[0].getHeight());
            RGBLuminanceSource source = new RGBLuminanceSource(bitmaps[0].getWidth(), bitmaps[0].getHeight(), pixels);
            // The ARGB pixels become luminance values, and the hybrid binarizer turns them into
            // the black/white matrix the reader needs.
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));

            Result result = null;
            try {
                // MultiFormatReader tries each format it supports. Not-found, format and checksum
                // errors are logged and leave result null, which onPostExecute treats as an
                // unsupported code.
                result = reader.decode(binaryBitmap);
            } catch (NotFoundException | FormatException | ChecksumException e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(Result result) {
            super.onPostExecute(result);

            if (result != null) {
                // The ParsedResult supplies the button count, the label resource ids and the press
                // handling that drive the action grid.
                ParsedResult parsedResult = ResultActionsFactory.create(DetailsActivity2.this, result);
                textView.setText(result.getText());
                contentType.setText(result.getBarcodeFormat().toString().replace("_", " "));
                qrString = result.getText();
                qrType = result.getBarcodeFormat().toString().replace("_", " ");

                int optionCount = parsedResult.getButtonCount();
                String[] buttons = new String[optionCount];
                for (int i = 0; i < optionCount; i++) {
                    // Each action's label is a string resource id resolved here. The array index
                    // equals the position later passed to handleButtonPress.
                    buttons[i] = getString(parsedResult.getButtonText(i));
                }

                // Scan info
                textView.setText(result.getText());
                Date date = new Date(result.getTimestamp());
                // The pattern gives a two-digit day, a short month name and a four-digit year,
                // then three spaces and a 24-hour time with seconds.
                time.setText(new SimpleDateFormat("dd MMM yyyy   HH:mm:ss").format(date));
                // Setting this enables the copy and share menu items.
                scannedText = result.getText();

                ResultActionsAdapter adapter = new ResultActionsAdapter(DetailsActivity2.this, buttons);
                // Actions are laid out three per row.
                recyclerView.setLayoutManager(new GridLayoutManager(DetailsActivity2.this, 3));
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new ResultActionsAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        // The clicked grid position maps one-to-one to the parsed result's button
                        // index.
                        parsedResult.handleButtonPress(position);
                    }
                });

                if (qrBitmap != null) {
                    imageView.setImageBitmap(qrBitmap);
                }

                // Icon resource name stored with the history entry
                String icStorage = "drawable/ic_link";
                if (result.getText().toLowerCase().contains("instagram")) {
                    qrTypeIcon.setImageResource(R.drawable.ic_instagram);
                    qrTypeTitle.setText("Instagram");
                    icStorage = "drawable/ic_instagram";
                } else if (result.getText().toLowerCase().contains("whatsapp")) {
                    qrTypeIcon.setImageResource(R.drawable.ic_whatsapp);
                    qrTypeTitle.setText("WhatsApp");
                    icStorage = "drawable/ic_whatsapp";
                } else if (result.getText().contains("GEO")) {
                    qrTypeIcon.setImageResource(R.drawable.ic_pin);
                    qrTypeTitle.setText("Location");
                    icStorage = "drawable/ic_pin";
                } else if (result.getText().contains("SMS")) {
                    qrTypeIcon.setImageResource(R.drawable.ic_chat);
                    qrTypeTitle.setText("Message");
                    icStorage = "drawable/ic_chat";
                } else if (result.getText().contains("TEL")) {
                    qrTypeIcon.setImageResource(R.drawable.ic_phonenew);
                    qrTypeTitle.setText("Phone");
                    icStorage = "drawable/ic_phonenew";
                } else if (result.getText().toLowerCase().contains("twitter")) {
                    qrTypeIcon.setImageResource(R.drawable.ic_twitter);
                    qrTypeTitle.setText("Twitter");
                    icStorage = "drawable/ic_twitter";
                } else if (result.getText().contains("spotify")) {
                    qrTypeIcon.setImageResource(R.drawable.ic_spotify);
                    qrTypeTitle.setText("Spotify");
                    icStorage = "drawable/ic_spotify";
                } else if (result.getText().toLowerCase().contains("viber")) {
                    qrTypeIcon.setImageResource(R.drawable.ic_viber);
                    qrTypeTitle.setText("Viber");
                    icStorage = "drawable/ic_viber";
                } else if (result.getText().contains("WIFI")) {
                    qrTypeIcon.setImageResource(R.drawable.ic_wifi_signal_1);
                    qrTypeTitle.setText("WiFi");
                    icStorage = "drawable/ic_wifi_signal_1";
                } else if (result.getText().toLowerCase().contains("youtube")) {
                    qrTypeIcon.setImageResource(R.drawable.ic_youtube);
                    qrTypeTitle.setText("YouTube");
                    icStorage = "drawable/ic_youtube";
                } else if (result.getText().toLowerCase().contains("paypal")) {
                    qrTypeIcon.setImageResource(R.drawable.ic_paypal);
                    qrTypeTitle.setText("Paypal");
                    icStorage = "drawable/ic_paypal";
                } else if (result.getText().contains("BEGIN:VEVENT")) {
                    qrTypeIcon.setImageResource(R.drawable.ic_calendar);
                    qrTypeTitle.setText("Event");
                    icStorage = "drawable/ic_calendar";
                } else if (result.getText().contains("MATMSG")) {
                    qrTypeIcon.setImageResource(R.drawable.ic_mail);
                    qrTypeTitle.setText("Email");
                    icStorage = "drawable/ic_mail";
                } else if (result.getText().toLowerCase().contains("facebook") || result.getText().toLowerCase().contains("fb.com")) {
                    qrTypeIcon.setImageResource(R.drawable.ic_facebook);
                    qrTypeTitle.setText("Facebook");
                    icStorage = "drawable/ic_facebook";
                } else if (result.getText().contains("URL")) {
                    // This branch leaves icStorage at its default link icon.
                    qrTypeIcon.setImageResource(R.drawable.ic_link);
                    qrTypeTitle.setText("URL");
                } else if (result.getText().startsWith("CONTACT:")) {
                    // Reached only when none of the substring tests above matched.
                    qrTypeIcon.setImageResource(R.drawable.ic_contact);
                    qrTypeTitle.setText("Contact");
                    icStorage = "drawable/ic_contact";
                } else if (result.getText().startsWith("http") || result.getText().startsWith("https") || result.getText().startsWith("www.")) {
                    // Catches bare web addresses. icStorage keeps its default link icon.
                    qrTypeIcon.setImageResource(R.drawable.ic_link);
                    qrTypeTitle.setText("URL");
                } else {
                    // Any text matching no rule is shown as plain Text.
                    qrTypeIcon.setImageResource(R.drawable.ic_test);
                    qrTypeTitle.setText("Text");
                    icStorage = "drawable/ic_test";
                }

                // A history entry is stored only when both the ADD_TO_HISTORY extra and the
                // add_to_history preference are true. It keeps the raw format name with
                // underscores, unlike qrType, and the scanType extra is passed through as given.
                if (addToHistory && preferences.getBoolean("add_to_history")) {
                    historyViewModel.insert(new Scan(result.getText(), result.getBarcodeFormat().toString(), getIntent().getExtras().getString("scanType"), result.getTimestamp(), icStorage));
                }

                // Auto-copy likewise needs both the ADD_TO_CLIP extra and the auto_copy_switch
                // preference.
                if (addToClip && preferences.getBoolean("auto_copy_switch")) {
                    copyToClipboard(result.getText());
                }
            } else {
                // A failed decode ends the screen. The feedback calls below still run.
                Toast.makeText(DetailsActivity2.this, "Unsupported Code try again", Toast.LENGTH_SHORT).show();
                finish();
            }
            // Feedback plays after both success and failure, with the switches re-read from
            // preferences each time.
            feedbackHelper.setBeepEnabled(preferences.getBoolean("beep_switch"));
            feedbackHelper.setVibrateEnabled(preferences.getBoolean("vibrate_switch"));
            feedbackHelper.playBeepSoundAndVibrate();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.details_menu, menu);
        // Returning true makes the inflated details_menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar home button goes through onBackPressed, so it takes the same
            // ad-then-finish path.
            case android.R.id.home: {
                onBackPressed();
                break;
            }
            case R.id.menu_copy:
                // Copying is skipped until a decode has filled scannedText.
                if (!scannedText.equals("")) {
                    copyToClipboard(scannedText);
                }
                break;

            case R.id.menu_share:
                if (!scannedText.equals("")) {
                    String text = scannedText;
                    // Shares the decoded text as text/plain through the system chooser.
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, text);
                    startActivity(Intent.createChooser(shareIntent, "Share via"));
                }
                break;

            case R.id.save_image:
                // The bitmap is saved only when the helper reports storage permission. If
                // permission is granted later, onRequestPermissionsResult performs the save.
                if (ImageShareHelper.checkStoragePermission(this, this)) {
                    new ImageShareHelper().saveBitmapToPictures(this, qrBitmap, parentView);
                }
                break;
        }

        // Every item, handled or not, still returns the superclass result.
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.qr_image)
    void onQrImageClick() {
        // Opens DetailsActivity with the current field values, which after a decode hold the
        // decoded text and the spaced format name. The scanType extra is copied from this
        // activity's intent.
        Intent myIntent = new Intent(this, DetailsActivity.class);
        myIntent.putExtra("QR_STRING", qrString);
        myIntent.putExtra("QR_TYPE", qrType);
        myIntent.putExtra("ADD_TO_HISTORY", addToHistory);
        myIntent.putExtra("ADD_TO_CLIP", addToClip);
        myIntent.putExtra("scanType", getIntent().getExtras().getString("scanType"));
        startActivity(myIntent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The request code is not checked, so any request whose first result is granted triggers a
        // save of qrBitmap.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            new ImageShareHelper().saveBitmapToPictures(this, qrBitmap, parentView);
        }

    }
}
