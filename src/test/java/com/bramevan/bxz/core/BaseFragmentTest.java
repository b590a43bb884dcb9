/*
 * Checks two BaseFragment behaviours using Page, a bare fragment that counts its lazyLoadData
 * calls. First, a page loads only when it is shown, and only once. Second, check_login_tiaozhuang
 * sends a logged-out user to LoginActivity. pagerWith hosts the pages in a ViewPager through
 * PageAdapter in a plain FragmentActivity, then idles the main looper so the fragments exist
 * before any assertion.
 */
package com.bramevan.bxz.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.bramevan.bxz.AppTestSupport;
import com.bramevan.bxz.ui.BaseFragment;
import com.bramevan.bxz.ui.activity.login.LoginActivity;
import com.bramevan.bxz.ui.adapter.PageAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules every tab of the app rests on: a page loads its data only once it is shown, and a
 * logged-out user who taps a gated action lands on the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    /**
     * Registers itself as its own LazyLoad, so BaseFragment's lazy-load calls land in loads. view
     * is the inherited field, set as well as returned.
     */
    public static class Page extends BaseFragment implements BaseFragment.LazyLoad {
        int loads;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            view = new View(mContext);
            setLazyLoad(this);
            return view;
        }

        @Override
        public void lazyLoadData() {
            loads++;
        }
    }

    private FragmentActivity pagerWith(List<Fragment> pages) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        // Fragments added through a FragmentManager are placed in their container by view id, so
        // the pager needs one.
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        pager.setAdapter(new PageAdapter(activity.getSupportFragmentManager(), pages));
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void aPageLoadsOnceWhenItIsFirstShown() {
        Page first = new Page();
        Page second = new Page();
        List<Fragment> pages = new ArrayList<>();
        pages.add(first);
        pages.add(second);
        FragmentActivity activity = pagerWith(pages);

        // ViewPager also builds the page next to the shown one, yet the second page has not
        // loaded, because it is built but not shown.
        assertEquals(1, first.loads);
        assertEquals(0, second.loads);

        ViewPager pager = (ViewPager) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Going back and forth again shows each page a second time without a second load.
        pager.setCurrentItem(0);
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, first.loads);
        assertEquals(1, second.loads);
    }

    @Test
    public void aLoggedOutUserIsSentToLogin() {
        Page page = new Page();
        List<Fragment> pages = new ArrayList<>();
        pages.add(page);
        FragmentActivity activity = pagerWith(pages);

        // When logged out, the check returns false and starts LoginActivity from the hosting
        // activity.
        assertFalse(page.check_login_tiaozhuang());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());

        AppTestSupport.login();
        assertTrue(page.check_login_tiaozhuang());
        // The earlier LoginActivity start was already taken off the queue, so null means the
        // logged-in check started nothing.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
