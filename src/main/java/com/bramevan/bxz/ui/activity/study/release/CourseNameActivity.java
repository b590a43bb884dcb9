/*
 * Lists courses, lets the user pick one, and returns its name and id to the caller as the activity
 * result. Each onResume fetches the course list. requestSuccess then refills the list given to the
 * adapter, so courses added or renamed in EditorTitleActivity appear on return. Both the add
 * button and each row's editor child open EditorTitleActivity with the title "新增课程名称". That title
 * is what makes the editor treat the text as a course name rather than a catalog.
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
import com.bramevan.bxz.ui.activity.study.adapter.CourseNameAdapter;
import com.bramevan.bxz.ui.activity.study.bean.StudyCourseBean;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CourseNameActivity extends BaseActivity {

    @BindView(R.id.activity_course_name_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.activity_course_name_no_data)
    TextView mNoData;

    private CourseNameAdapter adapter;
    /**
     * Refilled in place by requestSuccess. The click handlers read entries from it by adapter
     * position.
     */
    private List<StudyCourseBean> list = new ArrayList<>();

    @Override
    public int initResource() {
        return R.layout.activity_course_name;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume, not just at creation, picks up changes made in
        // EditorTitleActivity after it finishes.
        requestData();
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, getString(R.string.add_course_name));

        setAdapter();
    }

    private void setAdapter() {
        adapter = new CourseNameAdapter(R.layout.item_course_name, list);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);
        adapter.loadMoreComplete();

        // Opens the editor in edit mode with the tapped course's name and id. The editor fills in
        // the name and later sends an update for that id.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.item_course_name_editor:
                        Intent intent = new Intent(CourseNameActivity.this, EditorTitleActivity.class);
                        intent.putExtra("title", "新增课程名称");
                        intent.putExtra("type", "edit");
                        intent.putExtra("courseName", list.get(position).getCourseName());
                        intent.putExtra("courseId", list.get(position).getCourseId());
                        startActivity(intent);
                        break;
                }
            }
        });

        // Returns the tapped course's name and id under "courseName" and "courseId" with
        // RESULT_OK, then closes.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("courseName", list.get(position).getCourseName());
                intent.putExtra("courseId", list.get(position).getCourseId());

                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void requestData() {
        // Unlike the catalog query, this sends no course id. The reply arrives in requestSuccess.
        requestHandleArrayList.add(requestAction.study_query_one_course_list(this));
    }

    @OnClick(R.id.activity_course_name_btn)
    public void onViewClicked() {
        // No id is passed in "new" mode, because the editor creates the course from the typed name
        // alone.
        Intent intent = new Intent(this, EditorTitleActivity.class);
        intent.putExtra("title", "新增课程名称");
        intent.putExtra("type", "new");
        startActivity(intent);
    }

    @Override
    public void requestSuccess(int what, JSONObject object, int code) throws JSONException {
        super.requestSuccess(what, object, code);
        switch (what) {
            case 380://课程名称查询成功
                // Clearing before parsing makes each reply replace the list. An empty array leaves
                // it empty and shows the no-data text.
                list.clear();
                // Parses the "数据" field of the reply as a JSON array of StudyCourseBean.
                List<StudyCourseBean> catalogList = new Gson().fromJson(JSONUtlis.getString(object, "数据"), new TypeToken<List<StudyCourseBean>>() {
                }.getType());

                if (catalogList.size() > 0) {
                    list.addAll(catalogList);
                    mNoData.setVisibility(View.GONE);
                } else {
                    mNoData.setVisibility(View.VISIBLE);
                }

                // Runs in both branches, so rows removed by the clear are also taken off the
                // screen when nothing new arrives.
                adapter.notifyDataSetChanged();
                break;
        }
    }
}
