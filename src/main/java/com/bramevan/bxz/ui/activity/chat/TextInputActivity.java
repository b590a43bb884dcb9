/*
 * Edits one piece of text described by a TextInputBean: the title, hint, single-line flag, length
 * limit and starting text. A counter under the field follows the length as the user types. The
 * title bar's 保存 returns the trimmed text and closes the screen.
 */
package com.bramevan.bxz.ui.activity.chat;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.TextInputBean;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.utlis.CommonUtlis;

/**
 * One text field (remark, group card, group nickname...) described by the "textInputBean" extra:
 * title, hint, current text and length limit. 保存 returns the text as "content" with RESULT_OK.
 */
public class TextInputActivity extends BaseActivity {

    private EditText etContent;
    private TextView tvNum;
    /**
     * Kept as a field because the text watcher needs it to build the counter.
     */
    private int maxLength;

    @Override
    public int initResource() {
        return R.layout.activity_text_input;
    }

    @Override
    public void initData() {
        TextInputBean bean = getIntent().getParcelableExtra("textInputBean");
        maxLength = bean.getMaxLength();
        CommonUtlis.setTitleBar(this, bean.getTitle(), getString(R.string.save), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The returned text is trimmed, so it can be shorter than what was shown, and it
                // may be empty.
                setResult(RESULT_OK, new Intent().putExtra("content", etContent.getText().toString().trim()));
                finish();
            }
        });
        etContent = findViewById(R.id.et_text_input);
        tvNum = findViewById(R.id.tv_text_input_num);
        etContent.setHint(bean.getHint());
        etContent.setSingleLine(bean.isSingleLine());
        // setFilters replaces any filters set in the layout. The LengthFilter stops typing past
        // the limit and also applies to the setText call below.
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        // The watcher is added before the starting text is set, so the counter is filled at once.
        // For example, content "abc" with a limit of 20 shows "3/20".
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                tvNum.setText(s.length() + "/" + maxLength);
            }
        });
        etContent.setText(bean.getContent());
        // Puts the cursor after the existing text so typing continues at the end.
        etContent.setSelection(etContent.getText().length());
    }
}
