package com.bramevan.bxz.bean;

public class ChooseContactsBean {
}
