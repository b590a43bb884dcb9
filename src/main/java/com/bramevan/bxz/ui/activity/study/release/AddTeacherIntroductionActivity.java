/*
 * Edits the teacher introduction of a course being released: a list of teachers, each with a
 * portrait, name and introduction, plus a grid of pictures. Both lists come in through the Intent,
 * and the teacher list always holds at least one row when the screen opens. Confirming checks that
 * portraits, names and introductions are all filled, in that order. It then uploads every portrait
 * and picture that does not start with "http", writes the returned addresses back into the same
 * slots, and returns both lists as the result. Portrait picks come back through onActivityResult
 * under REQUEST_PORTRAIT; any other result goes to the picture adapter.
 */
package com.bramevan.bxz.ui.activity.study.release;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.activity.study.adapter.AddTeacherInfoAdapter;
import com.bramevan.bxz.ui.activity.study.bean.TeacherBean;
import com.bramevan.bxz.ui.adapter.SelectPicAdapter;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.selvonix.wlwsdk.server.AliOss.UploadResources;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.widge.MLinearLayoutManager;

import java.util.ArrayList;

/**
 * The teacher introduction of a course being released: teachers ("teacherBeans": portrait, name,
 * introduction) and pictures ("picList"). Confirming uploads what is still local and hands both
 * lists back.
 */
public class AddTeacherIntroductionActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {
    /**
     * The request code for the single-image portrait picker, kept apart from the codes the picture
     * adapter uses.
     */
    private static final int REQUEST_PORTRAIT = 189;
    /**
     * Owned here and shared with teacherAdapter; the same list is edited in place and finally
     * returned in the result.
     */
    private ArrayList<TeacherBean> teacherBeans;
    private final ArrayList<String> picList = new ArrayList<>();
    private AddTeacherInfoAdapter teacherAdapter;
    private SelectPicAdapter picAdapter;
    /**
     * The teacher whose portrait is being picked.
     */
    private int portraitPosition;

    @Override
    public int initResource() {
        return R.layout.activity_add_teacher_introduction;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, getString(R.string.release_course_teacher));
        teacherBeans = getIntent().getParcelableArrayListExtra("teacherBeans");
        if (teacherBeans == null) teacherBeans = new ArrayList<>();
        // An empty or missing list gets one blank teacher, so there is always a row to fill.
        if (teacherBeans.isEmpty()) teacherBeans.add(new TeacherBean());
        ArrayList<String> pictures = getIntent().getStringArrayListExtra("picList");
        if (pictures != null) picList.addAll(pictures);

        RecyclerView rvTeacher = findViewById(R.id.rv_teacher);
        teacherAdapter = new AddTeacherInfoAdapter(teacherBeans, new AddTeacherInfoAdapter.TextChangedListener() {
            @Override
            public void onTextChanged(TeacherBean item, int position) {
            }
        });
        teacherAdapter.setOnItemChildClickListener(this);
        rvTeacher.setLayoutManager(new MLinearLayoutManager(this));
        rvTeacher.setAdapter(teacherAdapter);

        RecyclerView rvPic = findViewById(R.id.rv_pic);
        picAdapter = new SelectPicAdapter(picList);
        // Pictures are laid out three to a row.
        rvPic.setLayoutManager(new GridLayoutManager(this, 3));
        rvPic.setAdapter(picAdapter);

        findViewById(R.id.tv_add_teacher).setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.iv_del:
                // Any row can be removed, including the last one, which can leave the teacher list
                // empty.
                teacherBeans.remove(position);
                teacherAdapter.notifyDataSetChanged();
                break;
            case R.id.iv_portrait:
                portraitPosition = position;
                // The portrait picker allows only one image from the gallery, with no camera
                // option, and returns it under REQUEST_PORTRAIT.
                PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).isCamera(false).maxSelectNum(1).forResult(REQUEST_PORTRAIT);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_teacher:
                teacherBeans.add(new TeacherBean());
                // The new blank row is appended, so only the last position is announced as
                // inserted.
                teacherAdapter.notifyItemInserted(teacherBeans.size() - 1);
                break;
            case R.id.btn_confirm:
                if (onMoreClick(view)) return;
                // Only the first failing check is reported; portraits are checked first, then
                // names, then introductions.
                if (teacherAdapter.portraitIsEmpty()) {
                    MToast.showToast(getString(R.string.teacher_portrait_hint));
                } else if (teacherAdapter.nameIsEmpty()) {
                    MToast.showToast(getString(R.string.teacher_name_hint));
                } else if (teacherAdapter.infoIsEmpty()) {
                    MToast.showToast(getString(R.string.teacher_introduction_hint));
                } else {
                    upload();
                }
                break;
        }
    }

    /**
     * Uploads the portraits and pictures that are still local files (in that order), puts the
     * uploaded addresses in their places and returns.
     */
    private void upload() {
        final ArrayList<String> pictures = picAdapter.getDatas();
        // Paths are gathered portraits first, then pictures, both in list order. The uploaded
        // addresses are read back in that same order. For example, teachers [http address, /a.jpg]
        // and pictures [/b.jpg] give local [/a.jpg, /b.jpg]; list[0] goes to the second teacher
        // and list[1] to the first picture.
        final ArrayList<String> local = new ArrayList<>();
        for (TeacherBean teacher : teacherBeans) {
            if (!teacher.getPortrait().startsWith("http")) local.add(teacher.getPortrait());
        }
        for (String picture : pictures) {
            if (!picture.startsWith("http")) local.add(picture);
        }
        // With nothing local, the lists go back at once and no upload starts.
        if (local.isEmpty()) {
            back(pictures);
            return;
        }
        new UploadResources(mContext).setDatas(local).setCallBack(new UploadResources.CallBack() {
            @Override
            public void uploadSuccess(final ArrayList<String> list, ArrayList<String> videoPics, int line) {
                // The beans and the result are touched on the main thread, whichever thread
                // delivers the upload callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // next walks the uploaded list, so the two loops below must skip exactly
                        // the entries that were skipped when local was built.
                        int next = 0;
                        for (TeacherBean teacher : teacherBeans) {
                            if (!teacher.getPortrait().startsWith("http")) teacher.setPortrait(list.get(next++));
                        }
                        for (int i = 0; i < pictures.size(); i++) {
                            if (!pictures.get(i).startsWith("http")) pictures.set(i, list.get(next++));
                        }
                        back(pictures);
                    }
                });
            }
        }).start();
    }

    private void back(ArrayList<String> pictures) {
        // Both the pictures and the teachers, now holding the uploaded addresses, go back under
        // the same extra names they came in with.
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("picList", pictures).putParcelableArrayListExtra("teacherBeans", teacherBeans));
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful portrait pick that holds at least one image updates the teacher whose
        // icon was tapped. Every other result, including a cancelled portrait pick, goes to the
        // picture adapter.
        if (requestCode == REQUEST_PORTRAIT && resultCode == RESULT_OK && !PictureSelector.obtainMultipleResult(data).isEmpty()) {
            teacherBeans.get(portraitPosition).setPortrait(PictureSelector.obtainMultipleResult(data).get(0).getPath());
            teacherAdapter.notifyItemChanged(portraitPosition);
        } else {
            picAdapter.onActivityResult(requestCode, resultCode, data);
        }
    }
}
