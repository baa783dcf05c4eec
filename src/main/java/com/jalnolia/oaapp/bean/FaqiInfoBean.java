/*
 * Holds a company ID, an apply ID and an int type, all package-private and set only through the
 * constructor.
 */
package com.jalnolia.oaapp.bean;

public class FaqiInfoBean {
    String companyID;
    String companyApplyID;
    int type;

    public FaqiInfoBean(String companyID, String companyApplyID, int type) {
        this.companyID = companyID;
        this.companyApplyID = companyApplyID;
        this.type = type;
    }
}
