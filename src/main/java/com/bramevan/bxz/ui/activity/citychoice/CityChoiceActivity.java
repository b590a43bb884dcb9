/*
 * Shows the city_choice string array in a ListView. A tap splits the chosen entry on "-" and
 * returns the first part as "country" and the second as "city", then closes.
 */
package com.bramevan.bxz.ui.activity.citychoice;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.utlis.CommonUtlis;

/**
 * Picks a city outside the mainland; returns its "country" and "city".
 */
public class CityChoiceActivity extends BaseActivity {

    @Override
    public int initResource() {
        return R.layout.activity_city_choice;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "选择城市");
        final String[] cities = getResources().getStringArray(R.array.city_choice);
        ListView lvCity = findViewById(R.id.lv_city);
        lvCity.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, cities));
        lvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each entry needs a "-". For example, "A-B" returns country A and city B. An
                // entry without it would fail at index 1, and any third part is dropped.
                String[] countryCity = cities[position].split("-");
                setResult(RESULT_OK, new Intent().putExtra("country", countryCity[0]).putExtra("city", countryCity[1]));
                finish();
            }
        });
    }
}
