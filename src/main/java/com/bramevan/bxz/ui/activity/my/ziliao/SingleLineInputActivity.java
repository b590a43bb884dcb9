/*
 * A generic one-line editor: the caller passes the title and the starting text, and gets the
 * trimmed text back as "update" with RESULT_OK. Leaving with Back sets no result, so the caller
 * sees RESULT_CANCELED.
 */
package com.bramevan.bxz.ui.activity.my.ziliao;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.MToast;

/**
 * Edits one line of text: "title" names it, "currentString" is the text to start from. 保存 returns
 * the new text as "update" with RESULT_OK.
 */
public class SingleLineInputActivity extends BaseActivity {

    @Override
    public int initResource() {
        return R.layout.activity_single_line_input;
    }

    @Override
    public void initData() {
        final String title = getIntent().getStringExtra("title");
        final EditText editText = findViewById(R.id.et_single_line_input);
        // A missing "currentString" extra leaves the field empty.
        editText.setText(getIntent().getStringExtra("currentString"));
        // The title also builds the hint and the empty-input toast.
        editText.setHint("请输入" + title);
        CommonUtlis.setTitleBar(this, title, "保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text that is only whitespace counts as empty, so nothing is returned.
                if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                    MToast.showToast("请输入" + title);
                    return;
                }
                // The trimmed text is returned, so "  Tom " comes back as "Tom".
                setResult(RESULT_OK, new Intent().putExtra("update", editText.getText().toString().trim()));
                finish();
            }
        });
    }
}
