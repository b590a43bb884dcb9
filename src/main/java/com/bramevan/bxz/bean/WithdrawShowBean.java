package com.bramevan.bxz.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The withdrawal page (reply of shop_tx_showpage): bound Alipay accounts, fixed amount and fee rate.
 */
public class WithdrawShowBean {
    private String 固定提现;
    private String 手续费率;
    private List<ListBean> 列表 = new ArrayList<>();

    public String get固定提现() {
        return 固定提现;
    }

    public String get手续费率() {
        return 手续费率;
    }

    public List<ListBean> get列表() {
        return 列表;
    }

    public static class ListBean {
        private String 支付宝账号;

        public String get支付宝账号() {
            return 支付宝账号;
        }
    }
}
