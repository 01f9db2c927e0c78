/*
 * Stand-in for the maker's HTTP SDK, which can't be had here (see README): only the members
 * that the app calls.
 */
package com.surfingread.httpsdk.bean;

public class NewEnterpriseInfo {

    public static class NewEnterpriseColumn {
        /** a URL when bodyForms is "0", HTML when it is "1" */
        public String content;
        public String bodyForms;
    }
}
