/*
 * Shows a stock's minute chart as one line of prices drawn by LineView, a view built in code.
 * requestData asks for the data of a code; if the fragment has no request handle yet, it keeps the
 * code in pendingCode, and onCreateView sends it. The reply, under request code 501, carries the
 * quote, which is handed to the host VirtualStockActivity, and a price series, which is parsed
 * into floats and drawn.
 */
package com.bramevan.bxz.ui.activity.virtualstock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseFragment;
import com.bramevan.bxz.ui.activity.virtualstock.bean.StockDataBean;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.ParseUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The minute chart (分时) of a stock: its prices through the day as a line, and the quote that
 * VirtualStockActivity shows over the charts.
 */
public class Chart1Fragment extends BaseFragment {
    private LineView lineView;
    /**
     * A code asked for before the fragment was attached; it is loaded once it is.
     */
    private String pendingCode;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is created in code, with no layout; assigning view as well keeps the base
        // fragment's reference in step.
        lineView = new LineView(mContext);
        view = lineView;
        // A code asked for before the view existed is sent now, then cleared so it is not sent
        // twice.
        if (pendingCode != null) {
            requestData(pendingCode);
            pendingCode = null;
        }
        return view;
    }

    public void requestData(String code) {
        // A null requestAction is taken to mean the fragment is not ready, so the code is kept for
        // onCreateView.
        if (requestAction == null) {
            pendingCode = code;
            return;
        }
        requestHandleArrayList.add(requestAction.stock_minute(this, code));
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject result, int loadType) throws JSONException {
        super.requestSuccess(requestCode, result, loadType);
        if (requestCode == 501) {
            StockDataBean stockDataBean = new Gson().fromJson(JSONUtlis.getString(result, "盘口"), StockDataBean.class);
            ((VirtualStockActivity) getActivity()).setTopData(stockDataBean);
            JSONArray array = JSONUtlis.getJSONArray(result, "数据");
            ArrayList<Float> prices = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                // Each point keeps only its "price" value, parsed with ParseUtils.
                prices.add(ParseUtils.parseFloat(JSONUtlis.getString(array.getJSONObject(i), "price")));
            }
            lineView.setPrices(prices);
        }
    }

    /**
     * The prices as one line across the view, scaled between the lowest and the highest.
     */
    static class LineView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private ArrayList<Float> prices = new ArrayList<>();

        LineView(Context context) {
            super(context);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3);
            paint.setColor(context.getResources().getColor(R.color.colorMain));
        }

        void setPrices(ArrayList<Float> prices) {
            this.prices = prices;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // At least two prices are needed for a line, and step below divides by size - 1.
            if (prices.size() < 2) return;
            float min = prices.get(0), max = prices.get(0);
            for (float price : prices) {
                min = Math.min(min, price);
                max = Math.max(max, price);
            }
            // A flat series would divide by zero, so the range becomes 1 and every point sits on
            // the bottom edge.
            float range = max - min == 0 ? 1 : max - min;
            // With width 300 and 4 prices, step is 100, so the points fall at x 0, 100, 200 and
            // 300, spanning the full width.
            float step = (float) getWidth() / (prices.size() - 1);
            Path path = new Path();
            for (int i = 0; i < prices.size(); i++) {
                // The lowest price maps to the bottom and the highest to the top. With min 10, max
                // 12 and height 200, a price of 11 gives y = 200 - 0.5 * 200 = 100.
                float y = getHeight() - (prices.get(i) - min) / range * getHeight();
                if (i == 0) path.moveTo(0, y);
                else path.lineTo(i * step, y);
            }
            canvas.drawPath(path, paint);
        }
    }
}
