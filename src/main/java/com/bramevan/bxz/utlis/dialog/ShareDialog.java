/*
 * Bottom sheet showing a four-column grid of icon-and-text choices, by default two rows of four
 * and two. The caller's listener is registered as the adapter's child-click listener for each
 * item's ll_share_item, so it gets the adapter, the tapped view and the position. Only the cancel
 * text closes the sheet here. The window is pinned to the bottom at full width.
 */
package com.bramevan.bxz.utlis.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bramevan.bxz.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet of share choices; a tap hands the choice's index to the caller's listener, which
 * closes the sheet itself. Without a list the choices are 微信好友, 朋友圈, 发私信, 保存, 举报, 拉黑.
 */
public class ShareDialog extends Dialog {

    /**
     * One grid cell: icon is a drawable resource id and text is its label, both fixed at
     * construction.
     */
    public static class ShareItem {
        private final int icon;
        private final String text;

        public ShareItem(int icon, String text) {
            this.icon = icon;
            this.text = text;
        }

        public int getIcon() {
            return icon;
        }

        public String getText() {
            return text;
        }
    }

    public ShareDialog(@NonNull Context context, BaseQuickAdapter.OnItemChildClickListener listener) {
        // Uses a new default list on each construction, so positions 0 to 5 match the six choices
        // in defaultItems' order.
        this(context, defaultItems(), listener);
    }

    public ShareDialog(@NonNull Context context, ArrayList<ShareItem> items, BaseQuickAdapter.OnItemChildClickListener listener) {
        super(context, R.style.ShareDialogStyle);
        setContentView(R.layout.dialog_share);
        RecyclerView recyclerView = findViewById(R.id.rv_share);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        BaseQuickAdapter<ShareItem, BaseViewHolder> adapter = new BaseQuickAdapter<ShareItem, BaseViewHolder>(R.layout.item_share, items) {
            @Override
            protected void convert(BaseViewHolder helper, ShareItem item) {
                helper.setImageResource(R.id.iv_share_icon, item.getIcon())
                        .setText(R.id.tv_share_text, item.getText())
                        .addOnClickListener(R.id.ll_share_item);
            }
        };
        adapter.setOnItemChildClickListener(listener);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.tv_share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // A null window is skipped; otherwise the sheet sits at the bottom, as wide as the screen
        // and as tall as its content.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    private static ArrayList<ShareItem> defaultItems() {
        ArrayList<ShareItem> items = new ArrayList<>();
        items.add(new ShareItem(R.mipmap.ic_video_weixin, "微信好友"));
        items.add(new ShareItem(R.mipmap.ic_video_pengyouquan, "朋友圈"));
        items.add(new ShareItem(R.mipmap.ic_share_send, "发私信"));
        items.add(new ShareItem(R.mipmap.ic_video_save, "保存"));
        items.add(new ShareItem(R.mipmap.ic_jubao, "举报"));
        items.add(new ShareItem(R.mipmap.ic_shielding, "拉黑"));
        return items;
    }
}
