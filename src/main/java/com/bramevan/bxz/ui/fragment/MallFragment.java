/*
 * Shows a grid of nine image tiles whose pictures, titles and links come from one shop start-page
 * request, made when BaseFragment triggers lazy loading. The reply's "list" is parsed into PicBean
 * entries, and entry i fills tile i, since imageViewList keeps the tiles in order iv01 to iv09.
 * The first tile always opens ShopActivity. Each other tile opens either a placeholder page or a
 * web page, based on the entry at its index.
 */
package com.bramevan.bxz.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseFragment;
import com.bramevan.bxz.ui.activity.shopping.ShopActivity;
import com.bramevan.bxz.ui.activity.study.EmptyActivity;
import com.bramevan.bxz.ui.activity.web.WebActivity;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商城
 */
public class MallFragment extends BaseFragment implements BaseFragment.LazyLoad {

    @BindView(R.id.iv_01)
    ImageView iv01;
    @BindView(R.id.iv_02)
    ImageView iv02;
    @BindView(R.id.iv_03)
    ImageView iv03;
    @BindView(R.id.iv_04)
    ImageView iv04;
    @BindView(R.id.iv_05)
    ImageView iv05;
    @BindView(R.id.iv_06)
    ImageView iv06;
    @BindView(R.id.iv_07)
    ImageView iv07;
    @BindView(R.id.iv_08)
    ImageView iv08;
    @BindView(R.id.iv_09)
    ImageView iv09;
    /**
     * Set in onCreateView and used in onDestroyView to clear bound views.
     */
    Unbinder unbinder;
    /**
     * Tile order here is the index used into picBeans, so the layout order must match the list
     * order.
     */
    private ArrayList<ImageView> imageViewList = new ArrayList<>();
    private ArrayList<PicBean> picBeans = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Registers this fragment as the lazy-load callback before the view exists, so
        // BaseFragment can later call lazyLoadData.
        setLazyLoad(this);
        view = inflater.inflate(R.layout.fragment_mall, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Cleared before adding so a recreated view does not leave old, unbound ImageViews in the
        // list.
        imageViewList.clear();
        imageViewList.add(iv01);
        imageViewList.add(iv02);
        imageViewList.add(iv03);
        imageViewList.add(iv04);
        imageViewList.add(iv05);
        imageViewList.add(iv06);
        imageViewList.add(iv07);
        imageViewList.add(iv08);
        imageViewList.add(iv09);

        return view;
    }

    @Override
    public void lazyLoadData() {
        requestHandleArrayList.add(requestAction.shop_hp_startPage(this));//商城首页展示图
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject object, int reqNum) throws JSONException {
        super.requestSuccess(requestCode, object, reqNum);
        switch (requestCode) {
            case 512:
                picBeans.clear();
                picBeans.addAll((Collection<PicBean>) new Gson().fromJson(JSONUtlis.getString(object, "list"), new TypeToken<List<PicBean>>() {
                }.getType()));
                for (int i = 0; i < imageViewList.size(); i++) {
                    try {
                        String pic = picBeans.get(i).pic;
                        PictureUtlis.loadImageWithWidth(mContext, pic, R.mipmap.ic_default_logo, imageViewList.get(i));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }

    }

    @OnClick({R.id.iv_01, R.id.iv_02, R.id.iv_03, R.id.iv_04, R.id.iv_05, R.id.iv_06, R.id.iv_07, R.id.iv_08, R.id.iv_09})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_01:
                startActivity(new Intent(mContext, ShopActivity.class));
                break;
            case R.id.iv_02:
                isEmpty(1);
                break;
            case R.id.iv_03:
                isEmpty(2);
                break;
            case R.id.iv_04:
                isEmpty(3);
                break;
            case R.id.iv_05:
                isEmpty(4);
                break;
            case R.id.iv_06:
                isEmpty(5);
                break;
            case R.id.iv_07:
                isEmpty(6);
                break;
            case R.id.iv_08:
                isEmpty(7);
                break;
            case R.id.iv_09:
                isEmpty(8);
                break;
        }
    }

    /**
     * url是否为空为空提示后期待上传的页面，不为空进第三方页面
     *
     * @param position 图片下标
     */
    private void isEmpty(int position) {
        // Example for position 3: with at least four entries and an empty url at index 3,
        // EmptyActivity opens with that entry's title; otherwise the url goes through
        // CommonUtlis.mUrl into WebActivity. With only three entries, the else branch's get(3)
        // throws, the catch swallows it, and nothing opens.
        try {
            if (picBeans.size() > position && TextUtils.isEmpty(picBeans.get(position).url)) {
                startActivity(new Intent(mContext, EmptyActivity.class).putExtra("title", picBeans.get(position).title));
            } else {
                startActivity(new Intent(mContext, WebActivity.class).putExtra("url", CommonUtlis.mUrl(picBeans.get(position).url)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views and detaches the click listeners.
        unbinder.unbind();
    }

    /**
     * Gson fills these fields from the JSON keys named in SerializedName; any key missing from an
     * item leaves its field null.
     */
    private class PicBean {
        @SerializedName("二级副标题")
        String title;
        @SerializedName("图片")
        String pic;
        @SerializedName("链接")
        String url;
    }
}
