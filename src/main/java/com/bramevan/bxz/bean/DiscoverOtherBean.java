package com.bramevan.bxz.bean;

public class DiscoverOtherBean {
}
