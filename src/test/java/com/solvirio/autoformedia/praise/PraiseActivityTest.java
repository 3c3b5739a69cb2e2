/*
 * Robolectric tests cover the first review step, whose right-hand drawer stacks panels filled from
 * stub server answers. One test fills the form through the drawers, the date dialog and the plain
 * fields, then checks the extras handed to the second step. The other taps next with fields left
 * empty one at a time and checks each refusal in order. Helpers find the top drawer panel, wait
 * for its list's adapter, and bind rows off screen to tap the one showing a given text.
 */
package com.solvirio.autoformedia.praise;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.solvirio.autoformedia.R;
import com.solvirio.autoformedia.bean.DealerBean;
import com.solvirio.autoformedia.net.LocalService;
import com.solvirio.autoformedia.praise.brand.BrandPraise;
import com.solvirio.autoformedia.util.DataUtil;
import com.solvirio.autoformedia.util.Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static com.solvirio.autoformedia.AppTestSupport.next;
import static com.solvirio.autoformedia.AppTestSupport.server;
import static com.solvirio.autoformedia.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PraiseActivityTest {
    private StubServer server;
    private PraiseActivity activity;

    @Before
    public void setUp() {
        server = server();
        // the start stores the config, as PraiseActivity and CityProvider expect
        DataUtil.saveConfigBean(RuntimeEnvironment.getApplication(), LocalService.getApi().getConfig().toBlocking().single());
        // WebViewActivity's review button sends a plain intent
        activity = Robolectric.buildActivity(PraiseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PraiseActivity.class)).setup().get();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void drawersFillTheFormAndNextOpensTheSecondStep() throws Exception {
        // the brand panel opened before the aim panel's answer is delivered: each answer fills its own panel
        StubServer.Request config = server.last("common/getConfig");
        click(R.id.prase_car_aim);
        // Picks out the getConfig request recorded after config, the one the aim panel made.
        next(server, "common/getConfig", config);
        Thread.sleep(500);   // the answer reaches the main looper, which does not run meanwhile
        click(R.id.praose_car_type);
        tap(R.id.activity_praise_drawer_type_recycler, "大众");
        tap(R.id.activity_praise_drawer_series_recycler, "速腾");
        RecyclerView models = list(R.id.activity_praise_drawer_motorcycle_type);
        assertEquals(4, models.getAdapter().getItemCount()); // on sale: 1.2T and 1.4T, each with its head
        assertEquals("速腾", server.last("model/getModels").param("serieId"));
        // The on-sale adapter is kept so the tab switch can be seen replacing it.
        RecyclerView.Adapter onSale = models.getAdapter();
        // After the tab is tapped the list gets a new adapter, and the 2016 model is chosen from
        // it.
        top().findViewById(R.id.tab_car_model).performClick();
        waitFor(() -> models.getAdapter() != onSale);
        tap(R.id.activity_praise_drawer_motorcycle_type, "2016款 1.6L 手动时尚型");
        assertEquals("速腾 2016款 1.6L 手动时尚型", text(R.id.praise_content_type));

        click(R.id.praise_car_time);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker's max date is compared by day, so the time that passes between building and
        // checking does not matter.
        assertEquals("today is the last date", Util.getYMDStr(System.currentTimeMillis()),
                Util.getYMDStr(date.getDatePicker().getMaxDate()));
        // Months in updateDate start at 0, so 4 is May, shown as 2017-05-01.
        date.updateDate(2017, 4, 1);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("2017-05-01", text(R.id.praise_content_time));

        click(R.id.praise_car_address);
        tap(R.id.activity_praise_drawer_address, "北京");
        click(R.id.praise_car_dealer);
        tap(R.id.activity_praise_drawer_dealer, "金港大众");
        // The dealer list is asked for model 1013, the 2016 model chosen above, and for the city
        // picked before.
        assertEquals("1013", server.last("dealer/list").param("modelId"));
        assertEquals("北京", server.last("dealer/list").param("city"));

        click(R.id.prase_car_aim);
        RecyclerView aims = list(R.id.activity_praise_drawer_aim);
        RecyclerView.ViewHolder row = aims.getAdapter().createViewHolder(aims, 0);
        for (int position : new int[]{0, 2}) {   // one row view bound to 上下班, then recycled for 自驾游
            aims.getAdapter().bindViewHolder(row, position);
            row.itemView.performClick();
        }
        // Cancel closes the aim panel but keeps the picks, joined with a comma.
        top().findViewById(R.id.tv_cancel).performClick();
        assertEquals("上下班,自驾游", text(R.id.praise_content_aim));

        RatingBar rating = activity.findViewById(R.id.rtbProductRating);
        rating.setRating(4);
        int shown = rating.getWidth();
        rating.measure(0, 0);
        assertEquals("five whole stars at 360dp", rating.getMeasuredWidth(), shown);
        ((EditText) activity.findViewById(R.id.praise_content_naked_car)).setText("9.8");
        ((EditText) activity.findViewById(R.id.praise_content_km)).setText("12000");
        ((EditText) activity.findViewById(R.id.praise_content_gasoline)).setText("6.5");
        click(R.id.prase_next);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeelActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1013", next.getStringExtra("modelId"));
        assertEquals("110100", next.getStringExtra("code"));
        assertEquals(201, ((DealerBean) next.getSerializableExtra("dealerId")).getDealerId());
        BrandPraise praise = (BrandPraise) next.getSerializableExtra("praisData");
        // The final 4.0 is the dealer rating of 4, read back as a float.
        assertEquals("9.8 2017-05-01 北京 上下班,自驾游 12000 6.5 4.0", praise.getNakedCar() + " " + praise.getBuyTime() + " "
                + praise.getBuySite() + " " + praise.getCarsAim() + " " + praise.getKm() + " " + praise.getUseGasoline()
                + " " + praise.getDealerSatisfaction());
    }

    @Test
    public void eachEmptyRequiredFieldIsRefusedInTurn() {
        // With no model chosen, opening the dealer drawer is refused first.
        click(R.id.praise_car_dealer);
        assertEquals("请先选择车型", ShadowToast.getTextOfLatestToast());

        int[] fields = {R.id.praise_content_type, R.id.praise_content_naked_car, R.id.praise_content_time,
                R.id.praise_content_site, R.id.praise_content_dealer, R.id.rtbProductRating, R.id.praise_content_aim};
        String[] refusals = {"购买车型不能为空", "裸车价不能为空", "购买时间不能为空", "购买地点不能为空",
                "购买经销商不能为空", "经销商购车满意度不能为空", "购车目的不能为空"};
        // Each turn taps next, expects the next refusal, then fills that field so the following
        // check is reached; the rating bar gets 3 and every text field the same value.
        for (int i = 0; i < fields.length; i++) {
            click(R.id.prase_next);
            assertEquals(refusals[i], ShadowToast.getTextOfLatestToast());
            View field = activity.findViewById(fields[i]);
            if (field instanceof RatingBar) {
                ((RatingBar) field).setRating(3);
            } else {
                ((TextView) field).setText("北京");
            }
        }
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The drawer panel added last, on top of the others. */
    private View top() {
        ViewGroup drawer = (ViewGroup) activity.findViewById(R.id.peaise_right_drawer_layout);
        // The last child is the panel added most recently.
        return drawer.getChildAt(drawer.getChildCount() - 1);
    }

    /** The list of the top panel once the server's answer has filled it. */
    private RecyclerView list(int id) {
        // Both the panel and its adapter may appear only after a server answer, so both are polled
        // for.
        waitFor(() -> top().findViewById(id) != null && ((RecyclerView) top().findViewById(id)).getAdapter() != null);
        return (RecyclerView) top().findViewById(id);
    }

    /** Taps the row of the top panel's list that shows text. */
    private void tap(int listId, String text) {
        RecyclerView list = list(listId);
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each row gets a fresh holder of its own view type and is bound off screen, so rows
            // the list has not laid out can be checked too.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            // Aim rows show their text in tv_item_text; every other list uses tv_name.
            View label = holder.itemView.findViewById(listId == R.id.activity_praise_drawer_aim ? R.id.tv_item_text : R.id.tv_name);
            if (text.equals(((TextView) label).getText().toString())) {
                holder.itemView.performClick();
                return;
            }
        }
        // Reached only when no row's label matches the text.
        fail("no row " + text);
    }
}
