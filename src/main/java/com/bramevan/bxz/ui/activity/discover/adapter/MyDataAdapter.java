/*
 * Binds a mixed list of posts into one list, choosing between two row layouts per item: view type
 * 1 uses the goods row and type 2 uses the video row. Both branches of convert fill the same
 * fields: author name, view count, title, avatar, cover and envelope badge. Unless isLike is set,
 * each branch also turns the item's state string into a status label. The two flags are fixed at
 * construction and shared by every row, and taps on a row's delete button reach the caller through
 * the adapter's child-click listener.
 */
package com.bramevan.bxz.ui.activity.discover.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.MyDataAdapterBean;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

public class MyDataAdapter extends BaseMultiItemQuickAdapter<MyDataAdapterBean, BaseViewHolder> {
    /**
     * Passed straight to setGone for the delete button, so true shows the button and false removes
     * it from the layout.
     */
    private boolean isGone;
    /**
     * When true, the whole state-label block is skipped, so the state view keeps whatever
     * visibility its layout defines.
     */
    private boolean isLike;

    /**
     * The numbers 1 and 2 must match the item types the beans report, since convert switches on
     * the same values to pick which view ids to fill.
     */
    public MyDataAdapter(List<MyDataAdapterBean> data,boolean isGone,boolean isLike) {
        super(data);
        addItemType(1, R.layout.item_home_goods);
        addItemType(2, R.layout.item_home_video);
        this.isGone = isGone;
        this.isLike = isLike;

    }

    @Override
    protected void convert(BaseViewHolder helper, MyDataAdapterBean item) {
        // Starts at -1 on every call and stays there when the state string matches none of the
        // three known values. No case of the second switch then runs, so the state view keeps the
        // visibility and text the layout or an earlier binding of this recycled holder gave it.
        int stateType=-1;
        switch (helper.getItemViewType()) {
            case 1:
                // Registered on every bind; the caller tells a delete tap apart from other child
                // taps by this view id.
                helper.addOnClickListener(R.id.item_home_goods_delete);
                helper.setGone(R.id.item_home_goods_delete,isGone);
                helper.setText(R.id.item_home_goods_name,item.getNickname());
                helper.setText(R.id.item_home_goods_title,item.getTitle());
                helper.setText(R.id.item_home_goods_num,item.getLookNum());
                // A null or empty title removes the title view from the layout instead of leaving
                // a blank line.
                if (TextUtils.isEmpty(item.getTitle())){
                    helper.setGone(R.id.item_home_goods_title,false);
                }else {
                    helper.setGone(R.id.item_home_goods_title,true);
                    helper.setText(R.id.item_home_goods_title,item.getTitle());
                }
                PictureUtlis.loadCircularImageViewHolder(mContext, item.getHeadImg(), R.mipmap.bg_spxq_shibaitu,  helper.getView(R.id.item_home_goods_head));
                PictureUtlis.loadImageViewHolder(mContext, item.getThumbnail(), R.mipmap.bg_spxq_shibaitu,(ImageView) helper.getView(R.id.item_home_goods_bg));
                // Only the exact value 1 shows the envelope badge; any other value, such as 0,
                // hides it.
                if (item.getIsEnvelope()==1){
                    PictureUtlis.loadImageViewHolder(mContext, R.mipmap.ic_envelope, (ImageView) helper.getView(R.id.item_home_goods_envelope));
                    helper.setGone(R.id.item_home_goods_envelope,true);
                }else {
                    helper.setGone(R.id.item_home_goods_envelope,false);
                }
                // Maps the state string to stateType, then maps stateType to the label. For
                // example, "审核中" gives 2, which shows the label with that same text. Switching on
                // a null state string would throw a NullPointerException.
                if (!isLike){
                    // "不显示" is shown to the user as a failed review
                    switch (item.getState()) {
                        case "显示":
                            stateType=0;
                            break;
                        case "不显示":
                            stateType=1;
                            break;
                        case "审核中":
                            stateType=2;
                            break;
                    }
                    // Type 0 removes the label, type 1 shows it with the fixed failure text, and
                    // type 2 shows it with the pending text.
                    switch (stateType) {
                        case 0:
                            helper.setGone(R.id.item_home_goods_state,false);
                            break;
                        case 1:
                            helper.setGone(R.id.item_home_goods_state,true);
                            helper.setText(R.id.item_home_goods_state,"审核失败，点击查看原因");
                            break;
                        case 2:
                            helper.setGone(R.id.item_home_goods_state,true);
                            helper.setText(R.id.item_home_goods_state,"审核中");
                            break;
                    }
                }

                break;
            // Mirrors case 1 using the video layout's view ids, so a change to one branch usually
            // needs the same change in the other.
            case 2:
                helper.addOnClickListener(R.id.item_home_video_delete);
                helper.setGone(R.id.item_home_video_delete,isGone);
                helper.setText(R.id.item_home_video_name,item.getNickname());
                helper.setText(R.id.item_home_video_num,item.getLookNum());
                if (TextUtils.isEmpty(item.getTitle())){
                    helper.setGone(R.id.item_home_video_title,false);
                }else {
                    helper.setGone(R.id.item_home_video_title,true);
                    helper.setText(R.id.item_home_video_title,item.getTitle());
                }
                PictureUtlis.loadCircularImageViewHolder(mContext, item.getHeadImg(), R.mipmap.bg_spxq_shibaitu,  helper.getView(R.id.item_home_video_head));
                PictureUtlis.loadImageViewHolder(mContext, item.getThumbnail(), R.mipmap.bg_spxq_shibaitu,(ImageView) helper.getView(R.id.item_home_video_bg));
                if (item.getIsEnvelope()==1){
                    PictureUtlis.loadImageViewHolder(mContext, R.mipmap.ic_envelope, (ImageView) helper.getView(R.id.item_home_video_envelope));
                    helper.setGone(R.id.item_home_video_envelope,true);
                }else {
                    helper.setGone(R.id.item_home_video_envelope,false);
                }
                // Uses the same stateType variable as the goods branch; only one case runs per
                // bind, so it is still -1 on arrival here.
                if (!isLike){
                    // "不显示" is shown to the user as a failed review
                    switch (item.getState()) {
                        case "显示":
                            stateType=0;
                            break;
                        case "不显示":
                            stateType=1;
                            break;
                        case "审核中":
                            stateType=2;
                            break;
                    }
                    switch (stateType) {
                        case 0:
                            helper.setGone(R.id.item_home_video_state,false);
                            break;
                        case 1:
                            helper.setGone(R.id.item_home_video_state,true);
                            helper.setText(R.id.item_home_video_state,"审核失败，点击查看原因");
                            break;
                        case 2:
                            helper.setGone(R.id.item_home_video_state,true);
                            helper.setText(R.id.item_home_video_state,"审核中");
                            break;
                    }
                }

                break;
        }
    }
}
