/*
 * The "type" extra doubles as the title and chooses, among four fixed labels, the background, the
 * button image and the resource key whose first URL fills ivContent. Once the user is logged in,
 * tapping the button sends the join request. The reply opens ConversationActivity on the returned
 * group and closes this screen.
 */
package com.bramevan.bxz.ui.activity.study;

import android.content.Intent;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bramevan.bxz.R;
import com.bramevan.bxz.server.controller.ResourceController;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.activity.social.ConversationActivity;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the page for the type passed in the intent and joins its group chat.
 */
public class TeacherRecruitActivity extends BaseActivity {

    @BindView(R.id.iv_content)
    ImageView ivContent;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_btn)
    ImageView ivBtn;
    /**
     * Kept after initData because onViewClicked sends it with the join request.
     */
    private String type;

    @Override
    public int initResource() {
        return R.layout.activity_teacher_recruit;
    }

    @Override
    public void initData() {
        type = getIntent().getStringExtra("type");
        CommonUtlis.setTitleBar(this, type);
        // bg, btn and contentType keep 0 and the empty string when type matches none of the four
        // cases.
        int bg = 0,btn = 0;String contentType = "";
        switch (type){
            case "老师招聘":
                bg = R.mipmap.ic_bg_study_1;
                btn = R.mipmap.ic_btn_study_1;
                contentType = "招聘介绍";
                break;
            case "奖学金":
                bg = R.mipmap.ic_bg_study_2;
                btn = R.mipmap.ic_btn_study_2;
                contentType = "奖学金须知";
                break;
            case "助学贷款":
                bg = R.mipmap.ic_bg_study_3;
                btn = R.mipmap.ic_btn_study_3;
                contentType = "贷款须知";
                break;
            case "学生兼职":
                bg = R.mipmap.ic_bg_study_4;
                btn = R.mipmap.ic_btn_study_4;
                contentType = "兼职须知";
                break;
        }
        PictureUtlis.loadImageWithWidth(mContext, bg, ivBg);
        PictureUtlis.loadImageCenterInside(mContext, btn, ivBtn);
        // The content image arrives through a callback, and only urls[0] is loaded into ivContent.
        ResourceController.getInstance(mContext).getResource(contentType, new ResourceController.MResourceListener() {
            @Override
            public void getSuccess(String[] urls) {
                super.getSuccess(urls);
                PictureUtlis.loadImageWithWidth(mContext, urls[0],R.mipmap.ic_default_round,ivContent);
            }
        });
    }

    @OnClick(R.id.iv_btn)
    public void onViewClicked() {
        if (check_login_tiaozhuang()){
            // The request goes out only after check_login_tiaozhuang returns true, passing the
            // same type label used for the title.
            requestHandleArrayList.add(requestAction.shop_kefu_joinFolk(this,type, ""));
        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject result, int page) throws JSONException {
        // The request code is not checked, so any success reply here opens the chat.
        super.requestSuccess(requestCode, result, page);
        Intent intent = new Intent(new Intent(mContext, ConversationActivity.class));
        // The receiver id is the returned group id with "_group" appended.
        intent.putExtra("receiverId", JSONUtlis.getString(result,"群id") + "_group"); //对方id
        intent.putExtra("receiverName", JSONUtlis.getString(result,"群名称")); //对方name
        startActivity(intent);
        // Closing this screen after starting the chat means going back from the chat skips it.
        finish();
    }
}
