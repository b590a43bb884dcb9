/*
 * Screen with the video-take layout. It stays registered with EventBus from initData until
 * onDestroy and, when launched with type2 set to editchoose, immediately starts another activity
 * through an implicit action.
 */
package com.bramevan.bxz.ui.activity.discover;

import android.content.Intent;

import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseActivity;

import org.greenrobot.eventbus.EventBus;

public class TakeVideoActivity extends BaseActivity {

    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        // Calling equals on the literal also handles a missing extra, which simply skips the
        // launch.
        if ("editchoose".equals(getIntent().getStringExtra("type2"))) {
            startEditChoose();
        }
    }

    private void startEditChoose() {
        Intent intent = new Intent();
        intent.setAction("com.tencent.liteav.qqgo.editchoose");
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int initResource() {
        return R.layout.activity_take_video;
    }
}
