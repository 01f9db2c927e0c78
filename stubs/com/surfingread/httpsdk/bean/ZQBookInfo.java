/*
 * Stand-in for the maker's HTTP SDK, which can't be had here (see README): only the members
 * that the app calls.
 */
package com.surfingread.httpsdk.bean;

import java.io.Serializable;

public class ZQBookInfo implements Serializable {
    public String bookId;
    public String name;
    public String author;
    public String logoUrl;
    public String type;
    public String bookType2;
    public String shortIntro;
    /** 评分, 0 to 5 */
    public String mark;
    public long popularityCount;
}
