/*
 * Shows a browser of schools grouped by the "省份" field: a vertical list of group titles and a
 * three-column grid of the schools in the chosen group. initData queues the school request and
 * builds both adapters. The adapters are attached to their RecyclerViews only in requestSuccess,
 * once the data has arrived. requestSuccess parses the groups, puts a combined entry holding every
 * school in front and marks it chosen, which matches positionOld starting at 0. A title click
 * moves the highlight and refills the shared listContent, and a school click opens its link in
 * WebActivity.
 */
package com.bramevan.bxz.ui.activity.study;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.activity.web.WebActivity;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.widge.MLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UniversityActivity extends BaseActivity {
    @BindView(R.id.rv_title)
    RecyclerView rvTitle;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    private BaseQuickAdapter adapterTitle;
    private BaseQuickAdapter adapterContent;
    private ArrayList<TitleBean> listTitle = new ArrayList<>();
    private ArrayList<ContentBean> listContent = new ArrayList<>();
    /**
     * Index in listTitle of the highlighted title; it starts at 0 because requestSuccess puts the
     * chosen combined entry there.
     */
    private int positionOld = 0;

    @Override
    public int initResource() {
        return R.layout.activity_university;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "名校");
        // The returned request handle is kept in the base class list, and the reply arrives
        // through requestSuccess.
        requestHandleArrayList.add(requestAction.shop_class_findAllSchool(this));

        initAdapter();
    }

    private void initAdapter() {
        MLinearLayoutManager manager = new MLinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvTitle.setLayoutManager(manager);
        // Both adapters wrap the field lists directly, so later changes to listTitle and
        // listContent show after a notify call.
        rvContent.setLayoutManager(new GridLayoutManager(this, 3));
        adapterTitle = new BaseQuickAdapter<TitleBean, BaseViewHolder>(R.layout.item_university_title, listTitle) {
            @Override
            protected void convert(BaseViewHolder helper, TitleBean item) {
                // A chosen title gets the rounded background and main green text, and the others
                // get a transparent background and black3 text; the tap is reported through the
                // child-click listener below.
                helper.setText(R.id.tv_title, item.title)
                        .setBackgroundRes(R.id.tv_title, item.isChoose ? R.drawable.bg_radius25_d8f6e6 : R.color.transparent)
                        .setTextColor(R.id.tv_title, item.isChoose ? mContext.getResources().getColor(R.color.colorMainGreen) :
                                mContext.getResources().getColor(R.color.black3))
                        .addOnClickListener(R.id.tv_title);
            }
        };

        adapterContent = new BaseQuickAdapter<ContentBean, BaseViewHolder>(R.layout.item_university_content, listContent) {
            @Override
            protected void convert(BaseViewHolder helper, ContentBean item) {
                helper.setText(R.id.tv_author, item.name)
                        .addOnClickListener(R.id.cl_content);
                PictureUtlis.loadImageViewHolder(mContext, item.pic, R.mipmap.ic_default_round, (ImageView) helper.getView(R.id.iv_pic));
            }
        };

        adapterTitle.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the title that is already chosen does nothing, so the same grid is not
                // reloaded.
                if (positionOld == position) {
                    return;
                }
                // Only the two changed title rows are redrawn, while the grid is refilled in full
                // with the schools of the tapped group.
                listTitle.get(position).isChoose = true;
                listTitle.get(positionOld).isChoose = false;
                adapterTitle.notifyItemChanged(position);
                adapterTitle.notifyItemChanged(positionOld);
                listContent.clear();
                listContent.addAll(listTitle.get(position).list);
                adapterContent.notifyDataSetChanged();
                positionOld = position;
            }
        });

        adapterContent.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, WebActivity.class);
                // The school's link from the "链接" field goes to WebActivity as the "url" extra.
                intent.putExtra("url", listContent.get(position).url);
                startActivity(intent);
            }
        });
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject object, int backCode) throws JSONException {
        super.requestSuccess(requestCode, object, backCode);
        listTitle.clear();
        Gson gson = new Gson();
        listTitle.addAll((gson.fromJson(JSONUtlis.getString(object, "list"), new TypeToken<List<TitleBean>>() {
        }.getType())));

        // Combined entry for index 0. For groups A with 2 schools and B with 3, it holds all 5 in
        // group order, and listTitle becomes 3 entries long.
        TitleBean bean = new TitleBean();
        bean.title = "全部";
        bean.list = new ArrayList<>();
        bean.isChoose = true;
        for (int i = 0; i < listTitle.size(); i++) {
            bean.list.addAll(listTitle.get(i).list);
        }
        listTitle.add(0, bean);

        listContent.clear();
        listContent.addAll(listTitle.get(0).list);

        // Setting the adapters here, after both lists are filled, is what first draws the two
        // lists.
        rvTitle.setAdapter(adapterTitle);
        rvContent.setAdapter(adapterContent);
    }

    /**
     * One group of the reply; isChoose is not in the JSON and is only set on this screen.
     */
    private class TitleBean {
        @SerializedName("省份")
        String title;
        @SerializedName("数据")
        ArrayList<ContentBean> list;
        boolean isChoose;
    }

    /**
     * One school; its name, image and link come from the Chinese-named JSON keys.
     */
    private class ContentBean {
        @SerializedName("校名")
        String name;
        @SerializedName("校标")
        String pic;
        @SerializedName("链接")
        String url;
    }
}
