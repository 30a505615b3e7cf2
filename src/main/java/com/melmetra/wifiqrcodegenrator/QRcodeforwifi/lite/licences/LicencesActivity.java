package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.licences;

import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.R;

import java.util.ArrayList;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Lists the open source libraries the app uses with their licences; a row expands to its notice.
 */
public class LicencesActivity extends AppCompatActivity {

    private static final String APACHE_2 = "Licensed under the Apache License, Version 2.0 (the \"License\"); "
            + "you may not use this file except in compliance with the License. You may obtain a copy of "
            + "the License at http://www.apache.org/licenses/LICENSE-2.0\n\nUnless required by applicable "
            + "law or agreed to in writing, software distributed under the License is distributed on an "
            + "\"AS IS\" BASIS, WITHOUT WARRANTIES OR CONDITIONS OF ANY KIND, either express or implied.";

    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_licences);
        // Must come after setContentView, because binding looks up views in the layout just set.
        ButterKnife.bind(this);

        // The order of the adds is the order shown on screen.
        ArrayList<Licence> licences = new ArrayList<>();
        licences.add(new Licence("AndroidX and Material Components", "Copyright The Android Open Source Project\n\n" + APACHE_2));
        licences.add(new Licence("ZXing", "Copyright ZXing authors\n\n" + APACHE_2));
        licences.add(new Licence("ZXing Android Embedded", "Copyright JourneyApps\n\n" + APACHE_2));
        licences.add(new Licence("ButterKnife", "Copyright Jake Wharton\n\n" + APACHE_2));
        licences.add(new Licence("Gson", "Copyright Google Inc.\n\n" + APACHE_2));
        licences.add(new Licence("CountryCodePicker", "Copyright Harsh Bhakta\n\n" + APACHE_2));

        // The layout manager must be set before the RecyclerView can lay out any rows.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the list built above and this activity as its context.
        mRecyclerView.setAdapter(new LicencesAdapter(licences, this));
    }
}
