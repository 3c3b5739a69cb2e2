/*
 * Robolectric tests for the ranking page that findPage opens at main page 3. The first test checks
 * the tab strip and selects the second tab. It waits for that tab's child list to fill from the
 * test server, then checks the top row's rank, name, price and star images, and that clicking the
 * row starts WebViewActivity with the row's series id. The second test binds one FuelAdapter row
 * twice, which shows whether a reused row resets its stars. The helpers find a tab's RecyclerView,
 * read which resource a star image came from, and build a bean with only a name and score.
 */
package com.solvirio.autoformedia.find;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvirio.autoformedia.R;
import com.solvirio.autoformedia.bean.FuelBean;
import com.solvirio.autoformedia.find.adapter.FuelAdapter;
import com.solvirio.autoformedia.webview.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import static com.solvirio.autoformedia.AppTestSupport.findPage;
import static com.solvirio.autoformedia.AppTestSupport.server;
import static com.solvirio.autoformedia.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CarRankingFragmentTest {

    @Test
    public void oneTabPerDimensionRankedRowsAndARowOpensItsPage() {
        server();
        CarRankingFragment ranking = findPage(3, CarRankingFragment.class);
        TabLayout tabs = ranking.getView().findViewById(R.id.tabs_ranking);
        assertEquals(4, tabs.getTabCount());
        assertEquals("油耗排行榜", tabs.getTabAt(0).getText().toString());

        // Selecting the tab creates its child page asynchronously, so the list can be null or
        // empty for a while; the wait condition checks both before reading the adapter.
        tabs.getTabAt(1).select();   // 空间
        waitFor(() -> list(ranking, 1) != null && list(ranking, 1).getAdapter().getItemCount() > 0);
        // Idling the main looper lets the RecyclerView lay out its rows, so findViewByPosition(0)
        // returns a view instead of null.
        ShadowLooper.idleMainLooper();
        View first = list(ranking, 1).getLayoutManager().findViewByPosition(0);
        assertEquals("1", ((TextView) first.findViewById(R.id.tv_num)).getText().toString());
        assertEquals("奥德赛", ((TextView) first.findViewById(R.id.tv_car_name)).getText().toString());   // space 4.9
        assertEquals("22.98万-34.28万", ((TextView) first.findViewById(R.id.tv_car_price)).getText().toString());
        // Only the fifth star is checked, and it must be the ic_score_ban image rather than a
        // pressed or normal one for this row's score.
        assertEquals(R.mipmap.ic_score_ban, star(first, R.id.iv_star5));

        first.performClick();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The series id travels as the SUBJECTID int extra; the 0 passed here is only the default
        // returned when the extra is missing.
        assertEquals(109, page.getIntExtra(WebViewActivity.SUBJECTID, 0));
    }

    /** A row reused for a lower score shows only that score's stars. */
    @Test
    public void aRecycledRowShowsItsOwnStars() {
        FuelAdapter adapter = new FuelAdapter(RuntimeEnvironment.getApplication(),
                Arrays.asList(fuel(5), fuel(1)));
        // The FrameLayout only serves as the parent for inflation; the view type is passed as
        // given and is not computed by the adapter.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 101);
        // Binding score 5 and then score 1 to the same holder means that stars turned on by the
        // first bind stay pressed unless the adapter sets every star again on each bind.
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        // With score 1, the first star is pressed and stars two through five are normal.
        assertEquals(R.mipmap.ic_score_pressed, star(row.itemView, R.id.iv_star1));
        assertEquals(R.mipmap.ic_score_normal, star(row.itemView, R.id.iv_star2));
        assertEquals(R.mipmap.ic_score_normal, star(row.itemView, R.id.iv_star5));
    }

    /** The list of the ranking page for tab position, once it exists. */
    private static RecyclerView list(CarRankingFragment ranking, int position) {
        for (Fragment page : ranking.getChildFragmentManager().getFragments()) {
            // Child pages are matched by their TAB_POSITION argument, not by their order in the
            // fragment manager. A page with no view yet is skipped, so null means the page is not
            // ready and waitFor tries again. Every child fragment is expected to have arguments.
            if (page.getArguments().getInt(FuelFragment.TAB_POSITION) == position && page.getView() != null) {
                return page.getView().findViewById(R.id.fuel_recyclerview);
            }
        }
        return null;
    }

    private static int star(View row, int id) {
        // getCreatedFromResId gives the resource id the drawable was loaded from, so star images
        // can be compared as plain ints.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static FuelBean fuel(double score) {
        FuelBean bean = new FuelBean();
        bean.setName("车系");
        bean.setScore(score);
        return bean;
    }
}
