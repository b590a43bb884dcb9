/*
 * Shows the message tab: three fixed notice rows (system, logistics, bill) followed by one-to-one
 * chat rows, all read from ChatDataBase for the logged-in account. onCreateView binds views, sets
 * up the SwipeMenuRecyclerView and adapter, loads data, and registers broadcast actions for link
 * state and new messages. onResume, refresh, the new-message action and swipe deletes all reload
 * through getData. getData rebuilds the shared list in place and sets three flags that record
 * whether each fixed slot holds a real record, which the item click listener passes on as a
 * "yes"/"no" extra.
 */
package com.bramevan.bxz.ui.activity.shopping.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseFragment;
import com.bramevan.bxz.ui.activity.social.ConversationActivity;
import com.bramevan.bxz.ui.activity.social.SystemMessageActivity;
import com.bramevan.bxz.ui.activity.social.WuLiuMessageActivity;
import com.bramevan.bxz.ui.activity.social.ZhangDanMessageActivity;
import com.bramevan.bxz.ui.adapter.SocialMessageAdapter;
import com.ts.chatsdk.broadcast.BroadcastManager;
import com.ts.chatsdk.db.ChatDataBase;
import com.ts.chatsdk.db.entity.MessageEntity;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.selvonix.wlwsdk.adapter.recyclerview.OnItemClickListener1;

import java.util.ArrayList;
import java.util.List;

public class SocialFragment extends BaseFragment {
    /**
     * Banner shown while the long connection reports failure or disconnect, and hidden again on
     * success.
     */
    @BindView(R.id.tv_network_error)
    TextView tvNetworkError;
    /**
     * Shown in place of the list when no user is logged in.
     */
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.mSwipeMenuRecyclerView)
    SwipeMenuRecyclerView mSwipeMenuRecyclerView;

    private SocialMessageAdapter mMessageAdapter;
    /**
     * Backing list handed to the adapter in processData; getData only clears and refills it and
     * never reassigns it. Once getData has built it, indexes 0, 1 and 2 are the system, logistics
     * and bill slots, and chat rows follow them.
     */
    private List<MessageEntity> list = new ArrayList<MessageEntity>(2);
    /**
     * True when the last getData put a real system-message record in slot 0 rather than the
     * placeholder; wuliu_flag and zhangdan_flag do the same for slots 1 and 2.
     */
    private boolean xitong_flag = false;
    private boolean wuliu_flag = false;
    private boolean zhangdan_flag = false;

    private OnItemClickListener1 onItemClickListener = new OnItemClickListener1() {
        @Override
        public void onItemClick(int adapterPosition) {

            // Clears the unread count in the database and in the row before navigating, so the
            // badge is gone on return. Positions 0 to 2 are the fixed notice slots, and the flag
            // tells the target activity whether that slot holds a real record.
            ChatDataBase.getInstance().cleanNoReadNum(preferences.getString("SP_USERPHONE", ""), list.get(adapterPosition).getReceiverId());
            list.get(adapterPosition).setNoReadNum(0);
            mMessageAdapter.notifyItemChanged(adapterPosition);
            switch (adapterPosition) {
                case 0:
                    if (xitong_flag) {
                        startActivity(new Intent(mContext, SystemMessageActivity.class).putExtra("data", "yes"));
                    } else {
                        startActivity(new Intent(mContext, SystemMessageActivity.class).putExtra("data", "no"));
                    }
                    break;
                case 1:
                    if (wuliu_flag) {
                        startActivity(new Intent(mContext, WuLiuMessageActivity.class).putExtra("data", "yes"));
                    } else {
                        startActivity(new Intent(mContext, WuLiuMessageActivity.class).putExtra("data", "no"));
                    }
                    break;
                case 2:
                    if (zhangdan_flag) {
                        startActivity(new Intent(mContext, ZhangDanMessageActivity.class).putExtra("data", "yes"));

                    } else {
                        startActivity(new Intent(mContext, ZhangDanMessageActivity.class).putExtra("data", "no"));
                    }
                    break;
                default:
                    // Any position past the three slots is a chat row, opened by its receiver id.
                    Intent intent = new Intent(new Intent(mContext, ConversationActivity.class));
                    intent.putExtra("receiverId", list.get(adapterPosition).getReceiverId());
                    startActivity(intent);
                    break;
            }
        }
    };

    /**
     * RecyclerView的Item创建监听。
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {

            // Only rows whose view type is 1 get a swipe menu: one red delete item, 200 pixels
            // wide and as tall as the row; other rows get no menu items.
            if (viewType == 1) {
                SwipeMenuItem addItem = new SwipeMenuItem(mContext)
                        .setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FF6D63")))
                        .setText("删除")
                        .setTextColor(Color.WHITE)
                        .setWidth(200)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                swipeRightMenu.addMenuItem(addItem); // 在Item右侧添加一个菜单。
            }

        }
    };
    /**
     * RecyclerView的Item的Menu点击监听。
     */
    private OnSwipeMenuItemClickListener menuItemClickListener = new OnSwipeMenuItemClickListener() {
        @Override
        public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction) {
            closeable.smoothCloseMenu();// 关闭被点击的菜单。
            // Deletion runs only for rows whose chat type is "单聊" and only for the first menu
            // item; any other click just closes the menu.
            if ("单聊".equals(list.get(adapterPosition).getChatType())) {
                if (menuPosition == 0) {  // 删除按钮被点击。
                    Log.e("删除按钮被点击", adapterPosition + "");
                    //会话列表删除
                    ChatDataBase.getInstance().cleanNoReadNum(preferences.getString("SP_USERPHONE", ""), list.get(adapterPosition).getReceiverId());
                    try {
                        // The row is removed and animated out, then getData rebuilds the whole
                        // list from the database; if deletion throws, getData still runs so the
                        // list matches what is stored.
                        ChatDataBase.getInstance().deleteMessageList(preferences.getString("SP_USERPHONE", ""), list.get(adapterPosition).getReceiverId(), "");
                        list.remove(adapterPosition);
                        mMessageAdapter.notifyItemRemoved(adapterPosition);
                        getData();
                    } catch (Exception e) {
                        getData();
                    }
                }
            }
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_social, container, false);
        // Views must be bound before initData, which configures mSwipeMenuRecyclerView and toggles
        // llNodata.
        ButterKnife.bind(this, view);
        initData();
        /**
         * 注册长连接监听连接状态
         */
        BroadcastManager.getInstance(mContext).addAction("B_LINK_CHANGED", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (check_login()) {
                    try {
                        switch (intent.getStringExtra("data")) {
                            case "B_LINK_CHANGED_SUCCEED":
                                tvNetworkError.setVisibility(View.GONE);
                                break;
                            case "B_LINK_CHANGED_FAULT":
                                tvNetworkError.setVisibility(View.VISIBLE);
                                break;
                            case "B_LINK_CHANGED_DONW":
                                tvNetworkError.setVisibility(View.VISIBLE);
                                break;
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });
        /**
         * 注册长连接监听新消息
         */
        BroadcastManager.getInstance(mContext).addAction("B_GLOIOT_NEW_MESSAGE", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                getData();
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("---onResume111", "onResume");
        // Reloads on each return to the fragment so changes made in the opened activities, such as
        // cleared unread counts, show up.
        if (check_login()) {
            getData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes any open swipe menu so it is not still open when the fragment comes back.
        mSwipeMenuRecyclerView.smoothCloseMenu();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            // This callback can arrive before onCreateView has bound the views, while the field is
            // still null.
            if (mSwipeMenuRecyclerView != null) {
                mSwipeMenuRecyclerView.smoothCloseMenu();
            }
        }
    }


    private void initData() {
        // processData must run first: it creates mMessageAdapter, which getData calls at its end.
        processData();
        getData();
    }

    private void getData() {
        if (check_login()) {
            try {
                List<MessageEntity> mList = new ArrayList<>();
                // Notice lists are queried by chat type for the account stored under
                // "SP_LOGINZHANHAO"; the single-chat and service lists use a suffix argument
                // instead. They are merged in the order bill, logistics, system, single chat,
                // service.
                List<MessageEntity> zhangdanList = ChatDataBase.getInstance().queryMessageList(preferences.getString("SP_LOGINZHANHAO", ""), null, "账单通知");
                List<MessageEntity> wuliuList = ChatDataBase.getInstance().queryMessageList(preferences.getString("SP_LOGINZHANHAO", ""), null, "物流消息");
                List<MessageEntity> xitongList = ChatDataBase.getInstance().queryMessageList(preferences.getString("SP_LOGINZHANHAO", ""), null, "系统消息");
                List<MessageEntity> danList = ChatDataBase.getInstance().queryMessageList(preferences.getString("SP_LOGINZHANHAO", ""), "_商家");//单聊
                List<MessageEntity> kfList = ChatDataBase.getInstance().queryMessageList(preferences.getString("SP_LOGINZHANHAO", ""), "_service");//客服


                mList.addAll(zhangdanList);
                mList.addAll(wuliuList);
                mList.addAll(xitongList);
                mList.addAll(danList);
                mList.addAll(kfList);

                //单聊和客服的消息排序
                if (danList.size() > 0 && kfList.size() > 0) {
                    for (int i = 0; i < mList.size() - 1; i++) {
                        for (int j = 0; j < mList.size() - 1 - i; j++) {
                            if (mList.get(j).getTimeStamp() < (mList.get(j + 1).getTimeStamp())) {
                                MessageEntity temp = mList.get(j);
                                mList.set(j, mList.get(j + 1));
                                mList.set(j + 1, temp);
                            }
                        }
                    }
                }

                llNodata.setVisibility(View.GONE);
                mSwipeMenuRecyclerView.setVisibility(View.VISIBLE);
                // The list is cleared and the flags reset only after every query has succeeded, so
                // a failing query leaves the previous rows on screen.
                list.clear();
                xitong_flag = false;
                wuliu_flag = false;
                zhangdan_flag = false;


                // Placeholders reading "暂无消息" fill the three fixed slots, so positions 0 to 2
                // exist even when no notice of that type is stored.
                MessageEntity entity = new MessageEntity();
                entity.setExtra("");
                entity.setSendTime("");
                entity.setChatType("系统消息");
                entity.setPushData("暂无消息");
                entity.setSenderId("");
                entity.setReceiverId("");
                entity.setNoReadNum(0);
                list.add(0, entity);
                MessageEntity entity1 = new MessageEntity();
                entity1.setExtra("");
                entity1.setSendTime("");
                entity1.setChatType("物流消息");
                entity1.setPushData("暂无消息");
                entity1.setSenderId("");
                entity1.setReceiverId("");
                entity1.setNoReadNum(0);
                list.add(1, entity1);
                MessageEntity entity2 = new MessageEntity();
                entity2.setExtra("");
                entity2.setSendTime("");
                entity2.setChatType("账单通知");
                entity2.setPushData("暂无消息");
                entity2.setSenderId("");
                entity2.setReceiverId("");
                entity2.setNoReadNum(0);
                list.add(2, entity2);


                for (MessageEntity mm : mList) {
                    // For each notice type, the newest record takes the slot. Only
                    // "单聊" records are appended, so other types are dropped. A null chat type
                    // throws, and the catch leaves the list as built so far.
                    switch (mm.getChatType()) {
                        case "系统消息":
                            // Example: system records with timestamps 100 then 200. The first
                            // replaces the placeholder because the flag is still false, and the
                            // second replaces it because 200 >= 100; on equal timestamps the later
                            // record wins.
                            if (!xitong_flag || mm.getTimeStamp() >= list.get(0).getTimeStamp()) {
                                list.remove(0);
                                list.add(0, mm);
                            }
                            xitong_flag = true;
                            break;
                        case "物流消息":
                            if (!wuliu_flag || mm.getTimeStamp() >= list.get(1).getTimeStamp()) {
                                list.remove(1);
                                list.add(1, mm);
                            }
                            wuliu_flag = true;
                            break;
                        case "账单通知":
                            if (!zhangdan_flag || mm.getTimeStamp() >= list.get(2).getTimeStamp()) {
                                list.remove(2);
                                list.add(2, mm);
                            }
                            zhangdan_flag = true;
                            break;
                        case "单聊":
                            // Chat rows keep their merged order and come after the three slots.
                            list.add(mm);
                            break;
                    }

                }
            } catch (Exception e) {
                // Errors are only logged; the adapter is still notified below with whatever the
                // list holds.
                Log.e("Exception", e + "");
            }

        } else {

            // When logged out the list contents are left as they are and only hidden.
            llNodata.setVisibility(View.VISIBLE);
            mSwipeMenuRecyclerView.setVisibility(View.GONE);

        }
        // Runs on every path, including after a caught exception or when logged out.
        mMessageAdapter.notifyDataSetChanged();
    }

    private void processData() {
        mSwipeMenuRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSwipeMenuRecyclerView.setHasFixedSize(true);
        mSwipeMenuRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mSwipeMenuRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        // 监听菜单的点击：
        mSwipeMenuRecyclerView.setSwipeMenuItemClickListener(menuItemClickListener);
        // The adapter gets the shared list and the phone number stored under "SP_USERPHONE".
        mMessageAdapter = new SocialMessageAdapter(getActivity(), list, preferences.getString("SP_USERPHONE", ""));
        mMessageAdapter.setOnItemClickListener(onItemClickListener);
        mSwipeMenuRecyclerView.setAdapter(mMessageAdapter);


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the link-state and new-message actions registered in onCreateView.
        BroadcastManager.getInstance(mContext).destroy("B_LINK_CHANGED");
        BroadcastManager.getInstance(mContext).destroy("B_GLOIOT_NEW_MESSAGE");
    }

    public void refresh() {
        // Public entry for an outside reload; it checks login and drops any exception thrown by
        // getData.
        if (check_login()) {
            try {
                getData();
            } catch (Exception e) {
            }
        }
    }
}
