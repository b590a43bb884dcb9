/*
 * Binds local search results in one of four modes, chosen by the search type fixed at
 * construction, and colours matched text red through setTextColor. Three of the modes use the
 * query set by setSearchContent as the highlight key, so the query must be set before rows bind.
 * In the second chat-record mode, the author name and avatar come from a group member record, or
 * else the cached user profile, or else an asynchronous profile fetch.
 */
package com.bramevan.bxz.ui.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.SearchBean;
import com.bramevan.bxz.im.UserInfoManager;
import com.ts.chatsdk.chatui.UserInfoCache;
import com.ts.chatsdk.db.ChatDataBase;
import com.ts.chatsdk.db.entity.GroupUserInfoEntity;
import com.ts.chatsdk.db.entity.UserInfoEntity;
import com.ts.chatsdk.utlis.TimeUtils;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

public class SearchLocalAdapter extends BaseQuickAdapter<SearchBean, BaseViewHolder> {

    private String searchType;

    /**
     * The highlight key; when a row binds, it must be non-null and must occur in the text it is
     * matched against.
     */
    private String searchContent;

    public SearchLocalAdapter(int layoutResId, @Nullable List<SearchBean> data, String type) {
        super(layoutResId, data);
        this.searchType = type;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    @Override
    protected void convert(BaseViewHolder helper, final SearchBean item) {
        helper.addOnClickListener(R.id.cl_item_content);
        // The portrait is loaded first in every mode; the second chat-record mode may load another
        // portrait over it.
        PictureUtlis.loadCircularImageViewHolder(mContext, item.getPortrait(), (ImageView) helper.getView(R.id.iv_portrait));
        // searchType must be non-null, because switching on a null String throws. A type that
        // matches no case leaves only the click target and the portrait bound.
        switch (searchType) {
            case "搜索昵称":
                helper.setText(R.id.tv_name2, setTextColor(searchContent, item.getName()));
                break;
            case "搜索帐号":
                helper.setText(R.id.tv_author, item.getName());
                String account = item.getAccount();
                // Group accounts are cut at the first underscore, so "1024_group" shows as "1024".
                if (account.contains("_group")) {
                    account = account.split("_")[0];
                }
                helper.setText(R.id.tv_notes, setTextColor(searchContent, account));
                break;
            case "搜索聊天记录":
                // Here the key is the notes text itself, so its occurrence inside the formatted
                // SeachLocal_content string is coloured; searchContent is not used.
                helper.setText(R.id.tv_author, item.getName())
                        .setText(R.id.tv_notes, setTextColor(item.getNotes(),
                                String.format(mContext.getString(R.string.SeachLocal_content), item.getNotes())));
                break;
            case "搜索聊天记录2":
                // The item the row shows now, which a profile fetched later checks.
                helper.itemView.setTag(item);
                helper.setText(R.id.tv_notes, setTextColor(searchContent, item.getNotes()))
                        .setText(R.id.tv_time, TimeUtils.setMessageListTime(item.getTime()));
                UserInfoEntity userInfo = UserInfoCache.getInstance().getUserInfo(item.getAccount());
                GroupUserInfoEntity groupUserInfoEntity = null;
                // A non-empty getPeopleNum() is passed with the account to the group member
                // lookup, and that lookup's result takes priority over the cached profile.
                if (!TextUtils.isEmpty(item.getPeopleNum())) {
                   groupUserInfoEntity = ChatDataBase.getInstance().queryGroupUserInfoEntity(item.getPeopleNum(), item.getAccount());
                }
                if (groupUserInfoEntity != null) {
                    helper.setText(R.id.tv_author, groupUserInfoEntity.getNickName());
                    PictureUtlis.loadCircularImageViewHolder(mContext, groupUserInfoEntity.getPortrait(), (ImageView) helper.getView(R.id.iv_portrait));
                } else if (userInfo != null) {
                    helper.setText(R.id.tv_author, userInfo.getName());
                    PictureUtlis.loadCircularImageViewHolder(mContext, userInfo.getPortrait(), (ImageView) helper.getView(R.id.iv_portrait));
                } else {
                    // On a cache miss the profile is fetched. On success the name is read back
                    // from UserInfoCache, unless the row shows another item by then; on failure
                    // the row keeps what was already drawn.
                    UserInfoManager.getInstance(mContext).getUserInfo(item.getAccount(), new UserInfoManager.OnUserInfoListener() {
                        @Override
                        public void onUserInfoSuccess(UserInfoEntity entity) {
                            UserInfoEntity userInfo = UserInfoCache.getInstance().getUserInfo(item.getAccount());
                            if (userInfo != null && helper.itemView.getTag() == item) {
                                helper.setText(R.id.tv_author, userInfo.getName());
                                PictureUtlis.loadCircularImageViewHolder(mContext, userInfo.getPortrait(), (ImageView) helper.getView(R.id.iv_portrait));
                            }
                        }

                        @Override
                        public void onUserInfoFailure() {

                        }
                    });
                }
                break;
        }
    }


    /**
     * Colours every occurrence of key in t, overlapping ones included. Trace for key "ab" and t
     * "xabyab": p becomes 0 and the match at 1 is spanned 1..3. A match exists from 2, so the loop
     * repeats, and the match at 4 is spanned 4..6. A search from 5 finds nothing, so the loop
     * ends. key must be non-empty and occur in t, because the first span is set before any match
     * is checked.
     */
    private SpannableString setTextColor(String key, String t) {
        SpannableString spannableString = new SpannableString(t);
        int p = -1;
        do {
            p++;
            p = getP(key, t, p);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5655")), p, p + key.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } while (getP(key, t, p + 1) > 0);

        return spannableString;
    }

    /**
     * Returns the index of key in t at or after p, or -1 when there is none.
     */
    private int getP(String key, String t, int p) {
        //fromIndex 开始索引
        int fromIndex = p;
        return t.indexOf(key, fromIndex);
    }
}
