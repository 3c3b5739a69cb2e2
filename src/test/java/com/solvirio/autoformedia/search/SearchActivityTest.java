/*
 * Drives SearchActivity under Robolectric against the stub server from AppTestSupport. Each test
 * types into search_edit, starts a search by tapping a suggestion or the search button, waits with
 * waitFor for the asynchronous reply to reach the views, then checks visibilities, tab count texts
 * and the parameters of the last "search/find" request. The type parameter follows what was
 * searched: 0 for the combined page, 1 on tab 1 and 2 on the forum tab. setCurrentItem picks the
 * tab before searching.
 */
package com.solvirio.autoformedia.search;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solvirio.autoformedia.R;
import com.solvirio.autoformedia.webview.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

import static com.solvirio.autoformedia.AppTestSupport.row;
import static com.solvirio.autoformedia.AppTestSupport.server;
import static com.solvirio.autoformedia.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /** Started by the find tab's search icon, without extras. */
    private static SearchActivity start() {
        // Set up before the build because setup() runs the activity through create, start and
        // resume, and any request made then needs the stub server.
        server();
        return Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup().get();
    }

    @Test
    public void aSuggestedWordSearchesEveryKindAndMoreOpensItsTab() {
        StubServer server = server();
        SearchActivity search = start();
        ((TextView) search.findViewById(R.id.search_edit)).setText("速");
        ListView words = search.findViewById(R.id.search_suggest);
        // The suggestion list only turns visible once the suggestions for the typed character have
        // arrived.
        waitFor(() -> words.getVisibility() == View.VISIBLE);
        assertEquals("速腾", words.getItemAtPosition(0));
        // Picking a suggestion runs the combined search for that word, as the type and keyWord
        // checks below show.
        shadowOf(words).performItemClick(0);

        waitFor(() -> search.findViewById(R.id.synthesis_message_layout_all).getVisibility() == View.VISIBLE);
        assertEquals("0", server.last("search/find").param("type"));
        assertEquals("速腾", server.last("search/find").param("keyWord"));
        // The suggestion list is hidden again once a word is picked.
        assertEquals(View.GONE, words.getVisibility());
        assertEquals("速腾 \u7684\u76f8\u5173\u8d44\u8baf", text(search, R.id.message_keys));
        assertEquals(View.VISIBLE, search.findViewById(R.id.synthesis_forum_layout_all).getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.synthesis_looking_layout_all).getVisibility());
        // Sections show or hide by kind of result: this word yields forum and series sections but
        // no dealer one.
        assertEquals(View.GONE, search.findViewById(R.id.synthesis_dealer_layout_all).getVisibility());

        // Runs the pending layout so the RecyclerView has bound its rows;
        // findViewHolderForAdapterPosition gives null before that.
        ShadowLooper.idleMainLooper();
        RecyclerView series = search.findViewById(R.id.synthesis_looking_listview);
        series.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent page = shadowOf(search).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The default of 0 makes a missing SUBJECTID extra fail rather than pass.
        assertEquals(101, page.getIntExtra(WebViewActivity.SUBJECTID, 0));

        // The forum section's more link both moves the pager to tab 2 and starts a forum-type
        // search there.
        search.findViewById(R.id.synthesis_forum_layout).performClick();
        assertEquals(2, ((ViewPager) search.findViewById(R.id.search_viewpager)).getCurrentItem());
        waitFor(() -> text(search, R.id.search_forum_text).equals("找到2条相关论坛热播"));
        assertEquals("2", server.last("search/find").param("type"));
    }

    /** A brand name lists the brand's series under their automakers. */
    @Test
    public void aBrandWordListsItsSeriesByAutomaker() {
        SearchActivity search = start();
        ((TextView) search.findViewById(R.id.search_edit)).setText("丰田");
        search.findViewById(R.id.search_button).performClick();
        waitFor(() -> search.findViewById(R.id.synthesis_looking_layout_all).getVisibility() == View.VISIBLE);
        // For a brand word the series section shows without its more link.
        assertEquals(View.GONE, search.findViewById(R.id.synthesis_looking_layout).getVisibility());
        ShadowLooper.idleMainLooper();
        RecyclerView series = search.findViewById(R.id.synthesis_looking_listview);
        // Rows alternate: 0 and 2 are automaker headings and 1 and 3 are the series beneath them,
        // so two series make four items.
        assertEquals(4, series.getAdapter().getItemCount());   // 一汽丰田 卡罗拉, 广汽丰田 汉兰达
        assertEquals("广汽丰田", ((TextView) series.findViewHolderForAdapterPosition(2).itemView).getText().toString());

        // Tapping the series under the second automaker opens its page with that series' own id.
        series.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals(107, shadowOf(search).getNextStartedActivity().getIntExtra(WebViewActivity.SUBJECTID, 0));
    }

    /** Load-more on a tab asks the next page and adds it once; the list keeps one divider. */
    @Test
    public void loadMoreAddsTheNextPage() {
        StubServer server = server();
        SearchActivity search = start();
        search.setCurrentItem(1);   // 资讯
        ((TextView) search.findViewById(R.id.search_edit)).setText("车");
        search.findViewById(R.id.search_button).performClick();
        waitFor(() -> text(search, R.id.search_message_text).equals("找到10条相关咨询"));

        XRecyclerView news = search.findViewById(R.id.search_message_recycler);
        // Index 1 is the first news row, because XRecyclerView keeps its refresh header at
        // position 0.
        assertEquals("新闻", ((TextView) row(news, 1).findViewById(R.id.message_category)).getText().toString());
        // XRecyclerView keeps its listener in the private mListener field; calling onLoadMore
        // directly stands for scrolling to the end.
        XRecyclerView.LoadingListener pages = ReflectionHelpers.getField(news, "mListener");
        pages.onLoadMore();
        // 17 = 10 from page 1 plus 7 from page 2.
        waitFor(() -> text(search, R.id.search_message_text).equals("找到17条相关咨询"));
        assertEquals("1", server.last("search/find").param("type"));
        assertEquals("2", server.last("search/find").param("pageNo"));
        // Adding a page must not add another divider.
        assertEquals(1, news.getItemDecorationCount());

        // The next reply replaces the adapter, so a new adapter object marks it as handled.
        Object shown = news.getAdapter();
        pages.onLoadMore();   // the short last page again: its rows are not added twice
        waitFor(() -> news.getAdapter() != shown);
        assertEquals("找到17条相关咨询", text(search, R.id.search_message_text));

        search.setCurrentItem(4);   // 经销商: fourteen 4S shops, after a whole first page
        ((TextView) search.findViewById(R.id.search_edit)).setText("4S");
        search.findViewById(R.id.search_button).performClick();
        waitFor(() -> text(search, R.id.search_dealer_text).equals("找到10个经销商"));
        ((XRecyclerView.LoadingListener) ReflectionHelpers.getField(search.findViewById(R.id.search_dealer_recycler), "mListener")).onLoadMore();
        // 14 = a full first page of 10 plus 4 on page 2.
        waitFor(() -> text(search, R.id.search_dealer_text).equals("找到14个经销商"));
        assertEquals("2", server.last("search/find").param("pageNo"));
    }

    /** The screen made again (the device turned): its tabs show what it finds, a search that finds no dealer none of the last one's. */
    @Test
    public void aScreenMadeAgainShowsEachSearchAndNoneOfTheLast() {
        server();
        // recreate() tears down the first instance and makes a new one, as on rotation; get()
        // returns the new one, which the rest of the test uses.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup().recreate().get();
        search.setCurrentItem(4);   // 经销商
        ((TextView) search.findViewById(R.id.search_edit)).setText("大众");
        search.findViewById(R.id.search_button).performClick();
        waitFor(() -> text(search, R.id.search_dealer_text).equals("找到8个经销商"));

        ((TextView) search.findViewById(R.id.search_edit)).setText("速腾");
        search.findViewById(R.id.search_button).performClick();
        waitFor(() -> text(search, R.id.search_dealer_text).equals("找到0个经销商"));
        // With no dealer found, the list must be emptied rather than keep the eight rows of the
        // previous word.
        RecyclerView dealers = search.findViewById(R.id.search_dealer_recycler);
        assertEquals(2, dealers.getAdapter().getItemCount());   // the refresh header and the footer, no row
    }

    /**
     * Throws ClassCastException if the id is not a TextView.
     */
    private static String text(SearchActivity search, int id) {
        return ((TextView) search.findViewById(id)).getText().toString();
    }
}
