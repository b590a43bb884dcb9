package com.bramevan.bxz.utlis;

/**
 * Receives network changes, and the int is passed on exactly as reported.
 */
public interface NetEvent {
    /**
     * Net change.
     * @param netMobile
     */
    void onNetChange(int netMobile);
}
