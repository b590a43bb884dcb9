/*
 * Embeds an AddressPicker's wheel view in a caller-supplied MDialog to choose a province, city and
 * county, with the given names preselected. The confirm button makes the picker submit, which
 * reports the current selection through the registered OnAddressPickListener to the
 * WhellPickerInter, and then closes the dialog. The other button closes the dialog without
 * reporting anything.
 */
package com.bramevan.bxz.utlis.dialog.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;

import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;
import com.selvonix.wlwsdk.widge.MDialog;

import java.util.ArrayList;

public class CustomWheelPicker {

    /**
     * @param showProvince        是否显示省份
     */
    public void builder(final Context mContext, final MDialog myDialog, boolean showProvince, ArrayList<Province> provinceDatas, String dateTitile, String curProvinceDefault, String curCityDefault,
                        String curCountyDefault, final MDialogInterface.WhellPickerInter whellPickerInter) {
        // With no province data nothing is shown and the callback never fires.
        if (provinceDatas.isEmpty()) return;

        // mContext must be an Activity, since any other Context fails this cast.
        final AddressPicker picker = new AddressPicker((Activity) mContext, provinceDatas);
        picker.setHideProvince(!showProvince);

        picker.setGravity(Gravity.CENTER);
        picker.setColumnWeight(1 / 3f, 1 / 3f, 1 / 3f);

        picker.setDividerColor(Color.parseColor("#e0e0e0"));
        picker.setTextColor(Color.parseColor("#000000"), Color.parseColor("#999999"));

        picker.setTextSizeAutoFit(true);

        picker.setOffset(2);

        picker.setSelectedItem(curProvinceDefault, curCityDefault, curCountyDefault);

        picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
            @Override
            public void onAddressPicked(Province province, City city, County county) {
                whellPickerInter.onClick(province, city, county);
            }
        });
        myDialog.initDialog().
                withTitie(dateTitile).setCustomView(picker.getContentView()).setBtn2(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker is dismissed before onSubmit, which is what drives onAddressPicked,
                // and the MDialog is closed last.
                picker.dismiss();
                picker.onSubmit();
                myDialog.dismiss();
            }
        })
                .show();

    }

}
