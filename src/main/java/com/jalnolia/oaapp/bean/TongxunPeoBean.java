/*
 * Stores one contact record of a company as a greenDAO entity: identity, name, phone, image,
 * department, position, nickname, admin state, sex and a letter field, all strings except the Long
 * id. Each field has a plain getter and setter and no check on its value. The database assigns the
 * id when it is null on insert. Objects are either built empty and filled by setters or built
 * whole through the twelve-argument constructor.
 */
package com.jalnolia.oaapp.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class TongxunPeoBean {
    /**
     * Row key; null on insert means the database assigns it, while a set value is used as given
     * and must not collide with an existing row.
     */
    @Id(autoincrement = true)
    private Long id = null;

    /**
     * Company the contact belongs to, kept alongside the user ID so records from several companies
     * can share a table.
     */
    private String companyID;
    private String companyUserID;
    private String companyUserName;
    private String companyUserPhone;
    private String companyUserImg;
    private String companyDepartmentName;
    private String companyUserPosition;
    private String companyUserNickName;
    /**
     * Kept as a String, not a boolean, so any text the caller stores is kept as is.
     */
    private String companyAdminState;
    /**
     * Also a String with no checked set of values.
     */
    private String companyUserSex;
    private String letter;

    /**
     * Leaves all twelve fields null; an object built here and saved gets a new key.
     */
    public TongxunPeoBean() {
    }

    /**
     * Eleven String parameters follow id in field order; since the compiler cannot tell them
     * apart, passing phone and image in the wrong order compiles and stores swapped values.
     */
    public TongxunPeoBean(Long id, String companyID, String companyUserID,
            String companyUserName, String companyUserPhone, String companyUserImg,
            String companyDepartmentName, String companyUserPosition,
            String companyUserNickName, String companyAdminState,
            String companyUserSex, String letter) {
        this.id = id;
        this.companyID = companyID;
        this.companyUserID = companyUserID;
        this.companyUserName = companyUserName;
        this.companyUserPhone = companyUserPhone;
        this.companyUserImg = companyUserImg;
        this.companyDepartmentName = companyDepartmentName;
        this.companyUserPosition = companyUserPosition;
        this.companyUserNickName = companyUserNickName;
        this.companyAdminState = companyAdminState;
        this.companyUserSex = companyUserSex;
        this.letter = letter;
    }

    public Long getId() {
        return id;
    }

    /**
     * Setting a non-null id before an insert makes the database use that key instead of generating
     * one.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getCompanyID() {
        return companyID;
    }

    public void setCompanyID(String companyID) {
        this.companyID = companyID;
    }

    public String getCompanyUserID() {
        return companyUserID;
    }

    public void setCompanyUserID(String companyUserID) {
        this.companyUserID = companyUserID;
    }

    public String getCompanyUserName() {
        return companyUserName;
    }

    public void setCompanyUserName(String companyUserName) {
        this.companyUserName = companyUserName;
    }

    public String getCompanyUserPhone() {
        return companyUserPhone;
    }

    public void setCompanyUserPhone(String companyUserPhone) {
        this.companyUserPhone = companyUserPhone;
    }

    public String getCompanyUserImg() {
        return companyUserImg;
    }

    public void setCompanyUserImg(String companyUserImg) {
        this.companyUserImg = companyUserImg;
    }

    public String getCompanyDepartmentName() {
        return companyDepartmentName;
    }

    public void setCompanyDepartmentName(String companyDepartmentName) {
        this.companyDepartmentName = companyDepartmentName;
    }

    public String getCompanyUserPosition() {
        return companyUserPosition;
    }

    public void setCompanyUserPosition(String companyUserPosition) {
        this.companyUserPosition = companyUserPosition;
    }

    public String getCompanyUserNickName() {
        return companyUserNickName;
    }

    public void setCompanyUserNickName(String companyUserNickName) {
        this.companyUserNickName = companyUserNickName;
    }

    public String getCompanyAdminState() {
        return companyAdminState;
    }

    public void setCompanyAdminState(String companyAdminState) {
        this.companyAdminState = companyAdminState;
    }

    public String getCompanyUserSex() {
        return companyUserSex;
    }

    public void setCompanyUserSex(String companyUserSex) {
        this.companyUserSex = companyUserSex;
    }

    /**
     * Returns the stored string unchanged; nothing here keeps it in step with the name fields.
     */
    public String getLetter() {
        return letter;
    }

    /**
     * Accepts any string, including null or a value longer than one character.
     */
    public void setLetter(String letter) {
        this.letter = letter;
    }

    /**
     * The id is unquoted and every other field quoted, so an unsaved object prints id=null and a
     * missing phone prints companyUserPhone='null'.
     */
    @Override
    public String toString() {
        return "TongxunPeoBean{" +
                "id=" + id +
                ", companyID='" + companyID + '\'' +
                ", companyUserID='" + companyUserID + '\'' +
                ", companyUserName='" + companyUserName + '\'' +
                ", companyUserPhone='" + companyUserPhone + '\'' +
                ", companyUserImg='" + companyUserImg + '\'' +
                ", companyDepartmentName='" + companyDepartmentName + '\'' +
                ", companyUserPosition='" + companyUserPosition + '\'' +
                ", companyUserNickName='" + companyUserNickName + '\'' +
                ", companyAdminState='" + companyAdminState + '\'' +
                ", companyUserSex='" + companyUserSex + '\'' +
                ", letter='" + letter + '\'' +
                '}';
    }
}
