/*
 * Pairs a company ID with a workbench button ID, both strings set once by the constructor.
 */
package com.jalnolia.oaapp.bean;

public class LianjieBean {
    String companyID;
    String moduleWorkbenchButtonID;

    public LianjieBean(String companyID, String moduleWorkbenchButtonID) {
        this.companyID = companyID;
        this.moduleWorkbenchButtonID = moduleWorkbenchButtonID;
    }
}
