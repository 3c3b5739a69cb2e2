/*
 * Shows a paged list of new car series and a drop-down filter panel for narrowing it by body
 * category and price range. onCreate wires up the list, loads page 1, builds the popup and then
 * fills its category grid from JSON saved in shared preferences, or from the built-in default.
 * Each checkbox change, and each RangBarEvent from the price bar, asks the server how many series
 * match and shows the count on the popup button. Pressing that button runs search, which stores
 * the chosen categories in category and reloads page 1. Refresh and load-more reuse that category
 * and the minPrice and maxPrice fields, and tapping a row opens the series page in
 * WebViewActivity.
 */
package com.solvirio.autoformedia.home;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solvirio.autoformedia.R;
import com.solvirio.autoformedia.bean.FindCarBySearchBean;
import com.solvirio.autoformedia.bean.RangBarEvent;
import com.solvirio.autoformedia.bean.VehicleBean;
import com.solvirio.autoformedia.find.SelectionRightListAdapter;
import com.solvirio.autoformedia.net.AbsAPICallback;
import com.solvirio.autoformedia.net.LocalService;
import com.solvirio.autoformedia.person.adpter.RecycleViewDivider;
import com.solvirio.autoformedia.ui.RangeSeekbar;
import com.solvirio.autoformedia.util.Util;
import com.solvirio.autoformedia.webview.WebViewActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 新车精选
 */
public class NewCarChoiceActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Bound by ButterKnife.bind in onCreate, so these fields stay null until then.
     */
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Arrow icons at the right of tvSearch: pressedDrawable while the popup is open,
     * normalDrawable otherwise. Their bounds are set in init, because setCompoundDrawables draws
     * with them.
     */
    private Drawable pressedDrawable;
    private Drawable normalDrawable;
    /**
     * Views inside the popup layout. They are looked up in initPopuWin rather than bound, since
     * that layout is not part of the activity's content view.
     */
    private RangeSeekbar searchBar;
    private GridLayout gridlayout;
    private PopupWindow mPopupWindow;
    private Button btnSearchCar;
    @BindView(R.id.recyclerView_search)
    XRecyclerView recyclerViewSearch;
    SelectionRightListAdapter adapter;
    /**
     * Mirrors the adapter's list and is replaced by getData after each page. Its size drives the
     * load-more page number, and its indices back the row clicks.
     */
    private List<VehicleBean> list;
    /**
     * Holds only the most recent request, from either requestVehicle or requestCarNum; onDestroy
     * unsubscribes that one.
     */
    private Subscription mSubscription;
    String url = " http://nm-app.example/html/car-series/carinfo_zongshu.html?serieId=";
    /**
     * Page size, used both to detect the last page and to compute the next page number.
     */
    private static int PAGE_ITEM_LENGTH = 10;
    private static final String KEY_SEARCH_CONDITION_DATA = "condition_data";
    /**
     * Shared buffer that joins the selected categories into a comma list for requestCarNum. It is
     * created in creatModelPanel and cleared at the start of each join and after each count reply.
     */
    StringBuilder stringBuilder;
    /**
     * Parsed filter options. Set in createUi and read by the price handler and by search.
     */
    private Params mParams;
    /**
     * Current price bounds, as strings taken from mParams.prices; requestVehicle sends these
     * fields. They stay empty until the price bar or search sets them.
     */
    String minPrice = "";
    String maxPrice = "";
    /**
     * Categories of the last search, kept for refresh and load-more; null (not sent) before any.
     */
    private String category;
    /**
     * Names of checked categories in the order they were checked, used for count requests; search
     * instead walks mParams.model in panel order.
     */
    List<String> selectCars = new ArrayList();
    @BindView(R.id.tv_search)
    TextView tvSearch;
    /**
     * KEYS and IDS are parallel arrays: KEYS[i] is the category key whose checkbox icon is IDS[i].
     * Both have twelve entries, and initPopuWin pairs them into keyToRid.
     */
    private static final String[] KEYS = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"};
    private static final Integer[] IDS = new Integer[]{R.drawable.checkbox_miniature_car, R.drawable.checkbox_small_car,
            R.drawable.checkbox_compact_car, R.drawable.checkbox_middle_car, R.drawable.checkbox_middle_large_car,
            R.drawable.checkbox_luxury_car, R.drawable.checkbox_mpv_car, R.drawable.checkbox_suv_car,
            R.drawable.checkbox_sports_car, R.drawable.checkbox_pickup_car, R.drawable.checkbox_mini_car,
            R.drawable.checkbox_electric_car};
    /**
     * Fallback filter options, used when no JSON is saved under KEY_SEARCH_CONDITION_DATA. They
     * parse into twelve categories and eleven price steps, the last of which is "100+".
     */
    private static final String CONDITION_DEFAULT_DATA = "{\"data\":{\"categoryNew\":[{\"key\":\"1\",\"value\":\"微型车\"},{\"key\":\"2\",\"value\":\"小型车\"},{\"key\":\"3\"," +
            "\"value\":\"紧凑型车\"},{\"key\":\"4\",\"value\":\"中型车\"},{\"key\":\"5\",\"value\":\"大中型车\"},{\"key\":\"6\",\"value\":\"大型车\"},{\"key\"" +
            ":\"7\",\"value\":\"MPV\"},{\"key\":\"8\",\"value\":\"SUV\"},{\"key\":\"9\",\"value\":\"跑车\"},{\"key\":\"10\",\"value\":\"皮卡\"},{\"key\":\"11\",\"value\":\"微面\"},{\"key\":\"12\",\"value\":\"轻客\"}],\"priceNew\":[\"0\",\"5\",\"10\",\"15\",\"20\",\"25\",\"40\",\"60\",\"80\",\"100\",\"100+\"]},\"msg\":\"\",\"success\":true}";
    private HashMap<String, Integer> keyToRid;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newcar_choice);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; the bus delivers RangBarEvent to
        // onEventMainThread.
        EventBus.getDefault().register(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // init must run before initVehicleList, because the request callback writes into the
        // adapter that init creates.
        init();
        initVehicleList(1);
        // initPopuWin must come before createUi, which fills the popup's gridlayout and reads the
        // keyToRid map built there.
        initPopuWin();
        createUi();
    }

    // Price range seek bar moved: type 1 is the lower bound, type 2 the upper bound
    public void onEventMainThread(RangBarEvent event) {
        // msg is an index into mParams.prices: with the default data, type 1 and msg 2 set
        // minPrice to "10". The other bound keeps its last value.
        int mesg = event.getMsg();
        int type = event.getType();
        if (type == 1) {
            minPrice = mParams.prices[mesg];
        } else if (type == 2) {
            maxPrice = mParams.prices[mesg];
        }
        // Joins selectCars with commas, so ["A","B"] becomes "A,B"; an empty selection yields an
        // empty string.
        stringBuilder.setLength(0);
        if (selectCars != null && selectCars.size() > 0) {
            for (int i = 0; i < selectCars.size(); i++) {
                if (i < selectCars.size() - 1) {
                    stringBuilder.append(selectCars.get(i) + ",");
                } else {
                    stringBuilder.append(selectCars.get(i));
                }
            }
        }
        // The top step "100+" is not sent as is: maxPrice is replaced by an empty string and stays
        // that way until the bar moves again.
        if (maxPrice.equals("100+")) {
            maxPrice = "";
        }
        requestCarNum(minPrice, maxPrice, stringBuilder.toString());
    }

    /**
     * Sets up the list, its paging callbacks, row clicks and the arrow icons.
     */
    private void init() {
        llSearch.setOnClickListener(this);
        recyclerViewSearch.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewSearch.addItemDecoration(new RecycleViewDivider(this, 0));
        recyclerViewSearch.setHasFixedSize(true);
        list = new ArrayList<>();
        adapter = new SelectionRightListAdapter(this, list);
        recyclerViewSearch.setAdapter(adapter);
        // Pull-to-refresh reloads page 1; load-more asks for the page after those already held.
        recyclerViewSearch.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                initVehicleList(1);
            }

            @Override
            public void onLoadMore() {
                // With 20 loaded items and PAGE_ITEM_LENGTH 10, pos is 20/10+1 = 3. Because of
                // integer division, 15 items would ask for page 2 again, but a short page has
                // already turned load-more off.
                int size = list.size();
                int pos = size / PAGE_ITEM_LENGTH + 1;
                initVehicleList(pos);

            }
        });
        adapter.setOnItemListener(new SelectionRightListAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(View view, int position) {
                Intent intent = new Intent(NewCarChoiceActivity.this, WebViewActivity.class);
                Bundle bundle = new Bundle();
                // The base url ends with "serieId=", so the series id is appended directly,
                // followed by the manufacturer parameter. The position counts the list's refresh
                // row, so position 1 is the first bean.
                bundle.putString("KEY_WEB_URL", url + list.get(position - 1).getSerieId() + "&manufacturer=" +
                        "" + list.get(position - 1).getManufacturer());
                bundle.putInt(WebViewActivity.MENU_TYPE, 1);
                // The series id is also passed on its own as the subject id, with subject type
                // "1".
                bundle.putInt(WebViewActivity.SUBJECTID, list.get(position - 1).getSerieId());
                bundle.putString(WebViewActivity.SUBJECTTYPE, "1");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // Bounds are needed because setCompoundDrawables, unlike its intrinsic-bounds variant,
        // draws using the bounds already set.
        normalDrawable = getResources().getDrawable(R.mipmap.ic_search_down);
        normalDrawable.setBounds(0, 0
                , normalDrawable.getMinimumWidth(), normalDrawable.getMinimumHeight());
        pressedDrawable = getResources().getDrawable(R.mipmap.ic_search_up);
        pressedDrawable.setBounds(0, 0
                , pressedDrawable.getMinimumWidth(), pressedDrawable.getMinimumHeight());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow closes the activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The request is built from an empty brand id, the minPrice and maxPrice fields, the category
     * argument, sale status "3", and current and length as page number and page size. A pos of 1
     * replaces the list; any other value appends.
     */
    private void requestVehicle(final int pos, String brandId, String minPr, String maxPr, String category, String
            saleStatus, String length, String current) {
        // When offline, the indicators are stopped at once so the list does not stay in its
        // refreshing state.
        if (Util.checkNet(this)) {
            mSubscription = LocalService.getApi().getVehicle("", minPrice, maxPrice, category,
                    "3", current, length)
                    .observeOn(Schedulers.io()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AbsAPICallback<List<VehicleBean>>() {
                        @Override
                        protected void onDone(List<VehicleBean> bean) {
                            if (mSubscription != null && mSubscription.isUnsubscribed()) {
                                mSubscription.unsubscribe();
                            }
                            // Page 1 stops both the refresh and load-more indicators; later pages
                            // stop only the load-more one.
                            if (pos == 1) {
                                recyclerViewSearch.refreshComplete();
                                recyclerViewSearch.loadMoreComplete();
                            } else {
                                recyclerViewSearch.loadMoreComplete();
                            }
                            // A null page, or an empty page after the first, leaves the list and
                            // the load-more footer state unchanged; an empty first page empties it.
                            if (bean != null && (!bean.isEmpty() || pos == 1)) {
                                // A page shorter than PAGE_ITEM_LENGTH items is treated as the
                                // last one. The "10" length in initVehicleList is the same page
                                // size.
                                if (bean.size() < PAGE_ITEM_LENGTH) {
                                    recyclerViewSearch.setLoadingMoreEnabled(false);
                                    recyclerViewSearch.setIsnomore(true);
                                } else {
                                    // An exactly full page of 10 keeps load-more on, so one more
                                    // request is needed to find the end.
                                    recyclerViewSearch.setLoadingMoreEnabled(true);
                                    recyclerViewSearch.setIsnomore(false);
                                }
                                if (pos == 1) {
                                    getData(bean, false);
                                } else {
                                    getData(bean, true);
                                }

                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors stop the same indicators as success, before the base callback
                            // handles the error.
                            if (pos == 1) {
                                recyclerViewSearch.refreshComplete();
                                recyclerViewSearch.loadMoreComplete();
                            } else {
                                recyclerViewSearch.loadMoreComplete();
                            }
                            super.onError(e);
                        }
                    });

        } else {
            recyclerViewSearch.refreshComplete();
            recyclerViewSearch.loadMoreComplete();
        }
    }

    /**
     * Every list load sends page size "10" and the last searched category, so refresh and
     * load-more keep the filter; prices come from the fields inside requestVehicle.
     */
    private void initVehicleList(int pos) {
        String length = "10";
        String current = Integer.toString(pos);
        requestVehicle(pos, "", "", "", category, "", length, current);
    }

    /**
     * The list field follows the adapter's list, which holds every page loaded. isAdd is true for
     * pages after the first.
     */
    private void getData(List<VehicleBean> beans, boolean isAdd) {
        adapter.setList(beans, isAdd);
        list = adapter.getList();
        adapter.notifyDataSetChanged();
    }

    /**
     * Fetches how many series match, to label and enable the popup button; nothing happens when
     * offline.
     */
    private void requestCarNum(String minPr, String maxPr, String category) {
        if (Util.checkNet(this)) {
            mSubscription = LocalService.getApi().getCarNum(minPr, maxPr, category)
                    .observeOn(Schedulers.io()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AbsAPICallback<String>() {
                        @Override
                        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                        protected void onDone(String num) {
                            if (mSubscription != null && mSubscription.isUnsubscribed()) {
                                mSubscription.unsubscribe();
                            }
                            if (num != null) {
                                // A count of "0" disables the button with the plain background;
                                // any other count enables it with the selector background.
                                if (num.equals("0")) {
                                    btnSearchCar.setEnabled(false);
                                    btnSearchCar.setBackground(getResources().getDrawable(R.drawable.shap_login_normal));
                                } else {
                                    btnSearchCar.setEnabled(true);
                                    btnSearchCar.setBackground(getResources().getDrawable(R.drawable.selector_login_btn));
                                }
                            } else {
                                // A null count only changes the background; the enabled state is
                                // left as it was.
                                btnSearchCar.setBackground(getResources().getDrawable(R.drawable.shap_login_normal));
                            }
                            btnSearchCar.setText("有" + num + "款车系符合条件");
                            // The buffer is cleared after every reply, success or error, so the
                            // next join starts empty.
                            stringBuilder.setLength(0);
                        }

                        @Override
                        public void onError(Throwable e) {
                            stringBuilder.setLength(0);
                            super.onError(e);
                        }
                    });
        }

    }

    private void createUi() {
        // A saved JSON overrides the default.
        String json = PreferenceManager.getDefaultSharedPreferences(this).getString(KEY_SEARCH_CONDITION_DATA,
                CONDITION_DEFAULT_DATA);
        // If parsing fails, mParams holds empty arrays and the grid is left empty.
        mParams = Params.getInstanceFromJson(json);
        creatModelPanel();

    }

    private void search() {
        // Checked names are collected in panel order, from the checked flags kept by each checkbox
        // listener.
        ArrayList<String> models = new ArrayList<>();
        for (Bean p : mParams.model) {
            if (p.checked) {
                models.add(p.name);
            }
        }
        // The bar's cursor indices select entries of prices: with the default data, left 1 and
        // right 3 give "5" and "15".
        minPrice = mParams.prices[searchBar.getLeftCursorIndex()];
        maxPrice = mParams.prices[searchBar.getRightCursorIndex()];
        FindCarBySearchBean condition = new FindCarBySearchBean();
        condition.minPrice = minPrice;
        condition.maxPrice = maxPrice;
        condition.category = models.toArray(new String[0]);
        // A local buffer, separate from the shared field, joins the names into a comma list such
        // as "A,B"; with nothing checked the result is empty.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < condition.category.length; i++) {
            if (i < condition.category.length - 1) {
                stringBuilder.append(condition.category[i] + ",");
            } else {
                stringBuilder.append(condition.category[i]);
            }
        }
        // The replacement happens after condition is filled, so condition keeps "100+" while the
        // request gets the empty value.
        if (maxPrice.equals("100+")) {
            maxPrice = "";
        }
        // Stored in the field so that later refresh and load-more calls from initVehicleList reuse
        // this filter.
        category = stringBuilder + "";
        // Page 1 replaces the list with the filtered result.
        requestVehicle(1, "", minPrice, maxPrice, category, "", "10", "1");
    }

    /**
     * Builds one checkbox per category in a three-column grid, with a divider row between rows of
     * checkboxes.
     */
    private void creatModelPanel() {
        // Creating the buffer here means it exists once the panel is built; onEventMainThread and
        // the checkbox listeners both use it.
        stringBuilder = new StringBuilder();
        // Clears earlier views so a rebuild does not duplicate them.
        gridlayout.removeAllViews();
        final int colNumber = 3;  //列数
        gridlayout.setColumnCount(colNumber);
        // Each cell is a third of the screen width, rounded: 1080 px gives 360.
        final int w = (int) ((float) getResources().getDisplayMetrics().widthPixels / colNumber + 0.5f);
        int i = 0;
        for (final Bean p : mParams.model) {
            //创建checkbox
            final CheckBox checkBox = (CheckBox) View.inflate(this, R.layout.car_search_item_model, null);
            //设置layoutparams, 不需要设置id, rowspec, columnspec
            GridLayout.LayoutParams layout = new GridLayout.LayoutParams();
            layout.width = w;
            layout.height = GridLayout.LayoutParams.WRAP_CONTENT;
            checkBox.setLayoutParams(layout);
            checkBox.setText(p.name);
            // The lookup uses the category key, not its name, so a key outside KEYS falls back to
            // the default icon.
            Integer id = keyToRid.get(p.id);    //通过车身结构的id找到对应的icon的id
            Drawable top;
            if (id == null) {   //没有找到,使用默认图标
                top = getResources().getDrawable(R.drawable.checkbox_miniature_car);
            } else {
                top = getResources().getDrawable(id);
            }
            // The icon is 32 dp high in pixels, for example 96 at density 3. Its width keeps the
            // icon's aspect ratio, so a 2:1 icon becomes 192 by 96.
            int height = (int) (32 * getResources().getDisplayMetrics().density + 0.5f);
            float rate = top.getIntrinsicWidth() * 1.0f / top.getIntrinsicHeight();
            int width = (int) (height * rate + 0.5f);
            top.setBounds(0, 0, width, height);
            checkBox.setCompoundDrawables(null, top, null, null);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The flag feeds search, while selectCars feeds the count request below.
                    p.checked = isChecked;
                    if (p.checked) {
                        selectCars.add(p.name);
                    } else {
                        selectCars.remove(p.name);
                    }
                    stringBuilder.setLength(0);
                    if (selectCars != null && selectCars.size() > 0) {
                        for (int i = 0; i < selectCars.size(); i++) {
                            if (i < selectCars.size() - 1) {
                                stringBuilder.append(selectCars.get(i) + ",");
                            } else {
                                stringBuilder.append(selectCars.get(i));
                            }
                        }
                    }
                    if (maxPrice.equals("100+")) {
                        maxPrice = "";
                    }
                    // Each toggle asks for a new count using the current price fields.
                    requestCarNum(minPrice, maxPrice, stringBuilder.toString());
                }
            });
            gridlayout.addView(checkBox);
            i++;
            //添加横线
            if (i % colNumber == 0 && ((i / colNumber) != 0) && (i != mParams.model.length)) {
                View line = new View(this);
                line.setBackgroundResource(R.color.grey_dddddd);
                GridLayout.LayoutParams l = new GridLayout.LayoutParams();
                l.width = GridLayout.LayoutParams.MATCH_PARENT;
                l.height = 1;
                l.columnSpec = GridLayout.spec(0, colNumber);
                line.setLayoutParams(l);
                gridlayout.addView(line);
            }
        }
    }

    private void initPopuWin() {
        View view = getLayoutInflater().inflate(R.layout.fragment_search_car_popu, null);
        // The popup fills the screen and is touchable, focusable and closed by outside touches.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        searchBar = (RangeSeekbar) view.findViewById(R.id.search_car);
        gridlayout = (GridLayout) view.findViewById(R.id.gridlayout);
        btnSearchCar = (Button) view.findViewById(R.id.btn_search_car);
        btnSearchCar.setOnClickListener(this);
        // Built here, before createUi reads it in creatModelPanel.
        keyToRid = new HashMap<>();
        for (int i = 0; i != KEYS.length; ++i) {
            keyToRid.put(KEYS[i], IDS[i]);
        }
        // Any dismissal, including an outside touch, resets the arrow to normalDrawable.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvSearch.setCompoundDrawables(null, null
                        , normalDrawable, null);
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On release, a touch above the bottom edge of the view with id view closes the
                // popup. Returning true consumes every touch on the root.
                View view1 = view.findViewById(R.id.view);
                int height = view1.getBottom();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        mPopupWindow.dismiss();
                    }
                }
                return true;
            }
        });
    }

    public void showPoupwindow() {
        // Toggles the popup and swaps the arrow; the dismiss listener also sets normalDrawable.
        if (mPopupWindow.isShowing()) {
            tvSearch.setCompoundDrawables(null, null
                    , normalDrawable, null);
            mPopupWindow.dismiss();

        } else {
            tvSearch.setCompoundDrawables(null, null
                    , pressedDrawable, null);
            // Drops down directly below the search bar, with no offset.
            mPopupWindow.showAsDropDown(llSearch, 0, 0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_search:
                showPoupwindow();
                break;
            case R.id.btn_search_car:
                // search reads the popup's current seek bar and checkboxes before the popup is
                // dismissed.
                search();
                mPopupWindow.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * One filter option: id is the key used for the icon lookup, name is both the label and the
     * value sent as category, and checked mirrors its checkbox.
     */
    private static class Bean {
        String id;
        String name;
        boolean checked;
    }

    /**
     * Filter options from the JSON: prices is indexed by the seek bar and model backs the category
     * checkboxes; displacement is set only when parsing fails.
     */
    private static class Params {
        String[] prices;
        Bean[] displacement;
        Bean[] model;

        public static Params getInstanceFromJson(String json) {
            final Params ret = new Params();
            try {
                // Expects data.categoryNew as key/value objects and data.priceNew as strings; a
                // missing data object or array throws and lands in the catch.
                JSONObject obj = new JSONObject(json).optJSONObject("data");
                JSONArray arrays = obj.optJSONArray("categoryNew");
                ret.model = new Bean[arrays.length()];
                for (int i = 0; i != arrays.length(); ++i) {
                    JSONObject item = arrays.optJSONObject(i);
                    ret.model[i] = new Bean();
                    ret.model[i].id = item.optString("key");
                    ret.model[i].name = item.optString("value");
                }
                arrays = obj.optJSONArray("priceNew");
                ret.prices = new String[arrays.length()];
                for (int i = 0; i != arrays.length(); ++i) {
                    ret.prices[i] = arrays.optString(i);
                }
            } catch (Exception e) {
                // On any failure all arrays are emptied, which discards any partly parsed data.
                ret.model = new Bean[0];
                ret.displacement = new Bean[0];
                ret.prices = new String[0];
                e.printStackTrace();
            }
            return ret;
        }
    }

    @Override
    public void onDestroy() {
        // Cancels only the latest request; earlier ones are not tracked.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        // Matches the register in onCreate, so the bus keeps no reference to this activity after
        // destruction.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
