/*
 * Stand-in for the maker's HTTP SDK, which can't be had here (see README): only the members
 * that the app calls.
 */
package com.surfingread.httpsdk.constant;

/** The signed-in user; empty before sign-in. */
public class ActionConstant {
    public static String user_id = "";
    public static String user_name = "";
    public static String phone_number = "";
}
