/*
 * Builds a three-page tabbed screen: a conversation list, a contacts list and a chat menu. Each is
 * a child fragment in a NoScrollViewPager, and the pages are switched by taps on a CommonTabLayout
 * strip. The three titles come from string resources. They label the tabs, and the second one is
 * also the contacts page's "type" argument. The page list and the tab entries are fields that are
 * refilled every time the view is created.
 */
package com.bramevan.bxz.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseFragment;
import com.bramevan.bxz.ui.activity.chat.ChatContactsFragment;
import com.bramevan.bxz.ui.activity.chat.ChatMenuFragment;
import com.bramevan.bxz.ui.activity.chat.ChatMessageFragment;
import com.bramevan.bxz.ui.adapter.PageAdapter;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.selvonix.wlwsdk.widge.NoScrollViewPager;
import com.selvonix.wlwsdk.widge.tablayout.CommonTabLayout;
import com.selvonix.wlwsdk.widge.tablayout.ImageTabEntity;

import java.util.ArrayList;

/**
 * 消息 tab of the main page: the conversations, the contacts and the chat menu, one pager page
 * each under a tab strip.
 */
public class Home2Fragment extends BaseFragment {

    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<ImageTabEntity> tabEntities = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home2, container, false);
        CommonTabLayout tab = view.findViewById(R.id.tab_home2);
        final NoScrollViewPager pager = view.findViewById(R.id.vp_home2);
        String[] titles = {getString(R.string.chat_title1), getString(R.string.chat_title2), getString(R.string.chat_title3)};
        // Both lists are cleared first because the fields outlive the view. Without this, a
        // recreated view would append a second set of three pages and three tabs, giving six of
        // each.
        fragments.clear();
        tabEntities.clear();
        fragments.add(new ChatMessageFragment());
        ChatContactsFragment contacts = new ChatContactsFragment();
        Bundle bundle = new Bundle();
        // The contacts page gets the second title (chat_title2) as its "type".
        bundle.putString("type", titles[1]);
        contacts.setArguments(bundle);
        fragments.add(contacts);
        fragments.add(new ChatMenuFragment());
        for (String title : titles) {
            tabEntities.add(new ImageTabEntity(title, 0, 0));
        }
        // The child fragment manager is used because these pages live inside this fragment, not in
        // the activity.
        pager.setAdapter(new PageAdapter(getChildFragmentManager(), fragments));
        // An offscreen limit equal to the page count keeps every page alive. With 3 pages and a
        // limit of 3, switching tabs never destroys one.
        pager.setOffscreenPageLimit(fragments.size());
        tab.setTabData(tabEntities);
        tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab taps move the pager. No page-change listener is set here to feed pager moves
                // back to the strip.
                pager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        return view;
    }
}
