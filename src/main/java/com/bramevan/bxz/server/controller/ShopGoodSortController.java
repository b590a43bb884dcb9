/*
 * Loads a three-level goods category tree for an id and converts it into the picker library's
 * Province, City and County entities. request sends the query with this instance as listener.
 * onSuccess passes successful replies to requestSuccess, which walks firstKindList, the parallel
 * secondKindList and the threeKindList lookup, skipping unusable entries. Along the way it fills
 * discountMap with a combined rate and attribute_typeMap with the 属性类型 value, both keyed by
 * second-level id. At the end it hands a non-empty tree to the ProvinceInterface.
 */
package com.bramevan.bxz.server.controller;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.bramevan.bxz.server.ProvinceInterface;
import com.bramevan.bxz.ui.App;
import com.selvonix.wlwsdk.server.network.OnDataListener;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.L;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.widge.LoadDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopGoodSortController implements OnDataListener {
    private Context mContext;
    /**
     * Neither map is cleared between responses, so a later request overwrites matching
     * second-level ids and keeps all others.
     */
    private HashMap<String, String> discountMap = new HashMap<>();
    private HashMap<String, String> attribute_typeMap = new HashMap<>();
    private ArrayList<Province> provinces = new ArrayList<>();
    private ProvinceInterface provinceInterface;

    public HashMap<String, String> getDiscountMap() {
        return discountMap;
    }

    public HashMap<String, String> getAttribute_typeMap() {
        return attribute_typeMap;
    }

    public ShopGoodSortController(Context context) {
        this.mContext = context;
    }

    /**
     * Returns this so callers can chain setInterface and request. The interface must be set before
     * the reply arrives, or the parsed tree is not delivered.
     */
    public ShopGoodSortController setInterface(ProvinceInterface provinceInterface) {
        this.provinceInterface = provinceInterface;
        return this;
    }


    /**
     * provinces is replaced on each successful response, so a second request on the same instance
     * delivers a fresh tree.
     */
    public ShopGoodSortController request(String id) {
        App.getInstance().getRequestAction().getSortData(this, id);
        return this;
    }

    @Override
    public void onStart(int requestCode, int what) {
        LoadDialog.show(mContext);
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject jsonObject, int what) throws JSONException {
        // Reset before parsing, so a reply whose top-level fields fail to parse leaves an empty
        // tree and triggers no callback.
        provinces = new ArrayList<>();
        try {
            JSONArray firstKindListS = jsonObject.getJSONArray("firstKindList");
            JSONObject threeKindListObject = jsonObject.getJSONObject("threeKindList");
            // 平台扣点 is parsed as a plain decimal, unlike 提点, which carries a percent sign.
            double platformBates = Double.parseDouble(jsonObject.getString("平台扣点"));
            for (int i = 0; i < firstKindListS.length(); i++) {
                try {
                    JSONObject jsonObject1 = firstKindListS.getJSONObject(i);
                    Province province = new Province();

                    if (TextUtils.isEmpty(jsonObject1.getString("id"))) {
                        continue;
                    }
                    if (TextUtils.isEmpty(jsonObject1.getString("类别名称"))) {
                        continue;

                    }
                    province.setAreaId(jsonObject1.getString("id"));
                    province.setAreaName(jsonObject1.getString("类别名称"));


                    // secondKindList is read by position: element i belongs to firstKindList
                    // element i, and inside it the array sits under firstID: plus the first-level
                    // id. A missing key skips that first-level entry entirely.
                    JSONObject secondKindListObject = jsonObject.getJSONArray("secondKindList").getJSONObject(i);
                    JSONArray secondKindListArray;
                    try {


                        secondKindListArray = secondKindListObject.getJSONArray("firstID:" + province.getId());
                    } catch (Exception e) {
                        continue;
                    }

                    List<City> cities = new ArrayList<>();
                    for (int j = 0; j < secondKindListArray.length(); j++) {
                        // a malformed entry here drops the whole first-level category
                        JSONObject secondKindListObject2 = secondKindListArray.getJSONObject(j);
                        City city = new City();
                        try {
                            if (TextUtils.isEmpty(secondKindListObject2.getString("id"))) {
                                continue;

                            }
                            if (TextUtils.isEmpty(secondKindListObject2.getString("一级分类名称"))) {
                                continue;

                            }
                        } catch (Exception e) {
                            continue;
                        }

                        JSONArray threeKindListArray;
                        try {
                            city.setAreaId(secondKindListObject2.getString("id"));
                            city.setAreaName(secondKindListObject2.getString("一级分类名称"));
                            //提点
                            double point = Double.parseDouble(secondKindListObject2.getString("提点").replace("%", "")) * 0.01;

                            // The stored rate is the platform rate plus 提点 as a fraction. For
                            // example, 提点 "10%" becomes 10 × 0.01 = 0.1, and with 平台扣点 "0.5" the
                            // map stores "0.6".
                            discountMap.put(secondKindListObject2.getString("id"), platformBates + point + "");
                            attribute_typeMap.put(secondKindListObject2.getString("id"), secondKindListObject2.getString("属性类型"));
                            // The city joins the tree before its third level is looked up, so a
                            // second-level entry with no third-level array stays in the tree,
                            // without counties set.
                            cities.add(city);

                            // An empty threeKindList object skips every third-level lookup.
                            if (threeKindListObject.length() <= 0) {
                                continue;
                            }
                            threeKindListArray = threeKindListObject.getJSONArray("secondID:" + city.getId());
                        } catch (Exception e) {
                            continue;
                        }

                        List<County> counties = new ArrayList<>();
                        for (int k = 0; k < threeKindListArray.length(); k++) {
                            // As in the second-level loop, a non-object entry here throws outside
                            // the inner try and drops the whole first-level category.
                            JSONObject threeKindListObject2 = threeKindListArray.getJSONObject(k);
                            County county = new County();
                            // A third-level entry with an empty id or name is skipped; one missing
                            // either field is logged and skipped.
                            try {
                                if (TextUtils.isEmpty(threeKindListObject2.getString("id"))) {
                                    continue;

                                }
                                if (TextUtils.isEmpty(threeKindListObject2.getString("二级分类名称"))) {
                                    continue;

                                }
                                county.setAreaId(threeKindListObject2.getString("id"));
                                county.setAreaName(threeKindListObject2.getString("二级分类名称"));

                                counties.add(county);
                            } catch (Exception e) {
                                Log.e("TAG", "getTypeData: 解析失败" + e.getMessage());
                            }

                        }
                        city.setCounties(counties);
                    }

                    province.setCities(cities);
                    provinces.add(province);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();


        }
        // The interface is called only with a non-empty tree; an empty result produces no
        // callback.
        if (provinceInterface != null && !provinces.isEmpty()) {
            provinceInterface.onSuccess(provinces);
        }
    }

    @Override
    public void onSuccess(int requestCode, JSONObject jsonObject, int what) {
        L.e("requestTag: " + requestCode + " onSuccess: " + jsonObject);
        // The dialog closes before the status check, so it also closes when the status is not
        // success.
        LoadDialog.dismiss(mContext);
        try {
            if (JSONUtlis.getString(jsonObject, "状态").equals("成功")) {
                requestSuccess(requestCode, jsonObject, what);
            } else {
                MToast.showToast(JSONUtlis.getString(jsonObject, "状态"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int requestCode, JSONObject jsonObject, int what) {
        MToast.showToast("请求超时,请检查你的网络! -" + requestCode);
        LoadDialog.dismiss(mContext);
    }

    @Override
    public void onCancel(int requestCode, int what) {
        LoadDialog.dismiss(mContext);
    }
}
