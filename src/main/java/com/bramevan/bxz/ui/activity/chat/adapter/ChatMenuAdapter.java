/*
 * Binds each ChatMeanuBean to an item_chat_menu row, setting the icon as an image resource and the
 * title as text. ll_chat_menu is registered as a child click target, so taps arrive through the
 * owner's OnItemChildClickListener and not through item clicks.
 */
package com.bramevan.bxz.ui.activity.chat.adapter;

import androidx.annotation.Nullable;

import com.bramevan.bxz.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The chat menu grid: an icon over its title; a tap on an entry reaches the item-child listener.
 */
public class ChatMenuAdapter extends BaseQuickAdapter<ChatMenuAdapter.ChatMeanuBean, BaseViewHolder> {

    public ChatMenuAdapter(@Nullable List<ChatMeanuBean> data) {
        super(R.layout.item_chat_menu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatMeanuBean item) {
        // addOnClickListener only registers the view. A tap does nothing until the owner sets an
        // item-child listener.
        helper.setImageResource(R.id.iv_chat_menu, item.getIcon())
                .setText(R.id.tv_chat_menu, item.getTitle())
                .addOnClickListener(R.id.ll_chat_menu);
    }

    public static class ChatMeanuBean {
        /**
         * A drawable resource id, passed straight to setImageResource.
         */
        private int icon;
        private String title;

        public ChatMeanuBean(int icon, String title) {
            this.icon = icon;
            this.title = title;
        }

        public int getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }
    }
}
