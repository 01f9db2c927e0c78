/*
 * Stand-in for the maker's HTTP SDK, which can't be had here (see README): only the members
 * that the app calls.
 */
package com.surfingread.httpsdk.http.callback;

/** For requests whose answer nobody waits for. */
public class EmptyActionListener extends ActionListenerStub {
}
