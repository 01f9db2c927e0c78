/*
 * Stand-in for the maker's HTTP SDK, which can't be had here (see README): only the members
 * that the app calls.
 */
package com.surfingread.httpsdk.http.callback;

/** The answer to a request: OK with the result, ERROR from the server, or HTTPERROR. */
public class ActionListenerStub {
    public void OK(Object obj) {
    }

    public void ERROR(int resultCode, String message) {
    }

    public void HTTPERROR(int statusCode) {
    }
}
