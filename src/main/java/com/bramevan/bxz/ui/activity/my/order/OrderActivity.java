/*
 * Builds a tabbed order list. One OrderFragment is made per title and told its title through the
 * "title" argument. All of them go, with the titles, to a TabFragmentAdapter on the ViewPager,
 * which the TabLayout then mirrors.
 */
package com.bramevan.bxz.ui.activity.my.order;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.adapter.TabFragmentAdapter;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的订单: one OrderFragment per order state. The "显示页面" extra (全部, 待付款, 待发货, 待收货 or
 * 待评价) picks the tab shown first.
 */
public class OrderActivity extends BaseActivity {
    /**
     * The order here fixes both the tab order and the index that the 显示页面 extra is matched
     * against.
     */
    private final String[] titles = {"全部", "待付款", "待发货", "待收货", "待评价"};

    @Override
    public int initResource() {
        return R.layout.activity_order;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "我的订单");
        List<Fragment> fragments = new ArrayList<>();
        for (String title : titles) {
            OrderFragment fragment = new OrderFragment();
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        ViewPager viewPager = findViewById(R.id.vp_order);
        viewPager.setAdapter(new TabFragmentAdapter(fragments, titles, getSupportFragmentManager(), this));
        ((TabLayout) findViewById(R.id.tab_order)).setupWithViewPager(viewPager);
        // indexOf gives -1 for a missing or unknown extra, and Math.max turns that into the first
        // tab. 待发货, for example, gives 2.
        viewPager.setCurrentItem(Math.max(0, Arrays.asList(titles).indexOf(getIntent().getStringExtra("显示页面"))));
    }
}
