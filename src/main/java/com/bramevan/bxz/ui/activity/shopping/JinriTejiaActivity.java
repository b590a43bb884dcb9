/*
 * Shows the 今日特价 screen with its title set, pull-to-refresh turned off and the empty layout in its
 * no-data state. The only click it handles closes the screen from the back icon.
 */
package com.bramevan.bxz.ui.activity.shopping;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseActivity;
import com.selvonix.wlwsdk.widge.EmptyLayout;

/**
 * 今日特价. Nothing in the code opens it and the code holds no request for its goods, so it shows
 * its title, the sort bar and the empty state.
 */
public class JinriTejiaActivity extends BaseActivity {
    TextView tv_fenlei_zonghe;
    ImageView iv_fenlei_zonghe;
    LinearLayout ll_fenlei_zonghe;
    TextView tv_fenlei_xiaoliang;
    LinearLayout ll_fenlei_xiaoliang;
    TextView tv_fenlei_jiage;
    ImageView iv_fenlei_jiage;
    LinearLayout ll_fenlei_jiage;
    LinearLayout ll_fenlei_qiehuanjiemian;
    RecyclerView rv_jinri_tejia;
    EmptyLayout emptylayout_jinri_tejia;
    SwipeRefreshLayout swipeRefreshLayout;
    ImageView iv_toptitle_back;
    ImageView iv_toptitle_title;
    TextView tv_toptitle_title;
    ImageView iv_fenlei_jiemianl;

    @Override
    public int initResource() {
        return R.layout.activity_jinri_tejia;
    }

    @Override
    public void initData() {
        tv_toptitle_title.setText("今日特价");
        // With pull-to-refresh off, a swipe cannot trigger a reload, so the empty state stays as
        // it is.
        swipeRefreshLayout.setEnabled(false);
        // NODATA selects the EmptyLayout's no-data state rather than an error or loading state.
        emptylayout_jinri_tejia.setErrorType(EmptyLayout.NODATA);
    }

    public void onClick(View v) {
        // Clicks from any other view, such as the sort bar, are ignored.
        if (v.getId() == R.id.iv_toptitle_back)
            finish();
    }
}
