/*
 * Builds a region picker with fixed styling and the given province, city and area preselected,
 * then shows it and returns it. The user's selection or cancel goes to the CityPickerInter
 * callback. onlyShowProvinceAndCity is passed straight to the builder.
 */
package com.bramevan.bxz.utlis.dialog;

import android.content.Context;
import android.graphics.Color;

import com.lljjcoder.citypickerview.widget.CityPicker;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;

public class CityPickerDialog {

    public CityPicker builder(Context context, String province, String city, String area, boolean onlyShowProvinceAndCity, final MDialogInterface.CityPickerInter cityPickerInter) {
        CityPicker cityPicker = null;
        cityPicker = new CityPicker.Builder(context)
                .textSize(15)
                .titleTextColor("#333333")
                .backgroundPop(0xa0000000)
                .titleBackgroundColor("#F6F6F6")
                .confirTextColor("#01B65B")
                .cancelTextColor("#666666")
                .province(province)
                .city(city)
                .district(area)
                .textColor(Color.parseColor("#000000"))
                .provinceCyclic(false)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(7)
                .itemPadding(10)
                .onlyShowProvinceAndCity(onlyShowProvinceAndCity)
                .build();
        cityPicker.show();
        //监听选择点击事件及返回结果
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... citySelected) {
                // Forwards the first four entries of the selection array; a shorter array would
                // throw ArrayIndexOutOfBoundsException.
                cityPickerInter.data(citySelected[0],citySelected[1],citySelected[2],citySelected[3]);

            }

            @Override
            public void onCancel() {
                // Cancel passes no values to the callback.
                cityPickerInter.onCancel();
            }
        });

        return cityPicker;
    }
}
