package com.bramevan.bxz.ui.activity.shopping.dizhi;

/**
 * The address editor as the address list opens it ("type" 添加 or 编辑, "addressInfo"): the screen
 * XiugaiShouhuoDizhiActivity.
 */
public class BianjiShouhuoDizhiActivity extends XiugaiShouhuoDizhiActivity {
}
