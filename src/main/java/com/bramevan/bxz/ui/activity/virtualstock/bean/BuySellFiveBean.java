package com.bramevan.bxz.ui.activity.virtualstock.bean;

import com.selvonix.wlwsdk.utils.JSONUtlis;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One level of the five-level quote: its name (买一…买五, 卖一…卖五), price and amount.
 */
public class BuySellFiveBean {
    private static final String[] LEVELS = {"一", "二", "三", "四", "五"};
    private String name;
    private String price;
    private String num;

    public BuySellFiveBean(String name, String price, String num) {
        this.name = name;
        this.price = price;
        this.num = num;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getNum() {
        return num;
    }

    /**
     * Reads 买盘 and 卖盘 (each up to five {价格, 数量}) into rows for a two-column grid: 买一 beside
     * 卖一, then 买二 beside 卖二, and so on.
     */
    public static ArrayList<BuySellFiveBean> getData(JSONObject object) throws JSONException {
        JSONArray buy = JSONUtlis.getJSONArray(object, "买盘");
        JSONArray sell = JSONUtlis.getJSONArray(object, "卖盘");
        ArrayList<BuySellFiveBean> list = new ArrayList<>();
        for (int i = 0; i < LEVELS.length; i++) {
            list.add(level("买" + LEVELS[i], buy, i));
            list.add(level("卖" + LEVELS[i], sell, i));
        }
        return list;
    }

    private static BuySellFiveBean level(String name, JSONArray array, int i) throws JSONException {
        if (i >= array.length()) {
            return new BuySellFiveBean(name, "--", "--");
        }
        JSONObject object = array.getJSONObject(i);
        return new BuySellFiveBean(name, JSONUtlis.getString(object, "价格"), JSONUtlis.getString(object, "数量"));
    }
}
