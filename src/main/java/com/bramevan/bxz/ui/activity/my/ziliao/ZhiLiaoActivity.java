package com.bramevan.bxz.ui.activity.my.ziliao;

import com.bramevan.bxz.ui.activity.discover.EditDataActivity;

/**
 * 我的资料: the user's own profile, edited on the same screen as EditDataActivity (avatar, nickname,
 * sex, introduction).
 */
public class ZhiLiaoActivity extends EditDataActivity {
}
