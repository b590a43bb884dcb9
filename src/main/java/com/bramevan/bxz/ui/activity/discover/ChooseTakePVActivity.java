package com.bramevan.bxz.ui.activity.discover;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseActivity;

/**
 * The publish menu for works (extra type: "discover" with goods, "study", or "" from the profile):
 * shoot or pick photos and a video (TakePicturesActivity), or edit a video in the video editor
 * (TakeVideoActivity), offered only when that editor is installed. The type goes on with either.
 */
public class ChooseTakePVActivity extends BaseActivity implements View.OnClickListener {
    private static final String EDITOR_ACTION = "com.tencent.liteav.qqgo.editchoose";

    @Override
    public int initResource() {
        return R.layout.activity_discover_choose;
    }

    @Override
    public void initData() {
        TextView first = findViewById(R.id.tv_choose_first);
        TextView second = findViewById(R.id.tv_choose_second);
        first.setText(R.string.choose_take_pictures);
        second.setText(R.string.choose_take_video);
        boolean hasEditor = !getPackageManager().queryIntentActivities(new Intent(EDITOR_ACTION), 0).isEmpty();
        second.setVisibility(hasEditor ? View.VISIBLE : View.GONE);
        first.setOnClickListener(this);
        second.setOnClickListener(this);
        findViewById(R.id.tv_choose_cancel).setOnClickListener(this);
        findViewById(R.id.ll_choose_root).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_choose_first:
                startActivity(new Intent(mContext, TakePicturesActivity.class).putExtra("type", getIntent().getStringExtra("type")));
                break;
            case R.id.tv_choose_second:
                startActivity(new Intent(mContext, TakeVideoActivity.class).putExtra("type", getIntent().getStringExtra("type"))
                        .putExtra("type2", "editchoose"));
                break;
        }
        finish();
    }
}
