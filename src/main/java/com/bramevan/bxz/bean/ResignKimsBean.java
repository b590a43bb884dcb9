package com.bramevan.bxz.bean;

public class ResignKimsBean {
}
