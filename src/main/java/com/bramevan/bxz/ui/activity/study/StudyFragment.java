/*
 * Builds the study tab's pager from the server's type list. The types are requested on first show,
 * on the resume that follows a trip to LikeTypeActivity, and on a RefreshUIEvent tagged for this
 * class. Each request first stores the list kind in preferences and then calls p_learnbar_types.
 * Reply 387 keeps only the selected types, may open LikeTypeActivity, and rebuilds the pages with
 * a fresh adapter whose item ids change on each rebuild. The entry views open the other study
 * screens, some only after a login check.
 */
package com.bramevan.bxz.ui.activity.study;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bramevan.bxz.R;
import com.bramevan.bxz.even.RefreshUIEvent;
import com.bramevan.bxz.ui.BaseFragment;
import com.bramevan.bxz.ui.activity.study.bean.LikeTypeLeve0Item;
import com.bramevan.bxz.ui.activity.study.bean.LikeTypeLeve1Item;
import com.bramevan.bxz.ui.activity.study.release.ReleaseCourseActivity;
import com.bramevan.bxz.ui.activity.virtualstock.StockFragment;
import com.bramevan.bxz.ui.adapter.TabFragmentAdapter;
import com.selvonix.wlwsdk.utils.JSONUtlis;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The 学咖 tab: one course list (StudyListFragment) per course type the user likes, then the
 * 娱乐 page (StockFragment), and the ways to the other study screens. A signed-in user who likes
 * fewer than three types is sent to LikeTypeActivity when the tab is first shown.
 */
public class StudyFragment extends BaseFragment implements View.OnClickListener, BaseFragment.LazyLoad {
    /**
     * Sent in the request, stored in preferences, and put into every course list's arguments.
     */
    private static final String STUDY_TYPE = "study";
    private SlidingTabLayout tlStudy;
    private ViewPager vpStudy;
    /**
     * Selected types in server order. The pager's pages and titles follow this list, and
     * likeTypeIds reads from it.
     */
    private final ArrayList<LikeTypeLeve1Item> likeTypes = new ArrayList<>();
    /**
     * Raised on every rebuild so the pager makes new pages instead of finding the old ones.
     */
    private int pageGeneration;
    /**
     * Set when LikeTypeActivity is started, so the next onResume reloads the types once the user
     * comes back.
     */
    private boolean isChoosingLikeType;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_study, container, false);
        tlStudy = view.findViewById(R.id.tl_study);
        vpStudy = view.findViewById(R.id.vp_study);
        // Every entry view shares onClick, which switches on the view id.
        int[] entries = {R.id.tv_study_type, R.id.tv_my_course, R.id.tv_university, R.id.tv_teacher_recruit,
                R.id.tv_scholarship, R.id.tv_student_loan, R.id.tv_part_time, R.id.tv_release_course};
        for (int entry : entries) {
            view.findViewById(entry).setOnClickListener(this);
        }
        EventBus.getDefault().register(this);
        // The types load when the tab is first shown, not while MainActivity builds its pages.
        setLazyLoad(this);
        return view;
    }

    @Override
    public void lazyLoadData() {
        requestTypes();
    }

    private void requestTypes() {
        // The type screens ask for the types of the list the user is in.
        editor.putString("SP_STUDY_TYPE", STUDY_TYPE).apply();
        requestHandleArrayList.add(requestAction.p_learnbar_types(this, "all", STUDY_TYPE, ""));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isChoosingLikeType) {
            // The flag is cleared first, so later resumes do not reload again.
            isChoosingLikeType = false;
            requestTypes();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshUIEvent(RefreshUIEvent event) {
        // StudyTypeActivity saved new types.
        if ("StudyFragment".equals(event.getRefreshUI())) {
            requestTypes();
        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject result, int page) throws JSONException {
        super.requestSuccess(requestCode, result, page);
        if (requestCode == 387) {
            // Groups from 数据 are flattened into every selected type of every group, in group
            // order.
            List<LikeTypeLeve0Item> groups = new Gson().fromJson(JSONUtlis.getString(result, "数据"), new TypeToken<List<LikeTypeLeve0Item>>() {
            }.getType());
            likeTypes.clear();
            for (LikeTypeLeve0Item group : groups) {
                for (LikeTypeLeve1Item type : group.getList()) {
                    if (type.isSelect()) {
                        likeTypes.add(type);
                    }
                }
            }
            // Fewer than three selected types sends the user to choose more only when check_login
            // passes. Two selected while logged in opens LikeTypeActivity; a guest just gets the
            // pages.
            if (likeTypes.size() < 3 && check_login()) {
                isChoosingLikeType = true;
                startActivity(new Intent(mContext, LikeTypeActivity.class).putExtra("type", LikeTypeActivity.LIKE_TYPE_00));
            }
            // Pages are built even when the chooser opens, and they are rebuilt after onResume
            // reloads the types.
            initPages();
        }
    }

    private void initPages() {
        List<Fragment> fragments = new ArrayList<>();
        // One title per type plus one for the last page. Three types give four titles, with
        // StockFragment at index 3.
        String[] titles = new String[likeTypes.size() + 1];
        for (int i = 0; i < likeTypes.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putString("type", likeTypes.get(i).getId());
            bundle.putString("studyType", STUDY_TYPE);
            StudyListFragment fragment = new StudyListFragment();
            fragment.setArguments(bundle);
            fragments.add(fragment);
            titles[i] = likeTypes.get(i).getText();
        }
        fragments.add(new StockFragment());
        titles[likeTypes.size()] = getString(R.string.Study_play);
        // Item ids are generation*1000+position. The first build gives 1000, 1001 and so on, the
        // second gives 2000, 2001 and so on. Ids stay distinct across rebuilds only while there
        // are fewer than 1000 pages.
        final int generation = ++pageGeneration;
        vpStudy.setAdapter(new TabFragmentAdapter(fragments, titles, getChildFragmentManager(), mContext) {
            @Override
            public long getItemId(int position) {
                return generation * 1000L + position;
            }
        });
        // Keeps one page on each side of the current one alive.
        vpStudy.setOffscreenPageLimit(1);
        tlStudy.setViewPager(vpStudy, titles);
    }

    /**
     * The picked type ids joined with commas, the selection StudyTypeActivity starts from.
     */
    private String likeTypeIds() {
        // Type ids 3 and 7 give "3,7"; no types give an empty string.
        String ids = "";
        for (LikeTypeLeve1Item type : likeTypes) {
            ids = ids + (TextUtils.isEmpty(ids) ? "" : ",") + type.getId();
        }
        return ids;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_study_type:
                // check_login_tiaozhuang gates the type, my-course and release entries. The
                // university entry and the four TeacherRecruitActivity entries open without it.
                if (check_login_tiaozhuang()) {
                    startActivity(new Intent(mContext, StudyTypeActivity.class).putExtra("typeIds", likeTypeIds()));
                }
                break;
            case R.id.tv_my_course:
                if (check_login_tiaozhuang()) {
                    startActivity(new Intent(mContext, MyCourseActivity.class));
                }
                break;
            case R.id.tv_university:
                startActivity(new Intent(mContext, UniversityActivity.class));
                break;
            case R.id.tv_teacher_recruit:
                // The four recruit-style entries share one screen and differ only in the type
                // extra.
                startActivity(new Intent(mContext, TeacherRecruitActivity.class).putExtra("type", "老师招聘"));
                break;
            case R.id.tv_scholarship:
                startActivity(new Intent(mContext, TeacherRecruitActivity.class).putExtra("type", "奖学金"));
                break;
            case R.id.tv_student_loan:
                startActivity(new Intent(mContext, TeacherRecruitActivity.class).putExtra("type", "助学贷款"));
                break;
            case R.id.tv_part_time:
                startActivity(new Intent(mContext, TeacherRecruitActivity.class).putExtra("type", "学生兼职"));
                break;
            case R.id.tv_release_course:
                if (check_login_tiaozhuang()) {
                    startActivity(new Intent(mContext, ReleaseCourseActivity.class));
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with register in onCreateView, so a recreated view registers again.
        EventBus.getDefault().unregister(this);
    }
}
