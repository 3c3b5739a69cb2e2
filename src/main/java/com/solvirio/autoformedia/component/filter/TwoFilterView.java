/*
 * Drop-down filter bar with three header tabs (city, brand, other) above one panel that slides in
 * from the top. A header tap only reports its tab index through OnFilterClickListener;
 * showFilterLayout then highlights that header, fills the panel and slides it down, or closes it
 * when the same tab is already open. Tab 0 shows a two-level picker: a RecyclerView of cities
 * beside a ListView of the tapped city's entries. Tabs 1 and 2 show one ListView. An item tap
 * stores the choice, retitles the header, slides the panel up and reports the entry to
 * OnItemFilterClickListener; setFilterData must run before showFilterLayout or
 * setDefaultFilterTitle, since both read filterData.
 */
package com.solvirio.autoformedia.component.filter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

public class TwoFilterView extends LinearLayout implements View.OnClickListener {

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
    @BindView(R.id.lv_list_space)
    View lvListSpace;
    @BindView(R.id.lv_left)
    RecyclerView lvLeft;
    /**
     * Last entry tapped in tab 1 or 2; setFilterTitle reads it for those headers.
     */
    private FilterEntity selectedFilterEntity;
    /**
     * Entry chosen in a city's right-hand list; it is the highlight passed to the right list when
     * a city is tapped.
     */
    private FilterEntity selectedSubEntity;
    /**
     * Remembered choice for tab 1, so reopening the tab highlights it; set to the list's first
     * entry on the first open.
     */
    private FilterEntity selectedBrandEntity;

    /**
     * Remembered choice for tab 2, defaulted the same way as the brand choice.
     */
    private FilterEntity selectedOtherEntity;

    /**
     * Open tab: 0 city, 1 brand, 2 other. It stays set after hide, so a reopen of the same tab
     * counts as a toggle only while isShowing is true.
     */
    private int mTab;
    private boolean isShowing = false;
    private FilterAdapter filterAdapter;

    private FilterRightAdapter rightAdapter;

    private FilterLeftAdapter leftAdapter;

    /**
     * Measured in show's layout pass and reused by hide for the slide up; before the first show it
     * is 0, so the panel is hidden without travel.
     */
    private int panelHeight;


    private Context mContext;
    /**
     * Selected city; it may be preset by setCityEntriy, otherwise the first city is taken on the
     * first open of tab 0.
     */
    private TwoFilterEntity selectedCityEntity;
    private TwoFilterData filterData;
    private OnFilterClickListener onFilterClickListener;
    private OnItemFilterClickListener onItemFilterClickListener;

    public TwoFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TwoFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // Passing this as root attaches the layout's views to this LinearLayout; binding must come
        // before initView and initListener, which use the bound fields.
        View view = LayoutInflater.from(context).inflate(R.layout.view_filter_layout, this);
        ButterKnife.bind(this, view);
        initData();
        initView();
        initListener();
    }

    private void initData() {

    }

    private void initView() {
        // Panel and mask start hidden; only show makes them visible.
        viewMaskBg.setVisibility(View.GONE);
        llContentListView.setVisibility(View.GONE);
    }

    private void initListener() {
        llCity.setOnClickListener(this);
        llBrand.setOnClickListener(this);
        llOther.setOnClickListener(this);
        lvListSpace.setOnClickListener(this);
        // A parent's touch listener only gets events its children did not handle, so list taps
        // still work while other touches on the panel stop here.
        llContentListView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;//防止点穿
            }
        });
    }

    @Override
    public void onClick(View v) {
        int position;
        // Header taps do not open the panel here; they only pass 0, 1 or 2 to the listener, and
        // with no listener set nothing happens.
        switch (v.getId()) {
            case R.id.ll_city:
                position = 0;
                if (null != onFilterClickListener)
                    onFilterClickListener.onFilterClick(position);
                break;
            case R.id.ll_brand:
                position = 1;
                if (null != onFilterClickListener)
                    onFilterClickListener.onFilterClick(position);
                break;

            case R.id.ll_other:
                position = 2;
                if (null != onFilterClickListener)
                    onFilterClickListener.onFilterClick(position);
                break;
            // The space below a short list closes the panel, like a tap outside it.
            case R.id.lv_list_space:
                hide();
                break;

        }
    }

    /**
     * 恢复标题状态
     */
    private void resetFilterStatus() {
        tvCity.setTextColor(mContext.getResources().getColor(R.color.black_p80));
        ivCityArrow.setImageResource(R.mipmap.arrow_down);
        tvBrand.setTextColor(mContext.getResources().getColor(R.color.black_p80));
        ivBrandArrow.setImageResource(R.mipmap.arrow_down);
        tvOther.setTextColor(mContext.getResources().getColor(R.color.black_p80));
        ivOtherArrow.setImageResource(R.mipmap.arrow_down);
    }

    /**
     * 恢复所有状态
     */
    private void resetAllStatus() {
        resetFilterStatus();
        hide();
    }

    /**
     * Toggle: tapping the open tab closes it, and any other tab swaps the content and slides in
     * again. resetFilterStatus runs first so only one header is highlighted, and on the closing
     * path resetAllStatus clears the highlight just set. Only 0, 1 and 2 highlight a header.
     */
    public void showFilterLayout(int tab) {
        List<FilterEntity> filterEntityList = null;
        resetFilterStatus();
        switch (tab) {
            // Tab 0 leaves the list null; setCityAdapter reads the cities from filterData itself.
            case 0:
                tvCity.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                ivCityArrow.setImageResource(R.mipmap.arrow_up);
                break;
            case 1:
                filterEntityList = filterData.getBrand();
                tvBrand.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                ivBrandArrow.setImageResource(R.mipmap.arrow_up);
                break;
            case 2:
                filterEntityList = filterData.getOther();
                tvOther.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                ivOtherArrow.setImageResource(R.mipmap.arrow_up);
                break;
        }
        if (isShowing && mTab == tab) {
            resetAllStatus();
        } else {
            mTab = tab;
            if (tab == 0) {
                setCityAdapter();
            } else {
                setFilterAdapter(filterEntityList);
            }
            show();
        }
    }

    private void setFilterAdapter(final List<FilterEntity> filterEntityList) {
        lvLeft.setVisibility(GONE);
        lvList.setVisibility(VISIBLE);
        // A new adapter is built on every open, so the highlight comes from the remembered per-tab
        // entry, not from old adapter state.
        filterAdapter = new FilterAdapter(mContext, filterEntityList);
        lvList.setAdapter(filterAdapter);
        if (mTab == 1) {
            if (null == selectedBrandEntity) {
                // The list must be non-empty here; get(0) on an empty list throws
                // IndexOutOfBoundsException.
                selectedBrandEntity = filterEntityList.get(0);
            }
            filterAdapter.setSelectedEntity(selectedBrandEntity);
        } else {
            if (null == selectedOtherEntity) {
                selectedOtherEntity = filterEntityList.get(0);
            }
            filterAdapter.setSelectedEntity(selectedOtherEntity);
        }


        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the list captured when the tab was opened, the same list the
                // adapter shows.
                selectedFilterEntity = filterEntityList.get(position);
                filterAdapter.setSelectedEntity(selectedFilterEntity);
                // setFilterTitle reads selectedFilterEntity, so that field must be assigned first.
                setFilterTitle();
                if (mTab == 1) {
                    selectedBrandEntity = selectedFilterEntity;
                } else {
                    selectedOtherEntity = selectedFilterEntity;
                }
                // The panel starts closing before the listener is told of the choice.
                hide();
                if (null != onItemFilterClickListener) {
                    onItemFilterClickListener.onItemFilterClick(selectedFilterEntity, mTab);
                }
            }
        });
    }

    private void setCityAdapter() {
        lvLeft.setVisibility(VISIBLE);
        lvList.setVisibility(VISIBLE);
        // When no city was preset, getCity() must hold at least one city.
        if (null == selectedCityEntity) {
            selectedCityEntity = filterData.getCity().get(0);
        }
        int size = filterData.getCity().size();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lvLeft.setLayoutManager(layoutManager);
        leftAdapter = new FilterLeftAdapter(mContext, filterData.getCity());
        lvLeft.setAdapter(leftAdapter);
        leftAdapter.setSelectedEntity(selectedCityEntity);
        // Matches by getType() equality, not identity, so a city set through setCityEntriy as
        // another object still scrolls into view; its type must be non-null. Example: with 8
        // cities and a match at index 5, the list scrolls to 5 and the loop stops.
        for (int i = 0; i < size; i++) {
            if (selectedCityEntity.getType().equals(filterData.getCity().get(i).getType())) {
                lvLeft.scrollToPosition(i);
                break;
            }
        }


        leftAdapter.setOnItemClickListener(new FilterLeftAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Tapping a city swaps only the right list; the panel stays open until an entry is
                // chosen.
                selectedCityEntity = filterData.getCity().get(postion);
                leftAdapter.setSelectedEntity(selectedCityEntity);

                rightAdapter = new FilterRightAdapter(mContext,
                        selectedCityEntity.getList());
                // The highlight passed is the sub entry last chosen, which may come from another
                // city's list.
                rightAdapter.setSelectedEntity(selectedSubEntity);
                lvList.setAdapter(rightAdapter);
                lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent,
                                            View view, int position, long id) {
                        // The index is resolved against whichever city is selected at tap time.
                        selectedSubEntity = selectedCityEntity.getList().get(
                                position);
                        // Storing the choice on the city lets setFilterTitle and the callback read
                        // it from there, and lets a later open of tab 0 restore it.
                        selectedCityEntity.setSelectedFilterEntity(selectedSubEntity);
                        rightAdapter.setSelectedEntity(selectedSubEntity);
                        setFilterTitle();
                        hide();
                        if (null != onItemFilterClickListener) {
                            onItemFilterClickListener.onItemFilterClick(
                                    selectedCityEntity
                                            .getSelectedFilterEntity(), mTab);
                        }
                    }
                });
            }
        });

        // The selected city's own list is shown, the list that a tap below indexes. If the city
        // remembers a sub entry, that one is kept; otherwise the first city's sub entry is.
        if (null != selectedCityEntity.getSelectedFilterEntity()) {
            rightAdapter = new FilterRightAdapter(mContext,
                    selectedCityEntity.getList());
            selectedSubEntity = selectedCityEntity.getSelectedFilterEntity();
        } else {
            rightAdapter = new FilterRightAdapter(mContext,
                    selectedCityEntity.getList());
            selectedSubEntity = filterData.getCity().get(0)
                    .getSelectedFilterEntity();
        }

        lvList.setAdapter(rightAdapter);
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedSubEntity = selectedCityEntity.getList().get(
                        position);
                // Same storing step as in the city-tap handler, for taps before any city is
                // tapped.
                selectedCityEntity.setSelectedFilterEntity(selectedSubEntity);
                rightAdapter.setSelectedEntity(selectedSubEntity);
                setFilterTitle();
                hide();
                if (null != onItemFilterClickListener) {
                    onItemFilterClickListener.onItemFilterClick(
                            selectedCityEntity
                                    .getSelectedFilterEntity(), mTab);
                }
            }
        });

    }

    /**
     * 选中的位置
     */
    public void setCityEntriy(TwoFilterEntity twoFilterEntity) {
        // Only stores the city; it takes effect on the next open of tab 0.
        selectedCityEntity = twoFilterEntity;
    }

    public void setFilterData(TwoFilterData data) {
        this.filterData = data;
        // A null other list hides the third header; a later call with other data does not show it
        // again.
        if (null == data.getOther()) {
            llOther.setVisibility(GONE);
        }
    }

    /**
     * 设置标题
     */
    public void setDefaultFilterTitle(String mCity) {
        tvCity.setText(mCity);
        // The brand list must have an entry; the header shows its first value.
        tvBrand.setText(filterData.getBrand().get(0).getValue());
        if (null != filterData.getOther()) {
            tvOther.setText(filterData.getOther().get(0).getValue());
        }
    }

    /**
     * 设置标题
     */
    private void setFilterTitle() {
        // For tab 0 the city's stored sub entry must be non-null, as getValue is called on it.
        switch (mTab) {
            case 0:
                String title = selectedCityEntity.getSelectedFilterEntity().getValue();
                // Long city titles are cut to 5 characters: a 7-character value shows its first 5,
                // and a 5-character value is kept whole.
                if (title.length() > 5) {
                    title = title.substring(0, 5);
                }
                tvCity.setText(title);
                break;
            case 1:
                tvBrand.setText(selectedFilterEntity.getValue());
                break;
            case 2:
                tvOther.setText(selectedFilterEntity.getValue());
                break;
        }
    }

    private void show() {
        isShowing = true;
        llContentListView.setVisibility(VISIBLE);
        // && binds tighter than ||, so this reads (tab 0 and more than 10 cities) or (tab 1 or 2
        // and more than 10 entries). With 12 entries the space and dim mask are hidden; with 4
        // they show. For tab 0 filterAdapter is never read, because mTab > 0 fails first.
        if (mTab == 0 && leftAdapter.getItemCount() > 10 || mTab > 0 && filterAdapter.getCount() > 10) {
            lvListSpace.setVisibility(View.GONE);
            viewMaskBg.setVisibility(View.GONE);
        } else {
            lvListSpace.setVisibility(View.VISIBLE);
            viewMaskBg.setVisibility(View.VISIBLE);
        }
        // The height is only known once the now-visible panel is laid out, so the slide starts in
        // the next layout pass; the listener removes itself so it runs once per show.
        llContentListView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                llContentListView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                panelHeight = llContentListView.getHeight();
                // Slides from one panel height above its place down to 0 over 200 ms.
                ObjectAnimator.ofFloat(llContentListView, "translationY", -panelHeight, 0).setDuration(200).start();
            }
        });
    }

    private void hide() {
        // Cleared at once, before the 200 ms slide ends, so showFilterLayout already treats the
        // panel as closed during the animation.
        isShowing = false;
        resetFilterStatus();
        viewMaskBg.setVisibility(GONE);
        ObjectAnimator anim = ObjectAnimator.ofFloat(llContentListView, "translationY", 0, -panelHeight).setDuration(200);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The panel becomes GONE only after the slide, so it stays visible while it moves
                // up.
                llContentListView.setVisibility(GONE);
            }
        });
        anim.start();
    }

    public boolean isShowing() {
        return isShowing;
    }

    /**
     * 点击筛选菜单监听器
     */
    public interface OnFilterClickListener {
        /**
         * tab is 0, 1 or 2 for the city, brand and other header.
         */
        void onFilterClick(int tab);
    }

    /**
     * 筛选中的某一项点击监听器
     */
    public interface OnItemFilterClickListener {
        /**
         * For tab 0 the entry is the chosen sub entry of the selected city, not the city itself.
         */
        void onItemFilterClick(FilterEntity filterEntity, int tab);
    }

    public void setOnFilterClickListener(OnFilterClickListener onFilterClickListener) {
        this.onFilterClickListener = onFilterClickListener;
    }

    public void setOnItemFilterClickListener(OnItemFilterClickListener onItemFilterClickListener) {
        this.onItemFilterClickListener = onItemFilterClickListener;
    }
}
