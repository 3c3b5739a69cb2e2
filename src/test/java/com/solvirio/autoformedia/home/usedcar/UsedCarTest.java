/*
 * Exercises the used-car screens under Robolectric against the stub server. These are the
 * filtered, paged list, a car's detail with photos, report and dial dialog, a reserved car, and
 * the check report's tabs. Rows and pages are checked by flattening their TextViews into one
 * "|"-separated string with texts(). The detail() and page() helpers build a screen and find its
 * fragments. Waits on the adapter count or on the loaded bean come before any view is read,
 * because data arrives asynchronously from the stub.
 */
package com.solvirio.autoformedia.home.usedcar;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solvirio.autoformedia.AppTestSupport;
import com.solvirio.autoformedia.R;
import com.solvirio.autoformedia.dialog.BadImageDialogFragment;
import com.solvirio.autoformedia.dialog.DialDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import static com.solvirio.autoformedia.AppTestSupport.row;
import static com.solvirio.autoformedia.AppTestSupport.server;
import static com.solvirio.autoformedia.AppTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UsedCarTest {

    /**
     * The application context, used to build the intents and to read display metrics and
     * dimensions.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** The texts of every TextView under v, joined. */
    private static String texts(View v) {
        // A TextView contributes its text plus "|", so a layout with labels "a" and "b" gives
        // "a|b|".
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "|";
        }
        StringBuilder sb = new StringBuilder();
        // Children are visited in child order, depth first. Views that are neither TextViews nor
        // groups add nothing, so an empty group yields "".
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }


    @Test
    public void listFiltersPagesAndOpensACar() {
        server();
        UsedCarActivity activity = Robolectric.buildActivity(UsedCarActivity.class,
                new Intent(context, UsedCarActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.used_car_recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 12);   // header + 10 cars + footer
        // the new-car price and the tax in 万 keep their first decimal
        String first = texts(row(list, 1));
        assertTrue(first, first.startsWith("大众速腾2015款|上海 | 2015年"));
        // Prices above 10000 are shown in 万 with one decimal, and the mileage with two.
        assertTrue(first, first.endsWith(" | 3.20万公里 | 沪A|新车价:20.0万+购置税:1.7万|12.35万元||"));

        // Row 10 is the last car of page one. Settling the scroll state to idle there is what
        // prompts the list to ask for the next page.
        Runnable more = () -> {
            row(list, 10);
            list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        };
        AppTestSupport.offline(more);   // ends at once, so the next try asks
        server().stop();   // the request fails: that try ends too
        more.run();
        // This waits for the failed request to be logged with its throwable before the server is
        // restarted.
        waitFor(() -> ShadowLog.getLogsForTag("Network").stream().anyMatch(log -> log.throwable != null));
        server();
        more.run();
        // The count goes from 12 to 14, so the second page adds 2 cars.
        waitFor(() -> list.getAdapter().getItemCount() == 14);
        assertEquals("2", server().last("noHaggle/list").param("current"));

        TextView city = activity.findViewById(R.id.tv_city);
        // The city label shows 全部城市 only after the filter options have been loaded.
        waitFor(() -> city.getText().toString().equals("全部城市"));   // the options have arrived
        activity.findViewById(R.id.ll_city).performClick();
        ListView options = activity.findViewById(R.id.lv_list);
        assertEquals(4, options.getCount());   // 全部城市, 上海, 北京, 杭州
        // Position 2 is 北京 in the order listed above. No row view is passed, only the position and
        // id.
        options.performItemClick(null, 2, 2);
        // The Beijing filter gives 4 cars plus the 2 extra rows.
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        assertEquals("北京", city.getText().toString());
        assertEquals("北京", server().last("noHaggle/list").param("city"));
        // Changing the filter restarts paging at page 1.
        assertEquals("1", server().last("noHaggle/list").param("current"));

        row(list, 2).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(UsedCarDetailActivity.class.getName(), started.getComponent().getClassName());
        // Row 2 is the second car of the Beijing list, and its sid reaches the detail as an int
        // extra.
        assertEquals(908, started.getIntExtra(UsedCarDetailActivity.USED_CAR_SID, 0));
    }

    /**
     * This starts the detail for the given sid and waits until its list has at least one row, so
     * callers can read rows at once.
     */
    private UsedCarDetailActivity detail(int sid) {
        Intent intent = new Intent(context, UsedCarDetailActivity.class);
        intent.putExtra(UsedCarDetailActivity.USED_CAR_SID, sid);
        UsedCarDetailActivity activity = Robolectric.buildActivity(UsedCarDetailActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.used_car_detail_recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        return activity;
    }

    @Test
    public void detailShowsTheCarDialsTheStoreAndOpensPhotosAndReport() {
        server();
        UsedCarDetailActivity activity = detail(901);
        RecyclerView list = activity.findViewById(R.id.used_car_detail_recycler_view);
        assertEquals("大众 速腾 2015款|12.35万|参考价:12.96万 | 订金:1000元 | 编号:UC901|", texts(row(list, 0)));
        int count = list.getAdapter().getItemCount();
        // The report row sits six rows from the end, and the last row opens the photos.
        assertEquals("检测报告|查看详情 >|", texts(row(list, count - 6)));

        row(list, count - 1).performClick();
        Intent photos = shadowOf(activity).getNextStartedActivity();
        assertEquals(UsedCarImageActivity.class.getName(), photos.getComponent().getClassName());
        // The photo paths are passed as a string array, in the order the pager then shows them.
        assertArrayEquals(new String[]{"used/901/1.jpg", "used/901/2.jpg", "used/901/3.jpg", "used/901/4.jpg"},
                photos.getStringArrayExtra("image"));
        // The intent from the detail is used as is to start the image screen, so its pager must
        // see all 4 photos.
        ViewPager pager = Robolectric.buildActivity(UsedCarImageActivity.class, photos).setup().get()
                .findViewById(R.id.used_car_image_pager);
        assertEquals(4, pager.getAdapter().getCount());

        row(list, count - 6).performClick();
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(UsedCarCheckInfoActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(901, report.getIntExtra(UsedCarCheckInfoActivity.KEY_CAR_CHECK, 0));

        activity.findViewById(R.id.used_car_detail_button).performClick();
        // The dialog is added through the fragment manager, and idling the main looper lets that
        // transaction run before the lookup.
        ShadowLooper.idleMainLooper();
        Fragment dial = activity.getSupportFragmentManager().findFragmentByTag("");
        assertTrue(dial instanceof DialDialogFragment);
        // dialing hands the number to the dialer; cancel closes the dialog
        dial.getView().findViewById(R.id.dialog_dial).performClick();
        Intent dialer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dialer.getAction());
        // The store's number goes to the dialer as a tel: URI, without placing a call.
        assertEquals("tel:400-600-0901", dialer.getDataString());
        ShadowLooper.idleMainLooper();   // ButterKnife takes the next click after this one is handled
        dial.getView().findViewById(R.id.dialog_cancel).performClick();
        ShadowLooper.idleMainLooper();
        // Cancel removes the dialog fragment from the manager once the looper has run.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(""));
    }

    @Test
    public void reservedCarCannotBeBooked() {
        server();
        UsedCarDetailActivity activity = detail(903);
        TextView button = activity.findViewById(R.id.used_car_detail_button);
        assertEquals("已预订", button.getText().toString());
        // A reserved car's button shows 已预订 and is disabled.
        assertFalse(button.isEnabled());
    }

    /** The view of the first page of that class (pages are added in tab order). */
    private static View page(UsedCarCheckInfoActivity activity, Class<? extends Fragment> type) {
        // Fragments are checked in the manager's order. The first instance of the type wins, and
        // null means that page has not been created.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        return null;
    }

    @Test
    public void reportShowsItsTabsAndADamagePhoto() {
        server();
        Intent intent = new Intent(context, UsedCarCheckInfoActivity.class);
        intent.putExtra(UsedCarCheckInfoActivity.KEY_CAR_CHECK, 901);
        UsedCarCheckInfoActivity activity = Robolectric.buildActivity(UsedCarCheckInfoActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.container);
        // getBean() stays null until the report has arrived.
        waitFor(() -> activity.getBean() != null);
        // Idling the main looper lets the pages bind the bean just set.
        ShadowLooper.idleMainLooper();
        String basic = texts(page(activity, UsedCarBasicFragment.class));
        assertTrue(basic, basic.contains("检测报告|质检时间:2020-01-01|认证车辆 · 已通过专业检测|车况评级|82.5|骨架评级|A|详细信息|"));

        // the frame page was made before the answer, the attachments page after it
        pager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        // The frame page's view is the RecyclerView itself, so it is cast directly.
        RecyclerView frame = (RecyclerView) page(activity, UsedCarCommonFragment.class);
        assertEquals("1.左A柱|钣金|", texts(row(frame, 1)));
        // its marker: axisx 120 across, axisy 300 down the 522-wide picture
        FrameLayout.LayoutParams at = (FrameLayout.LayoutParams) ((ViewGroup) row(frame, 0).findViewById(R.id.detection_top_image)).getChildAt(0).getLayoutParams();
        // The scale maps picture coordinates to screen width. On a 1044-pixel-wide screen the
        // scale is 2, so axisx 120 lands at 240, minus half the marker size to center it.
        float scale = context.getResources().getDisplayMetrics().widthPixels / 522f;
        int half = context.getResources().getDimensionPixelOffset(R.dimen.check_item_view_size) / 2;
        assertEquals((int) (120 * scale) - half, at.leftMargin);
        assertEquals((int) (300 * scale) - half, at.topMargin);
        // Tapping a damaged part opens BadImageDialogFragment, with that part's photo URL in its
        // arguments.
        row(frame, 1).performClick();
        ShadowLooper.idleMainLooper();
        Fragment photo = activity.getSupportFragmentManager().findFragmentByTag("BadImageDialogFragment");
        assertEquals("check/901/a.jpg", photo.getArguments().getString("photo_url"));
        ((DialogFragment) photo).dismiss();

        // Page index 4 is the attachments tab. The test checks that it lists each accessory with 有
        // or 无.
        pager.setCurrentItem(4);
        ShadowLooper.idleMainLooper();
        assertEquals("1.备用钥匙|有|2.随车工具|有|3.保养手册|无|", texts(page(activity, UsedCarAccFragment.class)));
    }
}
