/*
 * Binds each CultureBean into a post row with an auto-playing image banner, author portrait, text
 * fields, a collection icon and a collapsible body. The banner string is split into picture paths
 * that feed both the banner and a full-screen preview opened on tap. The body's line limit from
 * the layout is saved on the view, and the item's open flag decides whether a rebound row is
 * collapsed or expanded, so an expansion survives recycling. Comment, share, reward and collection
 * taps go out as child clicks.
 */
package com.bramevan.bxz.ui.activity.socialcontact.adapter;

import android.content.Intent;
import android.text.Layout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.socialcontact.bean.CultureBean;
import com.bramevan.bxz.utlis.GlideImageLoader;
import com.lzy.imagepicker.bean.ImageItem;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.utils.imagepicker.ImagePreviewSeeActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CulturePicAdapter extends BaseQuickAdapter<CultureBean, BaseViewHolder> {
    public CulturePicAdapter(@Nullable List<CultureBean> data) {
        super(R.layout.item_culture_pic, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CultureBean item) {
        try {
            // The banner field is treated as a bracketed list. For example "[a.jpg, b.jpg]" loses
            // its spaces and brackets to become "a.jpg,b.jpg" and splits into two paths; every
            // space is removed, including any inside a path.
            final String[] pics = item.getBanner().replace(" ", "").replace("[", "").replace("]", "").split(",");
            // The preview screen receives ImageItem copies of the same paths, while the banner
            // itself is given the plain strings.
            final List<ImageItem> imageList = new ArrayList<>();
            for (int i = 0; i < pics.length; i++) {
                ImageItem imageItem = new ImageItem();
                imageItem.path = pics[i];
                imageList.add(imageItem);
            }
            Banner banner = ((Banner)helper.getView(R.id.banner));
            banner.setBannerStyle(2).setIndicatorGravity(6 | 1).setImages(Arrays.asList(pics))
                    .isAutoPlay(true).setImageLoader(new GlideImageLoader())
                    .setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // The preview gets the whole list plus the tapped index, so it opens
                            // on the picture that was showing.
                            try {
                                Intent intent = new Intent(mContext, ImagePreviewSeeActivity.class);
                                intent.putExtra("extra_image_items", (ArrayList<ImageItem>) imageList);
                                intent.putExtra("selected_image_position", position);
                                intent.putExtra("extra_from_items", true);
                                mContext.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }).start();
            ((TextView) helper.getView(R.id.tv_collection)).setCompoundDrawablesWithIntrinsicBounds(item.isCollection() ? mContext.getResources().getDrawable(R.mipmap.ic_study_collection2) : mContext.getResources().getDrawable(R.mipmap.ic_study_collection1), null, null, null);
            PictureUtlis.loadImageViewHolder(mContext, item.getPortrait(), R.drawable.default_image, ((ImageView) helper.getView(R.id.iv_portrait)));
            helper
                    .setText(R.id.tv_author, item.getAuthorName())
                    .setText(R.id.tv_time, item.getTime())
                    .setText(R.id.tv_title, item.getTitle())
                    .setText(R.id.tv_read, item.getRead())
                    .setText(R.id.tv_content, item.getContent())
                    .addOnClickListener(R.id.tv_comment)
                    .addOnClickListener(R.id.tv_share)
                    .addOnClickListener(R.id.tv_reward)
                    .addOnClickListener(R.id.tv_collection);
            final TextView tvContent = (TextView) helper.getView(R.id.tv_content);
            // The line limit from the layout is kept on the view so a recycled row that was
            // expanded can be collapsed again.
            if (tvContent.getTag(R.id.tv_content) == null) {
                tvContent.setTag(R.id.tv_content, tvContent.getMaxLines());
            }
            if (!item.isOpen()) {
                tvContent.setMaxLines((Integer) tvContent.getTag(R.id.tv_content));
            }
            // The check is posted because the text layout exists only after the view is laid out.
            // An ellipsis on the last visible line means the body was cut, and only then is the
            // open button shown.
            tvContent.post(new Runnable() {
                @Override
                public void run() {
                    Layout layout = tvContent.getLayout();
                    int lines = layout.getLineCount();
                    int ellipsisCount = layout.getEllipsisCount(lines - 1);
                    helper.setGone(R.id.tv_open, ellipsisCount > 0);
                    // For an expanded item the limit is lifted and the button hidden, which
                    // overrides the ellipsis result just applied.
                    if (item.isOpen()) {
                        tvContent.setMaxLines(Integer.MAX_VALUE);
                        helper.getView(R.id.tv_open).setVisibility(View.GONE);
                    }
                }
            });
            helper.getView(R.id.tv_open).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tap hides the button and marks the item open. notifyItemChanged rebinds
                    // the row, and on that pass the posted check sees isOpen and lifts the line
                    // limit.
                    tvContent.setMaxHeight(mContext.getResources().getDisplayMetrics().heightPixels);
                    helper.getView(R.id.tv_open).setVisibility(View.GONE);
                    notifyItemChanged(helper.getLayoutPosition());
                    item.setOpen(true);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();

        }

    }


}
