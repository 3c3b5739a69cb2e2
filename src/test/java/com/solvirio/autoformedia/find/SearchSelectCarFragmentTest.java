/*
 * Robolectric tests for the conditional search page at main page 1 and its popup filter panel. The
 * first test reads the price labels drawn by the range bar and ticks category boxes while watching
 * the count button's text and enabled state. It checks that each change sends a fresh getCount
 * request with only the ticked names and the price bound, and that searching closes the popup,
 * reloads the list and opens a row's page. The second test checks that load-more and refresh keep
 * the chosen categories. The third empties the list with a search that matches nothing, then tears
 * the app down while requests are pending and expects no crashes.
 */
package com.solvirio.autoformedia.find;

import android.content.Intent;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridLayout;
import android.widget.PopupWindow;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solvirio.autoformedia.AppTestSupport;
import com.solvirio.autoformedia.MainActivity;
import com.solvirio.autoformedia.R;
import com.solvirio.autoformedia.bean.VehicleBean;
import com.solvirio.autoformedia.webview.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;
import java.util.stream.Collectors;

import stubserver.StubServer;

import static com.solvirio.autoformedia.AppTestSupport.dragRightCursor;
import static com.solvirio.autoformedia.AppTestSupport.findPage;
import static com.solvirio.autoformedia.AppTestSupport.launch;
import static com.solvirio.autoformedia.AppTestSupport.next;
import static com.solvirio.autoformedia.AppTestSupport.server;
import static com.solvirio.autoformedia.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchSelectCarFragmentTest {

    /** Opened from the "条件选车" tab (position 1): the popup shows over the first page of series. */
    @Test
    public void conditionsCountAndSearchTheSeriesAndARowOpensItsPage() {
        StubServer server = server();
        View host = findPage(1, SearchSelectCarFragment.class).getView();
        XRecyclerView list = host.findViewById(R.id.recyclerView_search);
        // The XRecyclerView adapter counts its own header and footer rows, while page.adapter in
        // the later tests counts series only, so 10 series show as 12 here and 10 there.
        waitFor(() -> list.getAdapter().getItemCount() == 12);   // refresh header, 10 series, footer
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View panel = popup.getContentView();
        Button button = panel.findViewById(R.id.btn_search_car);
        // Under Robolectric, a bare Canvas records each drawText call, so the labels the range bar
        // paints can be read back in drawing order without a screen.
        Canvas canvas = new Canvas();
        panel.findViewById(R.id.search_car).draw(canvas);
        List<String> prices = new ArrayList<>();
        for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) {
            prices.add(shadowOf(canvas).getDrawnTextEvent(i).text);
        }
        // The labels must match exactly and in this order: eleven stops, the last one open-ended.
        assertEquals(Arrays.asList("0", "5", "10", "15", "20", "25", "40", "60", "80", "100", "100+"), prices);

        box(panel, "皮卡").performClick();
        waitFor(() -> button.getText().toString().equals("有0款车系符合条件"));
        // A zero count disables the button, so a search that matches nothing cannot be started
        // from it.
        assertFalse(button.isEnabled());
        box(panel, "皮卡").performClick();
        waitFor(() -> button.getText().toString().equals("有17款车系符合条件"));
        // Unticking the only ticked box sends a count with no category, and the nonzero result
        // enables the button again.
        assertTrue(button.isEnabled());

        // each change comes before the last count is back, and asks for just the names ticked
        StubServer.Request count = server.last("model/getCount");
        // next waits for a getCount request newer than the one passed in, so each step proves that
        // its change sent its own request before the earlier answer came back.
        box(panel, "SUV").performClick();
        count = next(server, "model/getCount", count);
        box(panel, "皮卡").performClick();
        count = next(server, "model/getCount", count);
        // The category parameter is the ticked names joined by commas in the order they were
        // ticked.
        assertEquals("SUV,皮卡", count.param("category"));
        dragRightCursor(panel.findViewById(R.id.search_car), 5);   // at most 25万
        // Moving the price bar also sends a count, and that request keeps both ticked categories.
        count = next(server, "model/getCount", count);
        assertEquals("SUV,皮卡", count.param("category"));
        box(panel, "皮卡").performClick();
        count = next(server, "model/getCount", count);
        assertEquals("SUV", count.param("category"));
        // After 皮卡 is unticked only SUV remains, and maxPrice carries the dragged bound as the
        // string "25".
        assertEquals("25", count.param("maxPrice"));
        waitFor(() -> button.getText().toString().equals("有3款车系符合条件"));

        button.performClick();
        // The three matching series plus the header and footer rows make 5.
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        assertFalse(popup.isShowing());
        assertEquals("SUV", server.last("model/getSeries").param("category"));

        // Position 1 is the first series, because position 0 is the refresh header.
        list.getLayoutManager().findViewByPosition(1).performClick();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(104, page.getIntExtra(WebViewActivity.SUBJECTID, 0));
        // SUBJECTTYPE is a String extra, unlike the int SUBJECTID.
        assertEquals("1", page.getStringExtra(WebViewActivity.SUBJECTTYPE));
    }

    /** Page 2 and a refresh of a search by categories stay within those categories. */
    @Test
    public void loadMoreAndRefreshKeepTheChosenCategories() {
        StubServer server = server();
        SearchSelectCarFragment page = findPage(1, SearchSelectCarFragment.class);
        XRecyclerView list = page.getView().findViewById(R.id.recyclerView_search);
        // page.adapter holds series only, so the first page shows as 10 here.
        waitFor(() -> page.adapter.getItemCount() == 10);
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Button button = panel.findViewById(R.id.btn_search_car);
        box(panel, "紧凑型车").performClick();
        waitFor(() -> button.getText().toString().equals("有5款车系符合条件"));
        box(panel, "中型车").performClick();
        waitFor(() -> button.getText().toString().equals("有10款车系符合条件"));
        box(panel, "SUV").performClick();
        waitFor(() -> button.getText().toString().equals("有14款车系符合条件"));
        // The three categories give a count of 14, more than one page of 10, so a second page
        // exists to load.
        button.performClick();
        // the first page without 109 (an MPV) is the filtered one
        waitFor(() -> page.adapter.getList().stream().noneMatch(v -> v.getSerieId() == 109));

        // The listener is read from XRecyclerView's private field so that a refresh can be started
        // directly, without a pull gesture.
        XRecyclerView.LoadingListener pages = ReflectionHelpers.getField(list, "mListener");
        // Scrolling to row 10 and then reporting the idle state is what makes XRecyclerView call
        // load-more.
        Runnable more = () -> {
            AppTestSupport.row(list, 10);
            list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        };
        AppTestSupport.offline(more);   // ends at once, so the next try asks
        more.run();
        // 10 series from the first page plus 4 from page two give 14, matching the count for the
        // three categories.
        waitFor(() -> page.adapter.getItemCount() == 14);
        // Comparing sets ignores the order of the rows, and the count of 14 above rules out a
        // duplicate taking a slot; 109 is absent because it is not in the ticked categories.
        assertEquals(new TreeSet<>(Arrays.asList(101, 102, 103, 104, 105, 106, 107, 108, 110, 111, 112, 113, 114, 117)),
                page.adapter.getList().stream().map(VehicleBean::getSerieId).collect(Collectors.toCollection(TreeSet::new)));
        // The load-more request asks for page 2 through the current parameter.
        assertEquals("2", server.last("model/getSeries").param("current"));

        pages.onRefresh();
        // A refresh goes back to a first page of 10, and its request still carries the three
        // category names joined in tick order.
        waitFor(() -> page.adapter.getItemCount() == 10);
        assertEquals("紧凑型车,中型车,SUV", server.last("model/getSeries").param("category"));
    }

    /** A search that finds nothing empties the list; leaving with a page and a later count on their way ends quietly. */
    @Test
    public void aSearchWithoutSeriesEmptiesTheListAndLeavingCancelsWhatIsAsked() {
        StubServer server = server();
        // The controller is kept so the test can pause, stop and destroy MainActivity itself at
        // the end.
        ActivityController<MainActivity> app = launch();
        SearchSelectCarFragment page = findPage(app, 1, SearchSelectCarFragment.class);
        XRecyclerView list = page.getView().findViewById(R.id.recyclerView_search);
        waitFor(() -> page.adapter.getItemCount() == 10);
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        box(panel, "皮卡").performClick();
        panel.findViewById(R.id.btn_search_car).performClick();   // before the count is back
        // 皮卡 alone matches no series, so the search leaves the series adapter with 0 rows.
        waitFor(() -> page.adapter.getItemCount() == 0);

        box(panel, "皮卡").performClick();
        // Unticking 皮卡 leaves nothing ticked, and the button is enabled again once that count
        // comes back.
        waitFor(() -> panel.findViewById(R.id.btn_search_car).isEnabled());
        // The latest series and count requests serve as baselines, so each next call below waits
        // for a request sent after them.
        StubServer.Request series = server.last("model/getSeries");
        StubServer.Request count = server.last("model/getCount");
        ((XRecyclerView.LoadingListener) ReflectionHelpers.getField(list, "mListener")).onRefresh();
        // Waiting until the refresh request is actually sent makes the search on the next line
        // overlap it.
        series = next(server, "model/getSeries", series);
        panel.findViewById(R.id.btn_search_car).performClick();   // a search while the refresh is asked
        next(server, "model/getSeries", series);
        box(panel, "皮卡").performClick();
        // Two quick ticks each send a count, and the last one is still pending when the app is
        // torn down.
        count = next(server, "model/getCount", count);
        box(panel, "SUV").performClick();
        next(server, "model/getCount", count);
        // crashes is expected to return an empty list for the teardown and the second after it,
        // during which the pending series and count answers arrive at a destroyed activity.
        assertEquals(Collections.emptyList(), AppTestSupport.crashes(() -> {
            app.pause().stop().destroy();
            AppTestSupport.idle(1000);   // a second for the answers
        }));
    }

    /**
     * Only direct CheckBox children of the grid are searched; an unknown label throws an
     * AssertionError that carries the label, so a misspelled name fails the test at once.
     */
    private static CheckBox box(View panel, String name) {
        GridLayout grid = panel.findViewById(R.id.gridlayout);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View child = grid.getChildAt(i);
            if (child instanceof CheckBox && ((CheckBox) child).getText().toString().equals(name)) {
                return (CheckBox) child;
            }
        }
        throw new AssertionError(name);
    }
}
