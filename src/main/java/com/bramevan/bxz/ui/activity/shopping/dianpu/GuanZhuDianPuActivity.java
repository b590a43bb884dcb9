package com.bramevan.bxz.ui.activity.shopping.dianpu;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * 关注店铺. The code holds no request that lists the followed shops, so the "no shops" state
 * shows.
 */
public class GuanZhuDianPuActivity extends BaseActivity {
    TextView toptitleMore;
    SwipeMenuRecyclerView swipeMenuRecyclerView;
    SwipeRefreshLayout srlSwipeRefreshLayout;
    ImageView ivDianpuMeidianpu;
    TextView tvDianpuMeidianpu;

    @Override
    public int initResource() {
        return R.layout.activity_guan_zhu_dian_pu;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "关注店铺");
        srlSwipeRefreshLayout.setEnabled(false);
        tvDianpuMeidianpu.setText("暂无关注的店铺");
    }
}
