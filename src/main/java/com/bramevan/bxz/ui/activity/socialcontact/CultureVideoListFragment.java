/*
 * Loads culture works page by page and reacts to taps and EventBus events. onCreateView reads the
 * arguments, registers on EventBus and builds the refresh/load helper with entry refresh.
 * request() calls Trad_video_list, and requestSuccess turns reply 451 into CultureBean objects
 * with Gson. The cultureId field tells the adapter which work is playing, and it changes when a
 * series item is tapped. The EventBus registration is undone in onDestroyView.
 */
package com.bramevan.bxz.ui.activity.socialcontact;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bramevan.bxz.R;
import com.bramevan.bxz.even.RefreshUIEvent;
import com.bramevan.bxz.ui.BaseRLFragment;
import com.bramevan.bxz.ui.activity.socialcontact.adapter.CultureListAdapter;
import com.bramevan.bxz.ui.activity.socialcontact.bean.CultureBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.widge.MLinearLayoutManager;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The works of one culture type (arguments typeId, type). In a CultureActivity page a tap opens the
 * work; inside CultureInfoActivity (argument cultureId, the one playing) it is the series: only
 * videos, the playing one marked, and a tap switches the player to the tapped one.
 */
public class CultureVideoListFragment extends BaseRLFragment<CultureListAdapter, CultureBean>
        implements BaseRLFragment.RequestListener, BaseQuickAdapter.OnItemChildClickListener {
    private String typeId;
    private String cultureId;
    private String type;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_study_info_comment, container, false);
        typeId = getArguments().getString("typeId");
        cultureId = getArguments().getString("cultureId");
        type = getArguments().getString("type");
        EventBus.getDefault().register(this);
        setRequestListener(this);
        refreshLoadAdapter = new CultureListAdapter(list);
        refreshLoadAdapter.setCultureId(cultureId == null ? "" : cultureId);
        View emptyView = inflater.inflate(R.layout.view_empty_text, null);
        ((android.widget.TextView) emptyView.findViewById(R.id.tv_no_data)).setText(R.string.culture_empty);
        mRefreshLoad = new RLoadListener.Builder<CultureListAdapter>()
                .setSwipeRefreshLayout(view.findViewById(R.id.swipe_refresh_layout))
                .setRecyclerView(view.findViewById(R.id.recycler_view))
                .setAdapter(refreshLoadAdapter)
                .setLayoutManager(new MLinearLayoutManager(mContext))
                .setEmptyView(emptyView)
                .setRefreshLoadListener(this)
                .setOnItemChildClickListener(this)
                .setEntryRefresh(true)
                .create(mContext);
        return view;
    }

    @Override
    public void request() {
        // Joins the ids of the works already listed with commas; ids 5 and 8 give "5,8".
        StringBuilder ids = new StringBuilder();
        for (CultureBean bean : list) {
            ids.append(ids.length() == 0 ? "" : ",").append(bean.getId());
        }
        // A null cultureId, the CultureActivity case, sends "" as the kind, and otherwise "视频". On
        // page 0 the last argument is the playing work's id (or ""); on later pages it is the id
        // list of works already shown.
        requestHandleArrayList.add(requestAction.Trad_video_list(this, type, cultureId == null ? "" : "视频", typeId, page,
                page == 0 ? (cultureId == null ? "" : cultureId) : ids.toString()));
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject object, int loadType) throws JSONException {
        super.requestSuccess(requestCode, object, loadType);
        if (requestCode == 451) {
            // The page comes from the reply's 页数 value, not from a local increment, and is handed
            // to refreshLoadComplete as it is.
            page = JSONUtlis.getInt(object, "页数");
            JSONArray data = JSONUtlis.getJSONArray(object, "data");
            List<CultureBean> beans = new ArrayList<>();
            // A missing data array gives an empty batch instead of an exception.
            for (int i = 0; data != null && i < data.length(); i++) {
                beans.add(new Gson().fromJson(data.getJSONObject(i).toString(), CultureBean.class));
            }
            refreshLoadComplete(beans, page);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        CultureBean bean = list.get(position);
        if (getActivity() instanceof CultureInfoActivity) {
            // The tapped work becomes the playing one. The field is updated so later page-0
            // requests use it, the adapter redraws to move the mark, and then the activity
            // switches its player.
            cultureId = bean.getId();
            refreshLoadAdapter.setCultureId(cultureId);
            refreshLoadAdapter.notifyDataSetChanged();
            ((CultureInfoActivity) getActivity()).jumpRefresh(bean);
        } else if ("图文".equals(bean.getDataType())) {
            // Picture posts (dataType 图文) open the picture detail screen with typeId and type;
            // every other kind opens the video screen with type only.
            startActivity(new Intent(mContext, CultureInfoPicActivity.class).putExtra("CultureBean", bean)
                    .putExtra("typeId", typeId).putExtra("type", type));
        } else {
            startActivity(new Intent(mContext, CultureInfoActivity.class).putExtra("CultureBean", bean).putExtra("type", type));
        }
    }

    /**
     * A work seen or collected elsewhere comes back with its new counts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCultureChanged(CultureBean changed) {
        // Every entry with a matching id is replaced, not only the first. Each listed bean's
        // getId() must be non-null for the equals call.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId().equals(changed.getId())) {
                list.set(i, changed);
                refreshLoadAdapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * An author was blocked: reload without their works.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshUI(RefreshUIEvent event) {
        // Only an event tagged with this class's name, and arriving after the refresh helper
        // exists, triggers a reload.
        if ("CultureVideoListFragment".equals(event.getRefreshUI()) && mRefreshLoad != null) {
            onRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
