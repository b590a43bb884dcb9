package com.bramevan.bxz.bean;

/**
 * Base of the rows that BaseRLActivity and BaseRLFragment page through.
 */
public class BaseRLBean {
}
