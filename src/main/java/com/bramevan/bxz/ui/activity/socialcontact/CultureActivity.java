/*
 * Shows a tabbed pager of culture video lists for the category passed in the "type" intent extra.
 * initData reads the extra, labels the release button by type and sends a request; when the reply
 * with request code 450 arrives, requestSuccess filters the returned categories, builds one
 * CultureVideoListFragment per remaining category through initFragment, then wires the pager and
 * tab strip in ininTab. If no category survives the filter, the empty view is shown instead. The
 * release button opens ReleaseWorksActivity with the same type, gated by a certification check.
 */
package com.bramevan.bxz.ui.activity.socialcontact;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.activity.socialcontact.bean.CultureTypeBean;
import com.bramevan.bxz.ui.adapter.PageAdapter;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CultureActivity extends BaseActivity {
    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.viewPage)
    ViewPager viewPage;
    @BindView(R.id.tv_release)
    TextView tvRelease;
    @BindView(R.id.view_empty)
    ConstraintLayout viewEmpty;
    /**
     * Category string from the launching intent; it drives the request, the button label, the
     * category filter and each fragment's arguments.
     */
    private String type;
    /**
     * Categories kept after filtering; its order sets both tab order and fragment order, so index
     * i here and in fragments refer to the same page.
     */
    private ArrayList<CultureTypeBean> cultureTypeArrayList = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "");
        type = getIntent().getStringExtra("type");
        // The result comes back later through requestSuccess rather than as a return value; the
        // handle is kept in requestHandleArrayList.
        requestHandleArrayList.add(requestAction.Trad_get_init(this, "导航",type));
        switch (type) {
            case "传承":
                tvRelease.setText("发布老师传承作品");
                break;
            case "传统":
                tvRelease.setText("发布传统文化");
                break;
            case "教育":
                tvRelease.setText("发布智慧作品");
                break;
            case "指点":
                tvRelease.setText("发布社交名流指点");
                break;
            // Any other type is shown verbatim as the button text.
            default:
                tvRelease.setText(type);
        }
    }

    /**
     * Must run after initFragment: the adapter takes the fragments list and the tab titles are
     * built from cultureTypeArrayList in the same order, so both lengths match; three kept
     * categories give three pages and three titles.
     */
    private void ininTab() {
        PageAdapter pageAdapter = new PageAdapter(getSupportFragmentManager(), fragments);
        viewPage.setAdapter(pageAdapter);
        String[] tabArray = new String[cultureTypeArrayList.size()];
        for (int i = 0; i < cultureTypeArrayList.size(); i++) {
            tabArray[i] = cultureTypeArrayList.get(i).getName();
        }
        slidingTabLayout.setViewPager(viewPage, tabArray);
        viewPage.setCurrentItem(0);
    }

    private void initFragment() {
        for (int i = 0; i < cultureTypeArrayList.size(); i++) {
            CultureVideoListFragment cultureVideoListFragment = new CultureVideoListFragment();
            Bundle bundle = new Bundle();
            // Each fragment receives its category id plus the activity type, while cultureId is
            // passed as null.
            bundle.putString("typeId", cultureTypeArrayList.get(i).getId());
            bundle.putString("cultureId", null);
            bundle.putString("type", type);
            cultureVideoListFragment.setArguments(bundle);
            fragments.add(cultureVideoListFragment);
        }
    }

    @Override
    public int initResource() {
        return R.layout.activity_culture;
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject mJo, int mId) throws JSONException {
        super.requestSuccess(requestCode, mJo, mId);
        // Only request code 450 is handled here; other codes go no further than the superclass
        // call above.
        if (450 == requestCode) {
            ArrayList<CultureTypeBean> allCultureTypeList = new Gson().fromJson(JSONUtlis.getString(mJo, "data"), new TypeToken<List<CultureTypeBean>>() {
            }.getType());
            // Cleared before refilling so the kept categories reflect only this reply.
            cultureTypeArrayList.clear();
            for (int i = 0; i < allCultureTypeList.size(); i++) {
                // Skip the entry whose explain matches the current type
                if (type.equals(allCultureTypeList.get(i).getExplain())) {
                    continue;
                }
                cultureTypeArrayList.add(allCultureTypeList.get(i));
            }
            // With a single category the tab strip adds nothing, so it is hidden while the pager
            // still shows that one page.
            if (cultureTypeArrayList.size() == 1) {
                slidingTabLayout.setVisibility(View.GONE);
            }
            // The reply's state flag alone decides whether the release button is visible.
            boolean release = JSONUtlis.getBoolean(mJo, "state");
            tvRelease.setVisibility(release ? View.VISIBLE : View.GONE);
            CommonUtlis.setTitleBar(this, JSONUtlis.getString(mJo, "标题"));
            // For example, four returned categories with one whose explain equals type give three
            // pages; if every category matches type, nothing is built and the empty view appears.
            if (cultureTypeArrayList.size() > 0) {
                initFragment();
                ininTab();
                viewEmpty.setVisibility(View.GONE);
            } else {
                viewEmpty.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick(R.id.tv_release)
    public void onViewClicked() {
        // The release screen opens only when checkCertification, given this prompt text, returns
        // true.
        if (checkCertification("请先完成实名认证才有权限发布该类型作品，是否去认证？"))
            startActivity(new Intent(mContext, ReleaseWorksActivity.class).putExtra("type", type));
    }
}
