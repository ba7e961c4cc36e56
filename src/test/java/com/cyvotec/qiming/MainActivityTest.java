/*
 * Drives MainActivity under Robolectric and checks the bottom navigation, the tab pages it swaps,
 * the review dialog and the intents the two forms start. Each test first starts NamingServer so
 * that the app's HTTP requests reach it. Results that arrive later are awaited with waitFor, which
 * polls while draining the main looper. tap clicks a view, lets pending main-thread work run, and
 * returns the one visible TitleFragment.
 */
package com.cyvotec.qiming;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.view.Menu;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.Callable;

import naming.NamingServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    MainActivity activity;

    /**
     * Tries up to 400 times with 50 ms sleeps, about 20 seconds, idling the main looper each round
     * so that posted callbacks run; the closing assertTrue fails the test when the condition never
     * held.
     */
    static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 400 && !done.call(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    @Before
    public void start() throws Exception {
        // start() points the JVM's http.proxyHost and http.proxyPort at the local server before
        // the activity sends anything, and later calls reuse the same server.
        NamingServer.start();
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    /** Taps a view and returns the one tab page shown. */
    TitleFragment tap(int id) {
        activity.findViewById(id).performClick();
        // Idling runs the fragment transaction the click queued, so visibility below is read after
        // the swap.
        shadowOf(getMainLooper()).idle();
        TitleFragment shown = null;
        for (Fragment f : activity.getFragmentManager().getFragments()) {
            if (f.isVisible()) {
                assertNull(shown);
                shown = (TitleFragment) f;
            }
        }
        return shown;
    }

    int icon(int id) {
        Menu menu = ((BottomNavigationView) activity.findViewById(R.id.navigation)).getMenu();
        // The shadow records which drawable resource the item's current icon was loaded from, so
        // icon swaps can be compared with R.drawable ids.
        return shadowOf(menu.findItem(id).getIcon()).getCreatedFromResId();
    }

    @Test
    public void startsOnTheQimingTab() {
        assertEquals("宝宝起名", activity.getTitle().toString());
        Menu menu = ((BottomNavigationView) activity.findViewById(R.id.navigation)).getMenu();
        assertEquals("起名解名姓氏关于", "" + menu.getItem(0).getTitle() + menu.getItem(1).getTitle()
                + menu.getItem(2).getTitle() + menu.getItem(3).getTitle());
        // Tapping FramePage serves here to read which page is visible at launch.
        assertTrue(tap(R.id.FramePage) instanceof QimingFragment);
        // recreate() destroys and rebuilds the activity, as after rotation, to check that the
        // first tab is still the one shown.
        activity = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        assertTrue(tap(R.id.FramePage) instanceof QimingFragment);
    }

    @Test
    public void reviewPromptOpensTheMarket() throws Exception {
        // The dialog appears some time after launch, so the test polls for it instead of checking
        // at once.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("提示", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("market://details?id=com.cyvotec.qiming", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void noReviewPromptWhenTheServerSaysZero() throws Exception {
        // Clears the dialog from the activity built in start(), which getLatestAlertDialog would
        // otherwise still return.
        ShadowAlertDialog.reset();
        System.setProperty("naming.rate", "0");
        try {
            Robolectric.setupActivity(MainActivity.class);
            // There is no condition to wait for, so a fixed second gives any reply time to arrive
            // before the looper is drained.
            Thread.sleep(1000);
            shadowOf(getMainLooper()).idle();
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        } finally {
            // Cleared in finally so that later tests get the default rate even if this one fails.
            System.clearProperty("naming.rate");
        }
    }

    @Test
    public void tabsSwapPagesAndIcons() {
        TitleFragment qiming = tap(R.id.FramePage);
        assertTrue(tap(R.id.navigation_jieming) instanceof JiemingFragment);
        assertEquals(R.drawable.bottombtn0201, icon(R.id.navigation_jieming));
        assertEquals(R.drawable.bottombtn0102, icon(R.id.navigation_qiming));

        // Compared by identity: returning to the first tab must show the same fragment instance,
        // not a new one.
        assertTrue(tap(R.id.navigation_qiming) == qiming);
        assertEquals(R.drawable.bottombtn0101, icon(R.id.navigation_qiming));
        assertEquals(R.drawable.bottombtn0202, icon(R.id.navigation_jieming));
    }

    @Test
    public void xingshiAndAboutShowTheirPages() {
        TitleFragment xingshi = tap(R.id.navigation_xingshi);
        assertTrue(xingshi instanceof XingshiFragment);
        assertEquals("姓氏", ((TextView) xingshi.getView().findViewById(R.id.title)).getText().toString());
        TitleFragment about = tap(R.id.navigation_about);
        assertTrue(about instanceof AboutFragment);
        assertEquals("关于", ((TextView) about.getView().findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void qimingFormOpensTheNameList() {
        ((EditText) activity.findViewById(R.id.editXing)).setText("李");
        activity.findViewById(R.id.radioNv).performClick();
        ((EditText) activity.findViewById(R.id.editDate)).setText("2020-01-02 03:04");
        activity.findViewById(R.id.buttonQiming).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NameListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("李女2020-01-02 03:04", intent.getStringExtra("xing") + intent.getStringExtra("xingbie") + intent.getStringExtra("date"));
    }

    @Test
    public void jiemingFormOpensTheAnalysis() {
        // The jieming page must be shown first so that its editName and buttonJieming can be
        // found.
        tap(R.id.navigation_jieming);
        ((EditText) activity.findViewById(R.id.editName)).setText("王小明");
        activity.findViewById(R.id.buttonJieming).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("王小明", intent.getStringExtra("name"));
    }
}
