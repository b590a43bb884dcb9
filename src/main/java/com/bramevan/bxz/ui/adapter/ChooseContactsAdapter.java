/*
 * Shows contacts and groups in a ListView, grouped into sections, each row with a selection mark,
 * plus a floating section header. The section indexer maps between list positions and sections.
 * getView uses it to show a title only on the first row of each section, and the two header
 * methods use it to decide the header's state and fill its text. As a scroll listener, the adapter
 * passes each scroll's first visible position to the PinnedHeaderListView's configureHeaderView.
 * The list and the indexer must describe the same row order.
 */
package com.bramevan.bxz.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.ChooseContactsBean;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.widge.sort.MySectionIndexer;
import com.selvonix.wlwsdk.widge.sort.PinnedHeaderListView;

import java.util.List;

public class ChooseContactsAdapter extends BaseAdapter implements PinnedHeaderListView.PinnedHeaderAdapter, AbsListView.OnScrollListener {

    private List<ChooseContactsBean> mContactsList;
    /**
     * Maps list positions to sections and back; getView and both header methods read it on every
     * call, so a replacement through setmIndexer takes effect on the next call.
     */
    private MySectionIndexer mIndexer;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Only ever holds -1, so the inequality in getPinnedHeaderState holds for every non-negative
     * position.
     */
    private int mLocationPosition = -1;//直接赋值为一个无效值

    public ChooseContactsAdapter(List<ChooseContactsBean> mContactsList, MySectionIndexer mIndexer,
                                 Context context) {
        this.mContactsList = mContactsList;
        this.mIndexer = mIndexer;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    public Context getContext() {
        return mContext;
    }

    public void setmIndexer(MySectionIndexer mIndexer) {
        this.mIndexer = mIndexer;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, but getItem and getView index the list directly and need it
        // to be non-null.
        return mContactsList == null ? 0 : mContactsList.size();
    }

    @Override
    public ChooseContactsBean getItem(int position) {
        return mContactsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        final ChooseContactsBean mContent = mContactsList.get(position);
        if (view == null) {
            view = mInflater.inflate(R.layout.item_choose_contacts, null);
            holder = new ViewHolder();
            holder.title = (TextView) view
                    .findViewById(R.id.item_choose_friends_title);
            holder.name = (TextView) view
                    .findViewById(R.id.tv_author);
            holder.portrait = (ImageView) view
                    .findViewById(R.id.iv_portrait);
            holder.choose = (ImageView) view
                    .findViewById(R.id.iv_choose);
            holder.type = view.findViewById(R.id.iv_group_type);
            holder.footView = view.findViewById(R.id.view_foot);
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }

        // 根据position获得相应的 Section 索引,即A...#
        int section = mIndexer.getSectionForPosition(position);
        // 如果当前位置等于该分组需要显示位置的索引值<也就是第一次出现的字母位置>
        if (mIndexer.getPositionForSection(section) == position) {
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(mContent.getSort());
        } else {
            holder.title.setVisibility(View.GONE);
        }
        // Only the last row of the whole list shows the footer view; every other row hides it, so
        // a recycled view never keeps it.
        if (position == mContactsList.size() - 1) {
            holder.footView.setVisibility(View.VISIBLE);
        } else {
            holder.footView.setVisibility(View.GONE);
        }
        // The sort value must be non-null. Rows whose sort is "群" show the type icon, and their
        // type must also be non-null, because a switch on a null String throws
        // NullPointerException.
        if (mContactsList.get(position).getSort().equals("群")) {
            holder.type.setVisibility(View.VISIBLE);
            switch (mContactsList.get(position).getType()) {
                //直播群
                case "直播群":
                    holder.type.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_group_type01));
                    break;
                //亲属群
                case "亲属群":
                    holder.type.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_group_type02));
                    break;
                //培训群
                case "培训群":
                    holder.type.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_group_type03));
                    break;
            }
        } else {
            holder.type.setVisibility(View.GONE);
        }
        if (mContent.isChoose()) {
            PictureUtlis.loadImageViewHolder(mContext, R.mipmap.coupon_select, holder.choose);
        } else {
            PictureUtlis.loadImageViewHolder(mContext, R.mipmap.coupon_normal, holder.choose);
        }

        // Shows the note name when it is non-empty and otherwise falls back to the nickname.
        holder.name.setText(TextUtils.isEmpty(mContent.getNoteName()) ? mContent.getNickName() : mContent.getNoteName());
        PictureUtlis.loadCircularImageViewHolder(mContext, mContent.getPortrait(), R.mipmap.ic_default_round, holder.portrait);
        return view;
    }

    public static class ViewHolder {
        public TextView title;
        public TextView name;
        public ImageView choose;
        public ImageView portrait;
        public ImageView type;
        public View footView;

    }

    /**
     * 根据位置返回悬浮头的状态：0 隐藏，1 显示，2 被顶起
     */
    @Override
    public int getPinnedHeaderState(int position) {
        // Any negative position gives state 0.
        if (position >= 0 && mLocationPosition != position) {
            mLocationPosition = -1;
            // 根据位置获取它的分类
            int realPosition = position;
            int section = mIndexer.getSectionForPosition(realPosition);

            //有了分类--»获取下一个分类的位置
            int nextSectionPosition = mIndexer.getPositionForSection(section + 1);
            if (nextSectionPosition != -1
                    && realPosition == nextSectionPosition - 1) {
                return 2;
            }
            return 1;
        }
        return 0;
    }

    @Override
    public void configurePinnedHeader(View header, int position, int alpha) {
        int realPosition = position;
        int section = mIndexer.getSectionForPosition(realPosition);
        // Casts the section object to String, so the indexer's sections must be Strings.
        String titleString = (String) mIndexer.getSections()[section];

        ((TextView) header.findViewById(R.id.title)).setText(titleString);
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Only a PinnedHeaderListView gets the first visible position; any other AbsListView is
        // ignored.
        if (view instanceof PinnedHeaderListView) {
            ((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
        }
    }
}
