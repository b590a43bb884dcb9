/*
 * Connects the views of a MyFragment layout to that fragment, and later undoes the link. The
 * constructor first fills seventeen fragment fields by typed lookup, then handles sixteen
 * clickable views. Two of these, iv_yaoqing and iv_signin, also go into fragment fields; the other
 * fourteen are referenced only from this class. Every listener forwards to the fragment's single
 * onClick method, which therefore has to branch on the id of the view it receives. unbind, called
 * once after the constructor, nulls all nineteen fragment fields, removes the sixteen listeners
 * and drops its own references.
 */
package com.bramevan.bxz.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramevan.bxz.R;

/**
 * Implementing Unbinder lets the owner release these bindings through that interface alone.
 */
public class MyFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; the null check in unbind depends on this.
     */
    private MyFragment target;
    /**
     * Each of these sixteen fields keeps one clickable view so unbind can clear its listener,
     * including views the fragment has no field for. The field names do not follow binding order:
     * for example, view2131296779 holds rl_qr_code and view2131296777 holds rl_daifukuan.
     */
    private View view2131296684;
    private View view2131296685;
    private View view2131296777;
    private View view2131296778;
    private View view2131296779;
    private View view2131296780;
    private View view2131296781;
    private View view2131296782;
    private View view2131296783;
    private View view2131296784;
    private View view2131296786;
    private View view2131296787;
    private View view2131296788;
    private View view2131296789;
    private View view2131296790;
    private View view2131296791;

    /**
     * Must run on the UI thread with a root view that contains every id below. Lookups go top to
     * bottom, so a missing id throws partway through. For example, without tv_grade the first
     * three fields are filled, and ivGrade onward keeps whatever it held before.
     */
    @UiThread
    public MyFragment_ViewBinding(final MyFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType finds and casts in one call, and throws if the view is absent or
        // of another class; here the view must be a TextView.
        target.tvMyNologin = Utils.findRequiredViewAsType(source, R.id.tv_my_nologin, "field 'tvMyNologin'", TextView.class);
        target.imMyHead = Utils.findRequiredViewAsType(source, R.id.im_my_head, "field 'imMyHead'", ImageView.class);
        target.tvMyNickname = Utils.findRequiredViewAsType(source, R.id.tv_my_nickname, "field 'tvMyNickname'", TextView.class);
        target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
        target.ivGrade = Utils.findRequiredViewAsType(source, R.id.iv_grade, "field 'ivGrade'", ImageView.class);
        target.bt_dingdan_daifukuan = Utils.findRequiredViewAsType(source, R.id.bt_dingdan_daifukuan, "field 'bt_dingdan_daifukuan'", Button.class);
        target.bt_dingdan_daifahuo = Utils.findRequiredViewAsType(source, R.id.bt_dingdan_daifahuo, "field 'bt_dingdan_daifahuo'", Button.class);
        target.bt_dingdan_daishouhuo = Utils.findRequiredViewAsType(source, R.id.bt_dingdan_daishouhuo, "field 'bt_dingdan_daishouhuo'", Button.class);
        target.bt_dingdan_daipingjia = Utils.findRequiredViewAsType(source, R.id.bt_dingdan_daipingjia, "field 'bt_dingdan_daipingjia'", Button.class);
        // rvMyFragmentList is cast to GridView, so the view at rv_my_fragment_list must be a
        // GridView or a subclass of it, and no other list widget.
        target.rvMyFragmentList = Utils.findRequiredViewAsType(source, R.id.rv_my_fragment_list, "field 'rvMyFragmentList'", GridView.class);
        target.tv_shoucang = Utils.findRequiredViewAsType(source, R.id.tv_shoucang, "field 'tv_shoucang'", TextView.class);
        target.tv_guanzhudianpu = Utils.findRequiredViewAsType(source, R.id.tv_guanzhudianpu, "field 'tv_guanzhudianpu'", TextView.class);
        target.tv_coupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tv_coupon'", TextView.class);
        target.tv_bankcard = Utils.findRequiredViewAsType(source, R.id.tv_bankcard, "field 'tv_bankcard'", TextView.class);
        target.tvMyMoney1 = Utils.findRequiredViewAsType(source, R.id.tv_my_money1, "field 'tvMyMoney1'", TextView.class);
        target.tvMyMoney2 = Utils.findRequiredViewAsType(source, R.id.tv_my_money2, "field 'tvMyMoney2'", TextView.class);
        target.tvMyMoney3 = Utils.findRequiredViewAsType(source, R.id.tv_my_money3, "field 'tvMyMoney3'", TextView.class);
        // For views that are both a field and a click target, one untyped lookup is cast for the
        // field, and the same object gets the listener.
        View view = Utils.findRequiredView(source, R.id.iv_yaoqing, "field 'iv_yaoqing' and method 'onClick'");
        target.iv_yaoqing = Utils.castView(view, R.id.iv_yaoqing, "field 'iv_yaoqing'", ImageView.class);
        this.view2131296684 = view;
        // The debouncing listener drops clicks that arrive before its posted re-enable has run on
        // the main thread, then passes the view to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.iv_signin, "field 'iv_signin' and method 'onClick'");
        target.iv_signin = Utils.castView(view2, R.id.iv_signin, "field 'iv_signin'", ImageView.class);
        this.view2131296685 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // From here on, the views are click targets only. The fragment has no field for them, so
        // the reference kept in this class is the only one unbind can use to remove the listener.
        View view3 = Utils.findRequiredView(source, R.id.rl_qr_code, "method 'onClick'");
        this.view2131296779 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.rl_my_ziliao, "method 'onClick'");
        this.view2131296783 = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.rl_my_bankcard, "method 'onClick'");
        this.view2131296782 = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.rl_wodedingdan_more, "method 'onClick'");
        this.view2131296790 = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.rl_shouhou, "method 'onClick'");
        this.view2131296789 = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The four rl_dai* rows get the same onClick handler as the rest; only the view id passed
        // in separates them from the matching bt_dingdan_* buttons, which receive no listener
        // here.
        View view8 = Utils.findRequiredView(source, R.id.rl_daifukuan, "method 'onClick'");
        this.view2131296777 = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view9 = Utils.findRequiredView(source, R.id.rl_daifahuo, "method 'onClick'");
        this.view2131296778 = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view10 = Utils.findRequiredView(source, R.id.rl_daishouhuo, "method 'onClick'");
        this.view2131296781 = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view11 = Utils.findRequiredView(source, R.id.rl_daipingjia, "method 'onClick'");
        this.view2131296780 = view11;
        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view12 = Utils.findRequiredView(source, R.id.rl_my_shoucang, "method 'onClick'");
        this.view2131296788 = view12;
        view12.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view13 = Utils.findRequiredView(source, R.id.rl_my_coupon, "method 'onClick'");
        this.view2131296784 = view13;
        view13.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view14 = Utils.findRequiredView(source, R.id.rl_my_guanzhudianpu, "method 'onClick'");
        this.view2131296787 = view14;
        view14.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view15 = Utils.findRequiredView(source, R.id.rl_my_shezhi, "method 'onClick'");
        this.view2131296786 = view15;
        view15.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // This is the sixteenth and last listener bound, and it routes to the same onClick as the
        // others.
        View view16 = Utils.findRequiredView(source, R.id.fragment_my_new_account_info, "method 'onClick'");
        this.view2131296791 = view16;
        view16.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading target into a local and nulling the field first makes a second call throw at the
        // check, while the clearing below still reaches the fragment.
        MyFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Once these are null, any later fragment code that touches these fields gets a
        // NullPointerException, so the fragment must stop using its views after unbind.
        target.tvMyNologin = null;
        target.imMyHead = null;
        target.tvMyNickname = null;
        target.tvGrade = null;
        target.ivGrade = null;
        target.bt_dingdan_daifukuan = null;
        target.bt_dingdan_daifahuo = null;
        target.bt_dingdan_daishouhuo = null;
        target.bt_dingdan_daipingjia = null;
        target.rvMyFragmentList = null;
        target.tv_shoucang = null;
        target.tv_guanzhudianpu = null;
        target.tv_coupon = null;
        target.tv_bankcard = null;
        target.tvMyMoney1 = null;
        target.tvMyMoney2 = null;
        target.tvMyMoney3 = null;
        target.iv_yaoqing = null;
        target.iv_signin = null;
        // Each anonymous listener captured target, so clearing it removes the path from view to
        // fragment; the order here matches the order in which the constructor bound the listeners.
        this.view2131296684.setOnClickListener(null);
        this.view2131296684 = null;
        this.view2131296685.setOnClickListener(null);
        this.view2131296685 = null;
        this.view2131296779.setOnClickListener(null);
        this.view2131296779 = null;
        this.view2131296783.setOnClickListener(null);
        this.view2131296783 = null;
        this.view2131296782.setOnClickListener(null);
        this.view2131296782 = null;
        this.view2131296790.setOnClickListener(null);
        this.view2131296790 = null;
        this.view2131296789.setOnClickListener(null);
        this.view2131296789 = null;
        this.view2131296777.setOnClickListener(null);
        this.view2131296777 = null;
        this.view2131296778.setOnClickListener(null);
        this.view2131296778 = null;
        this.view2131296781.setOnClickListener(null);
        this.view2131296781 = null;
        this.view2131296780.setOnClickListener(null);
        this.view2131296780 = null;
        this.view2131296788.setOnClickListener(null);
        this.view2131296788 = null;
        this.view2131296784.setOnClickListener(null);
        this.view2131296784 = null;
        this.view2131296787.setOnClickListener(null);
        this.view2131296787 = null;
        this.view2131296786.setOnClickListener(null);
        this.view2131296786 = null;
        this.view2131296791.setOnClickListener(null);
        this.view2131296791 = null;
    }
}
