/*
 * Shows catalogs and their videos in one list, choosing each row's layout from the item's type: 0
 * for a StudyInfoVideo1Bean catalog, 1 for a StudyInfoVideo2Bean video. Catalog rows open and
 * close through the base adapter's expand and collapse, which insert or remove the catalog's sub
 * items. Video rows hand the tapped bean to the OnItemClickListen given at construction. The id of
 * the video being played is held here and compared while binding.
 */
package com.bramevan.bxz.ui.activity.study.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.study.bean.StudyInfoVideo1Bean;
import com.bramevan.bxz.ui.activity.study.bean.StudyInfoVideo2Bean;

import java.util.List;

/**
 * A course's catalogs (type 0, a tap opens or closes them) and their videos (type 1, a tap goes
 * to the listener). The video being played (videoId) is marked.
 */
public class StudyInfoVideoAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * May be null, in which case no row is marked.
     */
    private String videoId;
    private OnItemClickListen onItemClickListen;

    public StudyInfoVideoAdapter(List<MultiItemEntity> data, String videoId, OnItemClickListen onItemClickListen) {
        super(data);
        this.videoId = videoId;
        this.onItemClickListen = onItemClickListen;
        // These item types must match getItemType of the beans: 0 for catalogs, 1 for videos.
        addItemType(0, R.layout.item_study_info_video_0);
        addItemType(1, R.layout.item_study_info_video_1);
    }

    /**
     * Only stores the id; rows already on screen keep their old color until they are bound again.
     */
    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 0:
                final StudyInfoVideo1Bean catalog = (StudyInfoVideo1Bean) item;
                helper.setText(R.id.tv_title, catalog.getCatalogName())
                        .setBackgroundRes(R.id.iv_arrow, catalog.isExpanded() ? R.mipmap.ic_arrow_up2 : R.mipmap.ic_arrow_down2);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at tap time, not at bind time, because expanding or
                        // collapsing an earlier catalog shifts the rows below it.
                        int pos = helper.getAdapterPosition();
                        if (catalog.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                break;
            case 1:
                final StudyInfoVideo2Bean video = (StudyInfoVideo2Bean) item;
                // Matched by id. A video without an id is never marked, even when videoId is null.
                boolean playing = video.getVideoId() != null && video.getVideoId().equals(videoId);
                helper.setText(R.id.tv_title, video.getVideoName())
                        .setText(R.id.tv_price, "是".equals(video.isFree()) ? mContext.getString(R.string.Study_free)
                                : String.format(mContext.getString(R.string.money1), video.getPrice2()))
                        .setTextColor(R.id.tv_title, mContext.getResources().getColor(playing ? R.color.colorMainGreen : R.color.black3));
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListen.onClick(video);
                    }
                });
                break;
        }
    }

    public interface OnItemClickListen {
        void onClick(StudyInfoVideo2Bean bean);
    }
}
