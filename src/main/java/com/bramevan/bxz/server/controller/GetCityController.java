/*
 * Builds a three-level province, city and county tree from the bundled asset address.json and
 * hands it to a ProvinceInterface callback. Callers set the callback with setInterface and then
 * call initDatas. initDatas reads the file through getJson, walks the three lists and calls
 * onSuccess synchronously before it returns. Entries with an empty id or name are dropped, and
 * errors are caught at each level so that one bad entry does not stop the rest.
 */
package com.bramevan.bxz.server.controller;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.bramevan.bxz.server.ProvinceInterface;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 功能:获取省市区方法
 */
public class GetCityController {

    private Context mContext;
    private ArrayList<Province> provinces = new ArrayList<>();
    private ProvinceInterface provinceInterface;

    public GetCityController(Context mContext) {

        this.mContext = mContext;
    }

    /**
     * Must be called before initDatas, because the callback is read only at the end of that
     * method; returns this for chaining.
     */
    public GetCityController setInterface(ProvinceInterface provinceInterface) {

        this.provinceInterface = provinceInterface;
        return this;
    }

    public GetCityController initDatas() {

        // The tree is built in this local list and passed to the callback; the provinces field is
        // left untouched.
        ArrayList<Province> provinces = new ArrayList<>();
        try {
            JSONObject rootObject = new JSONObject(getJson(mContext, "address.json"));
            // firstKindList and secondKindList are parallel arrays, so entry k of secondKindList
            // holds the cities of province k; threeKindList is a single object keyed by city id.
            JSONArray firstArray = rootObject.getJSONArray("firstKindList");
            JSONObject thirdKindList = rootObject.getJSONObject("threeKindList");
            for (int k = 0; k < firstArray.length(); k++) {

                try {
                    //所有一级地址
                    JSONObject provinceObject = firstArray.getJSONObject(k);
                    Province mProvince = new Province();
                    if (TextUtils.isEmpty(provinceObject.getString("id")))
                        continue;
                    if (TextUtils.isEmpty(provinceObject.getString("省份")))
                        continue;
                    mProvince.setAreaId(provinceObject.getString("id"));
                    mProvince.setAreaName(provinceObject.getString("省份"));
                    //所有二级地址
                    JSONObject secondKindObject = rootObject.getJSONArray("secondKindList").getJSONObject(k);
                    JSONArray cityArray = null;
                    try {
                        cityArray = secondKindObject.getJSONArray("firstID:" + mProvince.getId());
                    } catch (Exception e1) {
                        continue;
                    }
                    List<City> cities = new ArrayList<>();
                    for (int i = 0; i < cityArray.length(); i++) {
                        //二级地址的实体
                        JSONObject cityObject = cityArray.getJSONObject(i);
                        City city = new City();
                        JSONArray countyArray;
                        // a city without a usable id, name or county list is skipped silently
                        try {
                            if (TextUtils.isEmpty(cityObject.getString("id")))
                                continue;
                            if (TextUtils.isEmpty(cityObject.getString("城市")))
                                continue;
                            city.setAreaId(cityObject.getString("id"));
                            city.setAreaName(cityObject.getString("城市"));
                            // The city is added before its county lookup, so when the "secondID:"
                            // key is missing the continue below leaves the city in the list with
                            // no counties set.
                            cities.add(city);

                            // The key is "secondID:" plus the city id, so city id 1101 gives
                            // secondID:1101.
                            countyArray = thirdKindList.getJSONArray("secondID:" + city.getId());
                        } catch (Exception e1) {
                            continue;
                        }
                        List<County> counties = new ArrayList<>();

                        for (int j = 0; j < countyArray.length(); j++) {
                            //三级地址的实体
                            JSONObject countyObject = countyArray.getJSONObject(j);
                            try {
                                County county = new County();
                                if (TextUtils.isEmpty(countyObject.getString("id")))
                                    continue;
                                if (TextUtils.isEmpty(countyObject.getString("区")))
                                    continue;
                                county.setAreaId(countyObject.getString("id"));
                                county.setAreaName(countyObject.getString("区"));
                                counties.add(county);
                            } catch (Exception e) {
                                // A bad county is logged and skipped, and the rest of the county
                                // array is still read.
                                e.printStackTrace();
                                continue;
                            }
                        }
                        city.setCounties(counties);
                    }

                    mProvince.setCities(cities);
                    provinces.add(mProvince);
                } catch (Exception e) {
                    // Any failure inside one province, including a missing secondKindList entry,
                    // drops only that province.
                    e.printStackTrace();
                    continue;
                }
            }
        } catch (Exception e) {
            // Reaching here, for example with unparsable text or a missing root list, leaves
            // provinces empty, so no callback fires.
            e.printStackTrace();
        }

        // onSuccess is never called with an empty list, so a caller waiting on the callback gets
        // nothing when parsing yields no province.
        if (provinceInterface != null && !provinces.isEmpty())
            provinceInterface.onSuccess(provinces);
        return this;
    }

    /**
     * 根据流读取json
     *
     * @param fileName
     */
    private String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        // Lines are appended without separators, which is harmless for JSON because line breaks
        // there are only whitespace between tokens.
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName), "utf-8"))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            // If opening or reading fails, the text read so far is returned, and initDatas catches
            // any resulting parse error.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
