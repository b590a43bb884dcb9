package com.bramevan.bxz.ui.activity.my.bill;

import android.widget.TextView;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.utlis.CommonUtlis;

/**
 * 金豆转让记录, opened from the bean transfer screen. The code holds no request that lists the
 * transfers, so the empty state shows.
 */
public class TransferRecordActivity extends BaseActivity {

    @Override
    public int initResource() {
        return R.layout.activity_my_simple;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "转让记录");
        text("暂无转让记录");
    }

    private void text(String text) {
        ((TextView) findViewById(R.id.tv_my_simple)).setText(text);
    }
}
