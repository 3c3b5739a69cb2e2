/*
 * Runs a keyword search over five tabs held in a ViewPager. Typing requests suggestion words.
 * Picking a suggestion, pressing the search button or using the keyboard action calls search,
 * which stores keyWord and calls getNews(1); switching tabs also calls getNews(1). getNews asks
 * LocalService for the shown tab, with type equal to the tab index, merges later pages into
 * results[type] and hands the result to that tab's fragment through showResult. Both requests are
 * cancelled in onDestroy.
 */
package com.solvirio.autoformedia.search;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvirio.autoformedia.R;
import com.solvirio.autoformedia.bean.SearchInquireBean;
import com.solvirio.autoformedia.net.AbsAPICallback;
import com.solvirio.autoformedia.net.LocalService;
import com.solvirio.autoformedia.search.fragment.SearchDealerFragment;
import com.solvirio.autoformedia.search.fragment.SearchForumFragment;
import com.solvirio.autoformedia.search.fragment.SearchLookingFragment;
import com.solvirio.autoformedia.search.fragment.SearchMessageFragment;
import com.solvirio.autoformedia.search.fragment.SearchSynthesisFragment;
import com.solvirio.autoformedia.util.Util;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 搜索：a keyword box with suggestions and five result tabs (综合, 资讯, 论坛, 车系, 经销商). A
 * search asks search/find for the shown tab (type = tab position) and hands the answer to it.
 */
public class SearchActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.search_edit)
    EditText searchEdit;
    @BindView(R.id.search_suggest)
    ListView suggestList;
    @BindView(R.id.search_tabs)
    TabLayout tabLayout;
    @BindView(R.id.search_viewpager)
    ViewPager viewPager;

    /**
     * Rows per page, and also the unit used to find where a later page starts in the shown list.
     */
    public static final int PAGE_SIZE = 10;
    /**
     * The order of titles, fragments and results must match the type numbers that addPage and
     * showResult use.
     */
    private final String[] titles = {"综合", "资讯", "论坛", "车系", "经销商"};
    private final Fragment[] fragments = {new SearchSynthesisFragment(), new SearchMessageFragment(),
            new SearchForumFragment(), new SearchLookingFragment(), new SearchDealerFragment()};
    /**
     * The result each tab shows, so that a later page is added to it.
     */
    private final SearchInquireBean[] results = new SearchInquireBean[titles.length];
    /**
     * Empty until the first search; getNews sends nothing while it is empty.
     */
    private String keyWord = "";
    /**
     * The one page request in flight; a new getNews cancels it, so only the latest request can
     * deliver.
     */
    private Subscription mSubscription;
    private Subscription mSuggestSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Every tab keeps its view, so a result can always be handed to it.
        viewPager.setOffscreenPageLimit(titles.length - 1);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Used only when no restored fragment exists for the position; otherwise
                // instantiateItem below returns the restored one.
                return fragments[position];
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A screen made again finds its tabs restored: results go to those.
                fragments[position] = (Fragment) super.instantiateItem(container, position);
                return fragments[position];
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Each tab switch reloads page 1 of the new tab for the current keyword, replacing
                // what that tab held.
                getNews(1);
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including the setText done when a suggestion is picked.
                requestSuggest(s.toString().trim());
            }
        });
        // Any editor action, not only the search key, starts a search and is consumed.
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            search(searchEdit.getText().toString().trim());
            return true;
        });
        suggestList.setOnItemClickListener((parent, view, position, id) -> {
            String word = (String) parent.getItemAtPosition(position);
            // setText fires afterTextChanged first, while keyWord is still the old word, so a
            // suggestion request starts. search then sets keyWord, and when that request answers,
            // word equals keyWord and the list stays hidden.
            searchEdit.setText(word);
            search(word);
        });
    }

    @OnClick(R.id.search_button)
    public void onClick(View view) {
        search(searchEdit.getText().toString().trim());
    }

    private void search(String word) {
        // Blank input, trimmed to empty, leaves the previous keyword and results in place.
        if (word.isEmpty()) {
            return;
        }
        keyWord = word;
        suggestList.setVisibility(View.GONE);
        getNews(1);
    }

    /**
     * 切换到第index个标签
     */
    public void setCurrentItem(int index) {
        viewPager.setCurrentItem(index);
    }

    /**
     * Asks page pageNo of the shown tab's results for the keyword searched, cancelling the request
     * it replaces. Its answer replaces what the tab shows from that page on, so asking a page again
     * repeats no row.
     */
    public void getNews(final int pageNo) {
        // Without a keyword or a network connection nothing is asked, and the tab keeps its
        // current result.
        if (keyWord.isEmpty() || !Util.checkNet(this)) {
            return;
        }
        // Captured now, so results and showResult use the tab that asked, not the tab shown when
        // the answer arrives.
        final int type = viewPager.getCurrentItem();
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        // type is the tab index from 0 to 4, and pageNo counts from 1.
        mSubscription = LocalService.getApi().getComprehensive(type, keyWord, pageNo, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsAPICallback<SearchInquireBean>() {
                    @Override
                    protected void onDone(SearchInquireBean bean) {
                        // Page 1, or any page when nothing is held yet, replaces results[type]
                        // outright.
                        if (pageNo > 1 && results[type] != null) {
                            if (bean != null) {
                                // Example: page 3 gives from = (3 - 1) * 10 = 20, so rows from
                                // index 20 on are dropped and the new page is appended.
                                addPage(results[type], bean, type, (pageNo - 1) * PAGE_SIZE);
                            }
                            // The merged object stays the held one, so a null answer for a later
                            // page leaves the held result unchanged.
                            bean = results[type];
                        }
                        // On page 1 a null answer also clears what the tab holds, and it is passed
                        // to the fragment as is.
                        results[type] = bean;
                        showResult(type, bean);
                    }
                });
    }

    private static void addPage(SearchInquireBean shown, SearchInquireBean page, int type, int from) {
        // Only the list of the tab's own pagination is merged; a page without that pagination
        // changes nothing, and type 0 matches no branch.
        if (type == 1 && page.getInfoPagination() != null) {
            replaceFrom(shown.getInfoPagination().getDataList(), page.getInfoPagination().getDataList(), from);
        } else if (type == 2 && page.getForumPagination() != null) {
            replaceFrom(shown.getForumPagination().getDataList(), page.getForumPagination().getDataList(), from);
        } else if (type == 3 && page.getSeiresPagination() != null) {
            replaceFrom(shown.getSeiresPagination().getDataList(), page.getSeiresPagination().getDataList(), from);
        } else if (type == 4 && page.getDealerPagination() != null) {
            replaceFrom(shown.getDealerPagination().getDataList(), page.getDealerPagination().getDataList(), from);
        }
    }

    private static <T> void replaceFrom(List<T> shown, List<T> page, int from) {
        // Example with from = 20: a shown list of 25 rows loses rows 20 to 24 before the page is
        // appended, while a list of only 15 rows loses none, since from is cut to its size. Asking
        // the same page twice therefore repeats no row.
        shown.subList(Math.min(from, shown.size()), shown.size()).clear();
        shown.addAll(page);
    }

    private void showResult(int type, SearchInquireBean bean) {
        // The index and the fragment class must agree with the fragments array; only the combined
        // tab also receives the keyword.
        switch (type) {
            case 0:
                ((SearchSynthesisFragment) fragments[0]).setList(bean, keyWord);
                break;
            case 1:
                ((SearchMessageFragment) fragments[1]).setList(bean);
                break;
            case 2:
                ((SearchForumFragment) fragments[2]).setList(bean);
                break;
            case 3:
                ((SearchLookingFragment) fragments[3]).setList(bean);
                break;
            case 4:
                ((SearchDealerFragment) fragments[4]).setList(bean);
                break;
        }
    }

    /**
     * Offers the search/correlation words for the text typed, unless it is the word searched.
     */
    private void requestSuggest(final String word) {
        // The text just searched gets no suggestions, so filling the box during a search does not
        // reopen the list.
        if (word.isEmpty() || word.equals(keyWord) || !Util.checkNet(this)) {
            suggestList.setVisibility(View.GONE);
            return;
        }
        mSuggestSubscription = LocalService.getApi().selectVehicleByVin(word)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsAPICallback<List<String>>() {
                    @Override
                    protected void onDone(List<String> words) {
                        // The answer is checked again because the text may have changed, or been
                        // searched, while the request was loading; a stale answer only hides the
                        // list.
                        boolean show = words != null && !words.isEmpty() && !word.equals(keyWord)
                                && word.equals(searchEdit.getText().toString().trim());
                        if (show) {
                            suggestList.setAdapter(new ArrayAdapter<>(SearchActivity.this,
                                    android.R.layout.simple_list_item_1, words));
                        }
                        suggestList.setVisibility(show ? View.VISIBLE : View.GONE);
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Both requests are cancelled here so that no callback touches the views or fragments of a
        // destroyed screen.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        if (mSuggestSubscription != null && !mSuggestSubscription.isUnsubscribed()) {
            mSuggestSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
