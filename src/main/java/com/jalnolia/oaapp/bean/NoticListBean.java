package com.jalnolia.oaapp.bean;

import java.util.List;

public class NoticListBean {
    int iStart;
    int iLength;
    String companyID;
    List<String> articleClassIDList;
    String title;

    /**
     * The list is kept by reference, not copied; it may be null or empty, and nothing is checked.
     */
    public NoticListBean(int iStart, int iLength, String companyID, List<String> articleClassIDList, String title) {
        this.iStart = iStart;
        this.iLength = iLength;
        this.companyID = companyID;
        this.articleClassIDList = articleClassIDList;
        this.title = title;
    }
}
