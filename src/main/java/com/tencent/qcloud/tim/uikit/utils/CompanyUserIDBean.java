/*
 * Wraps a single company user ID string set at construction.
 */
package com.tencent.qcloud.tim.uikit.utils;

public class CompanyUserIDBean {

    String companyUserID;

    public CompanyUserIDBean( String companyUserID) {
        this.companyUserID = companyUserID;
    }
}
