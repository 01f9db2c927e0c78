/*
 * Stand-in for the maker's HTTP SDK, which can't be had here (see README): only the members
 * that the app calls.
 */
package com.surfingread.httpsdk.bean;

/** Where a request comes from in the app, sent with it for the server's statistics. */
public enum From_tag_enum {
    FROMBOOKCITYMORE(1),
    MSGNOTICE(2);

    private final int value;

    From_tag_enum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
