package com.bramevan.bxz.ui.activity.my.shezhi.guanlianshouji;

import android.widget.TextView;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.utlis.CommonUtlis;

/**
 * 更换手机号, step 1: the bound phone number (pref SP_BANGDINGPHONE).
 */
public class GenghuanShoujiHaoma01Activity extends BaseActivity {

    @Override
    public int initResource() {
        return R.layout.activity_my_simple;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "更换手机号");
        text("当前绑定手机号：" + preferences.getString("SP_BANGDINGPHONE", ""));
    }

    private void text(String text) {
        ((TextView) findViewById(R.id.tv_my_simple)).setText(text);
    }
}
