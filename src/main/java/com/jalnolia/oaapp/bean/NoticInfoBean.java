package com.jalnolia.oaapp.bean;

public class NoticInfoBean {
    String articleID;
    String companyID;

    /**
     * articleID comes first; both parameters are Strings, so swapped arguments still compile.
     */
    public NoticInfoBean(String articleID, String companyID) {
        this.articleID = articleID;
        this.companyID = companyID;
    }
}
