/*
 * Renders live-room chat lines from string arrays read as index 0 sender name, index 1 text, and
 * index 2 image address. Reward lines show the text with a circular image in a separate layout.
 * Other lines show plain text, with the sender's name colored when one is present.
 */
package com.bramevan.bxz.ui.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevan.bxz.R;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

public class LiveChatAdapter extends BaseQuickAdapter<String[], BaseViewHolder> {

    public LiveChatAdapter(int layoutResId, @Nullable List<String[]> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String[] item) {
        // A reward line needs both a non-empty image address and "打赏" in the text; each item must
        // have at least three elements and a non-null text.
        if (!TextUtils.isEmpty(item[2]) && item[1].contains("打赏")) {
            helper.getView(R.id.tv_chat_text).setVisibility(View.GONE);
            helper.getView(R.id.ll_chat).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_chat_text2, item[1]);
            PictureUtlis.loadCircularImageViewHolder(mContext,item[2], (ImageView)helper.getView(R.id.iv_chat_img));
        } else {
            helper.getView(R.id.tv_chat_text).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_chat).setVisibility(View.GONE);

            if (TextUtils.isEmpty(item[0])) {
                helper.setText(R.id.tv_chat_text, item[1]);
                View chatText = helper.getView(R.id.tv_chat_text);
                // The first time a row is bound without a sender, its layout background is saved
                // in the view's own tag. Clearing it then does not lose it, and a later rebind
                // with a sender can restore it on the recycled view.
                if (chatText.getTag(R.id.tv_chat_text) == null) {
                    chatText.setTag(R.id.tv_chat_text, new Drawable[]{chatText.getBackground()});
                }
                chatText.setBackground(null);
                helper.getView(R.id.tv_chat_text).setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
            } else {
                // The text is shown as "name text", with only the name colored.
                helper.setText(R.id.tv_chat_text, setTextColor(item[0], item[0] + " " + item[1]));
                View chatText = helper.getView(R.id.tv_chat_text);
                Object saved = chatText.getTag(R.id.tv_chat_text);
                if (saved != null) {
                    chatText.setBackground(((Drawable[]) saved)[0]);
                }
            }
        }
    }

    /**
     * Colors the first nickName.length() characters red, so content must start with the name; for
     * "Tom hi" with name "Tom", only "Tom" is colored.
     */
    private SpannableString setTextColor(String nickName, String content) {
        SpannableString styledText = new SpannableString(content);
        styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFF513D")), 0, nickName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return styledText;
    }
}
