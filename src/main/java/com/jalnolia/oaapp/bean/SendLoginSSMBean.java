package com.jalnolia.oaapp.bean;

public class SendLoginSSMBean {
    String companyUserPhone;

    /**
     * The phone is stored as given; no format or empty check happens here.
     */
    public SendLoginSSMBean(String companyUserPhone) {
        this.companyUserPhone = companyUserPhone;
    }
}
