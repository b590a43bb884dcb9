/*
 * One text editor serves both course names and catalogs, in either create or edit mode. The
 * "title" extra picks the kind: exactly "新增课程名称" means a course name, and any other title means a
 * catalog. The "type" extra "new" means create, and any other value means edit. initData reads the
 * extras that the chosen mode needs and sets the hint, the prefilled text and the length limit.
 * onViewClicked checks the text and sends one of four requests. requestSuccess shows a toast and
 * finishes, so the list screen reloads in its onResume.
 */
package com.bramevan.bxz.ui.activity.study.release;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.MToast;

import org.json.JSONException;
import org.json.JSONObject;

public class EditorTitleActivity extends BaseActivity {

    @BindView(R.id.activity_editor_title_content)
    EditText etContent;

    private String title;
    private String type;
    /**
     * Holds the original text in edit mode. For new entries it stays "", so the no-change check
     * can only match when editing.
     */
    private String content = "";
    /**
     * Set when editing a course, or when creating a catalog, where it names the parent course.
     */
    private String courseId;
    /**
     * Set only when editing a catalog.
     */
    private String catalogId;

    @Override
    public int initResource() {
        return R.layout.activity_editor_title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        title = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("type");

        CommonUtlis.setTitleBar(this, title);

        // The title string also acts as the kind selector, so a caller passing any other title
        // gets catalog handling.
        if ("新增课程名称".equals(title)){
            if ("new".equals(type))
                etContent.setHint(R.string.new_course_name_hint);
            else {
                content = getIntent().getStringExtra("courseName");
                etContent.setText(content);
                courseId = getIntent().getStringExtra("courseId");
            }

            //限制20个字
            etContent.setFilters(new InputFilter[] {new InputFilter.LengthFilter(20)});
        } else {
            if ("new".equals(type)){
                etContent.setHint(R.string.new_course_catalog_hint);
                courseId = getIntent().getStringExtra("courseId");
            } else {
                content = getIntent().getStringExtra("catalogName");
                etContent.setText(content);
                catalogId = getIntent().getStringExtra("catalogId");
            }

            //限制30个字
            etContent.setFilters(new InputFilter[] {new InputFilter.LengthFilter(30)});
        }
    }

    @OnClick(R.id.activity_editor_title_confirm)
    public void onViewClicked() {
        // Every space is removed before the empty check and before sending. For example, "a b" is
        // saved as "ab", and "   " counts as empty.
        String content = etContent.getText().toString().replaceAll(" ","");
        if (TextUtils.isEmpty(content)){
            if ("新增课程名称".equals(title))
                MToast.showToast(getString(R.string.input_course_name));
            else
                MToast.showToast(getString(R.string.input_course_catalog));
        } else {
            // Compares against the raw text, not the stripped one. A new entry never reaches this
            // toast, because content is "" and the text is non-empty here.
            if (this.content.equals(etContent.getText().toString())) {
                MToast.showToast(getString(R.string.input_no_change));
            } else {
                // One of four requests is sent. A new course sends only the name, a course edit
                // adds courseId, a new catalog adds the parent courseId, and a catalog edit adds
                // catalogId.
                if ("新增课程名称".equals(title)) {
                    if ("new".equals(type))
                        requestHandleArrayList.add(requestAction.study_add_one_course(this,content));
                    else
                        requestHandleArrayList.add(requestAction.study_up_course_by_id(this, courseId, content));
                } else {
                    if ("new".equals(type))
                        requestHandleArrayList.add(requestAction.study_add_one_catalog(this, courseId, content));
                    else
                        requestHandleArrayList.add(requestAction.study_up_catalog_by_id(this, catalogId, content));
                }
            }
        }
    }

    @Override
    public void requestSuccess(int what, JSONObject object, int code) throws JSONException {
        super.requestSuccess(what, object, code);
        switch (what) {
            // Each success code handled here shows its toast and finishes. Any other code only
            // reaches the base handler and leaves the screen open.
            case 381://课程新增成功

                MToast.showToast("课程已新增");
                finish();
                break;
            case 383://课程目录新增成功

                MToast.showToast("目录已新增");
                finish();
                break;
            case 384://课程修改成功

                MToast.showToast("课程已修改");
                finish();
                break;
            case 386://课程目录修改成功

                MToast.showToast("目录已修改");
                finish();
                break;
        }
    }
}
