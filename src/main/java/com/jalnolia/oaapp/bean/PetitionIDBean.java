package com.jalnolia.oaapp.bean;

public class PetitionIDBean {
    String companyUserImg;

    /**
     * Only companyUserImg is held, stored exactly as passed.
     */
    public PetitionIDBean(String companyUserImg) {
        this.companyUserImg = companyUserImg;
    }
}
