/*
 * Robolectric tests for the activity that shows a plate in two panes, taken from the fragment
 * manager in order. The first pane lists price groups on the left and the chosen group's series on
 * the right; tapping a series opens WebViewActivity with its id, and tapping another group
 * requests its series by plateChildId. The second pane does the same with categories. The second
 * test opens a plate that has neither, waits until both panes' requests have finished, and checks
 * that no throwable was logged under the Network tag.
 */
package com.solvirio.autoformedia.home;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.solvirio.autoformedia.AppTestSupport;
import com.solvirio.autoformedia.R;
import com.solvirio.autoformedia.webview.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import rx.Subscription;

import stubserver.StubServer;

import static com.solvirio.autoformedia.AppTestSupport.server;
import static com.solvirio.autoformedia.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MostCarsActivityTest {

    /**
     * Reads the item_title text of the row at the given adapter position.
     */
    private static String text(RecyclerView list, int position) {
        return ((TextView) AppTestSupport.row(list, position).findViewById(R.id.item_title)).getText().toString();
    }

    @Test
    public void priceGroupsAndCategoriesFillTheRightList() {
        StubServer server = server();
        // the header's first "most" tile
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MostCarsActivity.class);
        intent.putExtra(MostCarsActivity.TYPE_MOST, 2);
        intent.putExtra(MostCarsActivity.TITLE_MOST, "热门轿车");
        MostCarsActivity activity = Robolectric.buildActivity(MostCarsActivity.class, intent).setup().get();
        assertEquals("热门轿车", activity.getSupportActionBar().getTitle());

        // The panes are told apart only by their order in the fragment manager: index 0 is the
        // price pane and index 1 the category pane.
        Fragment byPrice = activity.getSupportFragmentManager().getFragments().get(0);
        RecyclerView left = byPrice.getView().findViewById(R.id.left_list);
        RecyclerView right = byPrice.getView().findViewById(R.id.right_list);
        // plate 2's price groups; the first one's series come at once
        waitFor(() -> left.getAdapter().getItemCount() == 3 && right.getAdapter().getItemCount() == 4);
        assertEquals("15万以下", text(left, 0));
        assertEquals("速腾", text(right, 0));
        AppTestSupport.row(right, 0).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The expected id is looked up in the series data by name, so the check follows the data
        // rather than a literal.
        assertEquals(Integer.parseInt(StubServer.str(server.find("series", "name", "速腾"), "serieId")),
                page.getIntExtra(WebViewActivity.SUBJECTID, 0));

        Fragment byCategory = activity.getSupportFragmentManager().getFragments().get(1);
        RecyclerView categories = byCategory.getView().findViewById(R.id.left_list);
        RecyclerView series = byCategory.getView().findViewById(R.id.right_list);
        // plate 2's categories: 紧凑型车 (4 series) and 中型车 (5); their first series are asked at once too
        waitFor(() -> categories.getAdapter().getItemCount() == 2 && series.getAdapter().getItemCount() == 4);

        // Tapping the second price group requests its series; its plateChildId is "22", and the
        // right list then shows 3 series.
        AppTestSupport.row(left, 1).performClick();
        waitFor(() -> right.getAdapter().getItemCount() == 3);
        assertEquals("22", server.last("home/mostModuleSeries").param("plateChildId"));
        assertEquals("迈腾", text(right, 0));

        AppTestSupport.row(categories, 1).performClick();
        // The second category, 中型车, has 5 series, which replace the 4 shown for the first.
        waitFor(() -> series.getAdapter().getItemCount() == 5);
        assertEquals("中型车", text(categories, 1));
    }

    @Test
    public void aPlateWithoutPriceGroupsOrSeriesTakesItsEmptyLists() {
        server();
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MostCarsActivity.class);
        intent.putExtra(MostCarsActivity.TYPE_MOST, 11);   // the hot-brand plate: brands only
        MostCarsActivity activity = Robolectric.buildActivity(MostCarsActivity.class, intent).setup().get();
        // Each subscription is read from a private field of its pane, so the names must match the
        // fields. An Rx subscription reports unsubscribed once its stream has ended, whether by
        // completing or by failing, so the wait only shows that both answers were handled.
        List<Fragment> panes = activity.getSupportFragmentManager().getFragments();
        // both answers taken, and nothing failed on them
        waitFor(() -> ((Subscription) ReflectionHelpers.getField(panes.get(0), "mSubscription1")).isUnsubscribed()
                && ((Subscription) ReflectionHelpers.getField(panes.get(1), "mSubscription2")).isUnsubscribed());
        // Only log entries that carry a throwable count, so any handled failure on the empty
        // answers makes this list non-empty.
        assertEquals(Collections.emptyList(), ShadowLog.getLogsForTag("Network").stream()
                .filter(log -> log.throwable != null).map(log -> log.throwable).collect(Collectors.toList()));
    }
}
