/*
 * Carries a phone number, a phone code and an int device type as package-private fields set only
 * through the constructor.
 */
package com.jalnolia.oaapp.bean;

public class LoginBean {
    String companyUserPhone;
    String companyUserPhoneCode;
    int companyUserDeviceType;

    /**
     * Both strings come first and are easy to swap silently because they share a type; the int
     * comes last.
     */
    public LoginBean(String companyUserPhone, String companyUserPhoneCode, int companyUserDeviceType) {
        this.companyUserPhone = companyUserPhone;
        this.companyUserPhoneCode = companyUserPhoneCode;
        this.companyUserDeviceType = companyUserDeviceType;
    }
}
