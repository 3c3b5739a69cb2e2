/*
 * Drives the favourites screens against the server from server(). Favourites are first added
 * through the API, then the activity is built, and each test waits for its lists to fill before
 * tapping rows and the edit and delete buttons. Each tap is checked in two ways. One is the
 * subject extras of the started Intent, or the last request the server saw for a path. The other
 * is the list's item count, or whether the empty view shows. The item positions asserted here
 * follow from the lists putting the newest favourite first.
 */
package com.solvirio.autoformedia.person;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solvirio.autoformedia.AppTestSupport;
import com.solvirio.autoformedia.R;
import com.solvirio.autoformedia.net.LocalService;
import com.solvirio.autoformedia.webview.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;

import java.util.List;

import stubserver.StubServer;

import static com.solvirio.autoformedia.AppTestSupport.server;
import static com.solvirio.autoformedia.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Favourite series, models and news: list, open, edit mode, delete one, clear all. */
@RunWith(RobolectricTestRunner.class)
public class CollectionTest {
    /**
     * Taken per test instance from AppTestSupport.server(); server.last(path) returns the most
     * recent request seen for a path, which assertLastRequest and the param checks below read.
     */
    private final StubServer server = server();
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Adds each id as a favourite of the given type, blocking on every call so all of them exist
     * before the activity asks for its list; with no ids it does nothing. Types "1", "2" and "3"
     * come back as the SUBJECTTYPE extras of the series, model and news pages asserted below.
     */
    private static void favour(String memberId, String type, int... ids) {
        for (int id : ids) {
            LocalService.getApi().addCollect(String.valueOf(id), type, memberId).toBlocking().single();
        }
    }

    /**
     * Polls rather than reading once because the delete requests are sent after the click returns.
     * A null subjectId skips the id check, which the clear-all paths need since their requests
     * carry only subjectType.
     */
    private void assertLastRequest(String path, String subjectId, String subjectType) {
        waitFor(() -> server.last(path) != null && subjectType.equals(server.last(path).param("subjectType"))
                && (subjectId == null || subjectId.equals(server.last(path).param("subjectId"))));
    }

    @Test
    public void favouriteSeriesAndModels() {
        String memberId = PersonTestSupport.newMember(context, "13700000601").getMemberId();
        favour(memberId, "1", 101, 106);
        favour(memberId, "2", 1011, 1061);
        // Both tab fragments exist after setup, so tabs.get(0) holds the series list and
        // tabs.get(1) the model list, read later once tab_car_model is clicked.
        MyCollectionCarActivity a = Robolectric.buildActivity(MyCollectionCarActivity.class,
                new Intent(context, MyCollectionCarActivity.class).putExtra("tab", 1)).setup().get();
        List<Fragment> tabs = a.getSupportFragmentManager().getFragments();
        View series = tabs.get(0).getView();
        RecyclerView seriesList = series.findViewById(R.id.recycleview_car);
        // The adapter may still be null before the first answer; 2 means both 101 and 106 have
        // arrived.
        waitFor(() -> seriesList.getAdapter() != null && seriesList.getAdapter().getItemCount() == 2);

        AppTestSupport.row(seriesList, 0).performClick();
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // Row 0 is 106, the later of the two added, because the list shows the newest favourite
        // first.
        assertEquals(106, page.getIntExtra(WebViewActivity.SUBJECTID, 0));
        assertEquals("1", page.getStringExtra(WebViewActivity.SUBJECTTYPE));

        // Edit mode is entered before a row's own delete button is used.
        series.findViewById(R.id.tv_edt).performClick();
        AppTestSupport.row(seriesList, 0).findViewById(R.id.tv_item_delete).performClick();
        assertLastRequest("myFavorite/delFavorite", "106", "1");
        // Deleting 106 leaves only 101, so the count goes from 2 to 1 without reloading the list.
        assertEquals(1, seriesList.getAdapter().getItemCount());
        // Clear-all for series goes out as delFavorites with only the type, and no confirmation
        // dialog is involved here, unlike the news screen.
        series.findViewById(R.id.tv_delete).performClick();
        assertLastRequest("myFavorite/delFavorites", null, "1");
        assertEquals(View.VISIBLE, series.findViewById(R.id.list_empty).getVisibility());

        a.findViewById(R.id.tab_car_model).performClick();
        View models = tabs.get(1).getView();
        RecyclerView modelList = models.findViewById(R.id.recycleview_car);
        waitFor(() -> modelList.getAdapter() != null && modelList.getAdapter().getItemCount() == 2);
        // Models were added as 1011 then 1061, so newest first puts 1011 at row 1.
        AppTestSupport.row(modelList, 1).performClick();
        Intent modelPage = shadowOf(a).getNextStartedActivity();
        assertEquals(1011, modelPage.getIntExtra(WebViewActivity.SUBJECTID, 0));
        assertEquals("2", modelPage.getStringExtra(WebViewActivity.SUBJECTTYPE));
        models.findViewById(R.id.tv_edt).performClick();
        // Clearing right after entering edit mode, with no row deleted first, must still empty the
        // model list.
        models.findViewById(R.id.tv_delete).performClick();
        assertLastRequest("myFavorite/delFavorites", null, "2");
        assertEquals(View.VISIBLE, models.findViewById(R.id.list_empty).getVisibility());
    }

    @Test
    public void emptyModelListShowsTheEmptyView() {
        PersonTestSupport.newMember(context, "13700000602");
        MyCollectionCarActivity a = Robolectric.buildActivity(MyCollectionCarActivity.class,
                new Intent(context, MyCollectionCarActivity.class).putExtra("tab", 1)).setup().get();
        View models = a.getSupportFragmentManager().getFragments().get(1).getView();
        RecyclerView modelList = models.findViewById(R.id.recycleview_car);
        waitFor(() -> modelList.getAdapter() != null);
        assertEquals(View.VISIBLE, models.findViewById(R.id.list_empty).getVisibility());
    }

    @Test
    public void editBeforeTheListsArriveThenRecreate() {
        PersonTestSupport.newMember(context, "13700000603");
        server.stop();   // the lists never arrive; the next test starts the server again
        ActivityController<MyCollectionCarActivity> c = Robolectric.buildActivity(MyCollectionCarActivity.class,
                new Intent(context, MyCollectionCarActivity.class).putExtra("tab", 1)).setup();
        for (Fragment tab : c.get().getSupportFragmentManager().getFragments()) {
            tab.getView().findViewById(R.id.tv_edt).performClick();
            assertEquals(View.GONE, tab.getView().findViewById(R.id.tv_delete).getVisibility());   // nothing to edit
            tab.getView().findViewById(R.id.tv_complete).performClick();
        }

        c.recreate();   // e.g. a rotation: the restored fragments are the only ones, the vehicle tab shown
        List<Fragment> tabs = c.get().getSupportFragmentManager().getFragments();
        // Recreation must not add a second pair of fragments: exactly two remain, with the
        // VehicleFragment at index 0 visible and the other hidden.
        assertEquals(2, tabs.size());
        assertTrue(tabs.get(0) instanceof VehicleFragment && !tabs.get(0).isHidden() && tabs.get(1).isHidden());

        ShadowConnectivityManager network = shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        // The current network is saved so that the finally block can restore it for later tests.
        NetworkInfo online = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        network.setActiveNetworkInfo(null);   // news asks for nothing while offline
        try {
            MyCollectionNewsActivity news = Robolectric.buildActivity(MyCollectionNewsActivity.class,
                    new Intent(context, MyCollectionNewsActivity.class)).setup().get();
            news.findViewById(R.id.tv_edt).performClick();
            // Unlike the car tabs, the news screen shows tv_delete in edit mode even though it
            // loaded nothing.
            assertEquals(View.VISIBLE, news.findViewById(R.id.tv_delete).getVisibility());
        } finally {
            network.setActiveNetworkInfo(online);
        }
    }

    @Test
    public void favouriteNewsPagedOpenedDeletedAndCleared() {
        String memberId = PersonTestSupport.newMember(context, "13700000701").getMemberId();
        // Eleven news favourites, one more than the first page of ten, so exactly one item must
        // come on page two.
        favour(memberId, "3", 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11);
        MyCollectionNewsActivity a = Robolectric.buildActivity(MyCollectionNewsActivity.class,
                new Intent(context, MyCollectionNewsActivity.class)).setup().get();
        RecyclerView list = a.findViewById(R.id.recycleview_news);
        // the list shows a refresh header and a load-more footer around the rows
        waitFor(() -> list.getAdapter().getItemCount() - 2 == 10);

        // Fetches position 10, the last loaded row after the header at 0, and then reports the
        // idle scroll state to which the list reacts by asking for the next page.
        Runnable more = () -> {
            AppTestSupport.row(list, 10);
            list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        };
        AppTestSupport.offline(more);   // ends at once, so the next try asks
        more.run();
        waitFor(() -> list.getAdapter().getItemCount() - 2 == 11);
        // The second request asks for current=2 and adds the single remaining favourite, giving 11
        // rows.
        assertEquals("2", server.last("information/listType").param("current"));

        // Rows run newest first after the header, so position 1 holds id 11 and position 11 holds
        // id 1, the oldest.
        AppTestSupport.row(list, 11).performClick();
        Intent article = shadowOf(a).getNextStartedActivity();
        assertEquals(1, article.getIntExtra(WebViewActivity.SUBJECTID, 0));
        assertEquals("3", article.getStringExtra(WebViewActivity.SUBJECTTYPE));

        a.findViewById(R.id.tv_edt).performClick();
        AppTestSupport.row(list, 1).findViewById(R.id.tv_item_delete).performClick();
        assertLastRequest("myFavorite/delFavorite", "11", "3");
        // Removing id 11 takes the row count from 11 back to 10.
        assertEquals(10, list.getAdapter().getItemCount() - 2);

        // Here clear-all first opens a dialog; only its positive button sends delFavorites for
        // type 3 and brings up the empty view.
        a.findViewById(R.id.tv_delete).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定清空列表？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertLastRequest("myFavorite/delFavorites", null, "3");
        assertEquals(View.VISIBLE, a.findViewById(R.id.list_empty).getVisibility());
    }
}
