/*
 * Shows a grid of picture thumbnails in which an empty-string entry acts as the "add" slot, and
 * tapping a row either opens a gallery picker or a full-screen preview. datas is the adapter's own
 * data list, so changes to it change the rows. datas2 holds the non-empty paths sent to the
 * preview screen, and selectList holds the picker's local results, which are passed back as
 * preselection. The hosting Activity must forward onActivityResult, where request code 188 merges
 * kept http entries with the newly picked paths and then notifies the listener.
 */
package com.bramevan.bxz.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevan.bxz.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.selvonix.wlwsdk.utils.DisplayUtil;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.utils.imagepicker.ImagePreviewSeeActivity;
import com.selvonix.wlwsdk.widge.GlideEngine;

import java.util.ArrayList;
import java.util.List;

public class SelectPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * The same list object the adapter draws from, so adding or removing here adds or removes
     * rows; a trailing "" is the add slot.
     */
    private ArrayList<String> datas;
    /**
     * Limit on pictures: once the list reaches it after picking, no add slot is appended.
     */
    private int maxNum = 9;
    private List<LocalMedia> selectList = new ArrayList<>();
    private ArrayList<String> datas2 = new ArrayList<>();
    /**
     * 0 lets the picker choose up to maxNum; any other value subtracts the http entries already
     * shown.
     */
    private int type = 0;
    /**
     * Size in dp for the add icon and picture card; 0 leaves the layout's own sizes.
     */
    private int widthAndHeight = 0;
    /**
     * Outer cell size in dp, applied only when both values are positive.
     */
    private int layoutWidth = 0, layoutHeight = 0;

    private SelectListener selectListener;
    private boolean showClose = true;

    public SelectPicAdapter(@Nullable List<String> data) {
        super(R.layout.item_select_pic, data);
        init();
    }

    public SelectPicAdapter(@Nullable List<String> data, boolean showClose) {
        super(R.layout.item_select_pic, data);
        this.showClose = showClose;
        init();
    }

    private void init(){
        datas = (ArrayList<String>) getData();
        // The pictures given at the start, kept as the preview list beside datas.
        datas2.addAll(datas);
        // The add slot is appended only when delete icons are shown, so with showClose false the
        // initial list has no "" entry.
        if (showClose) {
            datas.add("");
        }
        notifyItemChanged(0);
        setOnItemChildClickListener(this);
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWidth(int widthAndHeight) {
        this.widthAndHeight = widthAndHeight;
    }

    public void setLayoutWidthHeight(int layoutWidth, int layoutHeight) {
        this.layoutWidth = layoutWidth;
        this.layoutHeight = layoutHeight;
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        PictureUtlis.loadImageViewHolder(mContext, item, helper.getView(R.id.iv_pic));
        // The picture card is visible only for a real path; for "" it is gone, leaving the add
        // icon.
        helper.setGone(R.id.cv_pic, !"".equals(item))
                .setGone(R.id.iv_del,showClose)
                .addOnClickListener(R.id.cl_pic)
                .addOnClickListener(R.id.iv_del);
        // Sizes are given in dp and turned into pixels by DisplayUtil before being set.
        if (widthAndHeight > 0) {
            ImageView iv_add = helper.getView(R.id.iv_add);
            ViewGroup.LayoutParams lp1 = iv_add.getLayoutParams();
            lp1.width = DisplayUtil.dip2px(mContext, widthAndHeight);
            lp1.height = DisplayUtil.dip2px(mContext, widthAndHeight);
            iv_add.setLayoutParams(lp1);

            CardView iv_pic = helper.getView(R.id.cv_pic);
            ViewGroup.LayoutParams lp2 = iv_pic.getLayoutParams();
            lp2.height = DisplayUtil.dip2px(mContext, widthAndHeight);
            lp2.width = DisplayUtil.dip2px(mContext, widthAndHeight);
            iv_add.setLayoutParams(lp2);
        }
        if (layoutWidth > 0 && layoutHeight > 0) {
            ConstraintLayout cl_pic = helper.getView(R.id.cl_pic);
            ViewGroup.LayoutParams lp = cl_pic.getLayoutParams();
            lp.width = DisplayUtil.dip2px(mContext, layoutWidth);
            lp.height = DisplayUtil.dip2px(mContext, layoutHeight);
            cl_pic.setLayoutParams(lp);
        }
    }


    /**
     * myAdapter.onActivityResult(requestCode, resultCode, data);
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or other result leaves the list unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 图片选择请求码
                case 188:
                    // 图片选择结果回调
                    selectList.clear();
                    selectList.addAll(PictureSelector.obtainMultipleResult(data));
                    // Keeps only remote http entries and drops earlier local ones, because the
                    // picker returns the whole selection, including what was passed in as
                    // selectList. Example: datas [http a, /b, ""] with picker result [/b, /c]
                    // becomes [http a, /b, /c], plus "" if that is under maxNum.
                    List<String> list1 = new ArrayList<>();
                    for (String s : datas) {
                        if (s.contains("http")) {
                            list1.add(s);
                        }
                    }
                    datas.clear();
                    datas.addAll(list1);

                    for (LocalMedia localMedia : selectList) {
                        datas.add(localMedia.getPath());
                    }
                    // datas2 is copied before the add slot is appended, so the preview list never
                    // holds "".
                    datas2.clear();
                    datas2.addAll(datas);
                    if (datas.size() < maxNum) {
                        datas.add("");
                    }
                    notifyDataSetChanged();
                    if (selectListener != null) {
                        selectListener.getData(datas);
                    }
                    break;
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.cl_pic:
                //选择图片
                selectPic(position);
                break;
            case R.id.iv_del:
                try {
                    // If the list was full and had no add slot, one is restored first, so a slot
                    // is there again after the removal.
                    if (!datas.get(datas.size() - 1).equals("")) {
                        datas.add("");
                        notifyItemInserted(datas.size() - 1);
                    }
                    // A local item's index in selectList is its position minus the count of http
                    // items ahead of it, computed as size minus selectList size minus the trailing
                    // slot. Example: [http a, /b, /c, ""] gives offset 4-2-1=1, so deleting /c at
                    // position 2 removes selectList index 1.
                    if (!datas.get(position).contains("http")) {
                        selectList.remove(position - (datas.size() - selectList.size() - 1));
                    }
                    datas.remove(position);
                    // datas2 is removed at the same index, relying on it matching datas' order.
                    datas2.remove(position);
                    notifyItemRemoved(position);
                    if (selectListener != null) {
                        selectListener.getData(datas);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    public ArrayList<String> getDatas() {
        // Returns a copy without the trailing add slot; changing it does not touch the rows.
        ArrayList<String> arrayList = new ArrayList<>(datas);
        if (arrayList.isEmpty()) {
            return arrayList;
        }
        if (arrayList.get(arrayList.size() - 1).equals("")) {
            arrayList.remove(arrayList.size() - 1);
        }
        return arrayList;
    }

    public void selectPic(int position) {
        // The preview list is rebuilt from the non-empty entries on every tap.
        datas2.clear();
        for (String s : datas) {
            if (!TextUtils.isEmpty(s)) {
                datas2.add(s);
            }
        }
        // An empty list, or a tap on the "" slot, opens the picker; any other position opens the
        // preview.
        if (datas.isEmpty() || datas.get(position).equals("")) {
            //选择图片
            int sum = 0;
            // Counts remote pictures so that a non-zero type leaves room only for the rest: maxNum
            // 9 with 3 http entries allows 6.
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).contains("http")) {
                    sum += 1;
                }
            }
            PictureSelector.create((Activity) mContext)
                    .openGallery(PictureMimeType.ofImage())

                    .loadImageEngine(GlideEngine.createGlideEngine())

                    .previewVideo(false)// 是否可预览视频

                    .openClickSound(true)// 是否开启点击声音

                    .maxSelectNum(type == 0 ? maxNum : (maxNum - sum))// 最大图片选择数量

                    .isGif(true)// 是否显示gif图片

                    .previewEggs(true) // 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)

                    .previewImage(true) // 是否可预览图片

                    .selectionMedia(selectList)// 是否传入已选图片

                    .forResult(188);
        } else {
            //预览图片
            mContext.startActivity(new Intent(mContext, ImagePreviewSeeActivity.class)
                    .putExtra("imageList", datas2)
                    .putExtra("position", position));
        }
    }

    /**
     * Receives the live datas list, including any trailing "" slot.
     */
    public interface SelectListener {
        void getData(ArrayList<String> datas);
    }

}
