package com.bramevan.bxz.study;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;

/**
 * The course player's media backend in a test: there is no media to play here (the player never
 * gets a surface), so starting and pausing do nothing.
 */
class SilentMedia extends JZMediaSystem {
    SilentMedia(Jzvd jzvd) {
        super(jzvd);
    }

    @Override
    public void start() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void release() {
    }
}
