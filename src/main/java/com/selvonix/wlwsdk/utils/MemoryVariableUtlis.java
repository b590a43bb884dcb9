/*
 * Holds process-wide mutable static values that any code can read and overwrite; they return to
 * these defaults when the process restarts.
 */
package com.selvonix.wlwsdk.utils;

public class MemoryVariableUtlis {

    public static boolean isRegister_voucher = false;

    /**有些请求转圈，有些不转圈。通过这个变来判断 */
    public static boolean CHECK_CHANGE_SHOUCANG = true;
    /**有些请求转圈，有些不转圈。通过这个变来判断 */
    public static boolean CHECK_ADD_GOUWUCHE = true;

    public static String myLocationCountry = "";


    //账户币种名称
    public static String accountName = "娱乐币";

}
