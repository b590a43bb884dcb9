/*
 * Wires the views of a ShangJiaDianPuActivity: it finds each required view under a root, stores
 * most of them in the activity's fields, and attaches debounced click listeners to nine of them.
 * All nine listeners forward to the activity's single onClick and pass the clicked view. Each
 * clickable view is also kept in a field of this binding so that unbind can later detach its
 * listener. unbind nulls the activity's fields, removes those listeners, and may run only once.
 */
package com.bramevan.bxz.ui.activity.shopping.dianpu;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramevan.bxz.R;
import com.selvonix.wlwsdk.widge.EmptyLayout;

public class ShangJiaDianPuActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by the first unbind; its null value is what marks the
     * binding as already cleared.
     */
    private ShangJiaDianPuActivity target;

    /**
     * These nine fields each hold one clickable view found in the constructor, so that unbind can
     * still reach those views and remove their listeners.
     */
    private View view7f080603;
    private View view7f0807d8;
    private View view7f080604;
    private View view7f080588;
    private View view7f08064f;
    private View view7f08064e;
    private View view7f08064b;
    private View view7f08064d;
    private View view7f080771;

    @UiThread
    public ShangJiaDianPuActivity_ViewBinding(ShangJiaDianPuActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShangJiaDianPuActivity_ViewBinding(final ShangJiaDianPuActivity target, View source) {
        this.target = target;

        // Scratch variable, reused for every view that needs both a typed field and a click
        // listener.
        View view;
        // findRequiredView throws when the id is absent; the message names both the field and the
        // onClick method, so the error points to either binding.
        view = Utils.findRequiredView(source, R.id.iv_toptitle_back, "field 'ivToptitleBack' and method 'onClick'");
        // castView checks the found view against the expected class and throws on a mismatch, so a
        // changed widget type in the layout fails here when the screen is built.
        target.ivToptitleBack = Utils.castView(view, R.id.iv_toptitle_back, "field 'ivToptitleBack'", ImageView.class);
        view7f080603 = view;
        // The debouncing listener filters rapid repeat clicks before calling doClick, so a quick
        // burst of taps does not reach onClick many times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Every listener calls the same onClick and passes the tapped view, so the
                // activity must tell the sources apart by that view.
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_sousuo, "field 'rlSousuo' and method 'onClick'");
        target.rlSousuo = Utils.castView(view, R.id.rl_sousuo, "field 'rlSousuo'", RelativeLayout.class);
        view7f0807d8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_toptitle_task, "field 'ivToptitleTask' and method 'onClick'");
        target.ivToptitleTask = Utils.castView(view, R.id.iv_toptitle_task, "field 'ivToptitleTask'", ImageView.class);
        view7f080604 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.ivDianpuTubiao = Utils.findRequiredViewAsType(source, R.id.iv_dianpu_tubiao, "field 'ivDianpuTubiao'", ImageView.class);
        target.tvDianpuMing = Utils.findRequiredViewAsType(source, R.id.tv_dianpu_ming, "field 'tvDianpuMing'", TextView.class);
        target.tvDianpuGuanzhu = Utils.findRequiredViewAsType(source, R.id.tv_dianpu_guanzhu, "field 'tvDianpuGuanzhu'", TextView.class);
        target.rlDianpuTitle = Utils.findRequiredViewAsType(source, R.id.rl_dianpu_title, "field 'rlDianpuTitle'", RelativeLayout.class);
        target.tvDianpuXiaoliangNum = Utils.findRequiredViewAsType(source, R.id.tv_dianpu_xiaoliangNum, "field 'tvDianpuXiaoliangNum'", TextView.class);
        // No class is given here, so the field receives a plain View without any type check.
        target.viewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
        view = Utils.findRequiredView(source, R.id.iv_dianpu_guanzhu, "field 'ivDianpuGuanzhu' and method 'onClick'");
        target.ivDianpuGuanzhu = Utils.castView(view, R.id.iv_dianpu_guanzhu, "field 'ivDianpuGuanzhu'", ImageView.class);
        view7f080588 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.rvDianpu = Utils.findRequiredViewAsType(source, R.id.rv_dianpu, "field 'rvDianpu'", RecyclerView.class);
        target.emptylayoutDianpu = Utils.findRequiredViewAsType(source, R.id.emptylayout_dianpu, "field 'emptylayoutDianpu'", EmptyLayout.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SwipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.tvDianpuZonghe = Utils.findRequiredViewAsType(source, R.id.tv_dianpu_zonghe, "field 'tvDianpuZonghe'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_dianpu_zonghe, "field 'llDianpuZonghe' and method 'onClick'");
        target.llDianpuZonghe = Utils.castView(view, R.id.ll_dianpu_zonghe, "field 'llDianpuZonghe'", RelativeLayout.class);
        view7f08064f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.tvDianpuXiaoliang = Utils.findRequiredViewAsType(source, R.id.tv_dianpu_xiaoliang, "field 'tvDianpuXiaoliang'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_dianpu_xiaoliang, "field 'llDianpuXiaoliang' and method 'onClick'");
        target.llDianpuXiaoliang = Utils.castView(view, R.id.ll_dianpu_xiaoliang, "field 'llDianpuXiaoliang'", RelativeLayout.class);
        view7f08064e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.tvDianpuJiage = Utils.findRequiredViewAsType(source, R.id.tv_dianpu_jiage, "field 'tvDianpuJiage'", TextView.class);
        target.ivDianpuJiage = Utils.findRequiredViewAsType(source, R.id.iv_dianpu_jiage, "field 'ivDianpuJiage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_dianpu_jiage, "field 'llDianpuJiage' and method 'onClick'");
        target.llDianpuJiage = Utils.castView(view, R.id.ll_dianpu_jiage, "field 'llDianpuJiage'", RelativeLayout.class);
        view7f08064b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.ivDianpuJiemian = Utils.findRequiredViewAsType(source, R.id.iv_dianpu_jiemian, "field 'ivDianpuJiemian'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_dianpu_qiehuanjiemian, "field 'llDianpuQiehuanjiemian' and method 'onClick'");
        target.llDianpuQiehuanjiemian = Utils.castView(view, R.id.ll_dianpu_qiehuanjiemian, "field 'llDianpuQiehuanjiemian'", LinearLayout.class);
        view7f08064d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.llDianpuMenu = Utils.findRequiredViewAsType(source, R.id.ll_dianpu_menu, "field 'llDianpuMenu'", LinearLayout.class);
        // These three views are also bound untyped, as plain View, with no cast.
        target.viewZonghe = Utils.findRequiredView(source, R.id.view_zonghe, "field 'viewZonghe'");
        target.viewXiaoliang = Utils.findRequiredView(source, R.id.view_xiaoliang, "field 'viewXiaoliang'");
        target.viewJiage = Utils.findRequiredView(source, R.id.view_jiage, "field 'viewJiage'");
        target.ivDianpuTitle = Utils.findRequiredViewAsType(source, R.id.iv_dianpu_title, "field 'ivDianpuTitle'", ImageView.class);
        target.et_sousuo = Utils.findRequiredViewAsType(source, R.id.et_sousuo, "field 'et_sousuo'", EditText.class);
        // This view is bound only for its click: no activity field receives it, so the binding
        // field below is the only reference kept to detach its listener.
        view = Utils.findRequiredView(source, R.id.rl_dianpu_liangxishangjia, "method 'onClick'");
        view7f080771 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and this.target is nulled first, so a repeat call finds
        // null and throws IllegalStateException instead of clearing twice.
        ShangJiaDianPuActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these releases the activity's references to its views; the binding's own view
        // fields below still hold the clickable views for the listener removal that follows.
        target.ivToptitleBack = null;
        target.rlSousuo = null;
        target.ivToptitleTask = null;
        target.ivDianpuTubiao = null;
        target.tvDianpuMing = null;
        target.tvDianpuGuanzhu = null;
        target.rlDianpuTitle = null;
        target.tvDianpuXiaoliangNum = null;
        target.viewStatusBar = null;
        target.ivDianpuGuanzhu = null;
        target.rvDianpu = null;
        target.emptylayoutDianpu = null;
        target.swipeRefreshLayout = null;
        target.tvDianpuZonghe = null;
        target.llDianpuZonghe = null;
        target.tvDianpuXiaoliang = null;
        target.llDianpuXiaoliang = null;
        target.tvDianpuJiage = null;
        target.ivDianpuJiage = null;
        target.llDianpuJiage = null;
        target.ivDianpuJiemian = null;
        target.llDianpuQiehuanjiemian = null;
        target.llDianpuMenu = null;
        target.viewZonghe = null;
        target.viewXiaoliang = null;
        target.viewJiage = null;
        target.ivDianpuTitle = null;
        target.et_sousuo = null;

        // Removing each listener drops the anonymous class's captured reference to the activity,
        // so a view that outlives the activity can no longer call onClick on it; the field is then
        // nulled as well.
        view7f080603.setOnClickListener(null);
        view7f080603 = null;
        view7f0807d8.setOnClickListener(null);
        view7f0807d8 = null;
        view7f080604.setOnClickListener(null);
        view7f080604 = null;
        view7f080588.setOnClickListener(null);
        view7f080588 = null;
        view7f08064f.setOnClickListener(null);
        view7f08064f = null;
        view7f08064e.setOnClickListener(null);
        view7f08064e = null;
        view7f08064b.setOnClickListener(null);
        view7f08064b = null;
        view7f08064d.setOnClickListener(null);
        view7f08064d = null;
        view7f080771.setOnClickListener(null);
        view7f080771 = null;
    }
}
