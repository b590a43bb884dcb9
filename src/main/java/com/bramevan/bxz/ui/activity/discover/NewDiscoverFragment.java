/*
 * Shows the discover page as four child fragments in a pager under a sliding tab strip.
 * onCreateView inflates the layout, binds the tab strip and pager, then initView builds the pages;
 * onDestroyView releases the bindings. Tab titles and pages are matched by position.
 */
package com.bramevan.bxz.ui.activity.discover;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.DiscoverTopImageBean;
import com.bramevan.bxz.ui.BaseFragment;
import com.bramevan.bxz.ui.activity.discover.adapter.NewDiscoverImageAdapter;
import com.bramevan.bxz.ui.activity.discover.fragment.DiscoverFlashFragment;
import com.bramevan.bxz.ui.activity.discover.fragment.DiscoverLifeFragment;
import com.bramevan.bxz.ui.activity.discover.fragment.DiscoverRecommendFragment;
import com.bramevan.bxz.ui.activity.discover.fragment.DiscoverVideoFragment;
import com.selvonix.wlwsdk.widge.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class NewDiscoverFragment extends BaseFragment {

    /**
     * Each title labels the fragment at the same index in mFragments, so their order must match
     * initView.
     */
    private String[] mTitles={"推荐","小视频","生活","快讯"};
    private ArrayList<Fragment> mFragments=new ArrayList<>();
    private NewDiscoverImageAdapter adapter;
    private List<DiscoverTopImageBean> imageList = new ArrayList<>();

    @BindView(R.id.fragment_new_discover_tab)
    SlidingTabLayout mTab;

    @BindView(R.id.fragment_new_discover_view_page)
    NoScrollViewPager mViewPage;

    Unbinder unbinder;
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_discover, container,false);
        // Views must be bound before initView, which uses mTab and mViewPage.
        unbinder = ButterKnife.bind(this, view);
        initView();

        return view;
    }

    private void initView() {
        // onCreateView can run again after the view is destroyed, so the list is cleared to avoid
        // duplicate pages.
        mFragments.clear();
        mFragments.add(new DiscoverRecommendFragment());
        mFragments.add(new DiscoverVideoFragment());
        mFragments.add(new DiscoverLifeFragment());
        mFragments.add(new DiscoverFlashFragment());
        // Hands the pager, titles, host activity and pages to the tab strip so tabs and pages stay
        // linked.
        mTab.setViewPager(mViewPage,mTitles,getActivity(),mFragments);
        mViewPage.setCurrentItem(0);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is gone; it depends on onCreateView having
        // set unbinder.
        unbinder.unbind();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    @Override
    public void onResume() {
        super.onResume();
    }


}
