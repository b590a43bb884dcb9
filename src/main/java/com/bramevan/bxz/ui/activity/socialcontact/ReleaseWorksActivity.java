/*
 * Shows the publishing notice loaded through ResourceController and offers two choices, picture or
 * video. Each choice opens the matching release screen, passes on this screen's "type" extra, and
 * then closes this chooser.
 */
package com.bramevan.bxz.ui.activity.socialcontact;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bramevan.bxz.R;
import com.bramevan.bxz.server.controller.ResourceController;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.utlis.CommonUtlis;

/**
 * description:发布作品
 */
public class ReleaseWorksActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    public int initResource() {
        return R.layout.activity_release_works;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, getString(R.string.Culture_release_works_title));
        tvTitle.setText("发布作品须知");
        // The notice text arrives asynchronously, and only the first string in the response is
        // displayed.
        ResourceController.getInstance(mContext).getResource("发布作品须知", new ResourceController.MResourceListener() {

            @Override
            public void getSuccess(String[] response) {
                super.getSuccess(response);
                tvContent.setText(response[0]);
            }
        });
    }

    @OnClick({R.id.btn_video, R.id.btn_pic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_pic://发布图文
                // The same "type" extra is passed on so that the next screen requests the types
                // for the same category.
                startActivity(new Intent(mContext, ReleaseCulturePicActivity.class).putExtra("type", getIntent().getStringExtra("type")));
                break;
            case R.id.btn_video://发布视频
                startActivity(new Intent(mContext, ReleaseCultureActivity.class).putExtra("type", getIntent().getStringExtra("type")));
                break;
        }
        // Runs for both buttons, so pressing back on the next screen skips this chooser.
        finish();
    }
}
