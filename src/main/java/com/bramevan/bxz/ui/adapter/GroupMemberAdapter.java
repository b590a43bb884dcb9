/*
 * Binds group member entities to rows of a pinned-header list, where each row shows a section
 * letter only on the first row of its section, plus a role badge, nickname, circular portrait and
 * a swipe-to-delete menu. Whether a row can be swiped depends on the viewer's own role in
 * myGroupType compared with the member's type. getView, getPinnedHeaderState and
 * configurePinnedHeader all read section data from the shared MySectionIndexer, so the indexer
 * must describe the same order as the member list. Scroll callbacks pass the first visible row to
 * PinnedHeaderListView.configureHeaderView. Row taps and delete taps go to
 * OnItemChildClickListener along with the row position.
 */
package com.bramevan.bxz.ui.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.bramevan.bxz.R;
import com.ts.chatsdk.db.entity.GroupUserInfoEntity;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.widge.sort.MySectionIndexer;
import com.selvonix.wlwsdk.widge.sort.PinnedHeaderListView;

import java.util.List;

public class GroupMemberAdapter extends BaseAdapter implements PinnedHeaderListView.PinnedHeaderAdapter, AbsListView.OnScrollListener {

    /**
     * Held by reference, not copied; getCount treats null as empty, but getItem and getView index
     * it directly.
     */
    private List<GroupUserInfoEntity> mGroupMemberList;
    private MySectionIndexer mIndexer;
    /**
     * Position at which getPinnedHeaderState reports the header as gone, with -1 meaning none; any
     * call for another non-negative position resets it to -1.
     */
    private int mLocationPosition = -1;
    private Context mContext;
    private OnItemChildClickListener onItemChildClickListener;
    /**
     * The viewer's own role label, switched on in every getView call, so it must not be null
     * because switching on a null String throws NullPointerException.
     */
    private String myGroupType;

    private LayoutInflater mInflater;

    public Context getContext() {
        return mContext;
    }

    /**
     * Only swaps the reference and does not call notifyDataSetChanged, so rows already bound keep
     * titles computed with the old indexer until they are bound again.
     */
    public void setmIndexer(MySectionIndexer indexer){
        this.mIndexer = indexer;
    }

    public GroupMemberAdapter(List<GroupUserInfoEntity> list, MySectionIndexer indexer, Context context, OnItemChildClickListener onItemChildClickListener, String myGroupType) {
        this.mGroupMemberList = list;
        this.mIndexer = indexer;
        this.mContext = context;
        this.onItemChildClickListener = onItemChildClickListener;
        this.myGroupType = myGroupType;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mGroupMemberList == null ? 0 : mGroupMemberList.size();
    }

    @Override
    public GroupUserInfoEntity getItem(int position) {
        return mGroupMemberList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final GroupUserInfoEntity mContent = mGroupMemberList.get(position);

        final ViewHolder holder;
        if (convertView == null) {
            // Inflates only when no recycled view is offered; the holder stored in the tag saves
            // the findViewById lookups on later binds.
            convertView = mInflater.inflate(R.layout.item_group_member, null);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            // Captures the layout's title size in pixels at inflation, so a recycled row whose
            // title was set to 13sp for the starred section can be restored below.
            holder.titleTextSize = holder.title.getTextSize();
            holder.name = (TextView) convertView.findViewById(R.id.tv_author);
            holder.type = (TextView) convertView.findViewById(R.id.iv_type);
            holder.portrait = (ImageView) convertView.findViewById(R.id.iv_portrait);
            holder.layout = (ConstraintLayout) convertView.findViewById(R.id.cl_content);
            holder.tvDel = (TextView) convertView.findViewById(R.id.tv_del);
            holder.easySwipeMenuLayout = (EasySwipeMenuLayout) convertView.findViewById(R.id.swipe_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        int section = mIndexer.getSectionForPosition(position);
        holder.type.setText(mContent.getType());
        // Role badge: "群主" and "管理员" get a visible badge with their own background, and any other
        // type hides it.
        switch (mContent.getType()) {
            case "群主":
                holder.type.setVisibility(View.VISIBLE);
                holder.type.setBackgroundResource(R.drawable.bg_radius2_ff5655);
                break;
            case "管理员":
                holder.type.setVisibility(View.VISIBLE);
                holder.type.setBackgroundResource(R.drawable.bg_radius2_55a5ff);
                break;
            default:
                holder.type.setVisibility(View.GONE);
                break;
        }


        // Both swipe directions are set on every bind, because a recycled row keeps the previous
        // member's flags. An owner viewer can swipe every member except owners, an admin viewer
        // only members who are neither owner nor admin, and any other viewer no one.
        switch (myGroupType){
            case "群主":
                if("群主".equals(mContent.getType())){
                    holder.easySwipeMenuLayout.setCanRightSwipe(false);
                    holder.easySwipeMenuLayout.setCanLeftSwipe(false);
                }else {
                    holder.easySwipeMenuLayout.setCanRightSwipe(true);
                    holder.easySwipeMenuLayout.setCanLeftSwipe(true);
                }
                break;
            case "管理员":
                if("群主".equals(mContent.getType()) || "管理员".equals(mContent.getType())){
                    holder.easySwipeMenuLayout.setCanRightSwipe(false);
                    holder.easySwipeMenuLayout.setCanLeftSwipe(false);
                }else {
                    holder.easySwipeMenuLayout.setCanRightSwipe(true);
                    holder.easySwipeMenuLayout.setCanLeftSwipe(true);
                }
                break;
            default:
                holder.easySwipeMenuLayout.setCanRightSwipe(false);
                holder.easySwipeMenuLayout.setCanLeftSwipe(false);
                break;
        }


        // The title shows only on the first row of a section; for example, if section "B" starts
        // at position 5, row 5 shows "B" and rows 6 and 7 hide it.
        if (mIndexer.getPositionForSection(section) == position) {
            holder.title.setVisibility(View.VISIBLE);
            if ("☆".equals(mContent.getSort())) {
                int homeNum = 0;
                // Counts every member in the whole list whose sort key is "☆", on each bind of
                // that header row; with one owner and two admins starred, the title reads
                // "群主、管理员（3人）".
                for (int i = 0; i < mGroupMemberList.size(); i++) {
                    if("☆".equals(mGroupMemberList.get(i).getSort())){
                        homeNum++;
                    }
                }
                holder.title.setText("群主、管理员（" + homeNum + "人）");
                // The single-argument setTextSize uses sp, while the else branch restores the
                // captured pixel size with an explicit unit.
                holder.title.setTextSize(13);
            } else {
                holder.title.setText(mContent.getSort());
                holder.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.titleTextSize);
            }
        } else {
            holder.title.setVisibility(View.GONE);
        }

        holder.name.setText(mContent.getNickName());
        PictureUtlis.loadCircularImageViewHolder(mContext, mContent.getPortrait(), holder.portrait);


        // Listeners are replaced on every bind and capture this bind's position, so a recycled row
        // reports its current index; resetStatus closes an open swipe menu before the callback
        // runs.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.easySwipeMenuLayout.resetStatus();
                onItemChildClickListener.onMemberInfo(position);
            }
        });
        holder.tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.easySwipeMenuLayout.resetStatus();
                onItemChildClickListener.onDel(position);
            }
        });


        return convertView;
    }

    /**
     * Per-row cache of child views plus the title's layout text size, stored in the row view's
     * tag.
     */
    public static class ViewHolder {
        public TextView title;
        public TextView name;
        public TextView type;
        public ImageView portrait;
        public ConstraintLayout layout;
        public EasySwipeMenuLayout easySwipeMenuLayout;
        public TextView tvDel;
        public float titleTextSize;
    }

    // 0 = header gone, 1 = header visible, 2 = header pushed up
    @Override
    public int getPinnedHeaderState(int position) {
        // Negative positions mean no row, so the header is gone; the existing 0/1/2 codes follow.
        if (position < 0) {
            return 0;
        }
        if (mLocationPosition != -1 && mLocationPosition == position) {
            return 0;
        }

        mLocationPosition = -1;
        int realPosition = position ;
        int section = mIndexer.getSectionForPosition(realPosition);
        // A result of -1 means there is no later section, so the header is never pushed. Otherwise
        // the last row before the next section returns 2; for example, if the next section starts
        // at 8, position 7 returns 2.
        int nextSectionPosition = mIndexer.getPositionForSection(section + 1);
        if (nextSectionPosition != -1 && realPosition == nextSectionPosition - 1) {
            return 2;
        }
        return 1;
    }


    @Override
    public void configurePinnedHeader(View header, int position, int alpha) {
        int realPosition = position ;
        // Labels the pinned header with the section of the given position; the cast requires
        // getSections() to hold Strings, and the header view must contain R.id.title.
        int section = mIndexer.getSectionForPosition(realPosition);
        String title = (String) mIndexer.getSections()[section];
        ((TextView) header.findViewById(R.id.title)).setText(title);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only a PinnedHeaderListView gets the first visible index, which is the position the
        // header state and label are derived from.
        if (view instanceof PinnedHeaderListView) {
            ((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * Receives the adapter position of the tapped row; onDel is reachable only on rows whose swipe
     * menu was enabled above.
     */
    public interface OnItemChildClickListener{
        void onMemberInfo(int position);
        void onDel(int position);
    }

}
