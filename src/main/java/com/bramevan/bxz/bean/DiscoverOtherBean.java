package com.bramevan.bxz.bean;

/**
 * The name the life and video tabs use for a {@link DiscoverRecommendBean} page.
 */
public class DiscoverOtherBean extends DiscoverRecommendBean {
}
