/*
 * Lets the user pick interest types from a two-level list loaded from the server, in one of two
 * modes chosen by the "type" extra. In LIKE_TYPE_00 at least three choices are required, their ids
 * are sent to the server, back is blocked, and the screen closes only when that request succeeds.
 * In LIKE_TYPE_01 the first choice is returned to the caller as an activity result. The type-list
 * response fills the shared list behind the grid adapter, and the next button hides while the list
 * scrolls.
 */
package com.bramevan.bxz.ui.activity.study;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.activity.study.adapter.LikeTypeAdapter;
import com.bramevan.bxz.ui.activity.study.bean.LikeTypeLeve0Item;
import com.bramevan.bxz.ui.activity.study.bean.LikeTypeLeve1Item;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LikeTypeActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * These are the two modes read from the "type" extra; an absent extra falls back to
     * LIKE_TYPE_00.
     */
    public static final int LIKE_TYPE_00=0;
    public static final int LIKE_TYPE_01=1;
    private int type;
    private LikeTypeAdapter adapter;
    /**
     * The adapter holds this same list, so responses clear and refill it in place rather than
     * replacing it.
     */
    private ArrayList<MultiItemEntity> list = new ArrayList<>();

    @Override
    public void initData() {
        type = getIntent().getIntExtra("type", LIKE_TYPE_00);
        // The saved "SP_STUDY_TYPE" preference, or empty when unset, is passed with the request,
        // and the request handle is kept in requestHandleArrayList.
        requestHandleArrayList.add(requestAction.p_learnbar_types(this, "all",preferences.getString("SP_STUDY_TYPE",""), ""));
        initAdapter();
    }

    private void initAdapter() {
        adapter = new LikeTypeAdapter(list, type);
        GridLayoutManager manager = new GridLayoutManager(this,3);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override//合并项
            public int getSpanSize(int position) {//通过position来确定要合并的项
                // Rows whose view type is 1 take one of the three columns, so three such items
                // share a row; every other type spans all three columns and fills a row alone.
                return adapter.getItemViewType(position) != 1 ? 3 : 1;
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(manager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The button slides back in once scrolling stops and slides out while the list is
                // dragged or settling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    btnNext.setAnimation(AnimationUtils.loadAnimation(mContext,
                            R.anim.ip_bottom_in));
                    btnNext.setVisibility(View.VISIBLE);
                } else {
                    btnNext.setAnimation(AnimationUtils.loadAnimation(mContext,
                            R.anim.ip_bottom_out));
                    btnNext.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void requestSuccess(int property, JSONObject jsonObject, int titleId) throws JSONException {
        super.requestSuccess(property, jsonObject, titleId);
        switch (property) {
            case 387:
                // Each top-level item arrives with its children in getList, and they are added as
                // sub items so the expandable adapter can show them under their group.
                ArrayList<LikeTypeLeve0Item> entities=new Gson().fromJson(JSONUtlis.getString(jsonObject, "数据"), new TypeToken<List<LikeTypeLeve0Item>>() {}.getType());
                for (LikeTypeLeve0Item l0 : entities) {
                    for (LikeTypeLeve1Item l1 : l0.getList()) {
                        l0.addSubItem(l1);
                    }
                }
                list.clear();
                list.addAll(entities);
                adapter.notifyDataSetChanged();
                // After the refill the first group is expanded, so its children show without a
                // tap.
                adapter.expand(0);
                break;
            // This is the success of the save sent from onViewClicked, and it is the way
            // LIKE_TYPE_00 closes.
            case 399:
                MToast.showToast("设置成功");
                finish();
                break;
        }
    }

    @OnClick({R.id.btn_next})
    public void onViewClicked() {
        ArrayList<LikeTypeLeve1Item> items=adapter.getChooseItem();
        switch (type) {
            case LIKE_TYPE_00:
                if (items.size() < 3) {
                    MToast.showToast("最少需要选取3个感兴趣的内容");
                    return;
                }
                String id = "";
                for (int i = 0; i < items.size(); i++) {
                    // Ids are joined with commas and no leading separator: ids 4, 7 and 9 give
                    // "4", then "4,7", then "4,7,9".
                    id = id + (TextUtils.isEmpty(id)?"":",") + items.get(i).getId();
                }
                requestHandleArrayList.add(requestAction.p_learnbar_setTypes(this, id));
                break;
            case LIKE_TYPE_01:
                if (items.isEmpty()) {
                    MToast.showToast("请选择视频类型");
                    return;
                }
                Intent intent = new Intent();
                // Only the first chosen item is returned, as the "title" and "id" extras with
                // RESULT_OK.
                intent.putExtra("title", items.get(0).getText());
                intent.putExtra("id", items.get(0).getId());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // In LIKE_TYPE_00 back only repeats the minimum-choice message, so back cannot close the
        // screen in that mode.
        if (type == LIKE_TYPE_00) {
            MToast.showToast("最少需要选取3个感兴趣的内容");
            return;
        }
        super.onBackPressed();
    }

    @Override
    public int initResource() {
        return R.layout.activity_like_type;
    }
}
