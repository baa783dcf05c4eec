/*
 * Pairs a company ID with a department ID, both strings set by the constructor; the constructor
 * takes the company first, the reverse of the other company-and-department holder.
 */
package com.jalnolia.oaapp.bean;

public class ZuzhiIdBean {
    String companyID;
    String companyDepartmentID;

    public ZuzhiIdBean(String companyID, String companyDepartmentID) {
        this.companyID = companyID;
        this.companyDepartmentID = companyDepartmentID;
    }
}
