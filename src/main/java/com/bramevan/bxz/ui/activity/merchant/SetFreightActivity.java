package com.bramevan.bxz.ui.activity.merchant;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.utlis.CommonUtlis;

/**
 * Sets a shop's freight: orders from "full" on ship free, others pay "cost"; "free" is "是" when
 * every order ships free. Takes and returns the three values as extras.
 */
public class SetFreightActivity extends BaseActivity {

    private EditText etFull, etCost;
    private CheckBox cbFree;

    @Override
    public int initResource() {
        return R.layout.activity_set_freight;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "运费设置");
        etFull = findViewById(R.id.et_full);
        etCost = findViewById(R.id.et_cost);
        cbFree = findViewById(R.id.cb_free);
        etFull.setText(getIntent().getStringExtra("full"));
        etCost.setText(getIntent().getStringExtra("cost"));
        cbFree.setChecked("是".equals(getIntent().getStringExtra("free")));
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent()
                        .putExtra("full", etFull.getText().toString().trim())
                        .putExtra("cost", etCost.getText().toString().trim())
                        .putExtra("free", cbFree.isChecked() ? "是" : "否"));
                finish();
            }
        });
    }
}
