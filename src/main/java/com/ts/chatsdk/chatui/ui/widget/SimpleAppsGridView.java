/*
 * Shows the chat "more" panel as a four-column grid. Every cell comes from one flat list of
 * ExtendBean entries, which starts with photo and camera. Each group passed to add() on
 * getAddApps() is appended to that flat list and the grid is redrawn, so groups appear in the
 * order they are added. The listener set through setAppsOnItemClick receives positions in the flat
 * list.
 */
package com.ts.chatsdk.chatui.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ts.chatsdk.R;
import com.ts.chatsdk.chatui.keyboard.extend.ExtendBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天"更多"面板：先是相册（0）和拍照（1），再是 getAddApps() 中加入的各组功能。
 */
public class SimpleAppsGridView extends GridView {
    /**
     * Flat list the adapter reads: positions 0 and 1 are photo and camera, and later positions
     * follow the added groups in order.
     */
    private final List<ExtendBean> list = new ArrayList<>();
    /**
     * Only add(List) is overridden, so only that call copies a group into the flat list and
     * refreshes the grid.
     */
    private final List<List<ExtendBean>> addApps = new ArrayList<List<ExtendBean>>() {
        @Override
        public boolean add(List<ExtendBean> apps) {
            boolean added = super.add(apps);
            list.addAll(apps);
            adapter.notifyDataSetChanged();
            return added;
        }
    };
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates only when no recycled view is given; icon and name are set on every call so
            // a reused cell shows the current position.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_chat_apps, parent, false);
            }
            ((ImageView) convertView.findViewById(R.id.iv_icon)).setImageResource(list.get(position).getIcon());
            ((TextView) convertView.findViewById(R.id.tv_name)).setText(list.get(position).getFuncName());
            return convertView;
        }
    };

    public SimpleAppsGridView(Context context) {
        super(context);
        setNumColumns(4);
        // Both entries are added before setAdapter, so the first layout already shows these two
        // cells.
        list.add(new ExtendBean(R.mipmap.icon_photo, context.getString(R.string.chat_apps_photo)));
        list.add(new ExtendBean(R.mipmap.icon_camera, context.getString(R.string.chat_apps_camera)));
        setAdapter(adapter);
    }

    public void setAppsOnItemClick(AdapterView.OnItemClickListener listener) {
        setOnItemClickListener(listener);
    }

    public List<ExtendBean> getList() {
        return list;
    }

    /**
     * 加入这里的每组功能接在相册、拍照之后显示。
     */
    public List<List<ExtendBean>> getAddApps() {
        return addApps;
    }
}
