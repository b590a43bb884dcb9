/*
 * Lists the shops the user follows and lets each one be unfollowed by swiping. initData sets up
 * the swipe menu and adapter, then loads the list. requestSuccess replaces shops on each 704
 * reply. On a 703 reply it removes the shop whose id sits first in pendingUnfollows. After each
 * successful reply, the empty-state icon and text follow whether shops is empty.
 */
package com.bramevan.bxz.ui.activity.shopping.dianpu;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.adapter.ShopGoodsAdapter;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注店铺: the followed shops (reply 704, list: 店铺id, 店铺名称, 店铺图标, 关注人数), pulled to refresh;
 * a row opens its shop, its swipe menu unfollows it (703).
 */
public class GuanZhuDianPuActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    TextView toptitleMore;
    SwipeMenuRecyclerView swipeMenuRecyclerView;
    SwipeRefreshLayout srlSwipeRefreshLayout;
    ImageView ivDianpuMeidianpu;
    TextView tvDianpuMeidianpu;

    /**
     * Rows shown by ShopAdapter; an index in this list equals the adapter position.
     */
    private final List<JSONObject> shops = new ArrayList<>();
    private final ShopAdapter adapter = new ShopAdapter();
    /**
     * Shop ids of sent unfollow requests, oldest first. Each 703 reply or failure consumes the
     * first id, so replies are matched to requests in the order they were sent.
     */
    private final List<String> pendingUnfollows = new ArrayList<>();

    @Override
    public int initResource() {
        return R.layout.activity_guan_zhu_dian_pu;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "关注店铺");
        tvDianpuMeidianpu.setText("暂无关注的店铺");
        swipeMenuRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        swipeMenuRecyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                // Adds one red 取消关注 item on the right of every row, 200 wide and as tall as the
                // row.
                rightMenu.addMenuItem(new SwipeMenuItem(mContext).setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FF6D63")))
                        .setText("取消关注").setTextColor(Color.WHITE).setWidth(200).setHeight(ViewGroup.LayoutParams.MATCH_PARENT));
            }
        });
        swipeMenuRecyclerView.setSwipeMenuItemClickListener(new OnSwipeMenuItemClickListener() {
            @Override
            public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction) {
                // The menu closes before the request goes out. The row stays until the 703 reply
                // removes it.
                closeable.smoothCloseMenu();
                // adapterPosition indexes shops directly, because the adapter has one row per
                // shop.
                String id = JSONUtlis.getString(shops.get(adapterPosition), "店铺id");
                pendingUnfollows.add(id);
                requestHandleArrayList.add(requestAction.shop_store_focus(GuanZhuDianPuActivity.this, id, "取消关注"));
            }
        });
        swipeMenuRecyclerView.setAdapter(adapter);
        srlSwipeRefreshLayout.setOnRefreshListener(this);
        // Shows the spinner for the first load, since onRefresh does not turn it on by itself.
        srlSwipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // The reply to this request is handled under tag 704.
        requestHandleArrayList.add(requestAction.shop_store_focusList(this));
    }

    @Override
    public void requestSuccess(int requestTag, JSONObject response, int loadType) throws JSONException {
        super.requestSuccess(requestTag, response, loadType);
        if (requestTag == 704) {
            // Stops the spinner whether the load came from a pull or from initData.
            srlSwipeRefreshLayout.setRefreshing(false);
            shops.clear();
            // The whole list is replaced rather than appended, so a pull shows exactly the list in
            // the reply.
            shops.addAll(ShopGoodsAdapter.rows(response, "list"));
            adapter.notifyDataSetChanged();
        } else if (requestTag == 703) {
            // -1 means no row matches: either nothing was queued, or a refresh already dropped the
            // shop. The toast still shows in that case.
            int unfollowed = -1;
            if (!pendingUnfollows.isEmpty()) {
                String id = pendingUnfollows.remove(0);
                for (int i = 0; i < shops.size(); i++) {
                    if (TextUtils.equals(id, JSONUtlis.getString(shops.get(i), "店铺id"))) {
                        unfollowed = i;
                        break;
                    }
                }
            }
            if (unfollowed >= 0) {
                shops.remove(unfollowed);
                // Removes only that row from the view, and later rows move up one position.
                adapter.notifyItemRemoved(unfollowed);
            }
            MToast.showToast("已取消关注");
        }
        // Runs after any successful reply, including replies with other tags.
        ivDianpuMeidianpu.setVisibility(shops.isEmpty() ? View.VISIBLE : View.GONE);
        tvDianpuMeidianpu.setVisibility(shops.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFailure(int requestTag, JSONObject errorResponse, int loadType) {
        super.onFailure(requestTag, errorResponse, loadType);
        // Drops the oldest queued id so the next 703 reply matches the next request.
        if (requestTag == 703 && !pendingUnfollows.isEmpty()) {
            pendingUnfollows.remove(0);
        }
        // Also stops the spinner when a list load fails.
        srlSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Binds each shop row with its icon, name and follower count, plus a tap that opens the shop.
     */
    private class ShopAdapter extends SwipeMenuAdapter<RecyclerView.ViewHolder> {

        @Override
        public View onCreateContentView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guanzhu_dianpu, parent, false);
        }

        @Override
        public RecyclerView.ViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
            // A plain ViewHolder is enough, because onBindViewHolder looks up every view by id.
            return new RecyclerView.ViewHolder(realContentView) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final JSONObject shop = shops.get(position);
            PictureUtlis.loadImage(mContext, JSONUtlis.getString(shop, "店铺图标"), (ImageView) holder.itemView.findViewById(R.id.iv_item_guanzhu_icon));
            ((TextView) holder.itemView.findViewById(R.id.tv_item_guanzhu_name)).setText(JSONUtlis.getString(shop, "店铺名称"));
            ((TextView) holder.itemView.findViewById(R.id.tv_item_guanzhu_num)).setText("关注 " + JSONUtlis.getString(shop, "关注人数"));
            // The listener is replaced on each bind, so a recycled row opens the shop it shows
            // now.
            holder.itemView.findViewById(R.id.ll_item_guanzhu).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mContext, ShangJiaDianPuActivity.class).putExtra("id", JSONUtlis.getString(shop, "店铺id")));
                }
            });
        }

        @Override
        public int getItemCount() {
            return shops.size();
        }
    }
}
