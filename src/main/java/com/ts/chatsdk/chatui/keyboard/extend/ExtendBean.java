/*
 * Holds an int icon and a function name for one entry of the chat "more" panel; both are set once
 * in the constructor and only read afterwards.
 */
package com.ts.chatsdk.chatui.keyboard.extend;

/**
 * 聊天"更多"面板中的一个功能：图标和名字。
 */
public class ExtendBean {
    private int icon;
    private String funcName;

    public ExtendBean(int icon, String funcName) {
        this.icon = icon;
        this.funcName = funcName;
    }

    public int getIcon() {
        return icon;
    }

    public String getFuncName() {
        return funcName;
    }
}
