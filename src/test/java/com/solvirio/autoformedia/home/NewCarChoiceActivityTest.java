package com.solvirio.autoformedia.home;

import android.content.Intent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridLayout;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solvirio.autoformedia.AppTestSupport;
import com.solvirio.autoformedia.R;
import com.solvirio.autoformedia.webview.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static com.solvirio.autoformedia.AppTestSupport.server;
import static com.solvirio.autoformedia.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewCarChoiceActivityTest {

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
        waitFor(() -> list.getAdapter().getItemCount() == 10 + 2);
        Rows.loadMore(list);
        waitFor(() -> list.getAdapter().getItemCount() == all + 2);
        assertEquals("2", server.last("model/getSeries").param("current"));

        activity.findViewById(R.id.ll_search).performClick();
        // the filter popup is a window of its own
        View popup = null;
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (window.findViewById(R.id.btn_search_car) != null) {
                popup = window;
            }
        }
        GridLayout grid = popup.findViewById(R.id.gridlayout);
        Button search = popup.findViewById(R.id.btn_search_car);
        category(grid, "皮卡").performClick();
        waitFor(() -> "有0款车系符合条件".equals(search.getText().toString()));
        assertFalse(search.isEnabled());
        category(grid, "皮卡").performClick();
        waitFor(() -> search.isEnabled());
        category(grid, "SUV").performClick();
        waitFor(() -> "有4款车系符合条件".equals(search.getText().toString()));

        search.performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 4 + 2);
        assertEquals("SUV", server.last("model/getSeries").param("category"));
        StubServer.Request searched = server.last("model/getSeries");
        Rows.refresh(list);
        waitFor(() -> server.last("model/getSeries") != searched && list.getAdapter().getItemCount() == 4 + 2);
        assertEquals("SUV", server.last("model/getSeries").param("category"));

        // the first row (after the list's refresh row) opens the first SUV's page
        AppTestSupport.row(list, 1).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        String first = StubServer.str(server.where("series", "category", "SUV").get(0), "serieId");
        assertEquals(Integer.parseInt(first), page.getExtras().getInt(WebViewActivity.SUBJECTID));
    }
}
