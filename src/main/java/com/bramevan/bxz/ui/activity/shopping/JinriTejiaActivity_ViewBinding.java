/*
 * Looks up the views of a JinriTejiaActivity layout by id, stores them in the activity's fields,
 * and routes clicks on five of them to the activity's single onClick(View) method; unbind() later
 * reverses both steps. A constructor must run before unbind(), and it fills the fields in a fixed
 * order, stopping at the first id that is missing or has the wrong view class. The five clickable
 * views are also kept in this object's own fields, so unbind() can detach their listeners after
 * the activity's fields are cleared.
 */
package com.bramevan.bxz.ui.activity.shopping;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class JinriTejiaActivity_ViewBinding implements Unbinder {
    /**
     * Set once by the constructor and set to null by unbind(), which treats that null as its
     * already-unbound marker.
     */
    private JinriTejiaActivity target;

    /**
     * Each of these five fields holds one view that was given a click listener, kept so unbind()
     * can remove that listener later.
     */
    private View view2131232321;
    private View view2131232319;
    private View view2131232332;
    private View view2131232329;
    private View view2131232248;

    /**
     * Searches the whole window's decor view for every id, so the activity's content must already
     * be set or the required lookups throw.
     */
    @UiThread
    public JinriTejiaActivity_ViewBinding(JinriTejiaActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source is the root searched for each id. Utils.findRequiredView and findRequiredViewAsType
     * throw IllegalStateException when an id is absent, and castView throws when the view is not
     * of the given class; the quoted text only names the field or method in that message.
     */
    @UiThread
    public JinriTejiaActivity_ViewBinding(final JinriTejiaActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: looked up once, cast into the target field, saved in its
        // binding field, then given a listener.
        View view;
        target.tv_fenlei_zonghe = Utils.findRequiredViewAsType(source, R.id.tv_fenlei_zonghe, "field 'tv_fenlei_zonghe'", TextView.class);
        target.iv_fenlei_zonghe = Utils.findRequiredViewAsType(source, R.id.iv_fenlei_zonghe, "field 'iv_fenlei_zonghe'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_fenlei_zonghe, "field 'll_fenlei_zonghe' and method 'onClick'");
        target.ll_fenlei_zonghe = Utils.castView(view, R.id.ll_fenlei_zonghe, "field 'll_fenlei_zonghe'", LinearLayout.class);
        view2131232321 = view;
        // ButterKnife's debouncing listener ignores clicks that arrive before a re-enable posted
        // to the main thread has run, so a fast double tap reaches onClick once; all five views
        // call the same target.onClick, which has to tell them apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_fenlei_xiaoliang = Utils.findRequiredViewAsType(source, R.id.tv_fenlei_xiaoliang, "field 'tv_fenlei_xiaoliang'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_fenlei_xiaoliang, "field 'll_fenlei_xiaoliang' and method 'onClick'");
        target.ll_fenlei_xiaoliang = Utils.castView(view, R.id.ll_fenlei_xiaoliang, "field 'll_fenlei_xiaoliang'", LinearLayout.class);
        view2131232319 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_fenlei_jiage = Utils.findRequiredViewAsType(source, R.id.tv_fenlei_jiage, "field 'tv_fenlei_jiage'", TextView.class);
        target.iv_fenlei_jiage = Utils.findRequiredViewAsType(source, R.id.iv_fenlei_jiage, "field 'iv_fenlei_jiage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_fenlei_jiage, "field 'll_fenlei_jiage' and method 'onClick'");
        target.ll_fenlei_jiage = Utils.castView(view, R.id.ll_fenlei_jiage, "field 'll_fenlei_jiage'", LinearLayout.class);
        view2131232332 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_fenlei_qiehuanjiemian, "field 'll_fenlei_qiehuanjiemian' and method 'onClick'");
        target.ll_fenlei_qiehuanjiemian = Utils.castView(view, R.id.ll_fenlei_qiehuanjiemian, "field 'll_fenlei_qiehuanjiemian'", LinearLayout.class);
        view2131232329 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rv_jinri_tejia = Utils.findRequiredViewAsType(source, R.id.rv_jinri_tejia, "field 'rv_jinri_tejia'", RecyclerView.class);
        target.emptylayout_jinri_tejia = Utils.findRequiredViewAsType(source, R.id.emptylayout_jinri_tejia, "field 'emptylayout_jinri_tejia'", EmptyLayout.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SwipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_toptitle_back, "field 'iv_toptitle_back' and method 'onClick'");
        target.iv_toptitle_back = Utils.castView(view, R.id.iv_toptitle_back, "field 'iv_toptitle_back'", ImageView.class);
        view2131232248 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.iv_toptitle_title = Utils.findRequiredViewAsType(source, R.id.iv_toptitle_title, "field 'iv_toptitle_title'", ImageView.class);
        target.tv_toptitle_title = Utils.findRequiredViewAsType(source, R.id.tv_toptitle_title, "field 'tv_toptitle_title'", TextView.class);
        // Field name iv_fenlei_jiemianl and id iv_fenlei_jiemian differ, so this line is the only
        // place tying them together.
        target.iv_fenlei_jiemianl = Utils.findRequiredViewAsType(source, R.id.iv_fenlei_jiemian, "field 'iv_fenlei_jiemianl'", ImageView.class);
    }

    /**
     * May run at most once per binding, since a second call finds target null and throws;
     * overrides must call super.
     */
    @Override
    @CallSuper
    public void unbind() {
        JinriTejiaActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else so the check above rejects any later call.
        this.target = null;

        target.tv_fenlei_zonghe = null;
        target.iv_fenlei_zonghe = null;
        target.ll_fenlei_zonghe = null;
        target.tv_fenlei_xiaoliang = null;
        target.ll_fenlei_xiaoliang = null;
        target.tv_fenlei_jiage = null;
        target.iv_fenlei_jiage = null;
        target.ll_fenlei_jiage = null;
        target.ll_fenlei_qiehuanjiemian = null;
        target.rv_jinri_tejia = null;
        target.emptylayout_jinri_tejia = null;
        target.swipeRefreshLayout = null;
        target.iv_toptitle_back = null;
        target.iv_toptitle_title = null;
        target.tv_toptitle_title = null;
        target.iv_fenlei_jiemianl = null;

        // Each listener captured target, so removing it ends the view's hold on the activity
        // before the stored view is dropped.
        view2131232321.setOnClickListener(null);
        view2131232321 = null;
        view2131232319.setOnClickListener(null);
        view2131232319 = null;
        view2131232332.setOnClickListener(null);
        view2131232332 = null;
        view2131232329.setOnClickListener(null);
        view2131232329 = null;
        view2131232248.setOnClickListener(null);
        view2131232248 = null;
    }
}
