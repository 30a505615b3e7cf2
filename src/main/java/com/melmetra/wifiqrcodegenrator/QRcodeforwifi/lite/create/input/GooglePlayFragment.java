/*
 * Lists installed non-system apps that have a launcher entry and hands a market-link QR payload
 * for the chosen one to the host activity. After the view is created, an AsyncTask queries the
 * package manager in the background and builds an AppInfo with package name, label and icon for
 * each match. Back on the main thread it hides the progress bar and fills the RecyclerView through
 * AppListAdapter. Tapping an app builds a MarketPayload and sends its text to the ContentListener
 * that onAttach took from the activity, so the activity must implement that interface.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.create.input;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import com.google.zxing.BarcodeFormat;

import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.R;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.create.AppListAdapter;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.create.payload.MarketPayload;

public class GooglePlayFragment extends Fragment {

  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;
  @BindView(R.id.progress_bar)
  ProgressBar progressBar;

  ContentListener qrListener;

  public static GooglePlayFragment newInstance() {
    return new GooglePlayFragment();
  }

  /**
   * Returns the installed app's display label. It returns an empty string when the package cannot
   * be found, and String.valueOf turns the CharSequence label into a String.
   */
  public String getAppLabel(String packageName, Context context) {
    PackageManager packageManager = context.getPackageManager();

    ApplicationInfo applicationInfo;
    try {
      applicationInfo = packageManager.getApplicationInfo(packageName, 0);
    } catch (final PackageManager.NameNotFoundException e) {
      e.printStackTrace();
      applicationInfo = null;
    }

    return String.valueOf(applicationInfo != null ? packageManager.getApplicationLabel(applicationInfo) : "");
  }

  /**
   * When the package is not found, this falls back to this app's own launcher icon, so rows still
   * get a drawable.
   */
  public Drawable getAppIcon(String packageName, Context context) {
    Drawable drawable;
    try {
      drawable = context.getPackageManager().getApplicationIcon(packageName);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
      drawable = ContextCompat.getDrawable(context, R.mipmap.ic_launcher);
    }
    return drawable;
  }

  /**
   * Tests the FLAG_SYSTEM bit of the owning app's flags. When that bit is set the result is true,
   * and the task leaves the app out of the list.
   */
  public boolean isSystemApp(ResolveInfo pkgInfo) {
    return (pkgInfo.activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
    recyclerView.setLayoutManager(linearLayoutManager);

    // Loading starts only after onCreateView has bound recyclerView and progressBar, because
    // onPostExecute writes to both.
    new AppLoadTask().execute();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    Activity activity = getActivity();
    try {

      // If the cast fails, it is rethrown with the activity's name in the message. The fragment
      // cannot deliver content without a listener.
      qrListener = (ContentListener) activity;
    } catch (ClassCastException e) {
      throw new ClassCastException(activity.toString()
          + " must implement HeadlineListener");
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.menu_create, menu);
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public View onCreateView(LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_apps_input, container, false);
    ButterKnife.bind(this, view);
    // Without this call, Android never calls onCreateOptionsMenu or onOptionsItemSelected for this
    // fragment.
    setHasOptionsMenu(true);

    // The layout's toolbar becomes the activity's action bar, titled "Apps" with an up arrow. The
    // casts require the host to be an AppCompatActivity.
    Toolbar toolbar = view.findViewById(R.id.toolbar);
    toolbar.setVisibility(View.VISIBLE);
    toolbar.setTitleTextColor(Color.BLACK);
    ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
    ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow);
    ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
    ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Apps");

    return view;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The up arrow finishes the whole host activity. Every item returns true, so nothing is passed
    // on to other handlers.
    switch (item.getItemId()) {
      case android.R.id.home:
        getActivity().finish();
        break;
    }
    return true;
  }

  public class AppLoadTask extends AsyncTask<Void, Void, List<AppInfo>> {

    @Override
    protected List<AppInfo> doInBackground(Void... voids) {
      List<AppInfo> apps = new ArrayList<>();
      // This matches launcher entry points. queryIntentActivities yields one ResolveInfo per
      // matching activity and nothing removes duplicates, so an app with two launcher activities
      // shows up twice.
      Intent main = new Intent(Intent.ACTION_MAIN, null);
      main.addCategory(Intent.CATEGORY_LAUNCHER);
      main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
          | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

      // The context is null when the fragment has been detached before the task runs. In that case
      // an empty list is returned and the adapter shows no rows.
      Context context = getContext();

      if (context != null) {
        List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(main, 0);
        for (ResolveInfo resolveInfo : resolveInfos) {
          ActivityInfo activityInfo = resolveInfo.activityInfo;

          if (!isSystemApp(resolveInfo)) {
            apps.add(new AppInfo(activityInfo.applicationInfo.packageName, getAppLabel(activityInfo.applicationInfo.packageName, context),
                getAppIcon(activityInfo.applicationInfo.packageName, context)));
          }
        }
      }

      return apps;
    }

    @Override
    protected void onPostExecute(List<AppInfo> appInfos) {
      super.onPostExecute(appInfos);

      // onPostExecute runs on the main thread, so the views can be changed here.
      progressBar.setVisibility(View.GONE);

      AppListAdapter appListAdapter = new AppListAdapter(getContext(), appInfos);
      recyclerView.setAdapter(appListAdapter);
      appListAdapter.setOnAppClickListener(new AppListAdapter.OnAppClickListener() {
        @Override
        public void onAppSelected(String packageId) {
          MarketPayload marketPayload = new MarketPayload();
          marketPayload.setPackageId(packageId);
          // The payload's toString output is the QR content, and the format is passed by its enum
          // name, "QR_CODE".
          qrListener.onContentReady(marketPayload.toString(), BarcodeFormat.QR_CODE.toString());
        }
      });
    }
  }

  /**
   * Holds one row's data for AppListAdapter: the package id sent on selection, plus the label and
   * icon it displays.
   */
  public class AppInfo {
    String packageName;
    String label;
    Drawable icon;

    public AppInfo(String packageName, String label, Drawable icon) {
      this.packageName = packageName;
      this.label = label;
      this.icon = icon;
    }

    public Drawable getIcon() {
      return icon;
    }

    public String getLabel() {
      return label;
    }

    public String getPackageName() {
      return packageName;
    }
  }
}
