package com.bramevan.bxz.bean;

public class VideoBean {
}
