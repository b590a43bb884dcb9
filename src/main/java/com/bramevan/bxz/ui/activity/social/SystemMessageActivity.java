package com.bramevan.bxz.ui.activity.social;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.selvonix.wlwsdk.adapter.ViewHolder;
import com.selvonix.wlwsdk.adapter.abslistview.CommonAdapter;
import com.ts.chatsdk.db.ChatDataBase;
import com.ts.chatsdk.db.entity.ChatEntity;
import com.ts.chatsdk.db.entity.MessageEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息: the system notices the chat link delivered, newest first. "data" no means there are
 * none yet and only the empty view shows.
 */
public class SystemMessageActivity extends BaseActivity {

    @BindView(R.id.lv_system_message)
    ListView lvSystemMessage;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;

    @Override
    public int initResource() {
        return R.layout.activity_system_message;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, getString(R.string.system_message));
        showNotices(mContext, myUserId, "系统消息", getIntent().getStringExtra("data"), lvSystemMessage, tvNodata, llNodata);
    }

    /**
     * Lists the stored messages of the notice chat of this type, or shows the empty view. Shared by
     * the system, logistics and bill notice screens.
     */
    static void showNotices(Context context, String myUserId, String chatType, String data, ListView listView, TextView tvNodata, View llNodata) {
        List<ChatEntity> notices = new ArrayList<>();
        if ("yes".equals(data)) {
            for (MessageEntity chat : ChatDataBase.getInstance().queryMessageList(myUserId, null, chatType)) {
                notices.addAll(ChatDataBase.getInstance().queryChatMsg(myUserId, chat.getReceiverId(), 0));
            }
        }
        tvNodata.setText(R.string.no_message);
        llNodata.setVisibility(notices.isEmpty() ? View.VISIBLE : View.GONE);
        listView.setAdapter(new CommonAdapter<ChatEntity>(context, R.layout.item_notice_message, notices) {
            @Override
            public void convert(ViewHolder holder, ChatEntity entity) {
                holder.setText(R.id.tv_notice_time, entity.getSendTime());
                holder.setText(R.id.tv_notice_content, TextUtils.isEmpty(entity.getPushData()) ? entity.getMsgData() : entity.getPushData());
            }
        });
    }
}
