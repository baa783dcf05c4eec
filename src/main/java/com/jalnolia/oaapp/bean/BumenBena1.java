/*
 * Holds the same paging window and company ID as its map-based counterpart, but with the extra
 * data as one string; every value is fixed at construction and, lacking accessors, is readable
 * only through reflection.
 */
package com.jalnolia.oaapp.bean;

public class BumenBena1 {
    private int iStart;
    private int iLength;
    private String companyID;
    private String data;

    public BumenBena1(int iStart, int iLength, String companyID, String data) {
        this.iStart = iStart;
        this.iLength = iLength;
        this.companyID = companyID;
        this.data = data;
    }
}
