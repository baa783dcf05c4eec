package com.jalnolia.oaapp.bean;

public class MuluBean {
    String companyDepartmentID;
    String companyID;

    /**
     * Department ID comes first here; ZuzhiIdBean takes the same two Strings in reverse order.
     */
    public MuluBean(String companyDepartmentID, String companyID) {
        this.companyDepartmentID = companyDepartmentID;
        this.companyID = companyID;
    }
}
