/*
 * Shows the whole check report through UsedCarBasicAdapter in a RecyclerView laid out by
 * SuperSLiM. onCreateView pulls the bean from the host activity if it has already arrived, and
 * each refreshUI call replaces the adapter with a new one. Between onDestroyView and the next
 * onCreateView, refreshUI does nothing.
 */
package com.solvirio.autoformedia.home.usedcar;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvirio.autoformedia.R;
import com.solvirio.autoformedia.bean.UsedCarCheckBean;
import com.solvirio.autoformedia.home.usedcar.adapter.UsedCarBasicAdapter;
import com.tonicartos.superslim.LayoutManager;

/**
 * 检测报告 tab "基本信息": the report's sections. A page made after the answer takes the
 * activity's bean; one made before gets it through refreshUI.
 */
public class UsedCarBasicFragment extends Fragment {

    private RecyclerView mRecyclerView;

    public static UsedCarBasicFragment newInstance() {
        return new UsedCarBasicFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_used_car_check, container, false);
        mRecyclerView = view.findViewById(R.id.used_car_check_recycler_view);
        // Uses SuperSLiM's LayoutManager here, where the other check tabs use a
        // LinearLayoutManager.
        mRecyclerView.setLayoutManager(new LayoutManager(getActivity()));
        // This cast means only UsedCarCheckInfoActivity can host the fragment; any other host
        // throws ClassCastException.
        UsedCarCheckBean bean = ((UsedCarCheckInfoActivity) getActivity()).getBean();
        if (bean != null) {
            refreshUI(bean);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // With the reference gone, a later refreshUI skips until onCreateView runs again and reads
        // the bean itself.
        mRecyclerView = null;
        super.onDestroyView();
    }

    public void refreshUI(UsedCarCheckBean bean) {
        if (mRecyclerView != null) {
            // A new adapter on each call, so a later bean replaces everything shown.
            mRecyclerView.setAdapter(new UsedCarBasicAdapter(getActivity(), bean));
        }
    }
}
