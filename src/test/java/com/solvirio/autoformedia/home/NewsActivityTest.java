/*
 * Runs NewsActivity under Robolectric against the stub server. The first test checks the tab count
 * and waits for the first tab's list to fill. It then forces a second page, checks one row's texts
 * and checks which article tapping that row opens. The second test checks that the second tab
 * lists the stub's category "3" news. Each expected count is taken from the stub's own records
 * plus the two rows the list adds around its data.
 */
package com.solvirio.autoformedia.home;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solvirio.autoformedia.AppTestSupport;
import com.solvirio.autoformedia.R;
import com.solvirio.autoformedia.webview.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.StubServer;

import static com.solvirio.autoformedia.AppTestSupport.server;
import static com.solvirio.autoformedia.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {

    @Test
    public void firstTabPagesCategoryOneAndOpensTheArticle() {
        StubServer server = server();
        // These are the stub's records in category "1". Their size is the count the list should
        // reach once every page has loaded, and news.get(0) should be the first row.
        List<JsonObject> news = server.where("news", "category", "1");
        // the header's "more" starts it with no extras
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class, new Intent()).setup().get();
        assertEquals(4, ((TabLayout) activity.findViewById(R.id.tabs)).getTabCount());
        // The fragment at index 0 is taken as the first tab's page, and its view holds the list
        // under test.
        Fragment first = activity.getSupportFragmentManager().getFragments().get(0);
        XRecyclerView list = first.getView().findViewById(R.id.news_list_view);
        // The first page brings 10 news rows. The extra 2 are the list's own rows, so this waits
        // for exactly one page of data.
        waitFor(() -> list.getAdapter().getItemCount() == 10 + 2);

        AppTestSupport.offline(() -> Rows.loadMore(list));   // ends at once, so the next try asks
        Rows.loadMore(list);
        waitFor(() -> list.getAdapter().getItemCount() == news.size() + 2);
        // The list sent "current" with this request. Page 1 was the first load, so "2" shows that
        // the offline attempt did not move the page counter forward.
        assertEquals("2", server.last("information/index").param("current"));

        JsonObject bean = news.get(0);
        // Position 1 is the first news row, since position 0 is the list's leading row.
        android.view.View row = AppTestSupport.row(list, 1);
        assertEquals(StubServer.str(bean, "title"), ((TextView) row.findViewById(R.id.news_item_title)).getText().toString());
        // comments under reply and reads under agree, as the home tab's rows show them
        assertEquals(StubServer.str(bean, "commentNum"), ((TextView) row.findViewById(R.id.news_item_reply)).getText().toString());
        assertEquals(StubServer.str(bean, "readNum"), ((TextView) row.findViewById(R.id.news_item_agree)).getText().toString());
        row.performClick();
        Intent article = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), article.getComponent().getClassName());
        // The article address is built from the bean's informationId and handed over under
        // KEY_WEB_URL.
        assertEquals("http://app.carsite.example/html/home/article_detial.html?informationId=" + StubServer.str(bean, "informationId"),
                article.getStringExtra("KEY_WEB_URL"));
    }

    @Test
    public void secondTabShowsCategoryThree() {
        List<JsonObject> reviews = server().where("news", "category", "3");
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class, new Intent()).setup().get();
        Fragment second = activity.getSupportFragmentManager().getFragments().get(1);
        XRecyclerView list = second.getView().findViewById(R.id.news_list_view);
        waitFor(() -> list.getAdapter().getItemCount() == reviews.size() + 2);
        assertEquals(StubServer.str(reviews.get(0), "title"),
                ((TextView) AppTestSupport.row(list, 1).findViewById(R.id.news_item_title)).getText().toString());
    }
}
