// Stand-in for citypickerview (com.lljjcoder.citypickerview): a dialog with province, city and district wheels over the app's assets/address.json.
package com.lljjcoder.citypickerview.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Confirm reports (province, city, district, district code); with onlyShowProvinceAndCity it
 * reports (province, city, "", city code). Cancel or back reports onCancel.
 */
public class CityPicker {

    public interface OnCityItemClickListener {
        void onSelected(String... citySelected);

        void onCancel();
    }

    public static class Builder {
        private final Context context;
        private int textSize = 18;
        private int textColor = Color.BLACK;
        private int titleTextColor = Color.BLACK;
        private int titleBackgroundColor = Color.WHITE;
        private int confirmTextColor = Color.BLACK;
        private int cancelTextColor = Color.GRAY;
        private int backgroundPop = 0xa0000000;
        private String province, city, district;
        private boolean provinceCyclic = true, cityCyclic = true, districtCyclic = true;
        private boolean onlyShowProvinceAndCity;

        public Builder(Context context) {
            this.context = context;
        }

        /** In sp. */
        public Builder textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        /** Colour of the wheel text (Android 10 and later). */
        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder titleTextColor(String color) {
            titleTextColor = Color.parseColor(color);
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            titleBackgroundColor = Color.parseColor(color);
            return this;
        }

        public Builder confirTextColor(String color) {
            confirmTextColor = Color.parseColor(color);
            return this;
        }

        public Builder cancelTextColor(String color) {
            cancelTextColor = Color.parseColor(color);
            return this;
        }

        /** Colour laid over the screen behind the dialog; only its alpha is used. */
        public Builder backgroundPop(int color) {
            backgroundPop = color;
            return this;
        }

        /** The wheels start on these names; an unknown name starts on the first entry. */
        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            districtCyclic = cyclic;
            return this;
        }

        /** The system wheel always shows three rows. */
        public Builder visibleItemsCount(int count) {
            // The library passes this count to its wheels; this stub drops it.
            return this;
        }

        /** The system wheel spaces its own rows. */
        public Builder itemPadding(int padding) {
            // The library applies this padding to its wheel rows; this stub drops it.
            return this;
        }

        public Builder onlyShowProvinceAndCity(boolean only) {
            onlyShowProvinceAndCity = only;
            return this;
        }

        public CityPicker build() {
            return new CityPicker(this);
        }
    }

    private static class Place {
        final String id, name;
        final List<Place> children = new ArrayList<>();

        Place(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    private final Builder config;
    private final List<Place> provinces;
    private final Dialog dialog;
    private final NumberPicker provinceWheel, cityWheel, districtWheel;
    private OnCityItemClickListener listener;

    private CityPicker(Builder config) {
        this.config = config;
        Context context = config.context;
        provinces = load(context);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout title = new LinearLayout(context);
        title.setBackgroundColor(config.titleBackgroundColor);
        TextView cancel = titleText(context, "取消", config.cancelTextColor);
        TextView text = titleText(context, "选择地区", config.titleTextColor);
        TextView confirm = titleText(context, "确定", config.confirmTextColor);
        title.addView(cancel);
        title.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        title.addView(confirm);
        text.setGravity(Gravity.CENTER);
        root.addView(title);
        LinearLayout wheels = new LinearLayout(context);
        root.addView(wheels);
        provinceWheel = wheel(wheels, config.provinceCyclic);
        cityWheel = wheel(wheels, config.cityCyclic);
        districtWheel = wheel(wheels, config.districtCyclic);
        districtWheel.setVisibility(config.onlyShowProvinceAndCity ? View.GONE : View.VISIBLE);

        int p = indexOf(provinces, config.province);
        fill(provinceWheel, provinces, p);
        int c = indexOf(cities(), config.city);
        fill(cityWheel, cities(), c);
        fill(districtWheel, districts(), indexOf(districts(), config.district));
        provinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(cityWheel, cities(), 0);
                fill(districtWheel, districts(), 0);
            }
        });
        cityWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(districtWheel, districts(), 0);
            }
        });

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setDimAmount(Color.alpha(config.backgroundPop) / 255f);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onSelected(selection());
                }
            }
        });
    }

    public void show() {
        dialog.show();
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    private String[] selection() {
        Place province = pick(provinces, provinceWheel);
        Place city = pick(cities(), cityWheel);
        Place district = config.onlyShowProvinceAndCity ? null : pick(districts(), districtWheel);
        Place last = district != null ? district : city;
        return new String[]{name(province), name(city), name(district), last == null ? "" : last.id};
    }

    private List<Place> cities() {
        Place province = pick(provinces, provinceWheel);
        return province == null ? new ArrayList<Place>() : province.children;
    }

    private List<Place> districts() {
        Place city = pick(cities(), cityWheel);
        return city == null ? new ArrayList<Place>() : city.children;
    }

    private static Place pick(List<Place> places, NumberPicker wheel) {
        return wheel.getValue() < places.size() ? places.get(wheel.getValue()) : null;
    }

    private static String name(Place place) {
        return place == null ? "" : place.name;
    }

    private TextView titleText(Context context, String label, int color) {
        TextView view = new TextView(context);
        view.setText(label);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.textSize);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    private NumberPicker wheel(LinearLayout parent, boolean cyclic) {
        NumberPicker wheel = new NumberPicker(parent.getContext());
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel.setTag(cyclic);
        // Unlike the library's wheel, which takes the colour and size on every Android version,
        // NumberPicker only accepts them from Android 10 on, so older devices keep the system
        // look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wheel.setTextColor(config.textColor);
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, config.textSize, parent.getResources().getDisplayMetrics()));
        }
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private static void fill(NumberPicker wheel, List<Place> places, int index) {
        String[] names = new String[Math.max(1, places.size())];
        names[0] = "";
        for (int i = 0; i < places.size(); i++) {
            names[i] = places.get(i).name;
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setWrapSelectorWheel((Boolean) wheel.getTag());
        wheel.setValue(index);
    }

    private static int indexOf(List<Place> places, String name) {
        for (int i = 0; i < places.size(); i++) {
            if (places.get(i).name.equals(name)) {
                return i;
            }
        }
        return 0;
    }

    /** Reads the province -> city -> district tree from assets/address.json; none when it cannot be read. */
    private static List<Place> load(Context context) {
        List<Place> provinces = new ArrayList<>();
        try {
            InputStream in = context.getAssets().open("address.json");
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            JSONObject root = new JSONObject(bytes.toString("UTF-8"));
            JSONArray first = root.getJSONArray("firstKindList");
            JSONArray second = root.getJSONArray("secondKindList");
            JSONObject third = root.getJSONObject("threeKindList");
            for (int i = 0; i < first.length(); i++) {
                Place province = new Place(first.getJSONObject(i).getString("id"), first.getJSONObject(i).getString("省份"));
                JSONArray cities = second.getJSONObject(i).optJSONArray("firstID:" + province.id);
                for (int j = 0; cities != null && j < cities.length(); j++) {
                    Place city = new Place(cities.getJSONObject(j).getString("id"), cities.getJSONObject(j).getString("城市"));
                    JSONArray districts = third.optJSONArray("secondID:" + city.id);
                    for (int k = 0; districts != null && k < districts.length(); k++) {
                        city.children.add(new Place(districts.getJSONObject(k).getString("id"), districts.getJSONObject(k).getString("区")));
                    }
                    province.children.add(city);
                }
                provinces.add(province);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return provinces;
    }
}
