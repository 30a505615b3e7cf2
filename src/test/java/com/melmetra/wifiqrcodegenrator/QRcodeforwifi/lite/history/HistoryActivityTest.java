/*
 * Drives the history screen end to end against a real Room database under Robolectric. setUp sends
 * Room, LiveData and AsyncTask background work to a single-thread executor and main-thread posts
 * to the main looper, then reopens the database. save inserts rows through HistoryViewModel, open
 * builds HistoryActivity, and every step that posts work is followed by settle, which alternately
 * drains the executor and the main looper until results reach the lists. rows and row read what
 * the pager's fragments show. The tests cover per-tab order, the empty view, reopening a row,
 * swipe to delete, and rows surviving a restart.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.R;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.details.DetailsActivity;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.main.HistoryActivity;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.main.WifiResultActivity;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.model.Scan;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.model.ScanRoomDatabase;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.viewmodel.HistoryViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    /**
     * A Wi-Fi code, used to check that reopening such a row leads to the Wi-Fi screen rather than
     * the details screen.
     */
    private static final String WIFI = "WIFI:S:Home;T:WPA;P:secret;;";

    // Room, the view model and the AsyncTasks all run on this one thread, so settle() can wait.
    private final ExecutorService io = Executors.newSingleThreadExecutor();
    /**
     * Starting timestamp; save adds 1000 before each row, so every later row is strictly newer,
     * which the newest-first checks depend on.
     */
    private long time = 1600000000000L;

    @Before
    public void setUp() throws Exception {
        // ArchTaskExecutor is the executor Room and LiveData use by default, so replacing its
        // delegate sends their disk work to io and their main-thread callbacks to the Robolectric
        // main looper.
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override
            public void executeOnDiskIO(Runnable runnable) {
                io.execute(runnable);
            }

            @Override
            public void postToMainThread(Runnable runnable) {
                new Handler(Looper.getMainLooper()).post(runnable);
            }

            @Override
            public boolean isMainThread() {
                // Under Robolectric the test runs on the main looper's thread, so code the test
                // calls directly counts as main-thread work.
                return Looper.getMainLooper().isCurrentThread();
            }
        });
        // The app's AsyncTasks run on the same io thread, so the empty task in settle also waits
        // for them.
        ShadowPausedAsyncTask.overrideExecutor(io);
        restartProcess();
    }

    @After
    public void tearDown() {
        // Restores the default delegate, so later tests do not post to this executor, which is
        // shut down on the next line.
        ArchTaskExecutor.getInstance().setDelegate(null);
        io.shutdown();
    }

    /**
     * Closes the database and opens it again for this test's application, as a new process would
     * (the view model factory keeps the first test's application).
     */
    private static void restartProcess() throws Exception {
        // INSTANCE is reached through reflection; the test depends on getDatabase building a new
        // instance whenever this field is null.
        Field instance = ScanRoomDatabase.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        if (instance.get(null) != null) {
            ((ScanRoomDatabase) instance.get(null)).close();
        }
        // Clearing the field makes the next getDatabase call build an instance for the current
        // test's application.
        instance.set(null, null);
        ScanRoomDatabase.getDatabase(RuntimeEnvironment.getApplication());
    }

    private void settle() throws Exception {
        // Each of a fixed number of rounds waits for all io work queued so far and then runs the
        // main looper. This lets chains that move between the two threads finish, such as an
        // insert followed by a requery followed by delivery to the list.
        for (int i = 0; i < 6; i++) {
            // An empty task on a single-thread executor completes only after everything queued
            // before it.
            io.submit(() -> { }).get();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Saves rows as DetailsActivity does, through the view model, one second apart. */
    private void save(String scanType, String... texts) throws Exception {
        // A new view model is made for each call, but its inserts still go to the one shared
        // database.
        HistoryViewModel viewModel = new HistoryViewModel(RuntimeEnvironment.getApplication());
        for (String text : texts) {
            // time is increased before each insert, so texts given later in the call get larger
            // timestamps.
            viewModel.insert(new Scan(text, "QR_CODE", scanType, time += 1000, "drawable/ic_test"));
        }
        settle();
    }

    private ActivityController<HistoryActivity> open() throws Exception {
        ActivityController<HistoryActivity> controller = Robolectric.buildActivity(HistoryActivity.class).setup();
        settle();
        return controller;
    }

    private static RecyclerView list(HistoryActivity activity, int page) {
        // ViewPager2's FragmentStateAdapter tags each fragment f plus its item id, and by default
        // the item id equals the page position.
        return activity.getSupportFragmentManager().findFragmentByTag("f" + page).getView().findViewById(R.id.recycler_view);
    }

    /** The texts of the rows top to bottom, as they are seen on the screen. */
    private static List<String> rows(HistoryActivity activity, int page) {
        RecyclerView recyclerView = list(activity, page);
        List<View> children = new ArrayList<>();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            children.add(recyclerView.getChildAt(i));
        }
        // Children are kept in layout order, not necessarily screen order, so they are sorted by Y
        // to get the top-to-bottom sequence.
        children.sort((a, b) -> Float.compare(a.getY(), b.getY()));
        List<String> texts = new ArrayList<>();
        for (View child : children) {
            texts.add(((TextView) child.findViewById(R.id.history_text)).getText().toString());
        }
        return texts;
    }

    /** The row showing the given text. */
    private static View row(HistoryActivity activity, int page, String text) {
        RecyclerView recyclerView = list(activity, page);
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            if (text.equals(((TextView) child.findViewById(R.id.history_text)).getText().toString())) {
                return child;
            }
        }
        // Only laid-out children are searched, so a row scrolled off screen counts as missing.
        throw new AssertionError("no row " + text);
    }

    private void selectTab(HistoryActivity activity, int position) throws Exception {
        TabLayout tabLayout = activity.findViewById(R.id.tabLayout);
        // Selecting a tab moves the pager, and settle lets the new page's fragment load and show
        // its rows.
        tabLayout.getTabAt(position).select();
        settle();
    }

    @Test
    public void eachTabListsItsRowsNewestFirstAndTabsFollowPages() throws Exception {
        save("Scanned", "old scan", "new scan");
        save("Created", "old code", "new code");
        HistoryActivity activity = open().get();
        // The scan tab lists only Scanned rows, with the newest, saved last, at the top.
        assertEquals(Arrays.asList("new scan", "old scan"), rows(activity, 0));

        selectTab(activity, 1);
        assertEquals(1, ((ViewPager2) activity.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals(Arrays.asList("new code", "old code"), rows(activity, 1));

        ((ViewPager2) activity.findViewById(R.id.viewPager)).setCurrentItem(0);
        // Moving the pager from code must move the tab selection back to the first tab.
        settle();
        assertEquals(0, ((TabLayout) activity.findViewById(R.id.tabLayout)).getSelectedTabPosition());
    }

    @Test
    public void anEmptyTabShowsTheEmptyView() throws Exception {
        save("Created", "code");
        HistoryActivity activity = open().get();
        View scanPage = activity.getSupportFragmentManager().findFragmentByTag("f0").getView();
        // The scan tab has no rows, so its empty view shows; the create tab holds the single
        // Created row and hides its empty view.
        assertEquals(View.VISIBLE, scanPage.findViewById(R.id.empty_view).getVisibility());

        selectTab(activity, 1);
        View createPage = activity.getSupportFragmentManager().findFragmentByTag("f1").getView();
        assertEquals(View.GONE, createPage.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void tappingARowReopensIt() throws Exception {
        save("Created", WIFI, "hello");
        HistoryActivity activity = open().get();
        selectTab(activity, 1);

        // The Wi-Fi row opens the Wi-Fi screen with the raw text, while any other row opens the
        // details screen.
        row(activity, 1, WIFI).performClick();
        settle();
        Intent wifi = shadowOf(activity).getNextStartedActivity();
        assertEquals(WifiResultActivity.class.getName(), wifi.getComponent().getClassName());
        assertEquals(WIFI, wifi.getStringExtra("result"));

        row(activity, 1, "hello").performClick();
        settle();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("hello", details.getStringExtra("QR_STRING"));
        assertEquals("QR_CODE", details.getStringExtra("QR_TYPE"));
        // The default passed here is true, so the check passes only if the reopened row's intent
        // sets ADD_TO_HISTORY to false explicitly.
        assertFalse(details.getBooleanExtra("ADD_TO_HISTORY", true));
    }

    @Test
    public void swipingARowDeletesIt() throws Exception {
        save("Scanned", "keep", "drop");
        HistoryActivity activity = open().get();
        RecyclerView recyclerView = list(activity, 0);
        // Robolectric cannot drive a real swipe, so the test reads the helper's private callback
        // field and calls onSwiped on it directly.
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        // The ItemTouchHelper adds itself as the list's first item decoration, which is how the
        // test finds it.
        ItemTouchHelper helper = (ItemTouchHelper) recyclerView.getItemDecorationAt(0);
        RecyclerView.ViewHolder drop = recyclerView.getChildViewHolder(row(activity, 0, "drop"));
        ((ItemTouchHelper.Callback) callback.get(helper)).onSwiped(drop, ItemTouchHelper.LEFT);
        settle();
        assertEquals(Arrays.asList("keep"), rows(activity, 0));
        // Checks that the row is gone from the scans table as well as from the screen.
        try (Cursor cursor = ScanRoomDatabase.getDatabase(activity).query("SELECT `text` FROM `scans`", null)) {
            assertEquals(1, cursor.getCount());
        }
    }

    @Test
    public void rowsSurviveClosingAndReopening() throws Exception {
        save("Scanned", "kept");
        // The activity is fully destroyed before restartProcess closes the database and opens a
        // new one.
        open().pause().stop().destroy();
        restartProcess();
        // The row saved before the restart is read back from the reopened database.
        assertEquals(Arrays.asList("kept"), rows(open().get(), 0));
    }
}
