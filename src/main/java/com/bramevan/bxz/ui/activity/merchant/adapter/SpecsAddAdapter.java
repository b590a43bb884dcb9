/*
 * Shows the values of one spec dimension, chosen by specsType ("规格", "颜色" or "尺寸"), as editable
 * fields in a FlowLayout, with an add button always at position 0 and the beans of datas at
 * positions 1 onward. Edits are written straight into the shared SpecsBean objects and reported
 * through AddSpecsListener with indices into datas, that is, the flow position minus one. Adding
 * is allowed only when every existing bean has a value for the current dimension. A field that
 * loses focus is cleared if another bean holds the same value. Deletion notifies the listener
 * first and removes the bean only after the collapse animation ends.
 */
package com.bramevan.bxz.ui.activity.merchant.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.merchant.bean.SpecsBean;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.selvonix.wlwsdk.utils.MTextWatcher;
import com.selvonix.wlwsdk.utils.MToast;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 商品规格添加适配器
 */

public class SpecsAddAdapter extends TagAdapter<SpecsBean> {
    private List<SpecsBean> datas;
    private LayoutInflater layoutInflater;
    /**
     * When isShow is true the fields cannot take focus and the delete icons are hidden, giving a
     * read-only display.
     */
    private boolean isShow;
    private String specsType;
    /**
     * Receives add, delete and edit events; every position passed to it is an index into datas.
     */
    private SpecsAddAdapter.AddSpecsListener addSpecsListener;

    public SpecsAddAdapter(List<SpecsBean> datas, LayoutInflater layoutInflater, boolean isShow, String specsType, SpecsAddAdapter.AddSpecsListener addSpecsListener) {
        super(datas);
        this.datas = datas;
        this.layoutInflater = layoutInflater;
        this.isShow = isShow;
        this.specsType = specsType;
        this.addSpecsListener = addSpecsListener;
    }

    @Override
    public View getView(FlowLayout parent, final int position, final SpecsBean specsBean) {
        View view;
        // Position 0 is always the add button, which is why getCount reports datas.size() + 1.
        if (position == 0) {
            view = layoutInflater.inflate(R.layout.item_add_specs_btn, parent, false);
            Button btn_add = view.findViewById(R.id.btn_add);
            btn_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkIsNotEmpty()) {
                        SpecsBean bean = new SpecsBean();
                        datas.add(bean);
                        // notifyDataChanged rebuilds the flow, so the new empty bean appears as a
                        // new field before onAdd reports it.
                        notifyDataChanged();
                        addSpecsListener.onAdd(bean);
                    } else {
                        MToast.showToast("请先填写规格再添加");
                    }

                }
            });
        } else {
            view = layoutInflater.inflate(R.layout.item_add_specs_et, parent, false);
            final EditText et_add = view.findViewById(R.id.et_add);
            final ImageView iv_del = view.findViewById(R.id.iv_del);
            et_add.setFocusable(isShow ? false : true);
            et_add.setFocusableInTouchMode(isShow ? false : true);
            et_add.setHint("输入" + specsType);
            // Text is filled in before the watcher is attached, so showing an existing value does
            // not fire onEdit. For any other specsType the field stays empty and no bean field is
            // touched.
            switch (specsType) {
                case "规格":
                    et_add.setText(specsBean.getSpecs());
                    break;
                case "颜色":
                    et_add.setText(specsBean.getColor());
                    break;
                case "尺寸":
                    et_add.setText(specsBean.getSize());
            }
            et_add.addTextChangedListener(new MTextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    super.onTextChanged(s, start, before, count);
                    // Each change stores the trimmed text in this dimension's field and reports
                    // index position - 1. For example, the field at flow position 2 edits
                    // datas.get(1).
                    switch (specsType) {
                        case "规格":
                            specsBean.setSpecs(s.toString().trim());
                            break;
                        case "颜色":
                            specsBean.setColor(s.toString().trim());
                            break;
                        case "尺寸":
                            specsBean.setSize(s.toString().trim());
                    }
                    addSpecsListener.onEdit(specsBean, position - 1);
                }
            });
            et_add.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // The list includes this field's own bean, whose value the watcher has already
                    // stored, so a real duplicate shows up as a count of two.
                    ArrayList<String> list = new ArrayList<>();
                    for (SpecsBean bean : datas) {
                        switch (specsType) {
                            case "规格":
                                list.add(bean.getSpecs());
                                break;
                            case "颜色":
                                list.add(bean.getColor());
                                break;
                            case "尺寸":
                                list.add(bean.getSize());
                        }
                    }
                    // 失去焦点时检查是否与已有规格重复
                    if (!hasFocus) {
                        try {
                            String str = et_add.getText().toString().trim();
                            // With values ["红", "蓝", "红"] and str "红", judgeContent returns false
                            // on the second match. The field is then cleared, and its watcher sets
                            // the bean's value to "".
                            if (!judgeContent(list, str)) {
                                et_add.setText("");
                                et_add.setFocusable(true);
                                MToast.showToast("规格'" + str + "'重复,请重新填写");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            iv_del.setVisibility(isShow ? View.GONE : View.VISIBLE);
            final View finalView = view;
            iv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener receives the bean while it is still in datas; deletePattern
                    // removes it only after the view has collapsed.
                    addSpecsListener.onDel(datas.get(position - 1), position - 1);
                    deletePattern(finalView, position - 1);
                }
            });
        }
        return view;
    }

    @Override
    public int getCount() {
        int size = datas.size();
        // The extra slot is the add button at position 0.
        return size + 1;
    }

    @Override
    public SpecsBean getItem(int position) {
        // Maps a flow position to datas index position - 1. The button position has no bean and
        // yields null.
        if (datas.isEmpty() || position == 0) {
            return null;
        }
        return super.getItem(position - 1);
    }

    private boolean judgeContent(ArrayList<String> a, String b) {
        // Empty text never counts as a duplicate, so several blank fields can coexist.
        if (TextUtils.isEmpty(b)) {
            return true;
        }
        int recond = 0;
        for (String s : a) {
            if (s.equals(b)) {
                ++recond;
            }
            if (recond >= 2) {
                return false;
            }
        }
        return true;
    }

    private boolean checkIsNotEmpty() {
        // Returns true for an empty datas. Otherwise it returns false as soon as any bean lacks a
        // value for the current dimension, which blocks adding another blank field.
        for (SpecsBean bean : datas) {
            switch (specsType) {
                case "规格":
                    if (TextUtils.isEmpty(bean.getSpecs())) {
                        return false;
                    }
                    break;
                case "颜色":
                    if (TextUtils.isEmpty(bean.getColor())) {
                        return false;
                    }
                    break;
                case "尺寸":
                    if (TextUtils.isEmpty(bean.getSize())) {
                        return false;
                    }
            }
        }
        return true;
    }
    public boolean checkPicIsNotEmpty(ArrayList<SpecsBean> data) {
        // Checks the list passed in, not datas: it returns false if any bean has an empty pic and
        // true for an empty list.
        for (SpecsBean bean : data) {
            if (TextUtils.isEmpty(bean.getPic())) {
                return false;
            }
        }
        return true;
    }


    private void deletePattern(final View view, final int position) {
        CommonUtlis.collapse(view, new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // notifyDataChanged after the removal rebuilds the flow, so the remaining fields
                // are bound again with fresh positions and indices.
                datas.remove(position);
                notifyDataChanged();
            }
        });
    }

    /**
     * Host callbacks; each position argument is an index into datas.
     */
    public interface AddSpecsListener {

        void onAdd(@NonNull SpecsBean bean);

        void onDel(@NonNull SpecsBean bean, int position);

        void onEdit(@NonNull SpecsBean bean, int position);


    }
}
