package com.bramevan.bxz.even;

/**
 * EventBus message asking the screen named by refreshUI to refresh, optionally with a value.
 */
public class RefreshUIEvent<T> {
    private String refreshUI;
    private T t;

    public RefreshUIEvent(String refreshUI) {
        this.refreshUI = refreshUI;
    }

    public RefreshUIEvent(String refreshUI, T t) {
        this.refreshUI = refreshUI;
        this.t = t;
    }

    public String getRefreshUI() {
        return refreshUI;
    }

    public T getT() {
        return t;
    }
}
