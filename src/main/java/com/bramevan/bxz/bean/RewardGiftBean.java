package com.bramevan.bxz.bean;

public class RewardGiftBean {
}
