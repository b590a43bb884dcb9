/*
 * Callback that delivers the parsed province list once loading succeeds.
 */
package com.bramevan.bxz.server;

import cn.qqtheme.framework.entity.Province;

import java.util.ArrayList;

/**
 * 功能:省市區回调
 */
public interface ProvinceInterface {
    void onSuccess(ArrayList<Province> provinces);
}
