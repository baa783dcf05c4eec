package com.jalnolia.oaapp.bean;

/**
 * Posted when the current company or department changes: the department's name and id, the company's name and id.
 */
public class BumenXinxiBean {
    private final String name;
    private final String id;
    private final String companyName;
    private final String companyID;

    public BumenXinxiBean(String name, String id, String companyName, String companyID) {
        this.name = name;
        this.id = id;
        this.companyName = companyName;
        this.companyID = companyID;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyID() {
        return companyID;
    }
}
