package com.bramevan.bxz.ui.adapter;

import android.app.Activity;
import android.view.View;

import com.bramevan.bxz.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ts.chatsdk.db.entity.MessageEntity;
import com.selvonix.wlwsdk.adapter.recyclerview.OnItemClickListener1;

import java.util.List;

/**
 * The shop's message list: {@link ChatMessageAdapter}'s rows with the shops' own names, view type
 * 1 for the one-to-one chats (the rows that can be swiped away) and a plain row click.
 */
public class SocialMessageAdapter extends ChatMessageAdapter {

    public SocialMessageAdapter(Activity activity, List<MessageEntity> data, String myPhone) {
        super(R.layout.item_chat_message, data, "商城消息");
    }

    public void setOnItemClickListener(final OnItemClickListener1 onItemClickListener) {
        setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                onItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    protected int getDefItemViewType(int position) {
        return "单聊".equals(getData().get(position).getChatType()) ? 1 : 0;
    }
}
