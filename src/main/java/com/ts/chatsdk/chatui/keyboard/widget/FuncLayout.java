/*
 * Holds the panels below the chat input bar in a SparseArray keyed by int and shows at most one at
 * a time. currentKey and this layout's own visibility together record which panel is open;
 * toggleFuncView and hideAllFuncView keep the two in step and tell every registered listener about
 * each pop and close.
 */
package com.ts.chatsdk.chatui.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入栏下方的功能面板（表情、更多），一次显示其中一个。
 */
public class FuncLayout extends FrameLayout {
    private final SparseArray<View> funcViews = new SparseArray<>();
    private final List<OnFuncKeyBoardListener> listeners = new ArrayList<>();
    /**
     * Integer.MIN_VALUE marks that no panel is open.
     */
    private int currentKey = Integer.MIN_VALUE;

    public interface OnFuncKeyBoardListener {
        void OnFuncPop(int height);

        void OnFuncClose();
    }

    public FuncLayout(Context context) {
        super(context);
    }

    public FuncLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addOnKeyBoardListener(OnFuncKeyBoardListener listener) {
        listeners.add(listener);
    }

    public void addFuncView(int key, View view) {
        funcViews.put(key, view);
        // New panels start hidden and fill the width; toggleFuncView picks the one to show.
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 显示 key 对应的面板；它已显示时收起。
     */
    public void toggleFuncView(int key) {
        if (key == currentKey && getVisibility() == VISIBLE) {
            hideAllFuncView();
            return;
        }
        for (int i = 0; i < funcViews.size(); i++) {
            // Shows the panel for this key and hides the rest; an unknown key hides them all but
            // still opens the layout.
            funcViews.valueAt(i).setVisibility(funcViews.keyAt(i) == key ? VISIBLE : GONE);
        }
        currentKey = key;
        setVisibility(VISIBLE);
        for (OnFuncKeyBoardListener listener : listeners) {
            // getHeight is the height from the last layout pass, so a layout opened from GONE may
            // report 0 here.
            listener.OnFuncPop(getHeight());
        }
    }

    public void hideAllFuncView() {
        // Returns early when already closed, so listeners never get OnFuncClose twice in a row.
        if (getVisibility() == GONE) return;
        setVisibility(GONE);
        currentKey = Integer.MIN_VALUE;
        for (OnFuncKeyBoardListener listener : listeners) {
            listener.OnFuncClose();
        }
    }
}
