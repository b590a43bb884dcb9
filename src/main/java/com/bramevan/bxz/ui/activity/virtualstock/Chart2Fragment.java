/*
 * Shows a stock's K-line chart for the interval named by the "type" argument, as candles drawn by
 * CandleView, a view built in code. requestData asks for a code's candles; if the fragment has no
 * request handle yet, it keeps the code in pendingCode, and onCreateView sends it. The reply,
 * under request code 506, is turned into one float array per period, ordered {open, close, high,
 * low}, and the view scales all candles between the lowest low and the highest high.
 */
package com.bramevan.bxz.ui.activity.virtualstock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseFragment;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.ParseUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The K-line chart of a stock for the interval given as "type" (30分钟, 小时, 日, 周, 月): one
 * candle per period.
 */
public class Chart2Fragment extends BaseFragment {
    private CandleView candleView;
    /**
     * A code asked for before the fragment was attached; it is loaded once it is.
     */
    private String pendingCode;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        candleView = new CandleView(mContext);
        view = candleView;
        // A code asked for before the view existed is sent now, then cleared so it is not sent
        // twice.
        if (pendingCode != null) {
            requestData(pendingCode);
            pendingCode = null;
        }
        return view;
    }

    public void requestData(String code) {
        if (requestAction == null) {
            pendingCode = code;
            return;
        }
        // The interval comes from the fragment arguments, so the fragment must be created with a
        // "type" argument.
        requestHandleArrayList.add(requestAction.stock_kline(this, code, getArguments().getString("type")));
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject result, int loadType) throws JSONException {
        super.requestSuccess(requestCode, result, loadType);
        if (requestCode == 506) {
            JSONArray array = JSONUtlis.getJSONArray(result, "数据");
            ArrayList<float[]> candles = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                // The array order {open, close, high, low} is what CandleView indexes by: 0 open,
                // 1 close, 2 high, 3 low.
                candles.add(new float[]{ParseUtils.parseFloat(JSONUtlis.getString(object, "open")),
                        ParseUtils.parseFloat(JSONUtlis.getString(object, "close")),
                        ParseUtils.parseFloat(JSONUtlis.getString(object, "high")),
                        ParseUtils.parseFloat(JSONUtlis.getString(object, "low"))});
            }
            candleView.setCandles(candles);
        }
    }

    /**
     * Candles {open, close, high, low}: a body from open to close, in colorMain when the price
     * rose and green when it fell, and a wick from high to low.
     */
    static class CandleView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int rise, fall;
        private ArrayList<float[]> candles = new ArrayList<>();

        CandleView(Context context) {
            super(context);
            paint.setStrokeWidth(2);
            rise = context.getResources().getColor(R.color.colorMain);
            fall = context.getResources().getColor(R.color.colorMainGreen);
        }

        void setCandles(ArrayList<float[]> candles) {
            this.candles = candles;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (candles.isEmpty()) return;
            // The scale runs from the lowest low to the highest high, so every wick fits in the
            // view.
            float min = candles.get(0)[3], max = candles.get(0)[2];
            for (float[] candle : candles) {
                min = Math.min(min, candle[3]);
                max = Math.max(max, candle[2]);
            }
            // When all lows and highs are equal, the range becomes 1 to avoid dividing by zero.
            float range = max - min == 0 ? 1 : max - min;
            // Each candle gets an equal slot; with width 500 and 10 candles, each slot is 50 wide.
            float width = (float) getWidth() / candles.size();
            for (int i = 0; i < candles.size(); i++) {
                float[] candle = candles.get(i);
                // A candle whose close equals its open counts as a rise.
                paint.setColor(candle[1] >= candle[0] ? rise : fall);
                // The wick runs down the middle of the slot; the first candle's wick is at x 25 in
                // the example above.
                float x = i * width + width / 2;
                canvas.drawLine(x, y(candle[2], min, range), x, y(candle[3], min, range), paint);
                // The higher of open and close lies nearer the top, so it gives the body's top
                // edge.
                float top = y(Math.max(candle[0], candle[1]), min, range);
                // The body is at least one pixel tall, so a candle whose open equals its close
                // still shows.
                float bottom = Math.max(y(Math.min(candle[0], candle[1]), min, range), top + 1);
                // The body is inset by a fifth of the slot on each side, so it spans three fifths
                // of the slot; in the example, the first body runs from x 10 to x 40.
                canvas.drawRect(i * width + width / 5, top, (i + 1) * width - width / 5, bottom, paint);
            }
        }

        private float y(float price, float min, float range) {
            // Maps a price to a screen y, with min at the bottom and min + range at the top; the
            // wick and both body edges use this same mapping.
            return getHeight() - (price - min) / range * getHeight();
        }
    }
}
