/*
 * Robolectric tests for BrandCarFragment, reached through AppTestSupport.findPage and backed by
 * the stub server. One test checks the brand list: a hot section, then the letter sections, with a
 * side letter bar that scrolls to a section. The other checks the right drawer, which loads a
 * brand's series grouped by manufacturer, switches between its on-sale and all filters, and must
 * not show one brand's series under another. Rows are read through the shared row() and the local
 * text(), and the drawer is moved through its slide with settle().
 */
package com.solvirio.autoformedia.find;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.quicksidebar.QuickSideBarView;
import com.solvirio.autoformedia.AppTestSupport;
import com.solvirio.autoformedia.R;
import com.solvirio.autoformedia.webview.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

import static com.solvirio.autoformedia.AppTestSupport.findPage;
import static com.solvirio.autoformedia.AppTestSupport.row;
import static com.solvirio.autoformedia.AppTestSupport.server;
import static com.solvirio.autoformedia.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BrandCarFragmentTest {

    @Test
    public void hotBrandsThenLettersAndTheLetterBarJumpsToItsSection() {
        // Called for its effect alone, since the fragment's requests go to the server it starts.
        server();
        View host = findPage(0, BrandCarFragment.class).getView();
        RecyclerView list = host.findViewById(R.id.ser_list_view);
        waitFor(() -> list.getAdapter().getItemCount() > 0);

        // plate 13 lists 11 brands, 10 are shown; the letter sections follow
        assertEquals("热门品牌", text(list, 0));
        assertEquals("大众", text(list, 1));
        assertEquals("A", text(list, 11));
        assertEquals("奥迪", text(list, 12));
        assertEquals("B", text(list, 13));

        QuickSideBarView bar = host.findViewById(R.id.quickSideBarView);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // letters A B C D F H J M R X: touch the middle of the second one
        float cell = Math.min(20 * bar.getResources().getDisplayMetrics().density, bar.getHeight() / 10f);
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5,
                (bar.getHeight() - cell * 10) / 2 + cell * 1.5f, 0));
        // Touching a letter shows the tips view at once.
        assertEquals(View.VISIBLE, host.findViewById(R.id.quickSideBarTipsView).getVisibility());
        // Two seconds of looper time lets the jump to the B section finish.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Position 13 is the B header, and a top of 0 means the list scrolled it to the top.
        assertEquals(0, list.getLayoutManager().findViewByPosition(13).getTop());
    }

    @Test
    public void aBrandOpensItsSeriesByManufacturerAndASeriesOpensItsPage() {
        StubServer server = server();
        View host = findPage(0, BrandCarFragment.class).getView();
        RecyclerView list = host.findViewById(R.id.ser_list_view);
        waitFor(() -> list.getAdapter().getItemCount() > 0);

        list.findViewHolderForAdapterPosition(1).itemView.performClick();   // 大众
        DrawerLayout drawer = host.findViewById(R.id.ser_drawer_layout);
        RecyclerView series = host.findViewById(R.id.ser_recycler_view);
        waitFor(() -> series.getAdapter().getItemCount() > 0);
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));
        // The request must name brand 7.
        assertEquals("7", server.last("model/getSeries").param("brandId"));
        // on sale: 一汽-大众 速腾 迈腾, 上汽大众 帕萨特 途观L
        assertEquals(6, series.getAdapter().getItemCount());
        assertEquals("一汽-大众", text(series, 0));
        assertEquals("上汽大众", text(series, 3));

        // closing empties the drawer: a brand without series (哈弗) shows none of 大众's
        drawer.closeDrawer(Gravity.RIGHT);
        settle(drawer);
        // The letter sections start at 11, after the hot header and ten hot brands, so the search
        // for 哈弗 begins there.
        int haval = 11;
        while (!"哈弗".equals(text(list, haval))) {
            haval++;
        }
        row(list, haval).performClick();
        // Brand 10 must be requested, and its empty answer must leave no attached rows.
        waitFor(() -> "10".equals(server.last("model/getSeries").param("brandId")));
        settle(drawer);
        assertEquals(0, series.getChildCount());

        // Opening 大众 again brings back its six on-sale rows.
        row(list, 1).performClick();
        waitFor(() -> series.getAdapter().getItemCount() == 6);

        host.findViewById(R.id.all_tab).performClick();
        waitFor(() -> series.getAdapter().getItemCount() == 7);   // and 桑塔纳志俊, no longer sold

        // Runs pending layout work so the drawer rows are bound before one is clicked.
        ShadowLooper.idleMainLooper();
        series.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(101, page.getIntExtra(WebViewActivity.SUBJECTID, 0));
        // The page URL carries the series id and the manufacturer of the group the row is in.
        assertTrue(page.getStringExtra("KEY_WEB_URL").contains("serieId=101&manufacturer=一汽-大众"));

        // closed under 全部, it asks for 大众's 在售 again; that answer comes after the close
        StubServer.Request all = server.last("model/getSeries");
        drawer.closeDrawer(Gravity.RIGHT);
        settle(drawer);
        AppTestSupport.next(server, "model/getSeries", all);
        // The late 在售 answer fills the drawer with six rows again.
        waitFor(() -> series.getAdapter().getItemCount() == 6);
        row(list, haval).performClick();
        waitFor(() -> "10".equals(server.last("model/getSeries").param("brandId")));
        waitFor(() -> series.getAdapter().getItemCount() == 0);   // 哈弗's empty answer is taken
        settle(drawer);
        assertEquals(0, series.getChildCount());
    }

    /** Robolectric draws no frames: settles the drawer's slide as drawing would. */
    private static void settle(DrawerLayout drawer) {
        // 40 steps of 20 ms, 0.8 s in all. Each step runs due tasks, and computeScroll moves the
        // slide on by one frame.
        for (int frame = 0; frame < 40; frame++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
    }

    private static String text(RecyclerView list, int position) {
        View row = row(list, position);
        // Section headers are a bare TextView, while other rows keep their text under row_text.
        TextView text = row instanceof TextView ? (TextView) row : (TextView) row.findViewById(R.id.row_text);
        return text.getText().toString();
    }
}
