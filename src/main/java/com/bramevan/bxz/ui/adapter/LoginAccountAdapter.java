/*
 * Lists saved login accounts, each with a circular avatar and account text. Taps on the delete
 * icon are reported through the adapter's child-click listener.
 */
package com.bramevan.bxz.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.LoginAccountBean;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

public class LoginAccountAdapter extends BaseQuickAdapter<LoginAccountBean, BaseViewHolder> {


    public LoginAccountAdapter(int layoutResId, @Nullable List<LoginAccountBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoginAccountBean item) {
        PictureUtlis.loadCircularImageViewHolder(mContext,item.getHead(),(ImageView) helper.getView(R.id.dialog_login_account_head));
        helper.setText(R.id.dialog_login_account_account, item.getAccount());
        // Only the delete view is registered, so taps elsewhere in the row reach the ordinary
        // item-click listener instead.
        helper.addOnClickListener(R.id.dialog_login_account_delete);
    }
}
