/*
 * Hosts the mall and cart pages in one container and switches between them from two bottom tabs.
 * Both fragments are added once in initData with the cart hidden. onClick then shows one and hides
 * the other, so neither is recreated on a switch.
 */
package com.bramevan.bxz.ui.activity.shopping;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.fragment.GouWuCheFragment;
import com.bramevan.bxz.ui.fragment.ShopFragment;

/**
 * 商城购物: the mall outside the main tabs, with its two pages, the mall (ShopFragment) and the cart
 * (GouWuCheFragment), switched by the bar at the bottom.
 */
public class ShopActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Index 0 is the mall and 1 is the cart. onClick relies on this order through 1 - show.
     */
    private final Fragment[] fragments = {new ShopFragment(), new GouWuCheFragment()};
    private TextView[] tabs;

    @Override
    public int initResource() {
        return R.layout.activity_shop;
    }

    @Override
    public void initData() {
        tabs = new TextView[]{findViewById(R.id.tv_shop_tab_mall), findViewById(R.id.tv_shop_tab_cart)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        getSupportFragmentManager().beginTransaction().add(R.id.fl_shop, fragments[0]).add(R.id.fl_shop, fragments[1])
                .hide(fragments[1]).commit();
        tabs[0].setSelected(true);
    }

    @Override
    public void onClick(View v) {
        int show = v.getId() == R.id.tv_shop_tab_cart ? 1 : 0;
        // The cart tab needs check_login_tiaozhuang() to pass; otherwise the tabs and pages stay
        // as they are.
        if (show == 1 && !check_login_tiaozhuang())
            return;
        getSupportFragmentManager().beginTransaction().show(fragments[show]).hide(fragments[1 - show]).commit();
        tabs[show].setSelected(true);
        tabs[1 - show].setSelected(false);
    }
}
