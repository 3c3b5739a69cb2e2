/*
 * Robolectric tests that drive MainActivity from launch against a stub HTTP server. Each test
 * starts the activity, polls with waitFor until the asynchronous answers reach the screen, and
 * then checks three things: views, the intents the activity started, and the requests the server
 * recorded. The private helpers reach fragments that pagers create late and collect TextView texts
 * by id. They also force RecyclerView layout so rows that would be off screen exist, and step the
 * main looper so clicks, drawer slides and fragment changes finish. The expected values are read
 * from the server's own data, so the tests follow whatever the stub serves.
 */
package com.solvirio.autoformedia;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solvirio.autoformedia.bean.ModuleBean;
import com.solvirio.autoformedia.bean.ReputationBean;
import com.solvirio.autoformedia.dialog.DialDialogFragment;
import com.solvirio.autoformedia.find.FindCarFragment;
import com.solvirio.autoformedia.home.ChoiceBrandActivity;
import com.solvirio.autoformedia.home.ChoiceFragment;
import com.solvirio.autoformedia.home.GuideFragment;
import com.solvirio.autoformedia.home.HomeFragment;
import com.solvirio.autoformedia.home.InquiryActivity;
import com.solvirio.autoformedia.home.MessageActivity;
import com.solvirio.autoformedia.home.SerFragment;
import com.solvirio.autoformedia.manger.LoginInfoManager;
import com.solvirio.autoformedia.person.LoginActivity;
import com.solvirio.autoformedia.person.MyCollectionCarActivity;
import com.solvirio.autoformedia.person.PersonFragment;
import com.solvirio.autoformedia.person.SettingActivity;
import com.solvirio.autoformedia.search.SearchActivity;
import com.solvirio.autoformedia.ui.MyViewPager;
import com.solvirio.autoformedia.util.DataUtil;
import com.solvirio.autoformedia.util.PermissionUtil;
import com.solvirio.autoformedia.webview.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static com.solvirio.autoformedia.AppTestSupport.server;
import static com.solvirio.autoformedia.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets its own server from this
     * field. Tests read its data and its recorded requests to know what the screens should show.
     */
    private final StubServer server = server();
    /**
     * The city saved through this context before start() is the one the guide tests expect the
     * activity to use.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** MainActivity as the launcher starts it. */
    private MainActivity start() {
        // launch() returns a controller. Tests that need recreate, pause or resume keep the
        // controller, and the others only need the activity.
        return AppTestSupport.launch().get();
    }

    /** parent's child fragment of type, once its pager has made it. */
    private static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        // Pagers add their fragments after a delay, so this polls until one of the type exists. It
        // then looks the fragment up again, because the poll does not keep what it found.
        waitFor(() -> find(parent.getChildFragmentManager().getFragments(), type) != null);
        return find(parent.getChildFragmentManager().getFragments(), type);
    }

    /**
     * Looks only among the activity's own fragments and does not wait, so it returns null when no
     * fragment of the type has been added yet.
     */
    private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        return find(main.getSupportFragmentManager().getFragments(), type);
    }

    /**
     * Returns the first fragment in the manager's list order that is an instance of type,
     * subclasses included, or null when none is.
     */
    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The texts of the views with id under root, in layout order. */
    private static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        // A view with a matching id that is not a TextView adds nothing, but the search still goes
        // on into its children.
        if (root.getId() == id && root instanceof TextView) {
            out.add(((TextView) root).getText().toString());
        }
        // Depth first, parent before children, so rows laid out top to bottom give their texts in
        // that order. Only attached children are seen, which is why callers lay lists out with
        // row() first.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return out;
    }

    /** The row at adapter position, after laying the list out tall enough for every row. */
    private static View row(RecyclerView list, int position) {
        // An exact 480 by 8000 pixel size makes the layout manager bind every row of the test data
        // in one pass. findViewHolderForAdapterPosition only finds rows that are bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Asks the list for more, as scrolling to its end does. */
    private static void loadMore(XRecyclerView list) {
        // Laying the list out first attaches its last row. The idle scroll state then lets
        // XRecyclerView see that the last row is visible and call its loading listener for the
        // next page, as it does when a real scroll stops at the bottom.
        row(list, 0);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    /** Lets an animating view settle, as drawing its frames would. */
    private static void settle(View view) {
        // 60 steps of 16 ms is about one second of frames. Each step runs the looper tasks that
        // are due, and computeScroll moves any scroller-driven motion, such as a drawer slide, on
        // by one frame.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            view.computeScroll();
        }
    }

    /** Taps a tab of the bottom bar. */
    private static void tab(MainActivity main, int id) {
        // Fragment transactions committed by the click run later on the main looper. Idling runs
        // them before the caller inspects the screen.
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String started(Activity a) {
        // The shadow hands out started intents in order and removes each one, so every call
        // consumes one start, and two clicks need two calls.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void startStoresConfigAndLocatedCityAndOpensOnHome() {
        // The permission and a GPS fix are both set before start(), so the activity's start-up
        // location step finds a granted permission and a last known location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location shanghai = new Location(LocationManager.GPS_PROVIDER);
        shanghai.setLatitude(31.2);
        shanghai.setLongitude(121.5);
        shadowOf(context.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, shanghai);
        MainActivity main = start();

        // The reverse geocode and the config request answer asynchronously, so this waits until
        // both the stub geocoder's city and the config bean are stored.
        waitFor(() -> "上海".equals(DataUtil.getCity(main)) && DataUtil.getConfigBean(main) != null);
        // The geocoder request must carry the map key from resources as its ak parameter.
        assertEquals(main.getString(R.string.map_ak), server.last("geocoder/v2/").param("ak"));
        // The name of the first reputation dimension must travel from the stub's config JSON into
        // the stored config bean.
        assertEquals(StubServer.str(server.data.getAsJsonObject("config").getAsJsonArray("reputatioDimension").get(0).getAsJsonObject(), "name"),
                DataUtil.getConfigBean(main).getReputatioDimension().get(0).getName());
        assertTrue(((RadioButton) main.findViewById(R.id.tab_home)).isChecked());
        assertTrue(fragment(main, HomeFragment.class).isVisible());
        // On the home tab both the find tab strip and the personal header are hidden.
        assertEquals(View.GONE, main.tabLayout.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rl_head).getVisibility());
    }

    @Test
    public void homeHasItsThreePagesAndMessagesNeedALogin() {
        MainActivity main = start();
        HomeFragment home = fragment(main, HomeFragment.class);
        TabLayout tabs = home.getView().findViewById(R.id.home_tab_layout);
        assertEquals("精选", tabs.getTabAt(0).getText());
        assertEquals("导购", tabs.getTabAt(1).getText());
        assertEquals("车系", tabs.getTabAt(2).getText());
        // Selecting the third tab makes the pager create SerFragment. Both it and the first page's
        // ChoiceFragment must then be in the home fragment's child manager.
        tabs.getTabAt(2).select();
        child(home, SerFragment.class);
        child(home, ChoiceFragment.class);

        // With no login, the message icon starts LoginActivity.
        home.getView().findViewById(R.id.iv_message).performClick();
        assertEquals(LoginActivity.class.getName(), started(main));
        AppTestSupport.loginMember1(main);
        // Once member 1 is logged in, the same icon starts MessageActivity instead.
        home.getView().findViewById(R.id.iv_message).performClick();
        assertEquals(MessageActivity.class.getName(), started(main));
    }

    @Test
    public void choiceShowsHomeDataAndChangesTheReputationCar() {
        // Reputation cars in the stub's order. The choice card starts at index 0 and steps through
        // this list.
        List<JsonObject> reputations = server.list("reputations");
        MainActivity main = start();
        View choice = child(fragment(main, HomeFragment.class), ChoiceFragment.class).getView();
        waitFor(() -> texts(choice, R.id.choice_praise_brand).contains(StubServer.str(reputations.get(0), "name")));
        // the banner's pager has its pages on the first screen
        assertTrue(((ViewGroup) ((ViewGroup) choice.findViewById(R.id.convenientBanner)).getChildAt(0)).getChildCount() > 0);
        JsonObject home = server.data.getAsJsonObject("home");
        // texts(...).get(0) takes the first match in layout order: the first mostPltes title and
        // brand 7's name must each reach their view.
        assertEquals(StubServer.str(home.getAsJsonArray("mostPltes").get(0).getAsJsonObject(), "title"),
                texts(choice, R.id.home_most_sub1_title).get(0));
        assertEquals(StubServer.str(server.find("brands", "brandId", "7"), "name"), texts(choice, R.id.home_choice_brand_text1).get(0));
        XRecyclerView news = choice.findViewById(R.id.choice_list_view);
        row(news, 0);
        // The first page of news fills 10 rows.
        assertEquals(10, texts(choice, R.id.news_item_title).size());
        AppTestSupport.offline(() -> loadMore(news));   // ends at once, so the next try asks
        // This second load runs with the server reachable and must add another 10 rows, for 20 in
        // all.
        loadMore(news);
        waitFor(() -> row(news, 0) != null && texts(choice, R.id.news_item_title).size() == 20);

        // The next-car button moves the card from reputation 0 to reputation 1.
        choice.findViewById(R.id.choice_next_car).performClick();
        waitFor(() -> texts(choice, R.id.choice_praise_brand).contains(StubServer.str(reputations.get(1), "name")));
        // Saving the last index as current makes the next click wrap back to index 0, so the card
        // cycles instead of running past the list.
        DataUtil.saveReputationToPreference(main, reputations.size() - 1);
        choice.findViewById(R.id.choice_next_car).performClick();
        waitFor(() -> texts(choice, R.id.choice_praise_brand).contains(StubServer.str(reputations.get(0), "name")));

        // The card now shows reputation 0, so the base price button sends INDEX 0 and that car's
        // bean, whose id is 101, under the serieId key.
        choice.findViewById(R.id.choice_praise_request_base_price).performClick();
        Intent inquiry = shadowOf(main).getNextStartedActivity();
        assertEquals(InquiryActivity.class.getName(), inquiry.getComponent().getClassName());
        assertEquals(0, inquiry.getIntExtra(InquiryActivity.INDEX, -1));
        assertEquals(101, ((ReputationBean) inquiry.getSerializableExtra("serieId")).getId());
        // The first brand shortcut passes brand 7's id as a string extra.
        choice.findViewById(R.id.home_choice_brand1).performClick();
        assertEquals("7", shadowOf(main).getNextStartedActivity().getStringExtra(ChoiceBrandActivity.BRAND_ID));
    }

    /** News that come last, and empty, still let 精选 draw what came before them. */
    @Test
    public void choiceDrawsItsHeaderWhenEmptyNewsComeLast() {
        // The news request is answered with an empty list, and only after a delay.
        server.route("information/index", r -> {
            Thread.sleep(1000);   // after the home data and the reputation car
            return StubServer.ok(new ArrayList<>());
        });
        // The finally block stops the server even when the wait below fails.
        try {
            View choice = child(fragment(start(), HomeFragment.class), ChoiceFragment.class).getView();
            waitFor(() -> texts(choice, R.id.choice_praise_brand).contains(StubServer.str(server.list("reputations").get(0), "name")));
        } finally {
            server.stop();   // the next test starts a server with its own news
        }
    }

    @Test
    public void guideShowsCarSourcesOfTheCityAndStartsOverAfterTheLast() {
        // The city is saved before start so the guide asks for this city's sources rather than a
        // located one.
        DataUtil.saveCity(context, "北京");
        List<String> beijing = new ArrayList<>();
        // Builds the expected rows: plate 9's car sources in stub order, kept only where the city
        // matches. The guide shows them three to a page.
        for (JsonElement source : server.find("plates", "plateId", "9").getAsJsonArray("carSources")) {
            if ("北京".equals(StubServer.str(source.getAsJsonObject(), "city"))) {
                beijing.add(StubServer.str(source.getAsJsonObject(), "selledName"));
            }
        }
        MainActivity main = start();
        HomeFragment home = fragment(main, HomeFragment.class);
        ((TabLayout) home.getView().findViewById(R.id.home_tab_layout)).getTabAt(1).select();
        View guide = child(home, GuideFragment.class).getView();
        RecyclerView modules = guide.findViewById(R.id.guide_recycler_view);
        // Page 1 must show sources 0 to 2. row(modules, 0) lays the list out so the rows are
        // attached before texts reads them.
        waitFor(() -> row(modules, 0) != null && texts(guide, R.id.guide_item_title).equals(beijing.subList(0, 3)));
        // The activity's getCurrentPage must read 2 here, and it is checked again after the
        // location change at the end.
        assertEquals(2, main.getCurrentPage());
        AppTestSupport.offline(() -> loadMore((XRecyclerView) modules));   // ends at once, so the next try asks
        loadMore((XRecyclerView) modules);
        // The news below the modules must add up to every stub news item of category 4.
        waitFor(() -> row(modules, 0) != null && texts(guide, R.id.news_item_title).size() == server.where("news", "category", "4").size());

        // The pages hold sources 0–2, 3–5 and 6 alone. A fourth click starts over with 0–2.
        guide.findViewById(R.id.choice_next_car).performClick();
        waitFor(() -> row(modules, 0) != null && texts(guide, R.id.guide_item_title).equals(beijing.subList(3, 6)));
        guide.findViewById(R.id.choice_next_car).performClick();
        waitFor(() -> row(modules, 0) != null && texts(guide, R.id.guide_item_title).equals(beijing.subList(6, 7)));
        guide.findViewById(R.id.choice_next_car).performClick();
        waitFor(() -> row(modules, 0) != null && texts(guide, R.id.guide_item_title).equals(beijing.subList(0, 3)));
        // The wrap is a new moduleCarSource request whose current parameter is 1.
        assertEquals("1", server.last("home/moduleCarSource").param("current"));

        // The left button asks for a price: InquiryActivity with INDEX 1 and the first row's
        // ModuleBean.
        guide.findViewById(R.id.guide_item_button_left).performClick();
        Intent inquiry = shadowOf(main).getNextStartedActivity();
        assertEquals(1, inquiry.getIntExtra(InquiryActivity.INDEX, -1));
        assertEquals(beijing.get(0), ((ModuleBean) inquiry.getSerializableExtra(InquiryActivity.INQUIRY)).getSelledName());
        // Showing the dial dialog is a fragment transaction that completes later, so the test
        // polls for it.
        guide.findViewById(R.id.guide_item_button_right).performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("") instanceof DialDialogFragment);

        // the location permission asked at start is granted: 导购 shows page 1 of the located city (its two sources)
        Location shanghai = new Location(LocationManager.GPS_PROVIDER);
        shanghai.setLatitude(31.2);
        shanghai.setLongitude(121.5);
        shadowOf(context.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, shanghai);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Calls the permission callback directly, as the system would, with PermissionUtil's
        // request code and a granted result.
        main.onRequestPermissionsResult(PermissionUtil.PERMISSION_LOCATION_REQ, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor(() -> row(modules, 0) != null && texts(guide, R.id.guide_item_title).size() == 2);
        // Reloading for the located city must not move the activity off page 2.
        assertEquals(2, main.getCurrentPage());
    }

    @Test
    public void guideRowsLackingAPriceStillAskTheirOwnCar() {
        DataUtil.saveCity(context, "广州");   // its second source has an empty discount price, its fourth no guide price
        MainActivity main = start();
        HomeFragment home = fragment(main, HomeFragment.class);
        ((TabLayout) home.getView().findViewById(R.id.home_tab_layout)).getTabAt(1).select();
        View guide = child(home, GuideFragment.class).getView();
        RecyclerView modules = guide.findViewById(R.id.guide_recycler_view);
        // Page 1 for this city has three rows, and page 2 has one.
        waitFor(() -> row(modules, 0) != null && texts(guide, R.id.guide_item_title).size() == 3);
        guide.findViewById(R.id.choice_next_car).performClick();
        waitFor(() -> row(modules, 0) != null && texts(guide, R.id.guide_item_title).size() == 1);
        // the fourth, in a row that showed another source before
        assertEquals("", texts(guide, R.id.guide_item_price2).get(0));
        // The inquiry must carry the fourth source, with discount price 14.98, so the click uses
        // the bean at the row's current position and not the one the row showed earlier.
        guide.findViewById(R.id.guide_item_button_left).performClick();
        ModuleBean asked = (ModuleBean) shadowOf(main).getNextStartedActivity().getSerializableExtra(InquiryActivity.INQUIRY);
        assertEquals("14.98", asked.getDiscountPrice());
    }

    @Test
    public void seriesTabOpensHotSeriesAndBrandDrawerWhichLocksTheHomePager() {
        MainActivity main = start();
        HomeFragment home = fragment(main, HomeFragment.class);
        ((TabLayout) home.getView().findViewById(R.id.home_tab_layout)).getTabAt(2).select();
        View ser = child(home, SerFragment.class).getView();
        RecyclerView list = ser.findViewById(R.id.ser_list_view);
        // At least 9 items are needed, because positions 1 and 8 are used below.
        waitFor(() -> list.getAdapter().getItemCount() > 8);

        // Row 1 is the first hot series. It opens WebViewActivity with subject id 101.
        row(list, 1).performClick();
        Intent series = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), series.getComponent().getClassName());
        assertEquals(101, series.getIntExtra(WebViewActivity.SUBJECTID, 0));

        // hot series 1..6 (the plate has eight), the hot-brand header, then the first hot brand
        row(list, 8).performClick();
        DrawerLayout drawer = ser.findViewById(R.id.ser_drawer_layout);
        // The drawer slides under computeScroll, so it is only reported open once settle has run
        // its frames.
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));
        // Opening the drawer asks for brand 7's series.
        assertEquals("7", server.last("model/getSeries").param("brandId"));
        RecyclerView drawerList = ser.findViewById(R.id.ser_recycler_view);
        waitFor(() -> drawerList.getAdapter().getItemCount() > 0);   // 大众's series are shown
        // Kept so that the request caused by the 全部 click can be told apart from this one.
        StubServer.Request shown = server.last("model/getSeries");
        ser.findViewById(R.id.all_tab).performClick();   // 全部: closing goes back to 在售 and asks again
        StubServer.Request all = AppTestSupport.next(server, "model/getSeries", shown);
        MyViewPager pager = home.getView().findViewById(R.id.home_viewpager);
        // A down event at 10,10. While the drawer is open the home pager must refuse it, and once
        // the drawer is closed it must take it.
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0);
        assertFalse(pager.onTouchEvent(down));
        drawer.closeDrawer(Gravity.RIGHT);
        settle(drawer);
        assertTrue(pager.onTouchEvent(down));
        // Closing the drawer makes one more getSeries request after the 全部 one.
        AppTestSupport.next(server, "model/getSeries", all);
        AppTestSupport.idle(500);   // 大众's 在售 answer comes after the close

        // 日产 from the A–Z list has no series: the drawer shows none of 大众's
        int nissan = 9;
        // Starts below the first hot brand and steps down until a row shows 日产. row() lays the
        // list out 8000 px tall, so these rows exist.
        while (!texts(row(list, nissan), R.id.row_text).contains("日产")) {
            nissan++;
        }
        row(list, nissan).performClick();
        // Brand 13 must be requested. Its empty answer has to leave the drawer with no attached
        // rows.
        waitFor(() -> "13".equals(server.last("model/getSeries").param("brandId")));
        settle(drawer);
        // getChildCount counts attached views, so 0 means no earlier brand's series are still
        // drawn.
        assertEquals(0, drawerList.getChildCount());
    }

    @Test
    public void findTabShowsItsTabsOnlyThereAndItsSearch() {
        ActivityController<MainActivity> app = AppTestSupport.launch();
        MainActivity main = app.get();
        tab(main, R.id.tab_find);
        // The find tabs are added after the tab switch, so the test waits for all four.
        waitFor(() -> main.tabLayout.getTabCount() == 4);
        assertEquals(View.VISIBLE, main.tabLayout.getVisibility());
        assertEquals(main.getResources().getStringArray(R.array.find_tab)[1], main.tabLayout.getTabAt(1).getText());
        // Selecting the second find tab shows a conditions popup, and going back to the first tab
        // closes it.
        main.tabLayout.getTabAt(1).select();
        PopupWindow conditions = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(conditions.isShowing());
        main.tabLayout.getTabAt(0).select();
        assertFalse(conditions.isShowing());
        main.ivSearch.performClick();
        assertEquals(SearchActivity.class.getName(), started(main));

        // Back on home the strip is hidden again. FindCarFragment stays in the manager but is not
        // visible, and changing the home tab does not bring the popup back.
        tab(main, R.id.tab_home);
        assertEquals(View.GONE, main.tabLayout.getVisibility());
        assertFalse(fragment(main, FindCarFragment.class).isVisible());
        ((TabLayout) fragment(main, HomeFragment.class).getView().findViewById(R.id.home_tab_layout)).getTabAt(1).select();
        assertFalse(conditions.isShowing());

        // made again, as on a rotation: each tab once, the chosen one shown
        tab(main, R.id.tab_find);
        // recreate goes through save and restore. A count of exactly 2 shows the restored
        // fragments are reused, not added again.
        app.recreate();
        int tabs = 0;
        for (Fragment f : app.get().getSupportFragmentManager().getFragments()) {
            tabs += f instanceof HomeFragment || f instanceof FindCarFragment ? 1 : 0;
        }
        assertEquals(2, tabs);
        assertTrue(fragment(app.get(), FindCarFragment.class).isVisible());
        assertFalse(fragment(app.get(), HomeFragment.class).isVisible());
    }

    @Test
    public void personalTabHeaderFollowsLoginAndLogout() {
        ActivityController<MainActivity> app = AppTestSupport.launch();
        MainActivity main = app.get();
        tab(main, R.id.tab_person);
        PersonFragment person = fragment(main, PersonFragment.class);
        // The personal tab shows the header, with the login text while no one is logged in.
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_head).getVisibility());
        assertEquals(main.getString(R.string.login), main.tvUserName.getText().toString());

        // Without a login, the my-car row starts login for a result, with jump flag 103.
        person.getView().findViewById(R.id.rl_my_car).performClick();
        Intent login = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(103, login.getIntExtra("KEY_JUMP_FROM_FLAG", 0));
        AppTestSupport.loginMember1(main);
        // RESULT_OK for that login intent makes the activity refresh the header with member 1's
        // username.
        shadowOf(main).receiveResult(login, Activity.RESULT_OK, null);
        assertEquals(StubServer.str(server.find("users", "memberId", "1"), "username"), main.tvUserName.getText().toString());
        // Now logged in, the same row opens MyCollectionCarActivity on tab 1.
        person.getView().findViewById(R.id.rl_my_car).performClick();
        Intent cars = shadowOf(main).getNextStartedActivity();
        assertEquals(MyCollectionCarActivity.class.getName(), cars.getComponent().getClassName());
        assertEquals(1, cars.getIntExtra("tab", 0));

        main.ivHead.setImageBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)); // the avatar as loaded
        shadowOf(main).clickMenuItem(R.id.set_action);
        Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
        LoginInfoManager.clearLoginInfoPreference(main); // the logout
        // A settings result with isExist true must reset both the name to the login text and the
        // avatar to ic_normal_head.
        shadowOf(main).receiveResult(settings, Activity.RESULT_OK, new Intent().putExtra("isExist", true));
        assertEquals(main.getString(R.string.login), main.tvUserName.getText().toString());
        assertEquals(R.mipmap.ic_normal_head, shadowOf(main.ivHead.getDrawable()).getCreatedFromResId());

        person.getView().findViewById(R.id.rl_my_mouth).performClick(); // opened without a result
        // This row starts login with flag 102 and no result, so after this login only the pause
        // and resume below can refresh the header.
        assertEquals(102, shadowOf(main).getNextStartedActivity().getIntExtra("KEY_JUMP_FROM_FLAG", 0));
        AppTestSupport.loginMember1(main);
        app.pause().resume();
        assertEquals(StubServer.str(server.find("users", "memberId", "1"), "username"), main.tvUserName.getText().toString());
    }
}
