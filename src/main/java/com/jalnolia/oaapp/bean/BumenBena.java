/*
 * Bundles a paging window, a company ID and a map of extra values, all set once in the
 * constructor; the class has no accessors, so only reflection can read the private fields, and the
 * map is kept by reference, so later changes the caller makes to it show through.
 */
package com.jalnolia.oaapp.bean;

import java.util.Map;

public class BumenBena {
    private int iStart;
    private int iLength;
    private String companyID;
    private Map<String,Object> data;

    public BumenBena(int iStart, int iLength, String companyID, Map<String, Object> data) {
        this.iStart = iStart;
        this.iLength = iLength;
        this.companyID = companyID;
        this.data = data;
    }
}
