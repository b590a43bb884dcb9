/*
 * Hosts the chat screen: it inflates the chat layout, binds its views through ButterKnife, and
 * builds a tab bar and a pager that here hold one tab and one ChatContactsFragment. The back,
 * extra-menu and search views all route to onViewClicked. That method finishes the host activity,
 * opens a popup menu built from extraList, or opens local search, and most navigation first needs
 * check_login_tiaozhuang to return true. The unbinder set in onCreateView is released in
 * onDestroyView.
 */
package com.bramevan.bxz.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseFragment;
import com.bramevan.bxz.ui.activity.ScanActivity;
import com.bramevan.bxz.ui.activity.chat.ChatContactsFragment;
import com.bramevan.bxz.ui.activity.chat.ChooseFriendsActivity;
import com.bramevan.bxz.ui.activity.chat.GroupSentMessageActivity;
import com.bramevan.bxz.ui.activity.chat.SearchActivity;
import com.bramevan.bxz.ui.activity.chat.SearchLocalActivity;
import com.bramevan.bxz.ui.adapter.PageAdapter;
import com.bramevan.bxz.widget.PopUpFragment;
import com.selvonix.wlwsdk.widge.NoScrollViewPager;
import com.selvonix.wlwsdk.widge.tablayout.CommonTabLayout;
import com.selvonix.wlwsdk.widge.tablayout.ImageTabEntity;

import java.util.ArrayList;
import java.util.List;

public class ChatFragment extends BaseFragment {

    /**
     * Holds the binding returned in onCreateView; onDestroyView unbinds it, so it must be assigned
     * before the view is torn down.
     */
    Unbinder unbinder;

    @BindView(R.id.tab_chat)
    CommonTabLayout tabChat;
    @BindView(R.id.vp_chat)
    NoScrollViewPager vpChat;
    @BindView(R.id.view_status_bar)
    View viewStatusBar;

    /**
     * Pages shown by the pager, in tab order; page i must match tab i in mTabEntities, because
     * onTabSelect passes the tab position straight to setCurrentItem.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<ImageTabEntity> mTabEntities = new ArrayList<>();


    /**
     * Popup menu rows, each a two-element array; a row's index is the i that addOnItemClick
     * switches on, so reordering rows changes which screen each entry opens.
     */
    private ArrayList<String[]> extraList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.activity_chat, container, false);
        // Binding must happen before initData, which reads vpChat and tabChat and would otherwise
        // find them null.
        unbinder = ButterKnife.bind(this, mView);
        initData();
        return mView;
    }

    public void initData() {

        initExtraList();

        // Both lists are cleared first so a repeated call rebuilds the tabs instead of appending
        // duplicates.
        mTabEntities.clear();
        mFragments.clear();
        // One title gives one tab; adding a title also needs a matching fragment in mFragments at
        // the same index.
        String[] mTitles = {getString(R.string.chat_title2)};
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new ImageTabEntity(mTitles[i], 0, 0));
        }

        ChatContactsFragment fg2 = new ChatContactsFragment();
        Bundle bundle = new Bundle();
        // The child fragment receives its tab title under the key type.
        bundle.putString("type", mTitles[0]);

        fg2.setArguments(bundle);

        mFragments.add(fg2);
        // The child fragment manager ties the page fragments to this fragment's lifecycle.
        PageAdapter mPageAdapter = new PageAdapter(getChildFragmentManager(), mFragments);
        vpChat.setAdapter(mPageAdapter);
        tabChat.setTextSelectsize(20f);
        tabChat.setTextUnselectsize(15f);
        tabChat.setTabData(mTabEntities);

        tabChat.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab position maps one-to-one to pager position, e.g. tab 0 shows fg2.
                vpChat.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

    }

    // Popup menu entries: label and icon resource id as text
    private void initExtraList() {
        // A fresh list is built on each initData call, so the popup never shows duplicated rows.
        extraList = new ArrayList<>();
        extraList.add(new String[]{"建群", "2131558757"});
        extraList.add(new String[]{"添加好友", "2131558753"});
        extraList.add(new String[]{"查找群组", "2131558754"});
        extraList.add(new String[]{"扫一扫", "2131558765"});
        extraList.add(new String[]{"群发消息", "2131558758"});
    }

    @OnClick({R.id.iv_black, R.id.iv_chat_extra, R.id.rl_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_black:
                getActivity().finish();
                break;
            case R.id.iv_chat_extra:
                // The list callback returns the extraList field itself, so the popup shows
                // whatever initExtraList last built.
                final PopUpFragment fragment = PopUpFragment.build(getActivity().getFragmentManager())
                        .setGetListCallBack(new PopUpFragment.GetListCallBack() {
                            @Override
                            public List<String[]> getList() {
                                return extraList;
                            }
                        }).setListviewItemClickListener(new PopUpFragment.ItemClickListenerCallBack() {
                            @Override
                            public void addOnItemClick(AdapterView<?> adapterView, View view, int i, long
                                    l) {
                                // Every entry first requires check_login_tiaozhuang to return
                                // true; when it returns false nothing opens.
                                if (!check_login_tiaozhuang()) {
                                    return;
                                }
                                switch (i) {
                                    case 0:
                                        startActivity(new Intent(mContext, ChooseFriendsActivity.class));
                                        break;
                                    case 1:
                                        // Entries 1 and 2 open the same search screen and differ
                                        // only in the searchType extra.
                                        Intent intent = new Intent(mContext, SearchActivity.class);
                                        intent.putExtra("searchType", "好友");
                                        startActivity(intent);
                                        break;
                                    case 2:
                                        Intent intent1 = new Intent(mContext, SearchActivity.class);
                                        intent1.putExtra("searchType", "群组");
                                        startActivity(intent1);
                                        break;
                                    case 3:
                                        // The scan screen is not started here directly; it is
                                        // started from the callback handed to checkPermission
                                        // together with the rationale string and the camera and
                                        // vibrate permissions.
                                        checkPermission(new CheckPermListener() {
                                            @Override
                                            public void superPermission() {
                                                startActivity(new Intent(mContext, ScanActivity.class));
                                            }
                                        }, R.string.perm_camera, Manifest.permission.CAMERA, Manifest.permission.VIBRATE);
                                        break;
                                    case 4:
                                        if (check_login_tiaozhuang()) {
                                            startActivity(new Intent(mContext, GroupSentMessageActivity.class));
                                        }
                                        break;
                                }
                            }
                        });
                fragment.show();
                break;
            case R.id.rl_search:
                // The search bar uses the same login check as the popup entries.
                if (!check_login_tiaozhuang()) {
                    return;
                }
                Intent intent = new Intent(mContext, SearchLocalActivity.class);
                intent.putExtra("searchType", "本地");
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife's unbinder clears the view fields and click listeners that were set at bind
        // time.
        unbinder.unbind();
    }
}
