/*
 * Wraps one company ID string, fixed at construction and readable only through reflection.
 */
package com.jalnolia.oaapp.bean;

public class CompanyIDBean {
    private String companyID;

    public CompanyIDBean(String companyID) {
        this.companyID = companyID;
    }
}
