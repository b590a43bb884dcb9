/*
 * Shows comments, each row with an author, a portrait, a text and a nested ListView of replies
 * whose names are colored. Because the replies sit in a ListView inside a RecyclerView row,
 * convert first fills the nested list. countViewHeight then measures the texts and the list and
 * writes a fixed height into the row's layout params. Taps on the comment text are reported as
 * child clicks.
 */
package com.bramevan.bxz.ui.activity.study.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.study.bean.StudyCommentBean;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.bramevan.bxz.widget.MTextView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;
import com.selvonix.wlwsdk.utils.DisplayUtil;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.ArrayList;
import java.util.List;

public class StudyInfoCommentAdapter extends BaseQuickAdapter<StudyCommentBean, BaseViewHolder> {
    public StudyInfoCommentAdapter(int layoutResId, @Nullable List<StudyCommentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyCommentBean item) {
        helper.setText(R.id.tv_author, item.getName())
                .setText(R.id.tv_content, item.getContent())
                .addOnClickListener(R.id.tv_content);
        PictureUtlis.loadCircularImageViewHolder(mContext, item.getPortrait(), R.mipmap.ic_default_round,
                (ImageView) helper.getView(R.id.iv_portrait));

        MTextView textViewContent = (MTextView) helper.getView(R.id.tv_content);
        float density = mContext.getResources().getDisplayMetrics().density;
        textViewContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, textViewContent.getTextSize());

        ListView listView = (ListView) helper.getView(R.id.lv_comment);
        // The replies are copied into a new list, and a null reply list gives an empty one, so the
        // nested adapter always gets a list.
        List<StudyCommentBean.CommentSon> list = new ArrayList<>();
        if (item.getList() != null) {
            list.addAll(item.getList());
        }
        CommonAdapter<StudyCommentBean.CommentSon> commonAdapter = new CommonAdapter<StudyCommentBean.CommentSon>(mContext, R.layout.item_study_comment_son, list) {
            @Override
            protected void convert(ViewHolder holder, StudyCommentBean.CommentSon son, int position) {
                MTextView view = holder.getView(R.id.tv_comment_son);
                // Each reply reads "name:content", and setTextColor colors the "name:" part.
                view.setText(setTextColor(son.getName() + ":", son.getName() + ":" + son.getContent()));
            }
        };
        listView.setAdapter(commonAdapter);
        commonAdapter.notifyDataSetChanged();

        // Must run after the nested adapter is set, because the list's height is taken from its
        // children.
        countViewHeight(helper, listView);
    }

    /**
     * 计算item的动态高度
     */
    private void countViewHeight(BaseViewHolder helper, ListView listView) {
        float density = mContext.getResources().getDisplayMetrics().density;

        View viewAuthor = helper.getView(R.id.tv_author);
        View viewContent = helper.getView(R.id.tv_content);
        // The row is measured at the screen width with no height limit, so both text views wrap
        // as they do on screen.
        viewAuthor.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        viewContent.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The row is measured at the full screen width with no height limit, so the two text views
        // report the heights their wrapped text needs.
        helper.itemView.measure(View.MeasureSpec.makeMeasureSpec(mContext.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int heightAuthor = viewAuthor.getMeasuredHeight();
        int heightContent = viewContent.getMeasuredHeight();

        // The measured heights are written into the views' own params, so later layout keeps them.
        ViewGroup.LayoutParams paramAuthor = viewAuthor.getLayoutParams();
        paramAuthor.height = heightAuthor;
        ViewGroup.LayoutParams paramContent = viewContent.getLayoutParams();
        paramContent.height = heightContent;

        // The helper sizes the nested list from its items, and the value it returns is added to
        // the text heights below.
        int heightListView = CommonUtlis.setListViewHeightBasedOnChildren(listView);

        // Converting 35 dp to pixels and back gives about 35 again, so heightPadding is an amount
        // in dp.
        int heightPadding = DisplayUtil.px2dip(mContext, DisplayUtil.dip2px(mContext, 35));
        ViewGroup.LayoutParams paramContainer = helper.itemView.getLayoutParams();
        // Each pixel height is turned into dp, summed with the padding and scaled back by density.
        // At density 2 with 40, 60 and 100 px, this gives (20 + 30 + 50 + 35) × 2 = 270 px.
        int totalHeight = (int) ((DisplayUtil.px2dip(mContext, heightAuthor) + DisplayUtil.px2dip(mContext, heightContent) +
                DisplayUtil.px2dip(mContext, heightListView) + heightPadding) * density);
        paramContainer.height = totalHeight;
    }

    /**
     * Colors the first copywriter.length() characters of allStr, start inclusive and end
     * exclusive; for the name "Ann", the prefix "Ann:" gives 4 colored characters.
     */
    private SpannableString setTextColor(String copywriter, String allStr) {
        SpannableString spannableString = new SpannableString(allStr);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF4C9EE6"));
        spannableString.setSpan(colorSpan, 0, copywriter.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
