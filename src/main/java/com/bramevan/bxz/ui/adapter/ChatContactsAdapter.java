/*
 * Backs a contact list with a pinned section header, using friends in sorted order and a
 * MySectionIndexer that maps positions to letter sections. getView shows a section title only on
 * the first row of each section. PinnedHeaderListView calls getPinnedHeaderState and
 * configurePinnedHeader to draw the floating header, and onScroll asks the list to update it. The
 * indexer has to match the current list; setmIndexer swaps it without refreshing anything.
 */
package com.bramevan.bxz.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bramevan.bxz.R;
import com.ts.chatsdk.db.entity.FriendEntity;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.widge.sort.MySectionIndexer;
import com.selvonix.wlwsdk.widge.sort.PinnedHeaderListView;

import java.util.List;

public class ChatContactsAdapter extends BaseAdapter implements PinnedHeaderListView.PinnedHeaderAdapter, AbsListView.OnScrollListener {

    /**
     * -1 means no position is stored: getPinnedHeaderState returns 0 for the stored position and
     * resets this field otherwise.
     */
    private int mLocationPosition = -1;
    private MySectionIndexer mIndexer;
    private List<FriendEntity> mFriendsList;
    private LayoutInflater mInflater;
    private Context mContext;


    /**
     * Caches a row's child views in the row's tag so recycled rows skip findViewById.
     */
    public static class ViewHolder {
        public ImageView portrait;
        public TextView title;
        public TextView name;
        public RelativeLayout layout;
    }

    public ChatContactsAdapter(List<FriendEntity> mFriendsList, MySectionIndexer indexer, Context mContext) {
        this.mFriendsList = mFriendsList;
        this.mIndexer = indexer;
        this.mContext = mContext;
        mInflater = LayoutInflater.from(this.mContext);
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Only replaces the reference: rows and headers that are already drawn change only when the
     * list next redraws or scrolls.
     */
    public void setmIndexer(MySectionIndexer mIndexer) {
        this.mIndexer = mIndexer;
    }

    @Override
    public int getCount() {
        // A null list shows no rows instead of failing.
        return mFriendsList == null ? 0 : mFriendsList.size();
    }

    @Override
    public FriendEntity getItem(int position) {
        return mFriendsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FriendEntity deviceBean = mFriendsList.get(position);

        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_chat_contacts, null);
            holder = new ViewHolder();
            holder.title = convertView.findViewById(R.id.tv_title);
            holder.name = convertView.findViewById(R.id.tv_author);
            holder.portrait = convertView.findViewById(R.id.iv_portrait);
            // Stored so that the else branch can get the holder back when this view is reused.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 根据position获取所属分类的索引
        int section = mIndexer.getSectionForPosition(position);

        // 如果当前位置等于该分类的起始位置，则认为此位置为该分类的第一个位置
        if (mIndexer.getPositionForSection(section) == position) {
            // Visibility is set in both branches because a reused row may still be hidden, or
            // showing, from its previous position.
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(deviceBean.getSort());
        } else {
            holder.title.setVisibility(View.GONE);
        }

        // The row shows the friend's note name, not any other name field.
        holder.name.setText(deviceBean.getNoteName());
        PictureUtlis.loadCircularImageViewHolder(mContext, deviceBean.getPortrait(), holder.portrait);
        return convertView;
    }

    /**
     * 获取当前头标应所处的状态：0 隐藏，1 显示，2 当前分类的尾部、将要被顶出去。
     * position为负数或等于mLocationPosition时返回0。
     */
    @Override
    public int getPinnedHeaderState(int position) {
        if (position < 0 || (mLocationPosition != -1 && mLocationPosition == position))
            return 0;
        // For example, with sections starting at 0, 5 and 9, position 4 returns 2 because the next
        // section starts at 5, and position 3 returns 1. If the indexer returns -1 for the next
        // section, the state is 1.
        mLocationPosition = -1;
        // 根据position获取该位置应该所处的分类的位置
        int section = mIndexer.getSectionForPosition(position);
        // 根据上面获取的分类位置获取下一个分类的开始位置
        int nextSectionPosition = mIndexer.getPositionForSection(section + 1);
        // 检查是不是当前分类的尾部，决定是否要显示将要推出去的状态
        if (nextSectionPosition != -1 && position == nextSectionPosition - 1)
            return 2;
        // 默认情况下，头标可见
        return 1;
    }


    /**
     * 配置头标视图。
     */
    @Override
    public void configurePinnedHeader(View view, int position, int alpha) {
        // 首先根据position获取该position所属的分类的索引
        int section = mIndexer.getSectionForPosition(position);
        // 然后根据索引获取该索引所对应的字母
        String title = (String) mIndexer.getSections()[section];
        ((TextView) view.findViewById(R.id.title)).setText(title);
    }

    /** 滚动过程中不断调用 */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Passes the first visible row as the position whose header state and title the list
        // shows; other list types are ignored.
        if (view instanceof PinnedHeaderListView)
            ((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
    }

    /** 滚动状态改变时调用 */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

}
