/*
 * Fetches the groups of plate "14" once the activity is created and shows their names in a
 * single-choice ListView. Choosing a row replaces the child fragment in selection_right_container
 * with a SelectionRightFragment for that group. mLeftBeans is the table that maps a list position
 * to the group's child id, so positions are meaningful only after a load succeeds. The request
 * subscription is kept so that onDestroyView can cancel it before the views are unbound.
 */
package com.solvirio.autoformedia.find;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solvirio.autoformedia.R;
import com.solvirio.autoformedia.bean.ChoiceLeftBean;
import com.solvirio.autoformedia.net.AbsAPICallback;
import com.solvirio.autoformedia.net.LocalService;
import com.solvirio.autoformedia.util.Util;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 分类选车：the groups of plate 14 on the left, the chosen group's series (SelectionRightFragment)
 * on the right. The first group is chosen on arrival.
 */
public class CarSelectionFragment extends Fragment {
    @BindView(R.id.selection_left_list)
    ListView leftList;
    private Unbinder unbinder;
    private Subscription mSubscription;
    /**
     * Empty until a non-empty reply replaces it; rows of leftList line up index for index with
     * this list.
     */
    private List<ChoiceLeftBean> mLeftBeans = new ArrayList<>();

    public static Fragment newInstance() {
        return new CarSelectionFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_car_selection, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // A tapped row's position goes straight to showRight, which looks it up in mLeftBeans.
        leftList.setOnItemClickListener((parent, view, position, id) -> showRight(position));
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has bound leftList, so the reply can fill the list view.
        requestLeftData();
    }

    private void requestLeftData() {
        // With no connection nothing is requested, and the left list and right pane stay empty.
        if (Util.checkNet(getActivity())) {
            // The request runs on the IO scheduler and onDone is delivered on the main thread,
            // where the views are updated.
            mSubscription = LocalService.getApi().getLeftName("14")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AbsAPICallback<List<ChoiceLeftBean>>() {
                        @Override
                        protected void onDone(List<ChoiceLeftBean> list) {
                            // A null or empty reply leaves the previous list and right pane as
                            // they were.
                            if (list != null && !list.isEmpty()) {
                                mLeftBeans = list;
                                List<String> names = new ArrayList<>();
                                for (ChoiceLeftBean bean : list) {
                                    names.add(bean.getName());
                                }
                                leftList.setAdapter(new ArrayAdapter<>(getActivity(),
                                        android.R.layout.simple_list_item_activated_1, names));
                                // setItemChecked only highlights row 0 through the activated
                                // layout and does not fire the item click listener, so
                                // showRight(0) is called as well.
                                leftList.setItemChecked(0, true);
                                showRight(0);
                            }
                        }
                    });
        }
    }

    private void showRight(int position) {
        Fragment fragment = new SelectionRightFragment();
        Bundle args = new Bundle();
        // The child id is passed as a string under SelectionRightFragment.TAG; for example a group
        // whose childId is 57 passes "57".
        args.putString(SelectionRightFragment.TAG, Integer.toString(mLeftBeans.get(position).getChildId()));
        fragment.setArguments(args);
        // replace discards the previous right pane. commitAllowingStateLoss lets a reply that
        // arrives after state has been saved still commit, though the change may be lost on
        // restore.
        getChildFragmentManager().beginTransaction().replace(R.id.selection_right_container, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        // Cancels a pending request so that onDone cannot reach leftList after unbind has set it
        // to null.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        unbinder.unbind();
        super.onDestroyView();
    }
}
