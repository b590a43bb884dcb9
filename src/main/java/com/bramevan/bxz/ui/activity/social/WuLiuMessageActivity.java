/*
 * Shows logistics notices by passing its bound list, empty text and empty layout to
 * SystemMessageActivity.showNotices, with the chat type 物流消息 and the "data" extra.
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
 * 物流消息: the notices of this kind the chat link delivered; "data" no means there are none yet.
 */
public class WuLiuMessageActivity extends BaseActivity {

    @BindView(R.id.lv_wuliu_message)
    ListView lvWuLiuMessage;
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
        CommonUtlis.setTitleBar(this, getString(R.string.wuliu_message));
        // Only notices stored in ChatDataBase under this exact chat type string are found.
        SystemMessageActivity.showNotices(mContext, myUserId, "物流消息", getIntent().getStringExtra("data"), lvWuLiuMessage, tvNodata, llNodata);
    }
}
