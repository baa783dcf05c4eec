/*
 * Stores company and department data as a greenDAO entity; @Entity maps the class to a table, and
 * each field is reached through plain getters and setters. New rows start with a null id so the
 * database hands out the key. The two constructors cover creating an empty object to fill by
 * setters and creating a complete one in field order.
 */
package com.jalnolia.oaapp.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class MokuaiBean {
    /**
     * The row key; leaving it null on insert lets the database assign the next value, while a
     * non-null id inserts with that exact key.
     */
    @Id(autoincrement = true)
    private Long id = null;

    private String companyName;

    private String companyID;
    private String UUID;
    private String companyDepartmentName;
    private String companyDepartmentID;
    /**
     * Boxed Long rather than long, so it can stay null when no value is known.
     */
    private Long wId;

    /**
     * Leaves every field null, including id, so an object filled later by setters still gets a
     * fresh key on insert.
     */
    public MokuaiBean() {
    }

    /**
     * Arguments follow field order; the parameter named uuid is stored in the field UUID, and the
     * five adjacent String parameters can be swapped without a compile error.
     */
    public MokuaiBean(Long id, String companyName, String companyID, String uuid,
            String companyDepartmentName, String companyDepartmentID, Long wId) {
        this.id = id;
        this.companyName = companyName;
        this.companyID = companyID;
        this.UUID = uuid;
        this.companyDepartmentName = companyDepartmentName;
        this.companyDepartmentID = companyDepartmentID;
        this.wId = wId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyID() {
        return companyID;
    }

    public void setCompanyID(String companyID) {
        this.companyID = companyID;
    }

    /**
     * Exposes the field spelled UUID; the accessor name keeps that capitalisation.
     */
    public String getUUID() {
        return UUID;
    }

    public void setUUID(String uuid) {
        this.UUID = uuid;
    }

    public String getCompanyDepartmentName() {
        return companyDepartmentName;
    }

    public void setCompanyDepartmentName(String companyDepartmentName) {
        this.companyDepartmentName = companyDepartmentName;
    }

    public String getCompanyDepartmentID() {
        return companyDepartmentID;
    }

    public void setCompanyDepartmentID(String companyDepartmentID) {
        this.companyDepartmentID = companyDepartmentID;
    }

    /**
     * May return null, since the field is a boxed Long.
     */
    public Long getWId() {
        return wId;
    }

    public void setWId(Long wId) {
        this.wId = wId;
    }

    /**
     * The id and wId values are printed without quotes and the strings inside quotes, so a fresh
     * unsaved object shows id=null and a null name shows companyName='null'.
     */
    @Override
    public String toString() {
        return "MokuaiBean{" +
                "id=" + id +
                ", companyName='" + companyName + '\'' +
                ", companyID='" + companyID + '\'' +
                ", UUID='" + UUID + '\'' +
                ", companyDepartmentName='" + companyDepartmentName + '\'' +
                ", companyDepartmentID='" + companyDepartmentID + '\'' +
                ", wId=" + wId +
                '}';
    }
}
