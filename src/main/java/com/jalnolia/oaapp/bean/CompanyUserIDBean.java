/*
 * Wraps one company user ID; the field is package-private, so code in this package can read it
 * directly.
 */
package com.jalnolia.oaapp.bean;

public class CompanyUserIDBean {
    String companyUserID;

    public CompanyUserIDBean(String companyUserID) {
        this.companyUserID = companyUserID;
    }
}
