/*
 * Opens the screen for creating a code and, once created, places a CreateTypeFragment in the
 * container view with custom enter and exit animations.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.main;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.R;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.utils.ImageShareHelper;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.create.CreateTypeFragment;

public class CreateQRActivity extends AppCompatActivity {


    private void showFragment(Fragment fragment, String tag) {
        // The tag goes into the static ImageShareHelper.currentTag before the swap, so code that
        // reads it sees the fragment now being shown.
        ImageShareHelper.currentTag = tag;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.fragment_open_enter, R.anim.fragment_close_exit
                , R.anim.fragment_open_enter, R.anim.fragment_close_exit);
        // replace removes any fragment already in the container, and commit only schedules the
        // change; it does not run it at once.
        transaction.replace(R.id.container, fragment, tag);
        transaction.commit();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_q_r);

        String createTag = "TagCreateFragment";
        Fragment createFragment = CreateTypeFragment.newInstance();
        showFragment(createFragment, createTag);

    }

}
