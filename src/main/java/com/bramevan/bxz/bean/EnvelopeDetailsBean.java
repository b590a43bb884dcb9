package com.bramevan.bxz.bean;

public class EnvelopeDetailsBean {
}
