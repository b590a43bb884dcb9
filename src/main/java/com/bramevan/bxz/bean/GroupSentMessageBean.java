package com.bramevan.bxz.bean;

public class GroupSentMessageBean {
}
