/*
 * Binds the order-confirmation screen's views into fields of a QQGQueRenDingDanActivity and sends
 * clicks from five of them to the activity's onClick. Construction looks up eighteen required
 * fields plus their listeners in one fixed sequence. A failing lookup stops construction at that
 * point, leaving earlier fields and listeners already set. The five clickable views are kept in
 * private fields so that unbind, which may be called only once, can detach their listeners after
 * nulling the activity's fields.
 */
package com.bramevan.bxz.ui.activity.shopping.gouwuche;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramevan.bxz.R;

public class QQGQueRenDingDanActivity_ViewBinding implements Unbinder {
  private QQGQueRenDingDanActivity target;

  /**
   * The five View fields mirror the five views that get click listeners and exist only so unbind
   * can clear those listeners.
   */
  private View view7f0807be;

  private View view7f0807bd;

  private View view7f080268;

  private View view7f080240;

  private View view7f080994;

  /**
   * Uses the decor view of the activity's window as root, so it must run after the content view is
   * in place.
   */
  @UiThread
  public QQGQueRenDingDanActivity_ViewBinding(QQGQueRenDingDanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target parameter is final because each anonymous listener captures it.
   */
  @UiThread
  public QQGQueRenDingDanActivity_ViewBinding(final QQGQueRenDingDanActivity target, View source) {
    this.target = target;

    View view;
    // Each of these plain lookups throws an IllegalStateException if the id is absent or the
    // view's class differs, naming the field in the message.
    target.tvQuerenDingdanMingzi = Utils.findRequiredViewAsType(source, R.id.tv_queren_dingdan_mingzi, "field 'tvQuerenDingdanMingzi'", TextView.class);
    target.tvQuerenDingdanPhone = Utils.findRequiredViewAsType(source, R.id.tv_queren_dingdan_phone, "field 'tvQuerenDingdanPhone'", TextView.class);
    target.ivWeizhi = Utils.findRequiredViewAsType(source, R.id.iv_weizhi, "field 'ivWeizhi'", ImageView.class);
    target.tvQuerenDingdanDizhi = Utils.findRequiredViewAsType(source, R.id.tv_queren_dingdan_dizhi, "field 'tvQuerenDingdanDizhi'", TextView.class);
    target.ivDingdanQianwang = Utils.findRequiredViewAsType(source, R.id.iv_dingdan_qianwang, "field 'ivDingdanQianwang'", ImageView.class);
    // Both address rows, the one with an address and the one without, share onClick, so the
    // activity decides between them by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.rl_queren_dingdan_youdizhi, "field 'rlQuerenDingdanYoudizhi' and method 'onClick'");
    target.rlQuerenDingdanYoudizhi = Utils.castView(view, R.id.rl_queren_dingdan_youdizhi, "field 'rlQuerenDingdanYoudizhi'", RelativeLayout.class);
    view7f0807be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivDizhi = Utils.findRequiredViewAsType(source, R.id.iv_dizhi, "field 'ivDizhi'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_queren_dingdan_wudizhi, "field 'rlQuerenDingdanWudizhi' and method 'onClick'");
    target.rlQuerenDingdanWudizhi = Utils.castView(view, R.id.rl_queren_dingdan_wudizhi, "field 'rlQuerenDingdanWudizhi'", RelativeLayout.class);
    view7f0807bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The edit texts get no listener here; their contents are only reachable through the activity
    // fields.
    target.etDingdanShengFenId = Utils.findRequiredViewAsType(source, R.id.et_dingdan_shengFenId, "field 'etDingdanShengFenId'", EditText.class);
    target.rvQuerenDingdan = Utils.findRequiredViewAsType(source, R.id.rv_queren_dingdan, "field 'rvQuerenDingdan'", RecyclerView.class);
    target.tvQuerenDingdanPrice = Utils.findRequiredViewAsType(source, R.id.tv_queren_dingdan_price, "field 'tvQuerenDingdanPrice'", TextView.class);
    // The confirm button's clicks are debounced like the others, dropping repeat taps until the
    // listener re-enables itself on the main thread.
    view = Utils.findRequiredView(source, R.id.btn_queren_dingdan_queren, "field 'btnQuerenDingdanQueren' and method 'onClick'");
    target.btnQuerenDingdanQueren = Utils.castView(view, R.id.btn_queren_dingdan_queren, "field 'btnQuerenDingdanQueren'", Button.class);
    view7f080268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlButton = Utils.findRequiredViewAsType(source, R.id.rl_button, "field 'rlButton'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_dingdan_baocun, "field 'btnDingdanBaocun' and method 'onClick'");
    target.btnDingdanBaocun = Utils.castView(view, R.id.btn_dingdan_baocun, "field 'btnDingdanBaocun'", Button.class);
    view7f080240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This checkbox is bound only as a field, with no click listener, so its state is read rather
    // than reacted to here.
    target.cbDingdanXieyixuanze = Utils.findRequiredViewAsType(source, R.id.cb_dingdan_xieyixuanze, "field 'cbDingdanXieyixuanze'", CheckBox.class);
    target.tvQuerenDingdanYunfei = Utils.findRequiredViewAsType(source, R.id.tv_queren_dingdan_yunfei, "field 'tvQuerenDingdanYunfei'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_dingdan_xieyi, "field 'tvDingdanXieyi' and method 'onClick'");
    target.tvDingdanXieyi = Utils.castView(view, R.id.tv_dingdan_xieyi, "field 'tvDingdanXieyi'", TextView.class);
    view7f080994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last lookup; an exception here would leave every earlier field and all five listeners
    // already attached.
    target.et_queren_dingdan_beizhu = Utils.findRequiredViewAsType(source, R.id.et_queren_dingdan_beizhu, "field 'et_queren_dingdan_beizhu'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QQGQueRenDingDanActivity target = this.target;
    // The target is taken and cleared before any nulling, so a repeated call throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eighteen activity fields set in the constructor are nulled here, so code touching them
    // after unbind sees null.
    target.tvQuerenDingdanMingzi = null;
    target.tvQuerenDingdanPhone = null;
    target.ivWeizhi = null;
    target.tvQuerenDingdanDizhi = null;
    target.ivDingdanQianwang = null;
    target.rlQuerenDingdanYoudizhi = null;
    target.ivDizhi = null;
    target.rlQuerenDingdanWudizhi = null;
    target.etDingdanShengFenId = null;
    target.rvQuerenDingdan = null;
    target.tvQuerenDingdanPrice = null;
    target.btnQuerenDingdanQueren = null;
    target.rlButton = null;
    target.btnDingdanBaocun = null;
    target.cbDingdanXieyixuanze = null;
    target.tvQuerenDingdanYunfei = null;
    target.tvDingdanXieyi = null;
    target.et_queren_dingdan_beizhu = null;

    // Detaching each listener releases the captured activity from the views; the order of these
    // five pairs does not matter.
    view7f0807be.setOnClickListener(null);
    view7f0807be = null;
    view7f0807bd.setOnClickListener(null);
    view7f0807bd = null;
    view7f080268.setOnClickListener(null);
    view7f080268 = null;
    view7f080240.setOnClickListener(null);
    view7f080240 = null;
    view7f080994.setOnClickListener(null);
    view7f080994 = null;
  }
}
