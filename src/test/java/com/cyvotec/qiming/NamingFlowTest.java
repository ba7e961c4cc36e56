/*
 * Opens NameListActivity and ResultActivity from hand-built intents against the local
 * NamingServer. For each activity it checks the views after a normal reply and after a failed
 * request, and it checks LunarDate on its own. open waits until the activity's latest dialog has
 * closed, which is taken as the end of its request.
 */
package com.cyvotec.qiming;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.util.Calendar;

import naming.NamingServer;

import static com.cyvotec.qiming.MainActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The name list and the name analysis. */
@RunWith(RobolectricTestRunner.class)
public class NamingFlowTest {

    Activity activity;

    @Before
    public void start() throws Exception {
        NamingServer.start();
    }

    void open(Class<? extends Activity> type, Intent intent) throws Exception {
        activity = Robolectric.buildActivity(type, intent).setup().get();
        // The activity must have shown a dialog, since the condition calls isShowing on
        // getLatestDialog() directly.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    void openNameList() throws Exception {
        open(NameListActivity.class, new Intent().putExtra("xing", "张").putExtra("xingbie", "男").putExtra("date", "2019-05-12 08:30"));
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void nameListShowsBirthDataAndNamesThreeToARow() throws Exception {
        openNameList();
        assertEquals("姓氏:张,性别:男", text(R.id.textViewXinxi));
        assertEquals("2019-05-12 08:30", text(R.id.textViewGongli));
        assertEquals("2019年 4月 初八  猪年", text(R.id.textViewNongli));
        // NamingServer.qiming derives the next lines from 土水 土火 土金 土土. The day element is 土, and 木
        // occurs least (not at all). The same-kind count of 6 is the five 土 plus 火, which produces
        // 土, leaving 2 of the 8 as other kinds.
        assertEquals("己亥 己巳 己酉 戊辰", text(R.id.textViewBazi));
        assertEquals("土水 土火 土金 土土", text(R.id.textViewWuhang));
        assertTrue(text(R.id.textViewXishen).startsWith("喜神为:木\n五行同类综合:6\n五行异类总和:2\n"));

        GridLayout grid = activity.findViewById(R.id.grid_layout);
        // Waits for layout: the fourth button has a positive top once it sits in a second row.
        waitFor(() -> grid.getChildAt(3).getTop() > 0);
        String names = "";
        for (int i = 0; i < grid.getChildCount(); i++) {
            View button = grid.getChildAt(i);
            names += ((Button) button).getText() + ",";
            // three to a row
            assertEquals(grid.getChildAt(i - i % 3).getTop(), button.getTop());
            assertTrue(i < 3 || button.getTop() > grid.getChildAt(i - 3).getTop());
        }
        // Single names come first, then each ordered pair of two different characters: 3 + 3 × 2 =
        // 9 buttons.
        assertEquals("张涵,张梓,张博,张涵梓,张涵博,张梓涵,张梓博,张博涵,张博梓,", names);
        grid.getChildAt(4).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("张涵博", intent.getStringExtra("name"));
    }

    @Test
    public void nameListWithNoServerKeepsItsViews() throws Exception {
        // Binding port 0 and closing the socket gives a port that nothing listens on, so the proxy
        // connection fails and the request returns nothing.
        ServerSocket closed = new ServerSocket(0);
        System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        closed.close();
        try {
            openNameList();
            assertEquals("", text(R.id.textViewBazi));
            assertEquals(0, ((GridLayout) activity.findViewById(R.id.grid_layout)).getChildCount());
        } finally {
            // Restarting puts http.proxyPort back, since start() sets the proxy properties even
            // when the server is already running.
            NamingServer.start();
        }
    }

    @Test
    public void lunarDateOfALeapMonthLateAtNight() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(2020, Calendar.JUNE, 1, 23, 30);
        LunarDate lunarDate = new LunarDate(calendar);
        // The date set here falls in a leap fourth month, which must still read as 4, not as a
        // negative number.
        assertEquals("2020 4 初十 鼠", lunarDate.year + " " + lunarDate.month + " " + LunarDate.getChinaDayString(lunarDate.day) + " " + lunarDate.animalsYear());
    }

    @Test
    public void analysisShowsStrokesGridsAndScore() throws Exception {
        open(ResultActivity.class, new Intent().putExtra("name", "李浩然"));
        assertEquals("李浩然", text(R.id.textViewName));
        assertTrue(text(R.id.textViewZi).contains("\n笔画:7 10 12\n五行:金水木\n"));
        // From strokes 7, 10 and 12: 天格 is 8, 人格 is 7 + 10 = 17, 地格 is 29 - 7 = 22, 外格 is 29 - 17
        // + 1 = 13 and 总格 is 29, each element taken from the last digit.
        assertEquals("天格:8 金\n人格:17 金\n地格:22 木\n外格:13 火\n总格:29 水", text(R.id.textViewGe));
        // 人 is 金 against 地 木 and 外 火, which gives two 相克, so the score is 100 - 2 × 15 = 70.
        assertTrue(text(R.id.textViewSaicai).startsWith("三才:金金木\n简介:天人比和，人地相克\n说明:三才有克，欠佳\n"
                + "基础运:相克\n成功运:比和\n人际关系:相克\n性格:刚毅\n得分:70"));
    }

    @Test
    public void analysisOfOneCharacterKeepsItsViews() throws Exception {
        open(ResultActivity.class, new Intent().putExtra("name", "李"));
        assertEquals("李", text(R.id.textViewName));
        // NamingServer answers a one-character name with status 400, so only the name set before
        // the request is shown.
        assertEquals("", text(R.id.textViewGe));
    }
}
