/*
 * Shows the cart as a screen of its own and hands all cart work to a GouWuCheController bound to
 * this layout's views.
 */
package com.bramevan.bxz.ui.activity.shopping.gouwuche;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.bramevan.bxz.widget.NoSlipExpandableListview;
import com.bramevan.bxz.widget.NoSlipListview;

/**
 * 购物车 as its own screen (from the mall and the product page).
 */
public class GouWuCheActivity extends BaseActivity {
    Button btn_fg2_jiesuan;
    LinearLayout rl_gouwuche_foot;
    RelativeLayout rl_gouwuche_kong;
    TextView tv_fg2_guangguangba;
    TextView tv_fg2_privce;
    NoSlipExpandableListview exListView;
    CheckBox cb_fg2_check_all;
    TextView mLoseNum;
    LinearLayout mLose;
    NoSlipListview mLoseList;

    /**
     * Holds the cart state; this activity only forwards to it.
     */
    private GouWuCheController controller;

    @Override
    public int initResource() {
        return R.layout.activity_gou_wu_che;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "购物车");
        controller = new GouWuCheController(this, btn_fg2_jiesuan, rl_gouwuche_foot, rl_gouwuche_kong, tv_fg2_privce,
                exListView, cb_fg2_check_all, mLose);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the stored cart each time the screen shows, so goods added on the product page
        // appear and the checked set starts empty.
        controller.refresh();
    }

    /**
     * Click handler for the layout's buttons. The controller's switch decides by view id, and ids
     * it does not handle are ignored.
     */
    public void onClick(View v) {
        controller.onClick(v);
    }
}
