package com.bramevan.bxz.utlis;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.chat.NewFriendInfoActivity;
import com.bramevan.bxz.ui.activity.my.change_password.ChangePasswordActivity;
import com.bramevan.bxz.ui.activity.social.ConversationActivity;
import com.bramevan.bxz.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.SharedPreferencesUtils;
import com.selvonix.wlwsdk.widge.MDialog;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helpers shared by the app's screens: the title bar, web links, stored maps, logout, money and
 * password checks, list heights and small view effects.
 */
public class CommonUtlis {

    /**
     * The keys a login writes; logging out or being logged out elsewhere removes them all.
     */
    private static final String[] PERSONAL_KEYS = {"SP_LOGINTYPE", "SP_LOGINZHANHAO", "SP_USERPHONE",
            "SP_RANDOMCODE", "SP_ONLYID", "SP_NICKNAME", "SP_USERIMG", "SP_USERNAME", "SP_GENDER",
            "SP_PERSONDATA", "SP_PERSONALIZEDSIGNATURE", "SP_MYPWD", "SP_USERSMRZ", "SP_TRUENAME",
            "SP_BANGDINGPHONE", "SP_SHIFOUBANGDINGWX", "SP_LOCATION", "SP_IS_RELEASE"};

    private static SharedPreferences preferences() {
        return SharedPreferencesUtils.getInstance().getSharedPreferences();
    }

    // ------------------------------------------------------------------ title bar

    /**
     * Fills the common title bar (layout include_title_bar): back finishes the screen, the title
     * shows the text.
     */
    public static void setTitleBar(Activity activity, String title) {
        View back = activity.findViewById(R.id.toptitle_back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        }
        TextView tvTitle = activity.findViewById(R.id.toptitle_tv);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    /**
     * Also shows the text button on the right; the screen handles its click (toptitle_more).
     */
    public static void setTitleBar(Activity activity, String title, String more) {
        setTitleBar(activity, title, more, null);
    }

    /**
     * Also shows the text button on the right, which runs the given click.
     */
    public static void setTitleBar(Activity activity, String title, String more, View.OnClickListener moreClick) {
        setTitleBar(activity, title);
        TextView tvMore = activity.findViewById(R.id.toptitle_more);
        if (tvMore != null) {
            tvMore.setText(more);
            tvMore.setVisibility(TextUtils.isEmpty(more) ? View.GONE : View.VISIBLE);
            if (moreClick != null) {
                tvMore.setOnClickListener(moreClick);
            }
        }
        View rlMore = activity.findViewById(R.id.rl_01);
        if (rlMore != null) {
            rlMore.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The search bar (layout include_sousuo_bar): the search field takes the IME search action and
     * the back arrow, when shown, finishes the screen.
     */
    public static void setSousuoBar(Activity activity, boolean showBack) {
        View back = activity.findViewById(R.id.iv_sousuo_back);
        if (back != null) {
            back.setVisibility(showBack ? View.VISIBLE : View.GONE);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        }
        EditText etSearch = activity.findViewById(R.id.et_sousuo_info);
        if (etSearch != null) {
            etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            etSearch.setSingleLine(true);
        }
    }

    public interface OnSearchListener {
        void onSearchClick(String searchContent);
    }

    /**
     * The search field et_search shows the hint and hands its trimmed text to the listener on the
     * IME search action.
     */
    public static void setSearchView(Activity activity, String hint, final OnSearchListener onSearchListener) {
        final EditText etSearch = activity.findViewById(R.id.et_search);
        if (etSearch == null) return;
        etSearch.setHint(hint);
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSearch.setSingleLine(true);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onSearchListener.onSearchClick(etSearch.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
    }

    public static void hideInput(Context context, View view) {
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    // ------------------------------------------------------------------ web links

    /**
     * A web page of the app gets the user's onlyID and the app version, e.g.
     * "http://h/p" → "http://h/p?onlyID=7&version=3.1.1".
     */
    public static String mUrl(String url) {
        if (url == null) url = "";
        return url + (url.contains("?") ? "&" : "?") + "onlyID=" + preferences().getString("SP_ONLYID", "")
                + "&version=3.1.1";
    }

    /**
     * mUrl plus the account, for pages that act for the user (member upgrade, order share).
     */
    public static String mUrl2(String url) {
        return mUrl(url) + "&account=" + preferences().getString("SP_LOGINZHANHAO", "");
    }

    // ------------------------------------------------------------------ stored maps

    /**
     * Stores the map as one JSON object under the key.
     */
    public static void saveMap(String key, Map<String, Object> map) {
        preferences().edit().putString(key, new JSONObject(map).toString()).commit();
    }

    /**
     * The map stored under the key, empty when none is.
     */
    public static HashMap<String, Object> loadMap(String key) {
        HashMap<String, Object> map = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject(preferences().getString(key, "{}"));
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String k = keys.next();
                map.put(k, jsonObject.get(k));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    // ------------------------------------------------------------------ account

    /**
     * Logs the user out locally: the login keys go, and the common request info loses its account
     * and random code.
     */
    public static void clearPersonalData() {
        SharedPreferences.Editor editor = preferences().edit();
        for (String key : PERSONAL_KEYS) {
            editor.remove(key);
        }
        editor.commit();
        HashMap<String, Object> requestInfo = loadMap("SP_REQUESTINFO_JSON");
        if (!requestInfo.isEmpty()) {
            requestInfo.put("账号", "");
            requestInfo.put("随机码", "");
            saveMap("SP_REQUESTINFO_JSON", requestInfo);
        }
    }

    /**
     * Forgets what WeChat handed back (the sign-in code and the share mark) once it is used.
     */
    public static void clearWechatData() {
        preferences().edit().remove("SP_WXCODE").remove("SP_WXSHARE").commit();
    }

    public static boolean isWXAppInstalledAndSupported(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            MToast.showToast("您还未安装微信客户端");
            return false;
        }
    }

    /**
     * True when the amount is a number above 0 that the balance covers; otherwise tells the user
     * why and returns false. A balance that is not a number counts as 0.
     */
    public static boolean checkMoney(String balance, String amount) {
        BigDecimal money;
        try {
            money = new BigDecimal(amount.trim());
        } catch (Exception e) {
            MToast.showToast("请输入正确的金额");
            return false;
        }
        if (money.signum() <= 0) {
            MToast.showToast("请输入正确的金额");
            return false;
        }
        BigDecimal have;
        try {
            have = new BigDecimal(balance.trim());
        } catch (Exception e) {
            have = BigDecimal.ZERO;
        }
        if (money.compareTo(have) > 0) {
            MToast.showToast("余额不足");
            return false;
        }
        return true;
    }

    /**
     * Asks the user to set a pay password and opens the password screen on yes.
     */
    public static void toSetPwd(final Context context, final MDialog mDialog) {
        DialogUtlis.twoBtnNormal(mDialog, "您还未设置支付密码，是否去设置？", "取消", "去设置", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                context.startActivity(new Intent(context, ChangePasswordActivity.class));
            }
        });
    }

    public static void toSetCertification(Context context, MDialog mDialog) {
        toSetCertification(context, mDialog, "该功能需要实名认证，请先完成实名认证");
    }

    /**
     * Tells the user that the action needs a verified real name.
     */
    public static void toSetCertification(Context context, final MDialog mDialog, String certificationName) {
        DialogUtlis.oneBtnNormal(mDialog, certificationName, "知道了");
    }

    /**
     * Opens the private chat with the given account; one's own account opens one's profile.
     */
    public static void Conversation(Context context, String myUserId, String onlyId, String account) {
        if (TextUtils.equals(myUserId, account)) {
            context.startActivity(new Intent(context, NewFriendInfoActivity.class).putExtra("OnlyId", onlyId));
        } else {
            context.startActivity(new Intent(context, ConversationActivity.class).putExtra("receiverId", account));
        }
    }

    // ------------------------------------------------------------------ list heights

    /**
     * Sets a ListView inside a scroll view to the height of all its rows and returns that height.
     */
    public static int setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) return 0;
        int width = listView.getWidth() > 0 ? View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(width, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += item.getMeasuredHeight();
        }
        int height = totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = height;
        listView.setLayoutParams(params);
        return height;
    }

    public static void setAutoListViewHeight(Context context, ListView listView) {
        setListViewHeightBasedOnChildren(listView);
    }

    /**
     * Sets a GridView inside a scroll view to the height of all its rows.
     */
    public static void reMesureGridViewHeight(GridView gridView) {
        ListAdapter adapter = gridView.getAdapter();
        if (adapter == null || adapter.getCount() == 0) return;
        int columns = Math.max(gridView.getNumColumns(), 1);
        View item = adapter.getView(0, null, gridView);
        item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int rows = (adapter.getCount() + columns - 1) / columns;
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = item.getMeasuredHeight() * rows + gridView.getVerticalSpacing() * (rows - 1);
        gridView.setLayoutParams(params);
    }

    // ------------------------------------------------------------------ small effects

    public interface OnTimerListen {
        void run();
    }

    /**
     * Runs the listener once, half a second later, on the main thread, unless the screen has gone.
     */
    public static void oneTimer(final Activity activity, final OnTimerListen onTimerListen) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activity != null && !activity.isFinishing()) {
                    onTimerListen.run();
                }
            }
        }, 500);
    }

    /**
     * Folds the view to no height, then hides it and calls the listener.
     */
    public static void collapse(final View view, Animation.AnimationListener listener) {
        final int initialHeight = view.getMeasuredHeight();
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    view.setVisibility(View.GONE);
                } else {
                    view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    view.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setAnimationListener(listener);
        animation.setDuration(200);
        view.startAnimation(animation);
    }

    /**
     * The text with its leading part in the app's main colour, e.g. ("追加评价：", "追加评价：好").
     */
    public static SpannableString setTextColor(String colored, String text) {
        SpannableString spannable = new SpannableString(text);
        int start = text.indexOf(colored);
        if (start >= 0) {
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#01B65B")), start, start + colored.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * A goods title; goods from abroad (anything but "国内") get a marked "海外" tag in front.
     */
    public static void setImageTitle(Context context, String homeOrAbroad, String title, TextView textView) {
        if (TextUtils.isEmpty(homeOrAbroad) || "国内".equals(homeOrAbroad)) {
            textView.setText(title);
            return;
        }
        String tag = " 海外 ";
        SpannableString spannable = new SpannableString(tag + " " + title);
        spannable.setSpan(new BackgroundColorSpan(context.getResources().getColor(R.color.cl_ff5655)), 0, tag.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.WHITE), 0, tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
    }
}
