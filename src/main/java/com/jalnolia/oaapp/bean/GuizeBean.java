/*
 * Pairs a company ID with a module ID, both strings set by the constructor.
 */
package com.jalnolia.oaapp.bean;

public class GuizeBean {
    String companyID;
    String moduleID;

    public GuizeBean(String companyID, String moduleID) {
        this.companyID = companyID;
        this.moduleID = moduleID;
    }
}
