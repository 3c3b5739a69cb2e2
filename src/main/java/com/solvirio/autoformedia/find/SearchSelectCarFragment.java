/*
 * Shows a paged list of car series and a drop-down filter popup in which the user picks body
 * categories from a checkbox grid and a price range on a range bar. Categories and price steps
 * come from JSON in default shared preferences or a built-in default, parsed into Params, which
 * both the grid and the price lookups index. Each checkbox change or RangBarEvent asks the server
 * how many series match and shows that on the search button; pressing it stores the prices and
 * joined categories in fields and loads page 1, which refresh and load-more then reuse. Tapping a
 * row opens that series in WebViewActivity.
 */
package com.solvirio.autoformedia.find;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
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
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solvirio.autoformedia.R;
import com.solvirio.autoformedia.bean.FindCarBySearchBean;
import com.solvirio.autoformedia.bean.RangBarEvent;
import com.solvirio.autoformedia.bean.VehicleBean;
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

public class SearchSelectCarFragment extends Fragment implements View.OnClickListener {

    /**
     * Argument key for the tab position; onActivityCreated leaves the popup open only when the
     * position is 1.
     */
    private static final String POSITION = "title";
    /**
     * 搜索车系条件数据，备用
     */
    private static final String CONDITION_DEFAULT_DATA = "{\"data\":{\"categoryNew\":[{\"key\":\"1\",\"value\":\"微型车\"},{\"key\":\"2\",\"value\":\"小型车\"},{\"key\":\"3\",\"value\":\"紧凑型车\"},{\"key\":\"4\",\"value\":\"中型车\"},{\"key\":\"5\",\"value\":\"大中型车\"},{\"key\":\"6\",\"value\":\"大型车\"},{\"key\":\"7\",\"value\":\"MPV\"},{\"key\":\"8\",\"value\":\"SUV\"},{\"key\":\"9\",\"value\":\"跑车\"},{\"key\":\"10\",\"value\":\"皮卡\"},{\"key\":\"11\",\"value\":\"微面\"},{\"key\":\"12\",\"value\":\"轻客\"}],\"priceNew\":[\"0\",\"5\",\"10\",\"15\",\"20\",\"25\",\"40\",\"60\",\"80\",\"100\",\"100+\"]},\"msg\":\"\",\"success\":true}";

    /**
     * Shared-preferences key whose stored JSON, when present, replaces CONDITION_DEFAULT_DATA in
     * createUi.
     */
    private static final String KEY_SEARCH_CONDITION_DATA = "condition_data";


    SelectionRightListAdapter adapter;
    @BindView(R.id.recyclerView_search)
    XRecyclerView recyclerViewSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;

    /**
     * KEYS and IDS are parallel by index: the category key at KEYS[i] gets the icon at IDS[i]
     * through keyToRid, so IDS must be at least as long as KEYS.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"};
    private static final Integer[] IDS = {
            R.drawable.checkbox_miniature_car, R.drawable.checkbox_small_car,
            R.drawable.checkbox_compact_car, R.drawable.checkbox_middle_car,
            R.drawable.checkbox_middle_large_car, R.drawable.checkbox_luxury_car,
            R.drawable.checkbox_mpv_car, R.drawable.checkbox_suv_car,
            R.drawable.checkbox_sports_car, R.drawable.checkbox_pickup_car,
            R.drawable.checkbox_mini_car, R.drawable.checkbox_electric_car
    };
    private Subscription mSubscription;
    private Subscription mNumSubscription;
    private Drawable normalDrawable;
    private Drawable pressedDrawable;
    /**
     * Page size: a page shorter than this ends load-more, and onLoadMore derives the next page
     * number from it.
     */
    private static int PAGE_ITEM_LENGTH = 10;

    private RangeSeekbar searchBar;
    private GridLayout gridlayout;
    private Button btnSearchCar;
    private HashMap<String, Integer> keyToRid;
    private PopupWindow mPopupWindow;
    private Params mParams;
    private Unbinder unbinder;
    private List<VehicleBean> vehicleBeanList = new ArrayList<>();
    /**
     * Current price bounds sent with every list and count request; maxPrice starts empty and a
     * "100+" selection is also sent as empty.
     */
    String minPrice = "0";
    String maxPrice = "";
    /**
     * The comma-joined categories of the last search, kept like the prices for refresh and
     * load-more.
     */
    String category = "";
    String url = " http://app.carsite.example/html/car-series/carinfo_zongshu.html?serieId=";


    /**
     * The position is read back in onActivityCreated, so a fragment made without these arguments
     * would fail there.
     */
    public static Fragment newInstance(int postion) {
        Fragment mFragment = new SearchSelectCarFragment();
        Bundle args = new Bundle();
        args.putInt(POSITION, postion);
        mFragment.setArguments(args);
        return mFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_search_car, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Order matters: init creates the adapter before the first page is requested, initPopuWin
     * creates gridlayout and keyToRid before createUi fills the grid, and the popup must exist
     * before it is shown.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
        initVehicleList(1);
        initPopuWin();
        createUi();
        showPoupwindow();
        int position = getArguments().getInt(POSITION);
        if (position != 1) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Range bar events carry a cursor index into mParams.prices; type 1 moves the lower bound,
     * type 2 the upper, and any other type only refreshes the count.
     */
    public void onEventMainThread(RangBarEvent event) {
        // Only the bar of the screen shown counts: under 新车精选 this page is paused.
        if (!isResumed()) {
            return;
        }
        int priceIndex = event.getMsg();
        int type = event.getType();
        if (type == 1) {
            minPrice = mParams.prices[priceIndex];

        } else if (type == 2) {
            maxPrice = mParams.prices[priceIndex];

        }

        // The selected car names are written comma-separated to the shared stringBuilder field.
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

        // The top price step is sent as an empty maximum, both here and in search().
        if (maxPrice.equals("100+")) {
            maxPrice = "";
        }
        requestCarNum(minPrice, maxPrice, stringBuilder.toString());

    }

    private void init() {
        llSearch.setOnClickListener(this);
        recyclerViewSearch.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewSearch.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL));
        recyclerViewSearch.setHasFixedSize(true);
        adapter = new SelectionRightListAdapter(getActivity(), vehicleBeanList);
        recyclerViewSearch.setAdapter(adapter);
        // Refresh always reloads page 1 with the stored filters; load-more asks for the page after
        // the items already shown.
        recyclerViewSearch.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                initVehicleList(1);
            }


            @Override
            public void onLoadMore() {
                // With 20 items shown, pos is 20 / 10 + 1 = 3.
                int size = adapter.getItemCount();
                int pos = size / PAGE_ITEM_LENGTH + 1;
                initVehicleList(pos);
            }
        });

        // setCompoundDrawables draws nothing for a drawable without bounds, so both arrow icons
        // get their bounds here once and are swapped on tvSearch as the popup opens and closes.
        normalDrawable = getResources().getDrawable(R.mipmap.ic_search_down);
        normalDrawable.setBounds(0, 0, normalDrawable.getMinimumWidth(), normalDrawable.getMinimumHeight());
        pressedDrawable = getResources().getDrawable(R.mipmap.ic_search_up);
        pressedDrawable.setBounds(0, 0, pressedDrawable.getMinimumWidth(), pressedDrawable.getMinimumHeight());


    }

    private void requestVehicle(final int pos, String brandId, String minPr, String maxPr, String category, String saleStatus, String length, String current) {

        // Without a network both loading indicators are stopped so the list does not stay in a
        // loading state.
        if (!Util.checkNet(getActivity())) {
            recyclerViewSearch.refreshComplete();
            recyclerViewSearch.loadMoreComplete();
            return;
        }

        // The request takes the price range from the fields, which search() and range bar events
        // keep current, rather than from the minPr and maxPr arguments.
        // mSubscription holds the most recent vehicle page request and mNumSubscription the most
        // recent car count; a new one cancels the one before it, and onDestroy cancels both.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        mSubscription = LocalService.getApi().getVehicle("", minPrice, maxPrice, category, "", current, length)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsAPICallback<List<VehicleBean>>() { //车系品牌
                    @Override
                    protected void onDone(List<VehicleBean> bean) {

                        if (mSubscription != null && mSubscription.isUnsubscribed()) {
                            mSubscription.unsubscribe();
                        }

                        // A first-page request may come from pull-to-refresh or from search(), so
                        // both indicators are finished; later pages only finish load-more.
                        if (pos == 1) {
                            recyclerViewSearch.refreshComplete();
                            recyclerViewSearch.loadMoreComplete();
                        } else {
                            recyclerViewSearch.loadMoreComplete();
                        }

                        // A null page, or an empty page after the first, leaves the list as it is.
                        // A page shorter than 10 items is taken as the last one, and load-more is
                        // turned off.
                        if (bean != null && (!bean.isEmpty() || pos == 1)) {
                            // For example a first page of 7 items turns load-more off and marks
                            // the list as complete, while 10 items keeps it on.
                            if (bean.size() < PAGE_ITEM_LENGTH) {
                                recyclerViewSearch.setLoadingMoreEnabled(false);
                                recyclerViewSearch.setIsnomore(true);
                            } else {
                                recyclerViewSearch.setLoadingMoreEnabled(true);
                                recyclerViewSearch.setIsnomore(false);
                            }

                            // Page 1 replaces the adapter's list; later pages are appended to it.
                            if (pos == 1) {
                                getData(bean, false);
                            } else {
                                getData(bean, true);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures stop the same indicators as success, then the base callback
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
    }

    private void initVehicleList(int pos) {
        String length = "10";
        String current = Integer.toString(pos);
        requestVehicle(pos, "", "", "", category, "", length, current);
    }

    /**
     * The item listener is set again on every page; it reads the adapter's current list at click
     * time, so it always matches what is shown.
     */
    private void getData(List<VehicleBean> beans, boolean isAdd) {
        adapter.setList(beans, isAdd);
        adapter.notifyDataSetChanged();
        adapter.setOnItemListener(new SelectionRightListAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(View view, int position) {
                List<VehicleBean> list = adapter.getList();
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                Bundle bundle = new Bundle();
                // The listener's position is one past the list index, so position 1 opens the
                // first vehicle; its series id and manufacturer are appended to the url field.
                bundle.putString("KEY_WEB_URL", url + list.get(position - 1).getSerieId() + "&manufacturer=" + list.get(position - 1).getManufacturer());
                bundle.putInt(WebViewActivity.MENU_TYPE, 0);
                bundle.putInt(WebViewActivity.SUBJECTID, list.get(position - 1).getSerieId());
                bundle.putString(WebViewActivity.SUBJECTTYPE, "1");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }


    /**
     * Shared builder for the comma-joined selected names; it is created in creatModelPanel, so
     * count requests made before the popup is built would fail, and the count callbacks empty it
     * when done.
     */
    StringBuilder stringBuilder;
    /**
     * 查询符合条件的车系数量
     */
    private void requestCarNum(String minPr, String maxPr, String category) {

        if (!Util.checkNet(getActivity())) {
            return;
        }
        // Only the latest count request stays live, so a slow earlier answer cannot overwrite the
        // button text.
        if (mNumSubscription != null) {
            mNumSubscription.unsubscribe();
        }
        mNumSubscription = LocalService.getApi().getCarNum(minPr, maxPr, category)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsAPICallback<String>() {
                    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    protected void onDone(String num) {
                        if (mNumSubscription != null && mNumSubscription.isUnsubscribed()) {
                            mNumSubscription.unsubscribe();
                        }
                        if (num != null) {
                            // A count of "0" disables the search button and gives it the plain
                            // shape; any other count enables it.
                            if (num.equals("0")) {
                                btnSearchCar.setEnabled(false);
                                btnSearchCar.setBackground(getResources().getDrawable(R.drawable.shap_login_normal));
                            } else {
                                btnSearchCar.setEnabled(true);
                                btnSearchCar.setBackground(getResources().getDrawable(R.drawable.selector_login_btn));
                            }
                        } else {
                            // A null count only changes the background; the button keeps whatever
                            // enabled state it had.
                            btnSearchCar.setBackground(getResources().getDrawable(R.drawable.shap_login_normal));
                        }

                        btnSearchCar.setText("有" + num + "款车系符合条件");
                        stringBuilder.setLength(0);

                    }

                    @Override
                    public void onError(Throwable e) {
                        stringBuilder.setLength(0);
                        super.onError(e);
                    }
                });


    }


    /**
     * Params must be built before creatModelPanel, which creates one checkbox per mParams.model
     * entry.
     */
    private void createUi() {

        String json = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString(KEY_SEARCH_CONDITION_DATA, CONDITION_DEFAULT_DATA); //备用数据
        mParams = Params.getInstanceFromJson(json);
        creatModelPanel();
    }


    /**
     * Names of the checked categories in the order they were ticked, used for the live count;
     * search() instead reads the Bean.checked flags in model order.
     */
    List<String> selectCars = new ArrayList<>();
    private void search() {
        List<String> models = new ArrayList<>();
        for (Bean p : mParams.model) {
            if (p.checked) {
                models.add(p.name);
            }
        }
        // The price bounds come straight from the range bar's cursor indices, overwriting any
        // values set by earlier RangBarEvents.
        minPrice = mParams.prices[searchBar.getLeftCursorIndex()];
        maxPrice = mParams.prices[searchBar.getRightCursorIndex()];
        FindCarBySearchBean condition = new FindCarBySearchBean();
        condition.minPrice = minPrice;
        condition.maxPrice = maxPrice;
        condition.category = models.toArray(new String[0]);

        // This local builder shadows the shared field, so joining here does not disturb a count
        // request in flight.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < condition.category.length; i++) {

            if (i < condition.category.length - 1) {
                stringBuilder.append(condition.category[i] + ",");
            } else {
                stringBuilder.append(condition.category[i]);
            }

        }

        if (maxPrice.equals("100+")) {
            maxPrice = "";
        }
        // Stored so later refresh and load-more requests keep the same categories.
        category = stringBuilder.toString();
        requestVehicle(1, "", minPrice, maxPrice, category, "", "10", "1");

    }

    private void creatModelPanel() {
        stringBuilder = new StringBuilder();
        gridlayout.removeAllViews();
        int colNumber = 3;

        gridlayout.setColumnCount(colNumber);
        // Each cell takes a third of the screen width, rounded: a 1080-pixel screen gives 360.
        final int w = (int) (getResources().getDisplayMetrics().widthPixels / ((float) colNumber) + 0.5f);

        int i = 0;
        for (final Bean p : mParams.model) {
            CheckBox checkBox = (CheckBox) View.inflate(getActivity(), R.layout.car_search_item_model, null);
            GridLayout.LayoutParams layout = new GridLayout.LayoutParams();
            layout.width = w;
            layout.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            checkBox.setLayoutParams(layout);
            checkBox.setText(p.name);
            // A category key not in keyToRid falls back to the miniature car icon.
            Integer id = keyToRid.get(p.id);
            Drawable top;
            if (id == null) {
                top = getResources().getDrawable(R.drawable.checkbox_miniature_car);
            } else {
                top = getResources().getDrawable(id);
            }
            // Icons are scaled to a 32dp height keeping their aspect ratio: at density 3 the
            // height is (int)(96.5) = 96, and a 120 by 80 icon gives width 96 * 1.5 = 144.
            int height = (int) ((32 * getResources().getDisplayMetrics().density + 0.5f));
            float rate = (top.getIntrinsicWidth() * 1.0f) / (top.getIntrinsicHeight() * 1.0f);
            int width = (int) (height * rate + 0.5f);
            top.setBounds(0, 0, width, height);
            checkBox.setCompoundDrawables(null, top, null, null);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The Bean flag feeds search(), while selectCars feeds the live count;
                    // unticking removes the first matching name.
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

                    requestCarNum(minPrice, maxPrice, stringBuilder.toString());

                }
            });

            gridlayout.addView(checkBox);

            i++;

            // 添加一条线
            if (i % colNumber == 0 && i / colNumber != 0 && i != mParams.model.length) {

                View line = new View(getActivity());
                line.setBackgroundResource(R.color.grey_dddddd);
                GridLayout.LayoutParams l = new GridLayout.LayoutParams();
                l.width = GridLayout.LayoutParams.MATCH_PARENT;
                l.height = 1;
                // The divider spans all three columns and is one pixel high.
                l.columnSpec = GridLayout.spec(0, colNumber);
                line.setLayoutParams(l);
                gridlayout.addView(line);
            }
        }
    }

    private void initPopuWin() {

        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_search_car_popu, null);
        // The popup is focusable and closes on outside touches; setting a background drawable is
        // what lets PopupWindow dismiss on those touches and on the back key.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());


        searchBar = (RangeSeekbar) view.findViewById(R.id.search_car);
        gridlayout = (GridLayout) view.findViewById(R.id.gridlayout);

        btnSearchCar = (Button) view.findViewById(R.id.btn_search_car);
        btnSearchCar.setOnClickListener(this);

        keyToRid = new HashMap<String, Integer>();
        for (int i = 0; i != KEYS.length; ++i) {
            keyToRid.put(KEYS[i], IDS[i]);
        }


        mPopupWindow.setContentView(view);
        // Every dismissal, whether by tap, search or showPoupwindow(false), resets the arrow to
        // the down icon.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvSearch.setCompoundDrawables(null, null, normalDrawable, null);
            }
        });

        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A release above the bottom of the child with id view closes the popup; the
                // listener returns true, so every touch on the root is consumed.
                int height = view.findViewById(R.id.view).getBottom();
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


    /**
     * Lets callers outside this fragment open or close the filter popup.
     */
    public void showPoupwindow(boolean isshow) {
        if (isshow) {
            showPoupwindow();
        } else {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Toggles the popup: an open one is closed, a closed one drops down under llSearch with the up
     * arrow shown.
     */
    private void showPoupwindow() {
        if (mPopupWindow.isShowing()) {
            tvSearch.setCompoundDrawables(null, null, normalDrawable, null);
            mPopupWindow.dismiss();
        } else {
            tvSearch.setCompoundDrawables(null, null, pressedDrawable, null);
            mPopupWindow.showAsDropDown(llSearch, 0, 0);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_search:
                showPoupwindow();
                break;
            // Searching loads page 1 with the popup's current choices and then closes the popup.
            case R.id.btn_search_car:
                search();
                mPopupWindow.dismiss();
                break;
        }
    }


    @Override
    public void onDestroy() {
        // Unbinding, cancelling the last requests and unregistering from EventBus all happen here,
        // in onDestroy, rather than when the view is destroyed.
        unbinder.unbind();
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        if (mNumSubscription != null) {
            mNumSubscription.unsubscribe();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Parsed filter options: model holds the categories for the grid, prices the ordered price
     * steps that range bar indices refer to.
     */
    private static class Params {
        Bean[] model;
        Bean[] displacement;
        String[] prices;

        /**
         * Any failure, including a missing data object, gives empty arrays for all three fields,
         * even if model was already filled before the error.
         */
        public static Params getInstanceFromJson(String json) {
            Params ret = new Params();
            try {
                JSONObject obj = new JSONObject(json).optJSONObject("data");
                // model
                JSONArray a = obj.optJSONArray("categoryNew");
                ret.model = new Bean[a.length()];
                for (int i = 0; i != a.length(); ++i) {
                    JSONObject o = a.optJSONObject(i);
                    ret.model[i] = new Bean();
                    // key links a category to its icon through keyToRid; value is shown on the
                    // checkbox and sent in requests.
                    ret.model[i].id = o.optString("key");
                    ret.model[i].name = o.optString("value");
                }

                // price range
                a = obj.optJSONArray("priceNew");
                ret.prices = new String[a.length()];
                for (int i = 0; i != a.length(); ++i) {
                    ret.prices[i] = a.optString(i);
                }
            } catch (Exception e) {
                ret.model = new Bean[0];
                ret.displacement = new Bean[0];
                ret.prices = new String[0];
                e.printStackTrace();
            }

            return ret;
        }
    }

    /**
     * One category: id selects its icon, name is shown and sent, and checked mirrors its checkbox.
     */
    private static class Bean {
        String id;
        String name;
        boolean checked;
    }
}
