/*
 * Entry page for the stock game. It loads three images whose URLs ResourceController returns for
 * three named keys, and its button opens VirtualStockActivity only when check_login_tiaozhuang
 * returns true. Views are bound in onCreateView and released in onDestroyView.
 */
package com.bramevan.bxz.ui.activity.virtualstock;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bramevan.bxz.R;
import com.bramevan.bxz.server.controller.ResourceController;
import com.bramevan.bxz.ui.BaseFragment;
import com.selvonix.wlwsdk.utils.PictureUtlis;

public class StockFragment extends BaseFragment {
    @BindView(R.id.iv_content)
    ImageView ivContent;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_btn)
    ImageView ivBtn;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_stock, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        // The returned urls follow the key order: index 0 goes to ivBg, 1 to ivContent and 2 to
        // ivBtn. The two large images are loaded fitted to width, and the button is loaded
        // centered inside its view.
        ResourceController.getInstance(mContext).getResource(new String[]{"娱乐背景", "娱乐须知", "娱乐按钮"}, new ResourceController.MResourceListener() {
            @Override
            public void getSuccess(String[] urls) {
                super.getSuccess(urls);
                PictureUtlis.loadImageWithWidth(mContext, urls[0], R.mipmap.ic_default_logo, ivBg);
                PictureUtlis.loadImageWithWidth(mContext, urls[1], R.mipmap.ic_default_logo, ivContent);
                PictureUtlis.loadImageCenterInside(mContext, urls[2], R.mipmap.ic_default_logo, ivBtn);
            }
        });
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the three image fields are null, so they are usable only between
        // onCreateView and onDestroyView.
        unbinder.unbind();
    }

    @OnClick(R.id.iv_btn)
    public void onViewClicked() {
        // If check_login_tiaozhuang returns false, the click does nothing here.
        if(check_login_tiaozhuang()){
            startActivity(new Intent(mContext,VirtualStockActivity.class));
        }
    }

}
