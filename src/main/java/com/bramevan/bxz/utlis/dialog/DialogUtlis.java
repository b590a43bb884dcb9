/*
 * Text prompts go through normal and the other prompts repeat its pattern: set cancelable, then
 * initDialog, setDismissClickEveryWhere, setCustomView with a layout and a CustomInter that fills
 * that layout's views and wires its buttons, then show. Buttons are wired with dismissThen, or
 * with an inline listener that dismisses before it calls the caller's callback. Most methods draw
 * in the MDialog they are handed. customDownLoadSuccess makes its own MDialog. The reward and city
 * pickers hand off to CustomReward and CityPickerDialog.
 */
package com.bramevan.bxz.utlis.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.ChooseContactsBean;
import com.bramevan.bxz.utlis.dialog.customview.CustomReward;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;
import com.selvonix.wlwsdk.widge.MDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's prompts, each drawn in the MDialog the caller hands in (so one screen shares one).
 * Every button closes the dialog before it runs the caller's listener, so a listener may open the
 * next prompt in the same MDialog.
 */
public class DialogUtlis {

    /**
     * Wraps a caller's listener so the dialog is dismissed first and the listener then gets the
     * same view; a null listener makes a button that only closes.
     */
    private static View.OnClickListener dismissThen(final MDialog mDialog, final View.OnClickListener listener) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (listener != null) listener.onClick(v);
            }
        };
    }

    /**
     * Title, message and up to two buttons (layout dialog_normal); a null left text hides the left
     * button.
     */
    private static void normal(final MDialog mDialog, final String title, final String message, boolean cancelable,
                               final String leftText, final String rightText,
                               final View.OnClickListener left, final View.OnClickListener right) {
        // The one cancelable flag drives both setCancelable and setDismissClickEveryWhere, so back
        // and outside taps always agree.
        mDialog.setCancelable(cancelable);
        mDialog.initDialog()
                .setDismissClickEveryWhere(cancelable)
                .setCustomView(R.layout.dialog_normal, new MDialog.CustomInter() {
                    @Override
                    public void custom(View view) {
                        TextView tvTitle = view.findViewById(R.id.tv_dialog_title);
                        tvTitle.setText(title);
                        // Empty or null titles remove the title row, so a message-only prompt
                        // takes no blank space.
                        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
                        ((TextView) view.findViewById(R.id.tv_dialog_message)).setText(message);
                        TextView btnLeft = view.findViewById(R.id.btn_dialog_left);
                        // Only null hides the left button; an empty string still shows an empty,
                        // clickable button. The divider goes with it, so the right button stands
                        // alone.
                        if (leftText == null) {
                            btnLeft.setVisibility(View.GONE);
                            view.findViewById(R.id.view_dialog_line).setVisibility(View.GONE);
                        } else {
                            btnLeft.setText(leftText);
                            btnLeft.setOnClickListener(dismissThen(mDialog, left));
                        }
                        // The right button is always shown and always wired, so every normal
                        // prompt has at least one way to close.
                        TextView btnRight = view.findViewById(R.id.btn_dialog_right);
                        btnRight.setText(rightText);
                        btnRight.setOnClickListener(dismissThen(mDialog, right));
                    }
                }).show();
    }

    /**
     * "提示" with 取消 / 确定; 确定 runs the listener.
     */
    public static void twoBtnNormal(MDialog mDialog, String message, View.OnClickListener confirm) {
        // The left listener is null, so 取消 only closes the dialog.
        normal(mDialog, "提示", message, true, "取消", "确定", null, confirm);
    }

    /**
     * "提示" with the two given button texts; the left one only closes, the right one runs the
     * listener.
     */
    public static void twoBtnNormal(MDialog mDialog, String message, String leftText, String rightText, View.OnClickListener confirm) {
        normal(mDialog, "提示", message, true, leftText, rightText, null, confirm);
    }

    /**
     * Everything given; cancelable false keeps the dialog up against back and outside taps.
     */
    public static void twoBtnNormal(MDialog mDialog, String title, String message, boolean cancelable, String leftText, String rightText,
                                    View.OnClickListener left, View.OnClickListener right) {
        normal(mDialog, title, message, cancelable, leftText, rightText, left, right);
    }

    /**
     * Delegates with "确定" as the button text, then on to normal with a null left text, which gives
     * a single button.
     */
    public static void oneBtnNormal(MDialog mDialog, String message) {
        oneBtnNormal(mDialog, message, "确定");
    }

    public static void oneBtnNormal(MDialog mDialog, String message, String btnText) {
        // Both listeners are null, so the single button only closes.
        normal(mDialog, "提示", message, true, null, btnText, null, null);
    }

    public static void oneBtnNormal(MDialog mDialog, String message, String btnText, boolean cancelable, View.OnClickListener listener) {
        // Unlike the other one-button forms, this one passes the cancelable flag through and runs
        // the listener after the single button closes the dialog.
        normal(mDialog, "提示", message, cancelable, null, btnText, null, listener);
    }

    /**
     * A title over a longer text, closed with 知道了.
     */
    public static void customMoreText(MDialog mDialog, String title, String text) {
        normal(mDialog, title, text, true, null, "知道了", null, null);
    }

    /**
     * Tells that a video was saved to the phone.
     */
    public static void customDownLoadSuccess(Context context) {
        // Creates a new MDialog from the context, so the caller keeps no handle to this prompt.
        normal(new MDialog(context), "提示", "保存成功，已保存到本地相册", true, null, "知道了", null, null);
    }

    public static void customListView(MDialog mDialog, String title, String[] items, MDialogInterface.ListViewOnClickInter listViewOnClickInter) {
        // Arrays.asList gives a list backed by the array, so the strings shown are the ones handed
        // back on a tap.
        customListView(mDialog, title, Arrays.asList(items), listViewOnClickInter);
    }

    /**
     * A title over the choices; a tap closes the dialog and hands on the choice and its index.
     */
    public static void customListView(final MDialog mDialog, final String title, final List<String> items,
                                      final MDialogInterface.ListViewOnClickInter listViewOnClickInter) {
        // This picker is always cancelable by back and by outside taps, and the title is always
        // shown, even when empty.
        mDialog.setCancelable(true);
        mDialog.initDialog()
                .setDismissClickEveryWhere(true)
                .setCustomView(R.layout.dialog_list, new MDialog.CustomInter() {
                    @Override
                    public void custom(View view) {
                        ((TextView) view.findViewById(R.id.tv_dialog_title)).setText(title);
                        ListView listView = view.findViewById(R.id.lv_dialog_list);
                        // Each row inflates item_dialog_list and shows the item's text in
                        // tv_dialog_item.
                        listView.setAdapter(new ArrayAdapter<>(view.getContext(), R.layout.item_dialog_list, R.id.tv_dialog_item, items));
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                                // Dismisses before the callback; with items {"拍照", "相册"}, tapping
                                // the second row calls onItemClick("相册", 1).
                                mDialog.dismiss();
                                listViewOnClickInter.onItemClick(items.get(position), position);
                            }
                        });
                    }
                }).show();
    }

    /**
     * Asks for the six-digit pay password; the amount line shows when showMoney is true. 确定
     * hands the typed text on (the caller checks it).
     */
    public static void customPwd(final MDialog mDialog, final String money, final boolean showMoney,
                                 final MDialogInterface.PasswordInter passwordInter) {
        // Back can close this dialog, but outside taps cannot.
        mDialog.setCancelable(true);
        mDialog.initDialog()
                .setDismissClickEveryWhere(false)
                .setCustomView(R.layout.dialog_pwd, new MDialog.CustomInter() {
                    @Override
                    public void custom(View view) {
                        TextView tvMoney = view.findViewById(R.id.tv_dialog_money);
                        tvMoney.setText(money);
                        // GONE also frees the amount line's space, so the dialog shrinks when
                        // showMoney is false.
                        tvMoney.setVisibility(showMoney ? View.VISIBLE : View.GONE);
                        final EditText etPwd = view.findViewById(R.id.et_dialog_pwd);
                        // The left button only closes, so on cancel the caller gets no callback at
                        // all.
                        view.findViewById(R.id.btn_dialog_left).setOnClickListener(dismissThen(mDialog, null));
                        view.findViewById(R.id.btn_dialog_right).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mDialog.dismiss();
                                // The text is read at tap time and may be empty; nothing here
                                // checks its length.
                                passwordInter.callback(etPwd.getText().toString());
                            }
                        });
                    }
                }).show();
    }

    /**
     * A personal or group QR card; the caller fills name, picture, code and the two texts.
     * The last text closes the card.
     */
    public static void customQRCode(final MDialog mDialog, final MDialogInterface.QrCodeInter qrCodeInter) {
        // Outside taps and back both close the card.
        mDialog.setCancelable(true);
        mDialog.initDialog()
                .setDismissClickEveryWhere(true)
                .setCustomView(R.layout.dialog_qrcode, new MDialog.CustomInter() {
                    @Override
                    public void custom(View view) {
                        TextView tvClose = view.findViewById(R.id.tv_qrcode_close);
                        // The close view is also handed to the caller; a click listener the caller
                        // sets on it replaces this one, because a View keeps one OnClickListener.
                        tvClose.setOnClickListener(dismissThen(mDialog, null));
                        qrCodeInter.callback((TextView) view.findViewById(R.id.tv_qrcode_name),
                                (ImageView) view.findViewById(R.id.iv_qrcode_portrait),
                                (ImageView) view.findViewById(R.id.iv_qrcode),
                                (TextView) view.findViewById(R.id.tv_qrcode_hint), tvClose);
                    }
                }).show();
    }

    /**
     * A red envelope: sender, greeting and the open button; the caller decides what the greeting
     * says and what opening and "看看大家的手气" do. state is the envelope's state (已超时, 未抢到 …).
     */
    public static void customRed(final MDialog mDialog, final String name, final String text, final String portrait, final String state,
                                 final MDialogInterface.RedInter redInter) {
        // Cancelable by back and by outside taps, like the QR card.
        mDialog.setCancelable(true);
        mDialog.initDialog()
                .setDismissClickEveryWhere(true)
                .setBGTransparente()
                .setCustomView(R.layout.dialog_red, new MDialog.CustomInter() {
                    @Override
                    public void custom(View view) {
                        ((TextView) view.findViewById(R.id.tv_red_name)).setText(name);
                        PictureUtlis.loadCircularImageViewHolder(view.getContext(), portrait, R.mipmap.ic_portrait_default,
                                (ImageView) view.findViewById(R.id.iv_red_portrait));
                        TextView tvContent = view.findViewById(R.id.tv_red_content);
                        // An empty or null text falls back to the default greeting.
                        tvContent.setText(TextUtils.isEmpty(text) ? "恭喜发财，大吉大利" : text);
                        // Only the close icon is wired here. The open image and tv_red_check get
                        // their behaviour, and any dismissing, from the caller's callback.
                        view.findViewById(R.id.iv_red_close).setOnClickListener(dismissThen(mDialog, null));
                        ImageView ivOpen = view.findViewById(R.id.iv_red_open);
                        redInter.callback(tvContent, (TextView) view.findViewById(R.id.tv_red_check), ivOpen);
                    }
                }).show();
    }

    /**
     * Asks whether the scanned user should become the inviter; 确定 runs the listener.
     */
    public static void customInvite(final MDialog mDialog, Context context, final String picture, final String nickname,
                                    final View.OnClickListener confirm) {
        // Back and outside taps both close the prompt without calling confirm.
        mDialog.setCancelable(true);
        mDialog.initDialog()
                .setDismissClickEveryWhere(true)
                .setCustomView(R.layout.dialog_invite, new MDialog.CustomInter() {
                    @Override
                    public void custom(View view) {
                        PictureUtlis.loadCircularImageViewHolder(view.getContext(), picture, R.mipmap.ic_portrait_default,
                                (ImageView) view.findViewById(R.id.iv_invite_portrait));
                        ((TextView) view.findViewById(R.id.tv_invite_name)).setText(nickname);
                        view.findViewById(R.id.btn_dialog_left).setOnClickListener(dismissThen(mDialog, null));
                        // confirm runs only after the dialog is dismissed, so it may open another
                        // prompt in the same MDialog.
                        view.findViewById(R.id.btn_dialog_right).setOnClickListener(dismissThen(mDialog, confirm));
                    }
                }).show();
    }

    /**
     * 男 (0) or 女 (1), the current one checked; a choice closes the dialog and is handed on.
     */
    public static void customSex(final MDialog mDialog, final int sex, final MDialogInterface.SexChoiceInter sexChoiceInter) {
        mDialog.setCancelable(true);
        mDialog.initDialog()
                .setDismissClickEveryWhere(true)
                .setCustomView(R.layout.dialog_sex, new MDialog.CustomInter() {
                    @Override
                    public void custom(View view) {
                        RadioButton rbMan = view.findViewById(R.id.rb_sex_man);
                        RadioButton rbWoman = view.findViewById(R.id.rb_sex_woman);
                        // Any sex value other than 0 or 1 leaves both buttons unchecked.
                        rbMan.setChecked(sex == 0);
                        rbWoman.setChecked(sex == 1);
                        // A click listener is used, not a check-change listener, so tapping the
                        // option that is already checked still closes the dialog and reports it.
                        rbMan.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mDialog.dismiss();
                                sexChoiceInter.onClick(0);
                            }
                        });
                        rbWoman.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mDialog.dismiss();
                                sexChoiceInter.onClick(1);
                            }
                        });
                    }
                }).show();
    }

    /**
     * Confirms a forward to the chosen contacts, with an optional message; 发送 hands the message
     * on.
     */
    public static void customGroupSend(final MDialog mDialog, Context context, final ArrayList list,
                                       final MDialogInterface.GroupSendInter groupSendInter) {
        // The names line is built before the dialog is shown. A ChooseContactsBean shows its note
        // name, or its nickname when the note is empty; any other item shows String.valueOf. For a
        // bean with note "老王" and a bean with an empty note and nickname "Amy", the line is
        // "老王、Amy". An empty list gives an empty line.
        final StringBuilder names = new StringBuilder();
        for (Object item : list) {
            String name = String.valueOf(item);
            if (item instanceof ChooseContactsBean) {
                ChooseContactsBean bean = (ChooseContactsBean) item;
                name = TextUtils.isEmpty(bean.getNoteName()) ? bean.getNickName() : bean.getNoteName();
            }
            // The separator goes only between names, never before the first.
            if (names.length() > 0) names.append("、");
            names.append(name);
        }
        mDialog.setCancelable(true);
        mDialog.initDialog()
                .setDismissClickEveryWhere(false)
                .setCustomView(R.layout.dialog_group_send, new MDialog.CustomInter() {
                    @Override
                    public void custom(View view) {
                        ((TextView) view.findViewById(R.id.tv_group_send_names)).setText(names);
                        final EditText etMessage = view.findViewById(R.id.et_group_send_message);
                        view.findViewById(R.id.btn_dialog_left).setOnClickListener(dismissThen(mDialog, null));
                        view.findViewById(R.id.btn_dialog_right).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mDialog.dismiss();
                                // The message is read when 发送 is tapped and may be empty.
                                groupSendInter.callback(etMessage.getText().toString());
                            }
                        });
                    }
                }).show();
    }

    /**
     * The gift dialog of a reward (see CustomReward).
     */
    public static void customReward(Context context, String portrait, String name, MDialogInterface.RewardGiftInter rewardGiftInter) {
        // A new CustomReward is made on each call, and it builds and shows its own dialog from the
        // context.
        new CustomReward().builder(context, portrait, name, rewardGiftInter);
    }

    /**
     * Province and city only.
     */
    public static void cityPickerView(Context context, String province, String city, MDialogInterface.CityPickerInter cityPickerInter) {
        // Passes "" as the district with true; the overload below passes the real district with
        // false.
        new CityPickerDialog().builder(context, province, city, "", true, cityPickerInter);
    }

    public static void cityPickerView(Context context, String province, String city, String district, MDialogInterface.CityPickerInter cityPickerInter) {
        new CityPickerDialog().builder(context, province, city, district, false, cityPickerInter);
    }
}
