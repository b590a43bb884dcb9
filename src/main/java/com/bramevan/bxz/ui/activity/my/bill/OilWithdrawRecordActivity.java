package com.bramevan.bxz.ui.activity.my.bill;

/**
 * Withdraw records of the 油惠 account. Both accounts pay out to Alipay, and the Alipay withdraw
 * list (shop_bill_zfb) holds both, so this is WithdrawRecordActivity under the name WithdrawActivity
 * uses for the 油惠 account.
 */
public class OilWithdrawRecordActivity extends WithdrawRecordActivity {
}
