/*
 * Tests the special-sale flow under Robolectric with the stub server: the paged list, an
 * activity's detail with its car models, and the sign-up form. The two helpers build the intents
 * the list and the detail screen would send, so each screen can be started on its own. The sign-up
 * tests press commit after each missing choice and expect one specific toast each time. They then
 * check what the stub stored or received once the form is complete.
 */
package com.solvirio.autoformedia.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solvirio.autoformedia.AppTestSupport;
import com.solvirio.autoformedia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.StubServer;

import static com.solvirio.autoformedia.AppTestSupport.server;
import static com.solvirio.autoformedia.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Special sales: the list, an activity's detail and the sign-up. */
@RunWith(RobolectricTestRunner.class)
public class SpecialSellTest {

    /**
     * Carries the activity id under "sid" and the title under SaleCarDetailActivity.TITLE, which
     * the detail uses as its action bar title.
     */
    private static Intent detailOf(String activityId, String title) {
        // as SpecialSellAdapter sends it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaleCarDetailActivity.class);
        intent.putExtra("sid", activityId);
        intent.putExtra(SaleCarDetailActivity.TITLE, title);
        return intent;
    }

    /**
     * The flag "is_empty" tells the form the activity has no models, so the model choice is left
     * out.
     */
    private static Intent signUpOf(String activityId, boolean empty) {
        // as SaleCarDetailActivity sends it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FreeEntryActivity.class);
        intent.putExtra("activityId", activityId);
        intent.putExtra("is_empty", empty);
        return intent;
    }

    /**
     * Commit is expected to be refused, and the latest toast must be the text of the given string
     * resource.
     */
    private static void commitRefused(FreeEntryActivity activity, int hint) {
        activity.findViewById(R.id.btn_commit).performClick();
        assertEquals(activity.getString(hint), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listPagesByTenAndOpensTheDetail() {
        StubServer server = server();
        List<JsonObject> activities = server.list("activities");
        // the header's "特价" entry starts it with no extras
        SpecialSellActivity list = Robolectric.buildActivity(SpecialSellActivity.class, new Intent()).setup().get();
        XRecyclerView rows = list.findViewById(R.id.special_sell_recycler_view);
        // The first page holds 10 activities plus the list's 2 extra rows.
        waitFor(() -> rows.getAdapter().getItemCount() == 10 + 2);
        server.stop();   // the request fails: that try ends, so the next one asks
        Rows.loadMore(rows);
        // This waits until the network layer has logged an entry with a throwable, so the failed
        // attempt is known to be over before the server comes back.
        waitFor(() -> ShadowLog.getLogsForTag("Network").stream().anyMatch(log -> log.throwable != null));
        // server() is called again to bring the stub back, and the local reference is updated so
        // the later last() reads this instance.
        server = server();
        Rows.loadMore(rows);
        waitFor(() -> rows.getAdapter().getItemCount() == activities.size() + 2);
        // The list pages by pageNumber, and the failed attempt did not advance it.
        assertEquals("2", server.last("specialSelling/index").param("pageNumber"));

        AppTestSupport.row(rows, 1).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(SaleCarDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The first activity row must open its detail with that activity's id and title, the same
        // extras detailOf builds.
        assertEquals(StubServer.str(activities.get(0), "activityId"), detail.getStringExtra("sid"));
        assertEquals(StubServer.str(activities.get(0), "title"), detail.getStringExtra(SaleCarDetailActivity.TITLE));
    }

    @Test
    public void detailShowsTheModelsAndSignUpKnowsWhetherThereAreAny() {
        server();
        SaleCarDetailActivity detail = Robolectric.buildActivity(SaleCarDetailActivity.class, detailOf("1", "大众夏季团购会")).setup().get();
        RecyclerView grid = detail.findViewById(R.id.gridview_sale);
        // The grid holds one non-model item plus the 3 models of activity 1. Activity 3 below has
        // only that single item.
        waitFor(() -> grid.getAdapter().getItemCount() == 1 + 3);
        assertEquals("大众夏季团购会", detail.getSupportActionBar().getTitle());
        // Position 1, the first model row, must report view type 108.
        assertEquals(108, grid.getAdapter().getItemViewType(1));
        detail.findViewById(R.id.btn_entered).performClick();
        Intent signUp = shadowOf(detail).getNextStartedActivity();
        assertEquals(FreeEntryActivity.class.getName(), signUp.getComponent().getClassName());
        assertEquals("1", signUp.getStringExtra(FreeEntryActivity.ACTIVITY_ID));
        // The default given here is true, so false proves the extra was actually sent as false.
        assertFalse(signUp.getBooleanExtra(FreeEntryActivity.IS_EMPTY, true));

        // activity 3 has no models: its sign-up asks only name and phone
        SaleCarDetailActivity none = Robolectric.buildActivity(SaleCarDetailActivity.class, detailOf("3", "本田老客户置换礼")).setup().get();
        RecyclerView noModels = none.findViewById(R.id.gridview_sale);
        waitFor(() -> noModels.getAdapter().getItemCount() == 1);
        none.findViewById(R.id.btn_entered).performClick();
        // Here the default is false, so only a sent true passes.
        assertTrue(shadowOf(none).getNextStartedActivity().getBooleanExtra(FreeEntryActivity.IS_EMPTY, false));
    }

    @Test
    public void signUpRefusesEachMissingChoiceInTurnThenIsStored() {
        StubServer server = server();
        FreeEntryActivity form = Robolectric.buildActivity(FreeEntryActivity.class, signUpOf("1", false)).setup().get();
        // With nothing chosen, the car model is the first thing asked for.
        commitRefused(form, R.string.hint_select_car_model);

        form.findViewById(R.id.ll_car).performClick();
        RecyclerView models = form.findViewById(R.id.draw_list);
        // The model list is filled asynchronously, so the wait checks for an adapter before
        // counting activity 1's 3 models.
        waitFor(() -> models.getAdapter() != null && models.getAdapter().getItemCount() == 3);
        AppTestSupport.row(models, 0).performClick();
        // Tapping the first model writes its name into the car field and lets the check move on to
        // the city.
        assertEquals("2018款 1.2T 自动舒适型", ((TextView) form.findViewById(R.id.tv_select_car)).getText().toString());
        commitRefused(form, R.string.hint_select_cities);

        form.findViewById(R.id.ll_city).performClick();
        RecyclerView cities = form.findViewById(R.id.city_select_recyclerView);
        // activity 1's dealers are in 北京 and 上海: rows B, 北京, S, 上海
        waitFor(() -> cities.getAdapter() != null && cities.getAdapter().getItemCount() == 4);
        // Row 1 is 北京, since row 0 is its letter heading. This row is touched with real down and
        // up events rather than performClick.
        Rows.touch(cities, 1);
        assertEquals("北京", ((TextView) form.findViewById(R.id.tv_select_city)).getText().toString());
        // With a model and a city chosen, the store is the next thing refused.
        commitRefused(form, R.string.hint_select_store);

        form.findViewById(R.id.ll_store).performClick();
        RecyclerView dealers = form.findViewById(R.id.dealer_list);
        // The dealer list also has 4 rows, and row 1 is picked, the dealer the stored record must
        // name.
        waitFor(() -> dealers.getAdapter() != null && dealers.getAdapter().getItemCount() == 4);
        AppTestSupport.row(dealers, 1).performClick();
        commitRefused(form, R.string.hint_your_name);
        ((EditText) form.findViewById(R.id.tv_username)).setText("张三");
        commitRefused(form, R.string.hint_phone_num);
        ((EditText) form.findViewById(R.id.tv_phone)).setText("12345");
        // A phone of only five digits is refused with phone_error instead of the missing-phone
        // hint.
        commitRefused(form, R.string.phone_error);
        ((EditText) form.findViewById(R.id.tv_phone)).setText("13900000051");

        // This is the list the stub keeps sign-ups in. Its size is read before the commit, so the
        // new entry is expected at index before.
        List<JsonObject> participants = server.state("participants", CopyOnWriteArrayList::new);
        int before = participants.size();
        form.findViewById(R.id.btn_commit).performClick();
        // Success is shown by this toast, and the form then finishes.
        waitFor(() -> "报名成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(form.isFinishing());
        JsonObject stored = participants.get(before);
        assertEquals("1011", StubServer.str(stored, "modelId"));
        assertEquals("北京", StubServer.str(stored, "city"));
        // code is the value sent with the chosen city 北京, along with the model, dealer and phone
        // picked above.
        assertEquals("110100", StubServer.str(stored, "code"));
        assertEquals("202", StubServer.str(stored, "dealerId"));
        assertEquals("13900000051", StubServer.str(stored, "cellphone"));
    }

    @Test
    public void signUpWithoutModelsAsksOnlyNameAndPhone() {
        StubServer server = server();
        FreeEntryActivity form = Robolectric.buildActivity(FreeEntryActivity.class, signUpOf("3", true)).setup().get();
        // With is_empty true, the model row is hidden.
        assertEquals(View.GONE, form.findViewById(R.id.ll_car).getVisibility());
        // Model, city and store are not asked for, so the name is the first refusal.
        commitRefused(form, R.string.hint_your_name);
        ((EditText) form.findViewById(R.id.tv_username)).setText("李四");
        ((EditText) form.findViewById(R.id.tv_phone)).setText("13900000052");
        form.findViewById(R.id.btn_commit).performClick();
        waitFor(() -> "报名成功".equals(ShadowToast.getTextOfLatestToast()));
        // The stub records the request, so the test checks the activity id and phone sent to
        // specialSelling/participant.
        assertEquals("3", server.last("specialSelling/participant").param("activityId"));
        assertEquals("13900000052", server.last("specialSelling/participant").param("cellphone"));
    }
}
