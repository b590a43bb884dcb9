/*
 * A screen that shows a paged list of goods records grouped by day, with pull-to-refresh, loading
 * of further pages, a date label that stays pinned at the top, and swipe-to-delete. initData wires
 * everything and asks for page 0. Each reply handled as 226 appends goods beans and inserts a day
 * header bean (empty id) whenever the "录入时间" value changes. A 227 reply removes the deleted row
 * and any header left with no rows. delete_position works as a lock so only one delete is in
 * flight; every end path (success, failure, refusal, cancel) resets it to -1. isRefresh and
 * isLoading keep a refresh and a further-page load from overlapping.
 */
package com.bramevan.bxz.ui.activity.my.liulanjilu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.LiuLanJiLuGoodsBean;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.activity.shopping.ShangPinXiangQingActivity;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.selvonix.wlwsdk.adapter.recyclerview.OnItemClickListener1;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiuLanJiLuActivity extends BaseActivity implements BaseActivity.RequestErrorCallback {

    @BindView(R.id.rv_liulanjilu)
    SwipeMenuRecyclerView rvLiulanjilu;
    @BindView(R.id.iv_liulanjilu_no)
    ImageView ivLiulanjiluNo;
    @BindView(R.id.tv_liulanjilu_no)
    TextView tvLiulanjiluNo;
    @BindView(R.id.tv_liulanjilu_date)
    TextView tvLiulanjiluDate;
    @BindView(R.id.srl_liulanjilu)
    SwipeRefreshLayout srlLiulanjilu;

    /**
     * The same list instance is handed to the adapter, so changing it and then calling a notify
     * method updates the screen.
     */
    private List<LiuLanJiLuGoodsBean> jiLuGoodsBeans = new ArrayList<>();
    private LiuLanJiLuAdapter mAdapter;
    /**
     * Taken from the reply's "页数" and sent back as the next page to request; dataNum comes from
     * "条数".
     */
    private int page = 0;
    private int dataNum = 0;
    /**
     * True while the first load or a pull refresh is pending; it blocks loading more pages and
     * tells the failure handlers to stop the spinner rather than show a toast.
     */
    private boolean isRefresh = false;
    /**
     * Set when the last row comes into view; cleared only by a 226 reply or by onFailure.
     */
    private boolean isLoading;

    /**
     * Row tags read by the scroll listener: header rows get HEADER_VISIBLE_VIEW and goods rows
     * HEADER_NONE_VIEW.
     */
    public static final int HEADER_FIRST_VIEW = 0x111;
    public static final int HEADER_VISIBLE_VIEW = 0x222;
    public static final int HEADER_NONE_VIEW = 0x333;
    /**
     * -1 means no delete is in flight; otherwise it holds the adapter position sent for deletion,
     * which the 227 reply uses.
     */
    private int delete_position = -1;
    private ArrayList<String> ids = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int initResource() {
        return R.layout.activity_liulanjilu;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "浏览记录");
        srlLiulanjilu.setProgressViewEndTarget(true, 300);
        srlLiulanjilu.setDistanceToTriggerSync(150);
        srlLiulanjilu.setColorSchemeColors(getResources().getColor(R.color.swipeRefresh_color));

        rvLiulanjilu.setLayoutManager(new LinearLayoutManager(mContext));
        rvLiulanjilu.setAdapter(mAdapter);
        rvLiulanjilu.setSwipeMenuCreator(swipeMenuCreator);

        // Bound to jiLuGoodsBeans itself, so later changes to that list show through
        // notifyDataSetChanged and notifyItemRemoved.
        mAdapter = new LiuLanJiLuAdapter(mContext, jiLuGoodsBeans);
        rvLiulanjilu.setAdapter(mAdapter);
        rvLiulanjilu.setSwipeMenuItemClickListener(swipeMenuItemClickListener);
        setAdapter();
        // The first load counts as a refresh, so the spinner shows now and a failure stops it.
        isRefresh = true;
        requestData(0);
        srlLiulanjilu.setRefreshing(true);
        srlLiulanjilu.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                // Paging state is reset before reloading; the 226 reply also clears the list when
                // it reports page 1.
                page = 0;
                jiLuGoodsBeans.clear();
                dataNum = 0;
                mAdapter.notifyDataSetChanged();
                requestData(0);
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener1() {
            @Override
            public void onItemClick(int position) {
                // Only goods rows get this listener in onBindViewHolder, so the position points at
                // a goods bean, not a header.
                if (check_login_tiaozhuang()) {
                    Intent intent = new Intent(LiuLanJiLuActivity.this, ShangPinXiangQingActivity.class);
                    intent.putExtra("id", jiLuGoodsBeans.get(position).getGoodsId());
                    startActivity(intent);
                }
            }
        });
    }

    private void requestData(int page) {
        // The handle is stored in the base class's requestHandleArrayList.
        requestHandleArrayList.add(requestAction.getLiuLanJILu(LiuLanJiLuActivity.this, page));
    }

    /**
     * The "录入时间" value of the last appended row. It is kept across pages so a page that continues
     * the same day adds no second header, and reset when page 1 arrives.
     */
    String day = "";

    private void setAdapter() {
        rvLiulanjilu.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisibleItem = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Looks up the row under the bottom edge of the pinned date label; both header and
                // goods layouts have tv_item_liulanjilu_date, so either kind supplies the date
                // shown.
                View view = recyclerView.findChildViewUnder(tvLiulanjiluDate.getMeasuredWidth(), tvLiulanjiluDate.getMeasuredHeight() - 1);
                if (view != null) {
                    TextView textView = view.findViewById(R.id.tv_item_liulanjilu_date);
                    if (textView != null) {
                        String day = textView.getText().toString().trim();
                        tvLiulanjiluDate.setText(day);
                        if (view.getTag() != null) {
                            // A header row just below the label pushes it up: e.g. label height 40
                            // and header top 25 give a translation of -15. When the top reaches 0
                            // or the row is a goods row, the label goes back to 0.
                            int oy = (view.getTop() - tvLiulanjiluDate.getMeasuredHeight());
                            if ((int) view.getTag() == HEADER_VISIBLE_VIEW) {
                                if (view.getTop() > 0) {
                                    tvLiulanjiluDate.setTranslationY(oy);
                                } else {
                                    tvLiulanjiluDate.setTranslationY(0);
                                }
                            } else {
                                tvLiulanjiluDate.setTranslationY(0);
                            }
                        }
                    } else {
                        tvLiulanjiluDate.setText("");
                    }
                }

                LinearLayoutManager layoutManager = (LinearLayoutManager) rvLiulanjilu.getLayoutManager();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // The next page is requested once the last item is visible and no refresh or load
                // is pending.
                if (lastVisibleItem + 1 == mAdapter.getItemCount()) {
                    if (!isLoading && !isRefresh) {
                        isLoading = true;
                        // Only a reply with more than 9 items allows another page; otherwise
                        // isLoading stays set, so later scrolls send nothing until a 226 reply or
                        // a failure clears it.
                        if (dataNum > 9) {
                            requestData(page);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject jo, int code) throws JSONException {
        super.requestSuccess(requestCode, jo, code);
        switch (requestCode) {

            case 226:
                isLoading = false;
                isRefresh = false;
                page = JSONUtlis.getInt(jo, "页数");
                dataNum = JSONUtlis.getInt(jo, "条数");
                // Page 1 replaces the list, and the day value is cleared so the first row gets a
                // header.
                if (page == 1) {
                    day = "";
                    jiLuGoodsBeans.clear();
                }

                JSONArray jsonArray = JSONUtlis.getJSONArray(jo, "list");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    // A header bean (empty id, time only) goes before each row whose time differs
                    // from the previous one; e.g. times A, A, B give header A, row, row, header B,
                    // row.
                    if (!day.equals(JSONUtlis.getString(jsonObject, "录入时间"))) {
                        jiLuGoodsBeans.add(new LiuLanJiLuGoodsBean("", "", "", "", "", JSONUtlis.getString(jsonObject, "录入时间"), ""));
                    }
                    day = JSONUtlis.getString(jsonObject, "录入时间");
                    jiLuGoodsBeans.add(new LiuLanJiLuGoodsBean(
                            JSONUtlis.getString(jsonObject, "id"),
                            JSONUtlis.getString(jsonObject, "商品id"),
                            JSONUtlis.getString(jsonObject, "价格"),
                            JSONUtlis.getString(jsonObject, "商品名称"),
                            JSONUtlis.getString(jsonObject, "缩略图"),
                            JSONUtlis.getString(jsonObject, "录入时间"),
                            JSONUtlis.getString(jsonObject, "homeOrAbroad")));
                }

                srlLiulanjilu.setRefreshing(false);
                mAdapter.notifyDataSetChanged();
                // The empty-state image and text show only when no rows, headers included, remain.
                if (jiLuGoodsBeans.size() > 0) {
                    ivLiulanjiluNo.setVisibility(View.GONE);
                    tvLiulanjiluNo.setVisibility(View.GONE);
                } else {
                    ivLiulanjiluNo.setVisibility(View.VISIBLE);
                    tvLiulanjiluNo.setVisibility(View.VISIBLE);
                }
                break;

            case 227:
                // Both neighbours are read before the removal; an index out of range is caught and
                // leaves null. A header bean's goods id is the empty string.
                String idPrevious = null;
                try {
                    idPrevious = jiLuGoodsBeans.get(delete_position - 1).getGoodsId();
                } catch (Exception e) {
                }
                String idNext = null;
                try {
                    idNext = jiLuGoodsBeans.get(delete_position + 1).getGoodsId();
                } catch (Exception e) {
                }
                jiLuGoodsBeans.remove(delete_position);
                mAdapter.notifyItemRemoved(delete_position);
                // With && binding tighter than ||, this matches a header before the row and either
                // another header or the end of the list after it. For example, in [H1, g1, H2,
                // g2], deleting g1 also removes H1, which now has no rows.
                if ("".equals(idPrevious) && "".equals(idNext) || ("".equals(idPrevious) && null == idNext)) {
                    jiLuGoodsBeans.remove(delete_position - 1);
                    mAdapter.notifyItemRemoved(delete_position - 1);
                }
                // delete_position 1 is the first goods row, right after the first header. The
                // pinned label is blanked if nothing followed it; otherwise it takes the time of
                // the bean now at delete_position.
                if (delete_position - 2 == -1 && idNext == null) {
                    tvLiulanjiluDate.setText("");
                }
                if (delete_position - 2 == -1 && idNext != null) {
                    tvLiulanjiluDate.setText(jiLuGoodsBeans.get(delete_position / 1).getGoodsTime());
                }
                // Releases the lock so the next swipe delete can be sent.
                delete_position = -1;

                // Same empty-state check as after a page load.
                if (jiLuGoodsBeans.size() > 0) {
                    ivLiulanjiluNo.setVisibility(View.GONE);
                    tvLiulanjiluNo.setVisibility(View.GONE);
                } else {
                    ivLiulanjiluNo.setVisibility(View.VISIBLE);
                    tvLiulanjiluNo.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, JSONObject jo, int code) {
        super.onFailure(requestCode, jo, code);
        // A failed delete only releases the lock and leaves the paging state alone.
        if (requestCode == 227) {
            delete_position = -1;
            return;
        }
        isLoading = false;
        // A failed refresh just stops the spinner; a failed page load shows a toast.
        if (isRefresh) {
            isRefresh = false;
            srlLiulanjilu.setRefreshing(false);
        } else {
            MToast.showToast("没有更多数据");
        }
    }

    @Override
    public void onSuccess(int requestCode, JSONObject jo, int code) {
        // A delete that the server refuses ends here, so the next delete can be sent.
        if (requestCode == 227 && !"成功".equals(JSONUtlis.getString(jo, "状态"))) {
            delete_position = -1;
        }
        super.onSuccess(requestCode, jo, code);
    }

    @Override
    public void onCancel(int requestCode, int code) {
        super.onCancel(requestCode, code);
        // A delete cancelled with the loading dialog frees the way for the next one.
        if (requestCode == 227) {
            delete_position = -1;
        }
    }

    @Override
    public void requestErrorcallback(int requestCode, JSONObject jo) throws Exception {
        // Same split as onFailure; isRefresh and isLoading are left unchanged here.
        if (isRefresh) {
            srlLiulanjilu.setRefreshing(false);
        } else {
            MToast.showToast("没有更多数据");
        }
    }

    private OnSwipeMenuItemClickListener swipeMenuItemClickListener = new OnSwipeMenuItemClickListener() {
        @Override
        public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int
                direction) {
            // The menu closes on every click, even when a delete is already pending and nothing is
            // sent.
            closeable.smoothCloseMenu();
            // Menu item 0 is the only item, the delete button; a click while delete_position is
            // not -1 is ignored.
            if (menuPosition == 0 && delete_position == -1) {
                delete_position = adapterPosition;
                // ids is cleared first, so each delete request carries only the id of this row.
                ids.clear();
                ids.add(jiLuGoodsBeans.get(delete_position).getId());
                requestHandleArrayList.add(requestAction.getLiuLanJILuDel(LiuLanJiLuActivity.this, ids));
            }
        }
    };

    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            // Only goods rows (view type 1) get the delete item, so header rows cannot be swiped
            // away.
            if (1 == viewType) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(mContext)
                        .setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FF6D63")))
                        .setText("删除")
                        .setTextColor(Color.WHITE)
                        .setWidth(200)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(deleteItem);

            }
        }
    };

    public class LiuLanJiLuAdapter extends SwipeMenuAdapter<LiuLanJiLuAdapter.ViewHolder> {

        private Context mContext;
        private List<LiuLanJiLuGoodsBean> listData;

        public LiuLanJiLuAdapter(Context mContext, List<LiuLanJiLuGoodsBean> listData) {
            this.mContext = mContext;
            this.listData = listData;
        }

        @Override
        public View onCreateContentView(ViewGroup parent, int viewType) {
            View view;
            switch (viewType) {
                case 0:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_liulanjilu_day, parent, false);
                    return view;
                case 1:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_liulanjilu, parent, false);
                    return view;
                default:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_liulanjilu, parent, false);
                    break;
            }
            return view;
        }

        // 0: day header row, 1: goods row
        @Override
        public int getItemViewType(int position) {
            // Header beans are built with an empty id, which is what marks them as type 0.
            String s = listData.get(position).getId();
            if ("".equals(s)) {
                return 0;
            }
            return 1;
        }

        @Override
        public int getItemCount() {
            return listData.size();
        }

        @Override
        public LiuLanJiLuAdapter.ViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
            LiuLanJiLuAdapter.ViewHolder ViewHolder = new LiuLanJiLuAdapter.ViewHolder(realContentView);
            return ViewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            int viewType = getItemViewType(position);
            switch (viewType) {
                case 0:
                    holder.date.setText(listData.get(position).getGoodsTime());
                    // Read by the scroll listener to decide whether this row pushes the pinned
                    // date label.
                    holder.itemView.setTag(HEADER_VISIBLE_VIEW);
                    break;
                case 1:
                    holder.itemView.setTag(HEADER_NONE_VIEW);
                    holder.date.setText(listData.get(position).getGoodsTime());
                    holder.money.setText(listData.get(position).getGoodsPrice());
                    PictureUtlis.loadImageViewHolder(mContext, listData.get(position).getGoodsPic(),
                            R.drawable.default_image, holder.pic);
                    CommonUtlis.setImageTitle(mContext, listData.get(position).getHomeOrAbroad(),
                            listData.get(position).getGoodsName(), holder.name);
                    holder.setOnItemClickListener(mOnItemClickListener);
                    break;

                default:
                    break;
            }
        }

        /**
         * One holder class serves both row types; the header path touches only date and the tag.
         */
        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            OnItemClickListener1 mOnItemClickListener;
            ImageView pic;
            TextView date, name, money;

            public ViewHolder(View view) {
                super(view);
                view.setOnClickListener(this);
                pic = view.findViewById(R.id.iv_item_liulanjilu_pic);
                date = view.findViewById(R.id.tv_item_liulanjilu_date);
                name = view.findViewById(R.id.tv_item_liulanjilu_name);
                money = view.findViewById(R.id.tv_item_liulanjilu_money);
            }

            @Override
            public void onClick(View v) {
                // Only goods rows set a listener, so clicks on header rows do nothing.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(getAdapterPosition());
                }
            }

            public void setOnItemClickListener(OnItemClickListener1 mOnItemClickListener) {
                this.mOnItemClickListener = mOnItemClickListener;
            }
        }

        private OnItemClickListener1 mOnItemClickListener;

        public void setOnItemClickListener(OnItemClickListener1 mOnItemClickListener) {
            this.mOnItemClickListener = mOnItemClickListener;
        }

    }
}
