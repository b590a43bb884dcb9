package com.bramevan.bxz.ui.activity.discover.fragment;

/**
 * The 推荐 tab of NewDiscoverFragment: the recommended works of StudyRecommendFragment
 * (p_sel_find "推荐").
 */
public class DiscoverRecommendFragment extends StudyRecommendFragment {
}
