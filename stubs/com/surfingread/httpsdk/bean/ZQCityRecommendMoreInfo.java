/*
 * Stand-in for the maker's HTTP SDK, which can't be had here (see README): only the members
 * that the app calls.
 */
package com.surfingread.httpsdk.bean;

import java.util.ArrayList;

public class ZQCityRecommendMoreInfo {
    public ArrayList<ZQBookInfo> bookinfos = new ArrayList<ZQBookInfo>();
}
