/*
 * Sets up the player with the URL from the extra and starts playback at once in initData; the back
 * icon closes the screen. Back presses go to Jzvd first, and pausing releases every player.
 */
package com.bramevan.bxz.ui.activity.discover;

import android.view.View;

import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseActivity;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

/**
 * Plays the video of a post (extra videoUrl) full screen.
 */
public class DynamicVideoActivity extends BaseActivity {
    private JzvdStd jzvdStd;

    @Override
    public int initResource() {
        return R.layout.activity_dynamic_video;
    }

    @Override
    public void initData() {
        jzvdStd = findViewById(R.id.jzvd_dynamic_video);
        jzvdStd.setUp(new JZDataSource(getIntent().getStringExtra("videoUrl")), Jzvd.SCREEN_NORMAL);
        jzvdStd.startVideo();
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returning true means the player consumed the back press, so the activity
        // stays open.
        if (Jzvd.backPress()) return;
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing on pause stops playback when the screen leaves the foreground; nothing
        // restarts it on resume.
        Jzvd.releaseAllVideos();
    }
}
