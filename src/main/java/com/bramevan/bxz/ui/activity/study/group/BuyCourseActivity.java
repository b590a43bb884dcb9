package com.bramevan.bxz.ui.activity.study.group;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.activity.web.WebToPayManager;
import com.bramevan.bxz.utlis.CommonUtlis;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Buying a course: its title ("title"), prices ("money1" before, "money2" now) and the reward the
 * purchase brings ("giveMoney" in "giveType"). Paying orders the course ("courseId") and leaves the
 * payment to the web cashier; StudyInfoActivity asks again on return whether it was bought.
 */
public class BuyCourseActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int initResource() {
        return R.layout.activity_buy_course;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, getString(R.string.study_buy));
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.tv_price2)).setText(String.format(getString(R.string.money1), getIntent().getStringExtra("money2")));
        TextView tvPrice1 = findViewById(R.id.tv_price1);
        tvPrice1.setText(String.format(getString(R.string.money1), getIntent().getStringExtra("money1")));
        tvPrice1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        String giveMoney = getIntent().getStringExtra("giveMoney");
        TextView tvGive = findViewById(R.id.tv_give);
        tvGive.setVisibility(TextUtils.isEmpty(giveMoney) ? View.GONE : View.VISIBLE);
        tvGive.setText(String.format(getString(R.string.study_buy_give), giveMoney, getIntent().getStringExtra("giveType")));
        findViewById(R.id.btn_buy).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (onMoreClick(view)) return;
        if (check_login_tiaozhuang()) {
            requestHandleArrayList.add(requestAction.p_learnbar_buy(this, getIntent().getStringExtra("courseId")));
        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject result, int loadType) throws JSONException {
        super.requestSuccess(requestCode, result, loadType);
        if (requestCode == 391) {
            // The order goes to the cashier; this screen closes.
            startActivity(WebToPayManager.toCashier(preferences, mContext, result));
            finish();
        }
    }
}
