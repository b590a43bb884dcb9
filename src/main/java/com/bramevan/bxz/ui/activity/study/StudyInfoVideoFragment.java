/*
 * Lists either a course's video catalogue or a group's files, chosen by the "type" argument, as
 * expandable chapter rows (item type 0) holding video rows (type 1). initData fills list and
 * courseId for the chosen type and only then calls initAdapter, which builds the adapter over that
 * list, counts videos and leaves the first chapter open. A response with code 443 refills the same
 * list in place and stores course details in nameIdBean. Clicking a video either hands it to the
 * host StudyInfoActivity, sends the user to buy it, or opens it in a new StudyInfoActivity.
 */
package com.bramevan.bxz.ui.activity.study;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseFragment;
import com.bramevan.bxz.ui.activity.study.adapter.StudyInfoVideoAdapter;
import com.bramevan.bxz.ui.activity.study.bean.StudyInfoVideo1Bean;
import com.bramevan.bxz.ui.activity.study.bean.StudyInfoVideo2Bean;
import com.bramevan.bxz.ui.activity.study.bean.StudyVideoBean;
import com.bramevan.bxz.ui.activity.study.group.BuyCourseActivity;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StudyInfoVideoFragment extends BaseFragment implements StudyInfoVideoAdapter.OnItemClickListen {
    @BindView(R.id.cl_top)
    ConstraintLayout clTop;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    Unbinder unbinder;
    @BindView(R.id.tv_video_num)
    TextView tvVideoNum;
    private StudyInfoVideoAdapter adapter;
    private String courseId;
    private ArrayList<MultiItemEntity> list;
    private String type;
    private String authorAccount = "";
    public static final String TYPE_1 = "课程目录";
    public static final String TYPE_2 = "群文件";

    /**
     * Holds the chapter beans: copied from the arguments for TYPE_1 and replaced from the JSON of
     * a 443 response.
     */
    private ArrayList<StudyInfoVideo1Bean> studyInfoVideo1Beans = new ArrayList<>();
    /**
     * Counted in initAdapter from items of type 1; later responses do not recount it.
     */
    int videoNum;//所有视频个数
    private NameIdBean nameIdBean;

    public NameIdBean getNameIdBean() {
        return nameIdBean;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_study_info_video, null);
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }

    /**
     * 传递的值
     */
    private void initData() {
        type = getArguments().getString("type");
        String groupId = getArguments().getString("groupId", "");
        if (!TextUtils.isEmpty(groupId)) {
            // Keeps the part before the first underscore, so "123_group" becomes "123"; an empty
            // id is passed on unchanged.
            groupId = groupId.split("_")[0];
        }
        // The "type" argument must be TYPE_1 or TYPE_2, since any other value leaves list unset
        // when initAdapter reads it.
        switch (type) {
            case TYPE_1:
                //课程目录
                studyInfoVideo1Beans.clear();
                studyInfoVideo1Beans.addAll(getArguments().getParcelableArrayList("studyInfoVideo1Beans"));

                list = generateData(getArguments().getParcelableArrayList("studyInfoVideo1Beans"));
                courseId = getArguments().getString("CourseId");
                authorAccount = getArguments().getString("authorAccount");
                clTop.setVisibility(View.VISIBLE);
                break;
            case TYPE_2:
                //群文件
                list = new ArrayList<>();
                courseId = "";
                requestHandleArrayList.add(requestAction.p_learbar_GroupfileList(this, groupId));
                clTop.setVisibility(View.GONE);
                break;
        }

        initAdapter();
    }

    /**
     * 适配器
     */
    private void initAdapter() {
        adapter = new StudyInfoVideoAdapter(list, courseId, this);
        // With a span count of 1, both branches of the lookup return 1, so each row spans the full
        // width.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 1);
        //设置由几个item组成一行
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = adapter.getItemViewType(position);
                if (type == 1) {
                    return 1;
                } else {
                    return manager.getSpanCount();
                }
            }
        });

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(manager);

        // Expanding first puts the video rows into the data before the count below looks for type
        // 1 items.
        adapter.expandAll();
        videoNum = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getItemType() == 1) {
                videoNum++;
            }
        }
        // The loop rereads list.size() and list.get(i) on each pass, so after one chapter
        // collapses the next chapter is found at the following index.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getItemType() == 0) {
                adapter.collapse(i);
            }
        }
        adapter.expand(0);
        tvVideoNum.setText(String.format(getString(R.string.Study_video), videoNum));
    }

    /**
     * 分组
     */
    private ArrayList<MultiItemEntity> generateData(ArrayList<StudyInfoVideo1Bean> studyInfoVideo1Beans) {
        // Each chapter's sub-items are reset before its studyInfoVideo2Beans are added, so a
        // second call does not double them; only chapters go into the result, e.g. 2 chapters with
        // 3 and 2 videos give a list of 2.
        ArrayList<MultiItemEntity> res = new ArrayList<>();

        for (int i = 0; i < studyInfoVideo1Beans.size(); i++) {
            studyInfoVideo1Beans.get(i).setSubItems(new ArrayList<>());
            for (int j = 0; j < studyInfoVideo1Beans.get(i).studyInfoVideo2Beans.size(); j++) {
                StudyInfoVideo2Bean lv2 = studyInfoVideo1Beans.get(i).studyInfoVideo2Beans.get(j);
                studyInfoVideo1Beans.get(i).addSubItem(lv2);
            }
        }
        res.addAll(studyInfoVideo1Beans);
        return res;
    }

    /**
     * 网络请求成功处理
     *
     * @param what
     * @param obj
     * @throws JSONException
     */
    @Override
    public void requestSuccess(int what, JSONObject obj, int headerPosition) throws JSONException {
        super.requestSuccess(what, obj, headerPosition);
        if (what == 443) {
            JSONObject object = JSONUtlis.getJSONObject(obj, "课程信息");
            // nameIdBean stays null until this response arrives, so getNameIdBean returns null
            // before then.
            nameIdBean = new NameIdBean();

            nameIdBean.setTypeName(JSONUtlis.getString(object, "视频类别"));
            nameIdBean.setTypeId(JSONUtlis.getString(object, "视频类别id"));
            nameIdBean.setCourseName(JSONUtlis.getString(object, "课程名称"));
            nameIdBean.setCourseId(JSONUtlis.getString(object, "课程id"));

            studyInfoVideo1Beans.clear();
            // The catalogue arrives as a JSON string under "目录视频详情" and is parsed as a list of
            // StudyInfoVideo1Bean through a TypeToken.
            studyInfoVideo1Beans.addAll(new Gson().fromJson(JSONUtlis.getString(obj, "目录视频详情"), new TypeToken<List<StudyInfoVideo1Bean>>() {
            }.getType()));
            // list is cleared and refilled rather than reassigned, because it is the object handed
            // to the adapter's constructor.
            list.clear();
            list.addAll(generateData(studyInfoVideo1Beans));
            adapter.notifyDataSetChanged();

            adapter.expand(0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 点击视频
     *
     * @param bean
     */
    @Override
    public void onClick(StudyInfoVideo2Bean bean) {
        //是否免费
        boolean isFree = "是".equals(bean.isFree());
        //是否购买
        boolean isBuy = "是".equals(bean.getIsBuy());

        // isFree and isBuy compare against "是" with the constant first, so a null field counts as
        // false.
        switch (type) {
            case TYPE_1:
                //课程目录
                if (bean.getVideoId().equals(courseId)) {
                    MToast.showToast("当前正在播放");
                    return;
                }
                ((StudyInfoActivity) getActivity()).jumpRefresh(bean.getVideoId());

                // By here the host activity, which must be a StudyInfoActivity for the cast to
                // hold, has already been given the id through jumpRefresh, whatever the check
                // below decides. The author, matched by myUserId against authorAccount, is treated
                // as having free and bought access.
                if (myUserId.equals(authorAccount)) {
                    isFree = true;
                    isBuy = true;
                }

                //未免费且未购买时跳转购买课程
                if (!isFree && !isBuy) {
                    // Without free or bought access, the buy screen opens with the video's name,
                    // both prices, its id as courseId, and the give type and amount, and the
                    // method returns.
                    startActivity(new Intent(mContext, BuyCourseActivity.class)
                            .putExtra("title", bean.getVideoName())
                            .putExtra("money1", bean.getPrice1())
                            .putExtra("money2", bean.getPrice2())
                            .putExtra("courseId", bean.getVideoId())
                            .putExtra("giveType", bean.getGiveType())
                            .putExtra("giveMoney", bean.getGiveMoney())
                    );
                    return;
                }
                break;
            case TYPE_2:
                //群文件
                Intent intent = new Intent(mContext, StudyInfoActivity.class);
                intent.putExtra("StudyVideoBean", new StudyVideoBean(bean.getVideoId(), bean.getVideoUrl()
                        , bean.getVideoPic(), bean.getVideoType(), bean.getVideoName(), bean.getAuthorName(), bean.getAuthorAccount()));
                startActivity(intent);
                break;
        }
    }

    /**
     * Holds the category and course names and ids read from the course info object of a 443
     * response.
     */
    public class NameIdBean {
        private String typeName;
        private String typeId;
        private String courseName;
        private String courseId;


        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getTypeId() {
            return typeId;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }
    }

    /**
     * courseId is the id onClick compares to spot the current video; the adapter gets the same id
     * and redraws every row. This relies on initAdapter having run, as adapter is null before
     * then.
     */
    public void jumpRefresh(String courseId) {
        this.courseId = courseId;
        adapter.setVideoId(this.courseId);
        adapter.notifyDataSetChanged();
    }
}
