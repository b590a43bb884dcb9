/*
 * Renders a feed of posts, each row showing author, text, time, a media list, a visibility marker,
 * the like summary and at most three comments. convert picks the media layout from the post's type
 * string, builds a nested PicAdapter for it and wires its clicks through picOnClick to an image
 * preview or a video player. Comment rows use CommentAdapter inside a NoSlipListview, and a tap on
 * one is handed back through CommentInter with the row's layout position. Clicks on the portrait,
 * delete, comment, like and more-comment views are registered as child clicks for the owning
 * screen to tell apart.
 */
package com.bramevan.bxz.ui.activity.discover.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.DynamicBean;
import com.bramevan.bxz.ui.activity.discover.DynamicVideoActivity;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.bramevan.bxz.widget.NoSlipListview;
import com.selvonix.wlwsdk.adapter.ViewHolder;
import com.selvonix.wlwsdk.adapter.abslistview.CommonAdapter;
import com.selvonix.wlwsdk.utils.DisplayUtil;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.utils.SharedPreferencesUtils;
import com.selvonix.wlwsdk.utils.imagepicker.ImagePreviewSeeActivity;
import com.selvonix.wlwsdk.widge.MLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态数据适配器
 */

public class DynamicAdapter extends BaseQuickAdapter<DynamicBean, BaseViewHolder> {

    /**
     * Receives taps on comment rows; set once in the constructor and shared by every bound row.
     */
    private CommentInter commentInter;
    /**
     * Only "all" is tested: when it equals "all" the author name and portrait are shown, otherwise
     * both are hidden.
     */
    private String type;

    /**
     * Implemented by the owner to react to a tapped comment; layoutPosition is the post's row and
     * comment is the tapped entry.
     */
    public interface CommentInter {
        void commentOnClick(int layoutPosition, DynamicBean.Comment comment);
    }

    public DynamicAdapter(@Nullable List<DynamicBean> data, CommentInter commentInter, String type) {
        super(R.layout.item_dynamic, data);
        this.commentInter = commentInter;
        this.type = type;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final DynamicBean item) {
        RecyclerView recyclerView = helper.getView(R.id.recyclerView); //图片容器
        final NoSlipListview commentListView = helper.getView(R.id.lv_comment); //评论容器

        // Each setGone shows the view on true and removes it on false; the delete button appears
        // only when the post's only-id equals the "SP_ONLYID" value stored in shared preferences,
        // read with "" as default, and getOnlyId() must not be null or equals throws.
        helper.setText(R.id.tv_author, item.getName())
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_time, item.getTime())
                // 如果没有文字内容，则隐藏内容控件
                .setGone(R.id.tv_content, TextUtils.isEmpty(item.getContent()) ? false : true)
                // 判断是否是自己，是，则隐藏头像和姓名
                .setGone(R.id.tv_author, type.equals("all") ? true : false)
                // 判断是否是自己，是，则隐藏头像和姓名
                .setGone(R.id.iv_portrait, type.equals("all") ? true : false)
                // 判断是否是自己，是，则显示删除按钮，否则隐藏删除按钮
                .setGone(R.id.tv_del, item.getOnlyId().equals(SharedPreferencesUtils.getInstance()
                        .getSharedPreferences().getString("SP_ONLYID", ""))
                        ? true : false)
                // 用作于点击方法区分
                .addOnClickListener(R.id.iv_portrait)
                .addOnClickListener(R.id.tv_del)
                .addOnClickListener(R.id.iv_comment)
                .addOnClickListener(R.id.iv_like)
                .addOnClickListener(R.id.tv_comment)
                .addOnClickListener(R.id.tv_like)
                .addOnClickListener(R.id.tv_more_comment);
        // The avatar falls back to the default round image while loading or on failure.
        PictureUtlis.loadCircularImageViewHolder(mContext, item.getPortrait(), R.mipmap.ic_default_round, (ImageView) helper.getView(R.id.iv_portrait));

        // 按照不同的内容类型处理需要显示的内容
        switch (item.getType()) {
            // 图文动态
            case "图文":
                // 显示图片内容
                helper.setGone(R.id.recyclerView, true);
                // 使用适配器显示图片内容
                PicAdapter mPicAdapter1 = new PicAdapter(R.layout.item_dynamic_pic, item.getPics());
                // A fresh three-column grid and adapter are set on each bind, so a recycled row
                // drops the previous post's pictures.
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                recyclerView.setAdapter(mPicAdapter1);
                picOnClick(mPicAdapter1, item);
                break;
            // 图片动态
            case "图片":
                helper.setGone(R.id.recyclerView, true);
                // 使用适配器显示图片内容
                PicAdapter mPicAdapter2 = new PicAdapter(R.layout.item_dynamic_pic, item.getPics());
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                recyclerView.setAdapter(mPicAdapter2);
                picOnClick(mPicAdapter2, item);
                break;
            // 视频动态
            case "视频":
                // 显示视频内容
                helper.setGone(R.id.recyclerView, true);
                // 使用适配器显示图片内容
                ArrayList<DynamicBean.PictureBean> pictureBeen = new ArrayList<>(item.getPics());
                pictureBeen.remove(1);
                PicAdapter mPicAdapter3 = new PicAdapter(R.layout.item_dynamic_video, pictureBeen);
                // MLinearLayoutManager lays the remaining entries out in a single column using the
                // video item layout.
                recyclerView.setLayoutManager(new MLinearLayoutManager(mContext));
                recyclerView.setAdapter(mPicAdapter3);
                picOnClick(mPicAdapter3, item);
                break;
            // 视文动态
            case "视文":
                // 显示视频内容
                helper.setGone(R.id.recyclerView, true);
                // 使用适配器显示图片内容
                ArrayList<DynamicBean.PictureBean> pictureBeen1 = new ArrayList<>(item.getPics());
                pictureBeen1.remove(1);
                PicAdapter mPicAdapter4 = new PicAdapter(R.layout.item_dynamic_video, pictureBeen1);
                recyclerView.setLayoutManager(new MLinearLayoutManager(mContext));
                recyclerView.setAdapter(mPicAdapter4);
                picOnClick(mPicAdapter4, item);
                break;
            // 文字动态
            case "文字":
                // Text-only posts hide the media list entirely; no adapter is set for them.
                helper.setGone(R.id.recyclerView, false);
                break;
        }
        //禁用滑动事件
        recyclerView.setNestedScrollingEnabled(false);

        // 判断当前发布的动态是否显示状态标记
        switch (item.getState()) {
            // The public state hides the marker; the two restricted states both show it.
            case "公开":
                // 隐藏状态控件
                helper.setGone(R.id.iv_state, false);
                break;
            case "仅自己":
                helper.setGone(R.id.iv_state, true);
                break;
            case "仅好友":
                helper.setGone(R.id.iv_state, true);
                break;
        }

        // 判断当前的动态是否点赞，修改点赞控件的背景显示效果
        helper.setBackgroundRes(R.id.iv_like, item.isLike() ? R.mipmap.ic_dynamic_like : R.mipmap.ic_dynamic_unlike);
        // 如果没有好友点赞，则隐藏点赞好友控件
        helper.setGone(R.id.iv_like_num, item.getLikePeople().size() == 0 ? false : true);
        helper.setGone(R.id.tv_like_people, item.getLikePeople().size() == 0 ? false : true);
        helper.setGone(R.id.tv_like_num, item.getLikePeople().size() == 0 ? false : true);
        // 判断点赞的好友个数
        ArrayList<DynamicBean.Like> likePeople = item.getLikePeople();
        // One to three likers are listed by name joined with "、" and the count is hidden; beyond
        // three only the first three names show and tv_like_num carries the total, e.g. five
        // likers give "A、B、C" plus dynamic_like_num formatted with "5".
        if (item.getLikePeople().size() == 1) {
            helper.setText(R.id.tv_like_people, likePeople.get(0).getName())
                    .setGone(R.id.tv_like_num, false);
        } else if (item.getLikePeople().size() == 2) {
            helper.setText(R.id.tv_like_people, likePeople.get(0).getName() + "、" + likePeople.get(1).getName())
                    .setGone(R.id.tv_like_num, false);
        } else if (item.getLikePeople().size() == 3) {
            helper.setText(R.id.tv_like_people, likePeople.get(0).getName() + "、" + likePeople.get(1).getName() + "、" + likePeople.get(2).getName())
                    .setGone(R.id.tv_like_num, false);
        } else if (item.getLikePeople().size() > 3) {
            helper.setText(R.id.tv_like_people, likePeople.get(0).getName() + "、" + likePeople.get(1).getName() + "、" + likePeople.get(2).getName())
                    .setGone(R.id.tv_like_num, true)
                    .setText(R.id.tv_like_num, String.format(mContext.getString(R.string.dynamic_like_num), item.getLikePeople().size() + ""));
        }
        // comments holds only what is displayed, so the index the list view reports in onItemClick
        // maps straight to the tapped entry; it is final because the listener reads it.
        final ArrayList<DynamicBean.Comment> comments = new ArrayList<>();
        // 判断评论内容数量，如果数量>3，则只显示前三条并显示查看更多评论的控件，否则隐藏该控件
        if (item.getComments().size() > 3) {
            comments.add(item.getComments().get(0));
            comments.add(item.getComments().get(1));
            comments.add(item.getComments().get(2));
            helper.setGone(R.id.tv_more_comment, true);
        } else {
            comments.addAll(item.getComments());
            helper.setGone(R.id.tv_more_comment, false);
        }
        // 显示评论内容
        commentListView.setAdapter(new CommentAdapter(comments));
        // 评论
        commentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // getLayoutPosition is read at click time, so it reflects the row's current
                // position rather than its position at bind.
                commentInter.commentOnClick(helper.getLayoutPosition(), comments.get(i));
            }
        });
    }

    /**
     * 图片点击效果
     *
     * @param mPicAdapter
     */
    private void picOnClick(PicAdapter mPicAdapter, DynamicBean dynamicBean) {
        // Reacts to taps on iv_pic, which PicAdapter registers as a child click. For the two
        // picture types it passes every picture URL of the post and the tapped index to
        // ImagePreviewSeeActivity; for the two video types it opens DynamicVideoActivity with the
        // URL at index 1 of the post's full list, whichever entry was tapped. dynamicBean is
        // captured, so the listener reads the post that was bound when convert ran.
        mPicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // 根据类型不同，显示不同的显示内容
                switch (dynamicBean.getType()) {
                    case "图文":
                        // The list is rebuilt from the post on every tap; for picture posts the
                        // grid shows the same entries in the same order, so position indexes it
                        // directly.
                        ArrayList<String> imageList = new ArrayList<>();
                        for (int index = 0; index < dynamicBean.getPics().size(); index++) {
                            imageList.add(dynamicBean.getPics().get(index).getPicture());
                        }
                        Intent intent2 = new Intent(mContext, ImagePreviewSeeActivity.class);
                        intent2.putExtra("imageList", imageList);
                        intent2.putExtra("position", position);
                        mContext.startActivity(intent2);
                        break;
                    case "图片":
                        ArrayList<String> imageList1 = new ArrayList<>();
                        for (int index = 0; index < dynamicBean.getPics().size(); index++) {
                            imageList1.add(dynamicBean.getPics().get(index).getPicture());
                        }
                        Intent intent = new Intent(mContext, ImagePreviewSeeActivity.class);
                        intent.putExtra("imageList", imageList1);
                        intent.putExtra("position", position);
                        mContext.startActivity(intent);
                        break;
                    case "视文":
                        Intent intent1 = new Intent(mContext, DynamicVideoActivity.class);
                        intent1.putExtra("videoUrl", dynamicBean.getPics().get(1).getPicture());
                        mContext.startActivity(intent1);
                        break;
                    case "视频":
                        Intent intent3 = new Intent(mContext, DynamicVideoActivity.class);
                        intent3.putExtra("videoUrl", dynamicBean.getPics().get(1).getPicture());
                        mContext.startActivity(intent3);
                        break;
                }
            }
        });
    }

    /**
     * 计算并设置条目高度
     */
    private void countViewHeight(BaseViewHolder helper, ListView commentListView, DynamicBean item) {

        // density turns the final dp total back into pixels at the end.
        float density = mContext.getResources().getDisplayMetrics().density;

        View contentView = helper.getView(R.id.tv_content);
        View timeView = helper.getView(R.id.tv_time);
        //测量宽高
        contentView.measure(0, 0);
        timeView.measure(0, 0);

        int contentHeight;
        if (TextUtils.isEmpty(item.getContent())) {
            contentHeight = 0;
        } else {
            contentHeight = contentView.getMeasuredHeight();
        }
        int timeHeight = timeView.getMeasuredHeight();

        contentView.getLayoutParams().height = contentHeight;
        timeView.getLayoutParams().height = timeHeight;

        //根据说说类型判断内容
        int recyclerViewHeight = 0;
        // Picture posts reserve one row for 1–3 pictures, two for 4–6 and three for 7 or more,
        // e.g. five pictures give 248; video posts use 197; zero pictures and text posts keep 0.
        // The dip-to-px-and-back conversion returns about the same dp value after rounding.
        switch (item.getType()) {
            case "图文":
            case "图片":
                if (item.getPics().size() > 0 && item.getPics().size() <= 3) {
                    //一到三张加载一行图片容器
                    recyclerViewHeight = DisplayUtil.px2dip(mContext, DisplayUtil.dip2px(mContext, 130));
                } else if (item.getPics().size() > 3 && item.getPics().size() < 7) {
                    //四到六张加载两行图片容器
                    recyclerViewHeight = DisplayUtil.px2dip(mContext, DisplayUtil.dip2px(mContext, 248));
                } else if (item.getPics().size() >= 7) {
                    //七张及以上加载三行图片容器
                    recyclerViewHeight = DisplayUtil.px2dip(mContext, DisplayUtil.dip2px(mContext, 366));
                }
                break;
            case "视文":
            case "视频":
                //显示容器默认高度
                recyclerViewHeight = DisplayUtil.px2dip(mContext, DisplayUtil.dip2px(mContext, 197));
                break;
        }

        //判断说说是否有点赞内容
        int likePeopleHeight = item.getLikePeople().size() > 0 ? DisplayUtil.px2dip(mContext, DisplayUtil.dip2px(mContext, 30)) : 0;

        // The helper's returned value is the comment list's height in pixels, converted to dp when
        // the total is summed.
        int commentHeight = CommonUtlis.setListViewHeightBasedOnChildren(commentListView);

        //设置查看更多评论布局高度
        int moreCommentHeight = item.getComments().size() > 3 ? DisplayUtil.px2dip(mContext, DisplayUtil.dip2px(mContext, 40)) : 0;

        int contentLinearLayoutHeight = DisplayUtil.px2dip(mContext, DisplayUtil.dip2px(mContext, 20));

        //设置item高度
        helper.itemView.getLayoutParams().height = (int) ((DisplayUtil.px2dip(mContext, contentHeight + DisplayUtil.dip2px(mContext, 13)) +
                DisplayUtil.px2dip(mContext, timeHeight + DisplayUtil.dip2px(mContext, 23)) + recyclerViewHeight +
                likePeopleHeight + DisplayUtil.px2dip(mContext, commentHeight) + moreCommentHeight + contentLinearLayoutHeight) * density);
    }

    /**
     * 图片的适配器
     */
    private class PicAdapter extends BaseQuickAdapter<DynamicBean.PictureBean, BaseViewHolder> {

        /**
         * Used with either the grid picture layout or the video layout; both must contain iv_pic.
         */
        private PicAdapter(int layoutResId, @Nullable List<DynamicBean.PictureBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DynamicBean.PictureBean item) {
            PictureUtlis.loadImageViewHolder(mContext, item.getPicture(), R.mipmap.bg_spxq_shibaitu, (ImageView) helper.getView(R.id.iv_pic));
            // Registering iv_pic as a child click is what makes the listener set in picOnClick
            // fire.
            helper.addOnClickListener(R.id.iv_pic);
        }
    }

    /**
     * 评论的适配器
     */
    private class CommentAdapter extends CommonAdapter<DynamicBean.Comment> {
        /**
         * Row count captured at construction and compared with each row's position to find the
         * last one.
         */
        int size = 0;

        private CommentAdapter(List<DynamicBean.Comment> data) {
            super(DynamicAdapter.this.mContext, R.layout.item_dynamic_comment, data);
            size = data.size();
        }

        @Override
        public void convert(ViewHolder helper, DynamicBean.Comment item) {
            PictureUtlis.loadCircularImageViewHolder(mContext, item.getPortrait(), (ImageView) helper.getView(R.id.iv_portrait));
            helper.setText(R.id.tv_author, item.getName())
                    .setText(R.id.tv_content, item.getContent());
            // 判断是否是最后一个item，如果是，则隐藏底下的分割线
            if (helper.getmPosition() == size - 1) {
                helper.setVisible(R.id.view_line, false);
            } else {
                helper.setVisible(R.id.view_line, true);
            }

            // 如果是回复对方，则将名字设置颜色
            if (item.getContent().startsWith("回复 ") && item.getContent().contains(":")) {
                // Styling runs only when the content starts with "回复 " and holds ":"; any
                // exception leaves the plain text set above.
                TextView tv_content = helper.getView(R.id.tv_content);
                try {
                    // Example: "回复 Tom:hi" loses its three-character prefix to give "Tom:hi", the
                    // split keeps "Tom", and setTextColor colors characters 3 to 6.
                    tv_content.setText(setTextColor(item.getContent(), item.getContent().substring("回复 ".length()).split(":")[0]));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * 利用spannablestring将指定位置字符颜色进行区分显示
         *
         * @param content
         * @param hint
         * @return
         */
        private SpannableString setTextColor(String content, String hint) {
            SpannableString spannableString = new SpannableString(content);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#333333"));
            // Start 3 is the length of "回复 "; the end at 3 plus the name's length covers exactly
            // the replied-to name, and SPAN_INCLUSIVE_EXCLUSIVE extends the color to text inserted
            // at the start but not at the end.
            spannableString.setSpan(colorSpan, 3, hint.length() + 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            return spannableString;
        }
    }

}
