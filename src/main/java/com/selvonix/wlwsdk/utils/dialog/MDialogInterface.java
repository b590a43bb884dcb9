package com.selvonix.wlwsdk.utils.dialog;

import android.widget.ImageView;
import android.widget.TextView;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

/**
 * Callbacks of the app's dialogs.
 */
public interface MDialogInterface {

    /** A row of a list dialog was tapped: its text and index. */
    interface ListViewOnClickInter {
        void onItemClick(String content, int position);
    }

    /** The pay password the user typed. */
    interface PasswordInter {
        void callback(String password);
    }

    /** The place picked in the city picker, or its cancel. */
    interface CityPickerInter {
        void data(String province, String city, String district, String code);

        void onCancel();
    }

    /** The place picked in the wheel picker. */
    interface WhellPickerInter {
        void onClick(Province province, City city, County county);
    }

    /** The QR code dialog's views, handed over to be filled. */
    interface QrCodeInter {
        void callback(TextView name, ImageView portrait, ImageView qrCode, TextView hint, TextView extra);
    }

    /** The red envelope dialog's views, handed over to be filled. */
    interface RedInter {
        void callback(TextView tvContent, TextView tvCheck, ImageView ivOpen);
    }

    /** The text to send to the chosen contacts. */
    interface GroupSendInter {
        void callback(String content);
    }

    /** A reward: remit asks for a recharge of the missing amount, send gives the chosen gift. */
    interface RewardGiftInter {
        void remit(Double remitCoin);

        void send(String giftId);
    }

    /** The new user agreed to be registered. */
    interface RegisterInter {
        void callback();
    }

    /** The index of the chosen sex. */
    interface SexChoiceInter {
        void onClick(int sexIndex);
    }

    /** The video was saved on the device. */
    interface DownLoadVideoInter {
        void downloadSuccess();
    }
}
