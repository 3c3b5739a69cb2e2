/*
 * Robolectric test for the selection page that findPage opens at main page 2. It waits until the
 * left group list and the right series list have both loaded from the test server, and checks the
 * group count and the plateChildId sent for the first group. It then clicks the third group, waits
 * for a series request carrying a new plateChildId and for a four-row list, and checks the plateId
 * sent with it. Finally it clicks the first series row and checks the WebViewActivity intent
 * extras.
 */
package com.solvirio.autoformedia.find;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.solvirio.autoformedia.R;
import com.solvirio.autoformedia.webview.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

import static com.solvirio.autoformedia.AppTestSupport.findPage;
import static com.solvirio.autoformedia.AppTestSupport.server;
import static com.solvirio.autoformedia.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CarSelectionFragmentTest {

    @Test
    public void groupsOnTheLeftTheirSeriesOnTheRightAndARowOpensItsPage() {
        StubServer server = server();
        View host = findPage(2, CarSelectionFragment.class).getView();
        ListView groups = host.findViewById(R.id.selection_left_list);
        // The right RecyclerView may not exist yet when the left adapter is set, so its presence
        // is checked before its adapter is read; 5 is the first group's series count.
        waitFor(() -> groups.getAdapter() != null && host.findViewById(R.id.recycleview_car) != null
                && ((RecyclerView) host.findViewById(R.id.recycleview_car)).getAdapter().getItemCount() == 5);
        assertEquals(4, groups.getCount());
        assertEquals("家用代步", groups.getItemAtPosition(0));
        assertEquals("141", server.last("home/moduleSeries").param("plateChildId"));

        // Idling first lets the ListView lay out its children, so performItemClick has a row to
        // click.
        ShadowLooper.idleMainLooper();
        shadowOf(groups).performItemClick(2);   // 周末出游
        // The wait needs both the new plateChildId and the new row count, because the request is
        // recorded before its answer reaches the list.
        waitFor(() -> "143".equals(server.last("home/moduleSeries").param("plateChildId"))
                && ((RecyclerView) host.findViewById(R.id.recycleview_car)).getAdapter().getItemCount() == 4);
        assertEquals("14", server.last("home/moduleSeries").param("plateId"));

        RecyclerView series = host.findViewById(R.id.recycleview_car);
        ShadowLooper.idleMainLooper();
        series.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(104, page.getIntExtra(WebViewActivity.SUBJECTID, 0));
        // Rows from this page open with MENU_TYPE 1 as well as the series id.
        assertEquals(1, page.getIntExtra(WebViewActivity.MENU_TYPE, 0));
    }
}
