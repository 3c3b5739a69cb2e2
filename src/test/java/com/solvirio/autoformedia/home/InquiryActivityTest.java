/*
 * Robolectric tests for the inquiry form, opened from two different entries. The first test starts
 * from a reputation bean and checks that commit is refused with a toast for each missing input, in
 * turn. It picks a model from the drawer and a city from the city list, checks that the dealer
 * list narrows to that city, and checks that no more than five dealers can be ticked. It then
 * reads the stored inquiry's model, city and dealer ids. The second test starts from a plate's car
 * source and checks that the commit sends only that source's dealer, with its city and the phone
 * given. commitRefused clicks commit and compares the latest toast.
 */
package com.solvirio.autoformedia.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.solvirio.autoformedia.AppTestSupport;
import com.solvirio.autoformedia.R;
import com.solvirio.autoformedia.bean.ModuleBean;
import com.solvirio.autoformedia.bean.ReputationBean;
import com.solvirio.autoformedia.home.adapter.InquiryAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.StubServer;

import static com.solvirio.autoformedia.AppTestSupport.server;
import static com.solvirio.autoformedia.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class InquiryActivityTest {

    /**
     * Only the most recent toast is compared, so each call checks the message for the first
     * requirement the form finds unmet at that point.
     */
    private static void commitRefused(InquiryActivity activity, String message) {
        activity.findViewById(R.id.btn_commit).performClick();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reputationCardInquiryTicksUpToFiveDealersOfTheCity() {
        StubServer server = server();
        // the header's "询底价" on the reputation card (series 101)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InquiryActivity.class);
        // The bean travels under the literal key "serieId" with INDEX 0; the car-source test uses
        // the key "inquiry" with INDEX 1.
        intent.putExtra("serieId", new Gson().fromJson(server.list("reputations").get(0), ReputationBean.class));
        intent.putExtra(InquiryActivity.INDEX, 0);
        intent.putExtra(InquiryActivity.PLATEID, "7");
        InquiryActivity activity = Robolectric.buildActivity(InquiryActivity.class, intent).setup().get();
        commitRefused(activity, activity.getString(R.string.hint_select_car_model));

        activity.findViewById(R.id.ll_car).performClick();
        RecyclerView models = activity.findViewById(R.id.draw_list);
        // The model drawer's adapter is set only after its answer arrives, so the wait checks for
        // null before counting the 3 models.
        waitFor(() -> models.getAdapter() != null && models.getAdapter().getItemCount() == 3);
        // Picking the first model is what gives the stored modelId checked at the end.
        AppTestSupport.row(models, 0).performClick();

        activity.findViewById(R.id.ll_city).performClick();
        RecyclerView cities = activity.findViewById(R.id.city_select_recyclerView);
        // brand 7 has dealers in 北京 and 上海: rows B, 北京, S, 上海
        ListView dealers = activity.findViewById(R.id.recyclerView_inquiry);
        // ofBrand counts every dealer of brand 7 in the server data, across all cities.
        int ofBrand = server.where("dealers", "brandId", "7").size();
        // with the list come the dealers of every city, as none is chosen yet
        waitFor(() -> cities.getAdapter() != null && cities.getAdapter().getItemCount() == 4 && dealers.getCount() == 1 + ofBrand);
        // opened again, the list keeps one divider
        RecyclerView.Adapter<?> shown = cities.getAdapter();
        activity.findViewById(R.id.ll_city).performClick();
        // Reopening the city list sets a new adapter; the decoration count then shows that opening
        // it again does not add a second divider.
        waitFor(() -> cities.getAdapter() != shown);
        assertEquals(1, cities.getItemDecorationCount());
        Rows.click(dealers, ofBrand); // a tick before the city is picked is not sent
        Rows.touch(cities, 1);
        // Beijing dealers are counted from the server data by filtering the city's dealers on
        // brandId, so the expected list size follows the data.
        int inBeijing = server.where("dealers", "city", "北京").stream().filter(d -> "7".equals(StubServer.str(d, "brandId"))).toArray().length;
        waitFor(() -> dealers.getCount() == 1 + inBeijing && "北京".equals(server.last("dealer/list").param("city")));

        commitRefused(activity, activity.getString(R.string.hint_your_phone));
        ((EditText) activity.findViewById(R.id.tv_phone)).setText("13900000061");
        commitRefused(activity, activity.getString(R.string.hint_your_name));
        ((EditText) activity.findViewById(R.id.tv_username)).setText("王五");
        // With phone and name filled in, the only unmet requirement left is a ticked dealer.
        commitRefused(activity, activity.getString(R.string.least_one));

        // Rows 1 to 6 are clicked: the first five are ticked, and the sixth is refused with the
        // most_five toast.
        for (int position = 1; position <= 6; position++) {
            Rows.click(dealers, position);
        }
        assertEquals(activity.getString(R.string.most_five), ShadowToast.getTextOfLatestToast());
        // Boolean.TRUE.equals treats an absent entry and false alike, so row 6 must not be ticked
        // in either form.
        assertFalse(Boolean.TRUE.equals(InquiryAdapter.getIsSelected().get(6)));
        // a ticked one can still be unticked, and another ticked instead
        Rows.click(dealers, 5);
        // Unticking row 5 and then ticking row 6 leaves rows 1 to 4 and 6 ticked, still five in
        // all.
        Rows.click(dealers, 6);

        // The server's shared list of stored inquiries is read through state; its size before the
        // commit marks where the new entry will appear.
        List<JsonObject> inquiries = server.state("inquiries", CopyOnWriteArrayList::new);
        int before = inquiries.size();
        activity.findViewById(R.id.btn_commit).performClick();
        waitFor(() -> "询价成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject stored = inquiries.get(before);
        assertEquals("1011", StubServer.str(stored, "modelId"));
        assertEquals("北京", StubServer.str(stored, "areaName"));
        // Dealer ids are stored as a JSON array of strings; the list skips the id of row 5, which
        // was unticked.
        assertEquals("[\"201\",\"202\",\"203\",\"204\",\"206\"]", stored.get("dealers").toString());
    }

    @Test
    public void guideCarSourceInquiryTicksThatSourceOnly() {
        StubServer server = server();
        // The first car source of plate 9 supplies the bean and the expected name, city and dealer
        // id.
        JsonObject source = server.find("plates", "plateId", "9").getAsJsonArray("carSources").get(0).getAsJsonObject();
        // a guide row's "询底价"
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InquiryActivity.class);
        intent.putExtra("inquiry", new Gson().fromJson(source, ModuleBean.class));
        intent.putExtra(InquiryActivity.INDEX, 1);
        InquiryActivity activity = Robolectric.buildActivity(InquiryActivity.class, intent).setup().get();
        assertEquals(StubServer.str(source, "selledName"), ((TextView) activity.findViewById(R.id.tv_car)).getText().toString());
        ListView sources = activity.findViewById(R.id.recyclerView_inquiry);
        // The list holds one leading row plus the single car source.
        assertEquals(1 + 1, sources.getCount());

        ((EditText) activity.findViewById(R.id.tv_phone)).setText("13900000062");
        ((EditText) activity.findViewById(R.id.tv_username)).setText("赵六");
        Rows.click(sources, 1);
        activity.findViewById(R.id.btn_commit).performClick();
        waitFor(() -> "询价成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("13900000062", server.last("floorPrice/with").param("phone"));
        assertEquals(StubServer.str(source, "city"), server.last("floorPrice/with").param("areaName"));
        // params returns every value of the repeated dealers parameter, so a single-element list
        // proves that only the source's own dealer was sent.
        assertEquals(Collections.singletonList(StubServer.str(source, "dealerId")), server.last("floorPrice/with").params("dealers"));
    }
}
