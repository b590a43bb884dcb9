package com.bramevan.bxz.ui;

import com.bramevan.bxz.AppTestSupport;

/**
 * Robolectric creates this in place of App (the manifest's application with "Test" before its
 * name), so the stand-ins run before App reads their addresses.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        AppTestSupport.start();
        super.onCreate();
    }
}
