/*
 * Shows the shopping cart inside a host page. It binds the views with ButterKnife and hands them
 * to a GouWuCheController, which receives the refreshes and the clicks. A new controller is built
 * each time the view is created. It is refreshed whenever the page resumes or becomes visible
 * again.
 */
package com.bramevan.bxz.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseFragment;
import com.bramevan.bxz.ui.activity.shopping.gouwuche.GouWuCheController;
import com.bramevan.bxz.widget.NoSlipExpandableListview;
import com.bramevan.bxz.widget.NoSlipListview;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 购物车 as a page of the mall (ShopActivity).
 */
public class GouWuCheFragment extends BaseFragment {
    View viewStatusBar;
    Button btn_fg2_jiesuan;
    LinearLayout rl_gouwuche_foot;
    LinearLayout rl_gouwuche_kong;
    TextView tv_fg2_privce;
    NoSlipExpandableListview exListView;
    CheckBox cb_fg2_check_all;
    TextView mLoseNum;
    NoSlipListview mLoseList;
    LinearLayout mLose;
    Unbinder unbinder;

    private GouWuCheController controller;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_gou_wu_che, container, false);
        // Binding has to come before the controller is built, because the controller is given the
        // bound views.
        unbinder = ButterKnife.bind(this, view);
        controller = new GouWuCheController(mContext, btn_fg2_jiesuan, rl_gouwuche_foot, rl_gouwuche_kong, tv_fg2_privce,
                exListView, cb_fg2_check_all, mLose);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on each resume reloads the cart after a return from another activity.
        controller.refresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment shown again through show and hide does not get onResume, so the refresh is
        // repeated here. Becoming hidden refreshes nothing.
        if (!hidden)
            controller.refresh();
    }

    public void onClick(View v) {
        // The controller decides what to do from the view it is given.
        controller.onClick(v);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views. The controller keeps its references until onCreateView builds
        // a new one.
        unbinder.unbind();
    }
}
