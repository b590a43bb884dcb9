/*
 * Connects the password-change screen's layout to XiuGaiMiMaActivity by storing each view in an
 * activity field and sending clicks on four of them to the activity's onClick. The constructor
 * finds every view by resource id under a root view and throws, naming the field, if a view is
 * missing or has the wrong type. The four clickable views are also kept in this class so unbind
 * can remove their listeners. unbind may be called at most once, and afterwards all of the
 * activity's bound fields are null.
 */
package com.bramevan.bxz.ui.activity.my.shezhi;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramevan.bxz.R;

public class XiuGaiMiMaActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value tells unbind that the bindings are
   * already gone.
   */
  private XiuGaiMiMaActivity target;

  /**
   * This and the three View fields below exist only so unbind can detach their click listeners.
   */
  private View rlChangepawLoginView;

  private View rlChangepawPayView;

  private View tvForgetpwdView;

  private View btnLogXiuGaiView;

  @UiThread
  public XiuGaiMiMaActivity_ViewBinding(XiuGaiMiMaActivity target) {
    // Searches the window's decor view, so this must run after the activity's layout is set or
    // every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XiuGaiMiMaActivity_ViewBinding(final XiuGaiMiMaActivity target, View source) {
    this.target = target;

    // Reused for each clickable view so the same object can be cast into the field and given a
    // listener.
    View view;
    target.tvXugaiLogin = Utils.findRequiredViewAsType(source, R.id.tv_xugai_login, "field 'tvXugaiLogin'", TextView.class);
    target.vXingaiLogin = Utils.findRequiredView(source, R.id.v_xingai_login, "field 'vXingaiLogin'");
    view = Utils.findRequiredView(source, R.id.rl_changepaw_login, "field 'rlChangepawLogin' and method 'onClick'");
    target.rlChangepawLogin = Utils.castView(view, R.id.rl_changepaw_login, "field 'rlChangepawLogin'", RelativeLayout.class);
    rlChangepawLoginView = view;
    // The debouncing listener ignores a click that follows another debounced click too quickly, so
    // a rapid double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same onClick with the clicked view, so onClick must tell
        // them apart by view id.
        target.onClick(p0);
      }
    });
    target.tvXiugaiPay = Utils.findRequiredViewAsType(source, R.id.tv_xiugai_pay, "field 'tvXiugaiPay'", TextView.class);
    target.vXiugaiPay = Utils.findRequiredView(source, R.id.v_xiugai_pay, "field 'vXiugaiPay'");
    view = Utils.findRequiredView(source, R.id.rl_changepaw_pay, "field 'rlChangepawPay' and method 'onClick'");
    target.rlChangepawPay = Utils.castView(view, R.id.rl_changepaw_pay, "field 'rlChangepawPay'", RelativeLayout.class);
    rlChangepawPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etChangepasswordCurrentPwd = Utils.findRequiredViewAsType(source, R.id.et_changepassword_currentPwd, "field 'etChangepasswordCurrentPwd'", EditText.class);
    target.etChangepasswordNewPwd = Utils.findRequiredViewAsType(source, R.id.et_changepassword_newPwd, "field 'etChangepasswordNewPwd'", EditText.class);
    target.etChangepasswordConfirmPwd = Utils.findRequiredViewAsType(source, R.id.et_changepassword_confirmPwd, "field 'etChangepasswordConfirmPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_forgetpwd, "field 'tvForgetpwd' and method 'onClick'");
    target.tvForgetpwd = Utils.castView(view, R.id.tv_forgetpwd, "field 'tvForgetpwd'", TextView.class);
    tvForgetpwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPwdPrompt = Utils.findRequiredViewAsType(source, R.id.tv_pwd_prompt, "field 'tvPwdPrompt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_log_xiugai, "field 'btnLogXiuGai' and method 'onClick'");
    target.btnLogXiuGai = Utils.castView(view, R.id.btn_log_xiugai, "field 'btnLogXiuGai'", Button.class);
    btnLogXiuGaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field name does not match the id, so the layout must still declare ll_01, and it must be
    // a LinearLayout.
    target.llMiMaBiaoTi = Utils.findRequiredViewAsType(source, R.id.ll_01, "field 'llMiMaBiaoTi'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XiuGaiMiMaActivity target = this.target;
    // A second call to unbind throws here instead of failing on the already-null view references
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvXugaiLogin = null;
    target.vXingaiLogin = null;
    target.rlChangepawLogin = null;
    target.tvXiugaiPay = null;
    target.vXiugaiPay = null;
    target.rlChangepawPay = null;
    target.etChangepasswordCurrentPwd = null;
    target.etChangepasswordNewPwd = null;
    target.etChangepasswordConfirmPwd = null;
    target.tvForgetpwd = null;
    target.tvPwdPrompt = null;
    target.btnLogXiuGai = null;
    target.llMiMaBiaoTi = null;

    // The anonymous listeners hold the activity, so removing them keeps the views from referencing
    // it after unbind.
    rlChangepawLoginView.setOnClickListener(null);
    rlChangepawLoginView = null;
    rlChangepawPayView.setOnClickListener(null);
    rlChangepawPayView = null;
    tvForgetpwdView.setOnClickListener(null);
    tvForgetpwdView = null;
    btnLogXiuGaiView.setOnClickListener(null);
    btnLogXiuGaiView = null;
  }
}
