/*
 * Lists the catalog entries of one course, lets the user pick one, and returns that entry's name
 * and id to the caller as the activity result. The course id comes from the "courseId" extra in
 * initData. Every reload and the add button reuse it. Each onResume fetches the list again, so
 * entries added or renamed in EditorTitleActivity appear when the user comes back. The reply
 * reaches requestSuccess, which refills the list given to the adapter and refreshes the view.
 */
package com.bramevan.bxz.ui.activity.study.release;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.activity.study.adapter.CourseCatalogAdapter;
import com.bramevan.bxz.ui.activity.study.bean.StudyCourseBean;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CourseCatalogActivity extends BaseActivity {

    private CourseCatalogAdapter adapter;
    /**
     * Refilled in place on each reply. The click handlers read entries from it by adapter
     * position.
     */
    private List<StudyCourseBean.CatalogBean> list = new ArrayList<>();
    private String courseId;

    @BindView(R.id.activity_course_catalog_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.activity_course_catalog_no_data)
    TextView mNoData;

    @Override
    public int initResource() {
        return R.layout.activity_course_catalog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs every time the screen comes back to the front, including after EditorTitleActivity
        // finishes, so edits made there show up.
        requestData();
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, getString(R.string.add_course_catalog));
        // Read once here. Both requestData and the add button reuse this value.
        courseId = getIntent().getStringExtra("courseId");

        setAdapter();
    }

    private void setAdapter() {
        adapter = new CourseCatalogAdapter(R.layout.item_course_catalog, list);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);

        // The editor child opens EditorTitleActivity in edit mode with this entry's id and name.
        // That screen treats it as a catalog because the title passed is not its course-name
        // title.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.item_course_catalog_editor:
                        Intent intent = new Intent(CourseCatalogActivity.this, EditorTitleActivity.class);
                        intent.putExtra("title", getString(R.string.new_course_catalog));
                        intent.putExtra("catalogId", list.get(position).getCatalogId());
                        intent.putExtra("catalogName", list.get(position).getCatalogName());
                        intent.putExtra("type", "edit");
                        startActivity(intent);
                        break;
                }
            }
        });

        // A tap on the row itself ends selection: the catalog name goes back under "courseCatalog"
        // and the id under "catalogId".
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("courseCatalog", list.get(position).getCatalogName());
                intent.putExtra("catalogId", list.get(position).getCatalogId());

                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void requestData() {
        // The request handle is kept in the inherited requestHandleArrayList. The reply arrives
        // through requestSuccess.
        requestHandleArrayList.add(requestAction.study_query_one_catalog_list(this,courseId));
    }

    @OnClick(R.id.activity_course_catalog_btn)
    public void onViewClicked() {
        Intent intent = new Intent(this, EditorTitleActivity.class);
        intent.putExtra("title", getString(R.string.new_course_catalog));
        intent.putExtra("courseId", courseId);
        intent.putExtra("type", "new");
        startActivity(intent);
    }

    @Override
    public void requestSuccess(int what, JSONObject object, int code) throws JSONException {
        super.requestSuccess(what, object, code);
        switch (what) {
            case 382://课程目录数据查询成功
                // Clearing first makes each reply replace the list instead of appending to it. An
                // empty array leaves the list empty and shows the no-data text.
                list.clear();
                // Parses the "数据" field of the reply as a JSON array of CatalogBean.
                List<StudyCourseBean.CatalogBean> catalogBeanList = new Gson().fromJson(JSONUtlis.getString(object, "数据"), new TypeToken<List<StudyCourseBean.CatalogBean>>() {}.getType());

                if (catalogBeanList.size() > 0) {
                    mNoData.setVisibility(View.GONE);
                    list.addAll(catalogBeanList);
                } else {
                    mNoData.setVisibility(View.VISIBLE);
                }

                // Runs in both branches, so rows removed by the clear also disappear when the
                // reply is empty.
                adapter.notifyDataSetChanged();
                break;
        }
    }
}
