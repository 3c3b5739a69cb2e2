/*
 * Robolectric tests for the new-car pick activity, whose filter popup works like the condition
 * panel on the find tab. The first test pages through every series and checks that the first row
 * still opens the first series. In the popup it checks that a zero count disables search, that
 * overlapping ticks send only the ticked names, that search and refresh both keep SUV, and that
 * searching before a count returns empties the list. The second test opens the activity over
 * MainActivity's condition page and checks that its ticks and price bar leave that page's
 * conditions alone. category finds a CheckBox in the grid by its label.
 */
package com.solvirio.autoformedia.home;

import android.content.Intent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridLayout;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solvirio.autoformedia.AppTestSupport;
import com.solvirio.autoformedia.MainActivity;
import com.solvirio.autoformedia.R;
import com.solvirio.autoformedia.find.SearchSelectCarFragment;
import com.solvirio.autoformedia.webview.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

import static com.solvirio.autoformedia.AppTestSupport.server;
import static com.solvirio.autoformedia.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewCarChoiceActivityTest {

    /**
     * Only direct CheckBox children are checked; an unknown label throws an AssertionError that
     * carries the label.
     */
    private static CheckBox category(GridLayout grid, String name) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (grid.getChildAt(i) instanceof CheckBox && name.equals(((CheckBox) grid.getChildAt(i)).getText().toString())) {
                return (CheckBox) grid.getChildAt(i);
            }
        }
        throw new AssertionError(name);
    }

    @Test
    public void filterCountsSearchesAndKeepsTheCategoriesWhilePaging() {
        StubServer server = server();
        int all = server.list("series").size();
        // the header's "新车精选" entry starts it with no extras
        NewCarChoiceActivity activity = Robolectric.buildActivity(NewCarChoiceActivity.class, new Intent()).setup().get();
        XRecyclerView list = activity.findViewById(R.id.recyclerView_search);
        // The first page of 10 series plus the header and footer rows.
        waitFor(() -> list.getAdapter().getItemCount() == 10 + 2);
        AppTestSupport.offline(() -> Rows.loadMore(list));   // ends at once, so the next try asks
        Rows.loadMore(list);
        // All series fit in two pages. For example, 17 series would give 17 + 2 = 19 rows.
        waitFor(() -> list.getAdapter().getItemCount() == all + 2);
        assertEquals("2", server.last("model/getSeries").param("current"));
        // with both pages shown, the first row is still the first series
        AppTestSupport.row(list, 1).performClick();
        // Row 1 still opens the first series in the data after the second page is added, so the
        // new page was appended below the first.
        assertEquals(Integer.parseInt(StubServer.str(server.list("series").get(0), "serieId")),
                shadowOf(activity).getNextStartedActivity().getExtras().getInt(WebViewActivity.SUBJECTID));

        activity.findViewById(R.id.ll_search).performClick();
        // the filter popup is a window of its own
        View popup = null;
        // The popup is a separate window, so each root view is searched for the search button; the
        // last matching window is kept.
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (window.findViewById(R.id.btn_search_car) != null) {
                popup = window;
            }
        }
        GridLayout grid = popup.findViewById(R.id.gridlayout);
        Button search = popup.findViewById(R.id.btn_search_car);
        category(grid, "皮卡").performClick();
        waitFor(() -> "有0款车系符合条件".equals(search.getText().toString()));
        // A zero count leaves the search button disabled.
        assertFalse(search.isEnabled());
        category(grid, "皮卡").performClick();
        waitFor(() -> search.isEnabled());
        // a second tick before the first count is back asks for just the names ticked
        StubServer.Request count = server.last("model/getCount");
        // next waits for a count request newer than the baseline, so each tick proves it sent its
        // own request.
        category(grid, "SUV").performClick();
        count = AppTestSupport.next(server, "model/getCount", count);
        category(grid, "皮卡").performClick();
        // After SUV and then 皮卡, the request names both, joined in tick order.
        assertEquals("SUV,皮卡", AppTestSupport.next(server, "model/getCount", count).param("category"));
        category(grid, "皮卡").performClick();
        // Unticking 皮卡 leaves only SUV, which matches 4 series.
        waitFor(() -> "有4款车系符合条件".equals(search.getText().toString()));

        search.performClick();
        // The 4 SUV series plus the header and footer rows.
        waitFor(() -> list.getAdapter().getItemCount() == 4 + 2);
        assertEquals("SUV", server.last("model/getSeries").param("category"));
        StubServer.Request searched = server.last("model/getSeries");
        Rows.refresh(list);
        // Waiting for a different request object proves that the refresh sent its own request,
        // rather than the search's request being read again.
        waitFor(() -> server.last("model/getSeries") != searched && list.getAdapter().getItemCount() == 4 + 2);
        assertEquals("SUV", server.last("model/getSeries").param("category"));

        // the first row (after the list's refresh row) opens the first SUV's page
        AppTestSupport.row(list, 1).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The first SUV in server order is expected at the top of the searched list.
        String first = StubServer.str(server.where("series", "category", "SUV").get(0), "serieId");
        assertEquals(Integer.parseInt(first), page.getExtras().getInt(WebViewActivity.SUBJECTID));

        // searched before the count is back: 皮卡 has no series, so the list empties
        category(grid, "SUV").performClick();
        // SUV is unticked and 皮卡 ticked, and the search starts before that count is back.
        category(grid, "皮卡").performClick();
        search.performClick();
        // 2 rows means only the header and footer are left.
        waitFor(() -> "皮卡".equals(server.last("model/getSeries").param("category")) && list.getAdapter().getItemCount() == 2);
    }

    /** Opened over 找车's 条件选车, its price bar moves only its own conditions. */
    @Test
    public void itsPriceBarLeavesTheFindTabsConditionsAlone() {
        StubServer server = server();
        ActivityController<MainActivity> app = AppTestSupport.launch();
        View conditions = AppTestSupport.findPage(app, 1, SearchSelectCarFragment.class).getView();
        // The find tab's first page is 10 series plus the header and footer rows.
        waitFor(() -> ((XRecyclerView) conditions.findViewById(R.id.recyclerView_search)).getAdapter().getItemCount() == 12);
        // The find tab's panel is kept here, before the new activity opens its own popup and
        // becomes the latest.
        View findPanel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        app.pause().stop();   // 首页 → 新车精选 covers MainActivity
        NewCarChoiceActivity activity = Robolectric.buildActivity(NewCarChoiceActivity.class, new Intent()).setup().get();
        activity.findViewById(R.id.ll_search).performClick();
        // The latest popup is now the activity's own panel, separate from findPanel.
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        StubServer.Request count = server.last("model/getCount");
        category(panel.findViewById(R.id.gridlayout), "SUV").performClick();
        // The SUV tick sends its own count request, and the request that follows is awaited after
        // it.
        count = AppTestSupport.next(server, "model/getCount", count);
        // moved before the count for SUV is back: the names ticked, once
        AppTestSupport.dragRightCursor(panel.findViewById(R.id.search_car), 5);   // at most 25万
        count = AppTestSupport.next(server, "model/getCount", count);
        assertEquals("SUV", count.param("category"));
        // The request sent after the drag carries only SUV and the dragged bound of "25".
        assertEquals("25", count.param("maxPrice"));

        activity.finish();
        // MainActivity comes back to the foreground after the activity finishes, as it would when
        // returning from that page.
        app.restart().resume();
        category(findPanel.findViewById(R.id.gridlayout), "紧凑型车").performClick();
        count = AppTestSupport.next(server, "model/getCount", count);
        // A tick on the find tab's panel sends only its own category and an empty maxPrice, so
        // neither the SUV tick nor the drag to 25 reached it.
        assertEquals("紧凑型车", count.param("category"));
        assertEquals("", count.param("maxPrice"));
    }
}
