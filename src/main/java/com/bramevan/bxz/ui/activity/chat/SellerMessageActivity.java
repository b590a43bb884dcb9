package com.bramevan.bxz.ui.activity.chat;

import android.os.Bundle;

import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.activity.shopping.message.SocialFragment;
import com.bramevan.bxz.utlis.CommonUtlis;

/**
 * 商家消息: the shop and customer-service chats with the system, logistics and bill notices, the
 * same list as the main page's 商城消息 tab.
 */
public class SellerMessageActivity extends BaseActivity {

    @Override
    public int initResource() {
        return R.layout.activity_title_fragment_host;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, getString(R.string.seller_message_title));
        SocialFragment fragment = new SocialFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", "SellerMessage");
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_host, fragment).commit();
    }
}
