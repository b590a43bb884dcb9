package com.bramevan.bxz.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * The merchant screens' name for {@link PageAdapter}.
 */
public class MyPageAdapter extends PageAdapter {
    public MyPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
