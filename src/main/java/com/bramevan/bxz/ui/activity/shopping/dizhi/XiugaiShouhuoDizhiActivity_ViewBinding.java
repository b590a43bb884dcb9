/*
 * Butter Knife binding for XiugaiShouhuoDizhiActivity. The constructors find the three required
 * EditText views by id, either in a given root view or in the window's decor view, and store them
 * in the activity's fields. unbind nulls the three fields and the target, so calling it twice
 * throws IllegalStateException.
 */
package com.bramevan.bxz.ui.activity.shopping.dizhi;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramevan.bxz.R;

public class XiugaiShouhuoDizhiActivity_ViewBinding implements Unbinder {
  private XiugaiShouhuoDizhiActivity target;

  @UiThread
  public XiugaiShouhuoDizhiActivity_ViewBinding(XiugaiShouhuoDizhiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XiugaiShouhuoDizhiActivity_ViewBinding(XiugaiShouhuoDizhiActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if a view is absent or of another type, and the quoted field
    // description is used in its error message.
    target.et_xiugai_shouhuo_dizhi_name = Utils.findRequiredViewAsType(source, R.id.et_xiugai_shouhuo_dizhi_name, "field 'et_xiugai_shouhuo_dizhi_name'", EditText.class);
    target.et_xiugai_shouhuo_dizhi_phone = Utils.findRequiredViewAsType(source, R.id.et_xiugai_shouhuo_dizhi_phone, "field 'et_xiugai_shouhuo_dizhi_phone'", EditText.class);
    target.et_xiugai_shouhuo_dizhi_dizhi = Utils.findRequiredViewAsType(source, R.id.et_xiugai_shouhuo_dizhi_dizhi, "field 'et_xiugai_shouhuo_dizhi_dizhi'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XiugaiShouhuoDizhiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_xiugai_shouhuo_dizhi_name = null;
    target.et_xiugai_shouhuo_dizhi_phone = null;
    target.et_xiugai_shouhuo_dizhi_dizhi = null;
  }
}
