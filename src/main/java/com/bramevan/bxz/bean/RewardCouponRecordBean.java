package com.bramevan.bxz.bean;

public class RewardCouponRecordBean {
}
