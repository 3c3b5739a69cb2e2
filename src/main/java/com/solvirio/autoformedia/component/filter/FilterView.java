/*
 * Drop-down filter bar with three tabs (city, brand and other) over one shared list panel. Tab
 * clicks are only reported to OnFilterClickListener. showFilterLayout highlights a tab, fills the
 * list from FilterData and slides the panel down, or slides it back up if that tab is already
 * open. Picking a row updates the tab title and the selected index in FilterData, closes the panel
 * and then reports the entry to OnItemFilterClickListener. setFilterData must be called before any
 * tab is shown.
 */
package com.solvirio.autoformedia.component.filter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvirio.autoformedia.R;

import java.util.List;

public class FilterView extends LinearLayout implements View.OnClickListener {
    private FilterAdapter filterAdapter;
    private OnFilterClickListener onFilterClickListener;
    private OnItemFilterClickListener onItemFilterClickListener;
    private Context mContext;
    /**
     * True from show() until hide(); together with the adapter's tab, it decides whether a tab
     * request closes the panel instead of opening it.
     */
    private boolean isShowing = false;
    private FilterData filterData;


    /******
     * view
     *****/
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.iv_city_arrow)
    ImageView ivCityArrow;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.iv_brand_arrow)
    ImageView ivBrandArrow;
    @BindView(R.id.tv_other)
    TextView tvOther;
    @BindView(R.id.iv_other_arrow)
    ImageView ivOtherArrow;
    @BindView(R.id.ll_city)
    LinearLayout llCity;
    @BindView(R.id.ll_brand)
    LinearLayout llBrand;
    @BindView(R.id.ll_other)
    LinearLayout llOther;
    @BindView(R.id.lv_list)
    ListView lvList;
    @BindView(R.id.ll_head_layout)
    LinearLayout llHeadLayout;
    @BindView(R.id.ll_content_list_view)
    LinearLayout llContentListView;
    @BindView(R.id.view_mask_bg)
    View viewMaskBg;
    /**
     * Last entry picked from the list; setFilterTitle reads it to update the title and the
     * selection index.
     */
    private FilterEntity selectedFilterEntity;
    @BindView(R.id.lv_list_space)
    View lvListSpace;

    /**
     * Measured in show() after layout and reused by hide() as the slide distance; it is 0 until
     * the panel has been shown once.
     */
    private int panelHeight; // panel高度



    /**
     * Both constructors run the same init, so the layout is inflated, bound and hidden before
     * first use.
     */
    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // Inflating with this as root attaches the layout as children of this LinearLayout.
        // ButterKnife then fills the annotated fields, which must happen before initView and
        // initListener touch them.
        View view = LayoutInflater.from(context).inflate(R.layout.view_filter_layout, this);
        ButterKnife.bind(this, view);
        initData();
        initView();
        initListener();
    }

    private void initData() {

    }

    /**
     * The panel and the dim mask start hidden until a tab is shown.
     */
    private void initView() {
        viewMaskBg.setVisibility(GONE);
        llContentListView.setVisibility(GONE);
    }


    private void initListener() {

        llCity.setOnClickListener(this);
        llBrand.setOnClickListener(this);
        llOther.setOnClickListener(this);
        lvListSpace.setOnClickListener(this);

        // Consumes every touch on the panel, so touches do not pass through to views underneath
        // while it is open.
        llContentListView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }


    /**
     * Tab clicks only report 0, 1 or 2 to the listener and open nothing here; a tap on the space
     * below the list closes the panel.
     */
    @Override
    public void onClick(View v) {
        int position = -1;
        switch (v.getId()) {
            case R.id.ll_city:
                position = 0;
                if (onFilterClickListener != null) {
                    onFilterClickListener.onFilterClick(position);
                }
                break;
            case R.id.ll_brand:
                position = 1;
                if (onFilterClickListener != null) {
                    onFilterClickListener.onFilterClick(position);
                }
                break;
            case R.id.ll_other:
                position = 2;
                if (onFilterClickListener != null) {
                    onFilterClickListener.onFilterClick(position);
                }
                break;
            case R.id.lv_list_space:
                hide();
                break;
        }

    }


    /**
     * Returns all three tabs to the unselected colour and the down arrow.
     */
    private void resetFilterStatus() {
        tvCity.setTextColor(mContext.getResources().getColor(R.color.black_p80));
        ivCityArrow.setImageResource(R.mipmap.arrow_down);
        tvBrand.setTextColor(mContext.getResources().getColor(R.color.black_p80));
        ivBrandArrow.setImageResource(R.mipmap.arrow_down);
        tvOther.setTextColor(mContext.getResources().getColor(R.color.black_p80));
        ivOtherArrow.setImageResource(R.mipmap.arrow_down);
    }

    private void resetAllStatus() {
        resetFilterStatus();
        hide();
    }

    /**
     * tab must be 0, 1 or 2 and filterData must be set, otherwise the list stays null and get()
     * throws in setFilterAdapter. The tab is highlighted before the toggle check, and closing runs
     * resetFilterStatus again, which clears that highlight.
     */
    public void showFilterLayout(int tab) {
        resetFilterStatus();
        List<FilterEntity> filterEntityList = null;
        int selectDefault = 0;
        switch (tab) {
            case 0:
                filterEntityList = filterData.getCity();
                selectDefault = filterData.getCitySelect();
                tvCity.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                ivCityArrow.setImageResource(R.mipmap.arrow_up);
                break;
            case 1:
                filterEntityList = filterData.getBrand();
                selectDefault = filterData.getBrandSelect();
                tvBrand.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                ivBrandArrow.setImageResource(R.mipmap.arrow_up);
                break;
            case 2:
                filterEntityList = filterData.getOther();
                selectDefault = filterData.getOtherSelect();
                tvOther.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                ivOtherArrow.setImageResource(R.mipmap.arrow_up);
                break;
        }
        // isShowing is checked first, so on the very first call the still-null adapter is never
        // asked for its tab. Asking for the tab that is already open closes the panel instead of
        // rebuilding it.
        if (isShowing && filterAdapter.getTab() == tab) {
            resetAllStatus();
            return;
        }
        setFilterAdapter(tab, filterEntityList, selectDefault);
        show();
    }


    /**
     * A new adapter and item listener are built on every open, so the highlighted row comes from
     * selectDefault and clicks index the list passed in here.
     */
    private void setFilterAdapter(int tab, final List<FilterEntity> filterEntityList, int selectDefault) {
        lvList.setVisibility(VISIBLE);
        filterAdapter = new FilterAdapter(mContext, filterEntityList, tab);
        lvList.setAdapter(filterAdapter);

        // selectDefault is used as a list position, so it must be within the list's range.
        filterAdapter.setSelectedEntity(filterEntityList.get(selectDefault));
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedFilterEntity = filterEntityList.get(position);
                filterAdapter.setSelectedEntity(selectedFilterEntity);
                // Title and FilterData are updated before the listener is notified, so the
                // listener already sees the new index.
                setFilterTitle();
                hide();

                if (onItemFilterClickListener != null) {
                    onItemFilterClickListener.onItemFilterClick(selectedFilterEntity);
                }
            }
        });
    }

    public void setFilterData(FilterData filterData) {
        this.filterData = filterData;
        // A missing other list hides the third tab. The city and brand lists are required, since
        // their titles are read right away.
        if (filterData.getOther() == null) {
            llOther.setVisibility(GONE);
        }
        setDefaultFilterTitle();
    }


    /**
     * Each title is the value of the entry at the stored index; for example, citySelect 0 shows
     * the first entry's value.
     */
    private void setDefaultFilterTitle() {
        tvCity.setText(filterData.getCity().get(filterData.getCitySelect()).getValue());
        tvBrand.setText(filterData.getBrand().get(filterData.getBrandSelect()).getValue());
        if (filterData.getOther() != null) {
            tvOther.setText(filterData.getOther().get(filterData.getOtherSelect()).getValue());
        }
    }

    /**
     * The entry's key becomes the new selection index and is later passed to get() on the list, so
     * keys must equal list positions. ModelUtil builds them that way: the default entry is at 0,
     * and the entry at position i + 1 is given i + 1 as its first constructor argument.
     */
    private void setFilterTitle() {
        switch (filterAdapter.getTab()) {
            case 0:
                tvCity.setText(selectedFilterEntity.getValue());
                filterData.setCitySelect(selectedFilterEntity.getKey());
                break;
            case 1:
                tvBrand.setText(selectedFilterEntity.getValue());
                filterData.setBrandSelect(selectedFilterEntity.getKey());
                break;
            case 2:
                tvOther.setText(selectedFilterEntity.getValue());
                filterData.setOtherSelect(selectedFilterEntity.getKey());
                break;
        }
    }

    private void show() {
        isShowing = true;
        llContentListView.setVisibility(VISIBLE);
        // With more than 10 rows the tap-to-close space and the dim mask are hidden; with 10 or
        // fewer, for example 5, both are shown.
        if (filterAdapter.getCount() > 10) {
            lvListSpace.setVisibility(GONE);
            viewMaskBg.setVisibility(GONE);
        } else {
            lvListSpace.setVisibility(VISIBLE);
            viewMaskBg.setVisibility(VISIBLE);
        }
        // The panel's height is only known after layout, so measuring waits for the next global
        // layout pass.
        llContentListView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once so the slide runs once per show instead of on every later
                // layout.
                llContentListView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                panelHeight = llContentListView.getHeight();
                // Slides from fully above its resting place (-panelHeight) down to 0 in 200 ms.
                ObjectAnimator.ofFloat(llContentListView, "translationY", -panelHeight, 0).setDuration(200).start();
            }
        });
    }

    /**
     * Clears the highlights and the mask at once, then slides the panel up by panelHeight. The
     * panel is set GONE only when the animation ends, so the slide stays visible.
     */
    private void hide() {
        isShowing = false;
        resetFilterStatus();
        viewMaskBg.setVisibility(GONE);
        ObjectAnimator anim = ObjectAnimator.ofFloat(llContentListView, "translationY", 0, -panelHeight).setDuration(200);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                llContentListView.setVisibility(GONE);
            }
        });
        anim.start();
    }

    public boolean isShowing() {
        return isShowing;
    }


    public void setOnFilterClickListener(OnFilterClickListener onFilterClickListener) {
        this.onFilterClickListener = onFilterClickListener;
    }

    /**
     * Overwrites the three titles directly and leaves the selection indexes in FilterData
     * unchanged.
     */
    public void setInitTitle(String city, String brand, String other) {
        tvCity.setText(city);
        tvBrand.setText(brand);
        tvOther.setText(other);
    }

    public void setOnItemFilterClickListener(OnItemFilterClickListener onItemFilterClickListener) {
        this.onItemFilterClickListener = onItemFilterClickListener;
    }

    /**
     * Receives the entry picked in the open list, after FilterData has been updated.
     */
    public interface OnItemFilterClickListener {
        void onItemFilterClick(FilterEntity selectedFilterEntity);
    }

    /**
     * Receives 0, 1 or 2 for the city, brand or other tab that was tapped.
     */
    public interface OnFilterClickListener {
        void onFilterClick(int tab);
    }
}
