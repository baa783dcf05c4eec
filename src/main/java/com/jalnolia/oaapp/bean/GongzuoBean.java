/*
 * Pairs a company ID with an int value that the constructor requires, so there is no state where
 * the int is left unset.
 */
package com.jalnolia.oaapp.bean;

public class GongzuoBean {
    String companyID;
    int moduleWorkbenchButtonApproval;

    public GongzuoBean(String companyID, int moduleWorkbenchButtonApproval) {
        this.companyID = companyID;
        this.moduleWorkbenchButtonApproval = moduleWorkbenchButtonApproval;
    }
}
