/*
 * Picks one creation screen from the integer extra FRAGMENT_CODE and places the matching fragment
 * in the container view. Codes 1 to 21 each map to a fragment: most are input forms, code 19 is
 * CreateHistoryFragment and code 21 is AdsFragment. Code 22 opens the app's store page instead,
 * and any other code sends the user back to HomeActivity. As the ContentListener, onContentReady
 * receives the finished content and type, passes them to DetailsActivity with flags to add the
 * entry to history and not to the clipboard, and closes this activity. Because it finishes here,
 * Back from the details screen skips the input form.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.create;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.R;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.create.input.AdsFragment;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.create.input.ContactInputFragment;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.create.input.ContentListener;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.create.input.EmailInputFragment;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.create.input.EventInputFragment;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.create.input.FacebookInputFragment;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.create.input.GooglePlayFragment;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.create.input.InstagramInputFragment;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.create.input.LocationInputFragment;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.create.input.PayPalInputFragment;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.create.input.PhoneInputFragment2;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.create.input.SmsInputFragment;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.create.input.SpotifyInputFragment;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.create.input.TextInputFragment;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.create.input.TwitterInputFragment;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.create.input.UrlInputFragment;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.create.input.ViberInputFragment;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.create.input.WhatsappInputFragment;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.create.input.WifiInputFragment;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.create.input.YoutubeInputFragment;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.details.DetailsActivity;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.history.CreateHistoryFragment;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.main.HomeActivity;

public class CreateActivity extends AppCompatActivity implements ContentListener
{
    /**
     * The fragment placed at startup; it stays null for code 22 and for codes with no case.
     */
    Fragment currentFragment;
    
    @Override
    public void onContentReady(final String content, final String type) {
        final Intent intent = new Intent(this, DetailsActivity.class);
        // The extra keys are plain strings, so any code reading them must use exactly the same
        // spelling.
        intent.putExtra("QR_STRING", content);
        intent.putExtra("QR_TYPE", type);
        intent.putExtra("ADD_TO_HISTORY", true);
        intent.putExtra("ADD_TO_CLIP", false);
        intent.putExtra("scanType", "Created");
        this.startActivity(intent);
        // Finishing right after starting DetailsActivity takes this screen off the back stack.
        this.finish();
    }
    
    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_create);
        int fragmentCode;
        // A code of 99 is handled like a missing intent and falls to the default case; if the key
        // is absent, getInt returns 0, which also has no case and reaches the default.
        if (this.getIntent() != null && this.getIntent().getExtras().getInt("FRAGMENT_CODE") != 99) {
            fragmentCode = this.getIntent().getExtras().getInt("FRAGMENT_CODE");
        }
        else {
            fragmentCode = 99;
        }
        // This local holds the choice during the switch and is copied to the field afterwards.
        Fragment currentFragment = null;
        switch (fragmentCode) {
            // Any code without a case, such as 0 or 99, starts HomeActivity and finishes this
            // activity, so no fragment is shown.
            default: {
                this.startActivity(new Intent(this, HomeActivity.class));
                this.finish();
                currentFragment = null;
                break;
            }
            case 22: {
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(new StringBuilder().append("market://details?id=").append(this.getPackageName()).toString()));
                this.startActivity(intent);
                currentFragment = null;
                break;
            }
            case 21: {
                currentFragment = AdsFragment.newInstance();
                break;
            }
            case 20: {
                currentFragment = ContactInputFragment.newInstance();
                break;
            }
            case 19: {
                // Code 19 shows the history of created codes rather than an input form.
                currentFragment = CreateHistoryFragment.newInstance();
                break;
            }
            case 18: {
                currentFragment = PayPalInputFragment.newInstance();
                break;
            }
            case 17: {
                currentFragment = ViberInputFragment.newInstance();
                break;
            }
            case 16: {
                currentFragment = SpotifyInputFragment.newInstance();
                break;
            }
            case 15: {
                currentFragment = YoutubeInputFragment.newInstance();
                break;
            }
            case 14: {
                currentFragment = TwitterInputFragment.newInstance();
                break;
            }
            case 13: {
                currentFragment = WhatsappInputFragment.newInstance();
                break;
            }
            case 12: {
                currentFragment = FacebookInputFragment.newInstance();
                break;
            }
            case 11: {
                currentFragment = InstagramInputFragment.newInstance();
                break;
            }
            case 10: {
                currentFragment = GooglePlayFragment.newInstance();
                break;
            }
            case 9: {
                currentFragment = UrlInputFragment.newInstance();
                break;
            }
            case 8: {
                currentFragment = WifiInputFragment.newInstance();
                break;
            }
            case 7: {
                currentFragment = EventInputFragment.newInstance();
                break;
            }
            case 6: {
                currentFragment = LocationInputFragment.newInstance();
                break;
            }
            // Codes 5 and 4 both create EmailInputFragment, so they lead to the same form.
            case 5: {
                currentFragment = EmailInputFragment.newInstance();
                break;
            }
            case 4: {
                currentFragment = EmailInputFragment.newInstance();
                break;
            }
            case 3: {
                currentFragment = SmsInputFragment.newInstance();
                break;
            }
            case 2: {
                currentFragment = PhoneInputFragment2.newInstance();
                break;
            }
            case 1: {
                currentFragment = TextInputFragment.newInstance();
                break;
            }
        }
        this.currentFragment = currentFragment;
        // Only a chosen fragment is committed; replace removes whatever the container held, and
        // commit schedules the change instead of running it at once.
        if (this.currentFragment != null) {
            final FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.container, this.currentFragment);
            transaction.commit();
        }
    }
}
