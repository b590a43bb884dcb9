/*
 * Shows bill notices by passing its bound views to SystemMessageActivity.showNotices, with the
 * chat type 账单通知 and the "data" extra.
 */
package com.bramevan.bxz.ui.activity.social;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.utlis.CommonUtlis;

/**
 * 账单通知: the notices of this kind the chat link delivered; "data" no means there are none yet.
 */
public class ZhangDanMessageActivity extends BaseActivity {

    /**
     * The list id is lv_wuliu_message because initResource reuses the logistics screen's layout.
     */
    @BindView(R.id.lv_wuliu_message)
    ListView lvMessage;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;

    @Override
    public int initResource() {
        return R.layout.activity_wuliu_message;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, getString(R.string.zhangdan_message));
        SystemMessageActivity.showNotices(mContext, myUserId, "账单通知", getIntent().getStringExtra("data"), lvMessage, tvNodata, llNodata);
    }
}
