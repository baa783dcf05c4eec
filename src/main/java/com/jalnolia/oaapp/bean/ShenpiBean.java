/*
 * Stores one approval module per row in the local greenDAO database: the module's id and name plus
 * the id of the company it belongs to, keyed by an auto-incrementing local id.
 */
package com.jalnolia.oaapp.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A company's approval module, kept for offline use (greenDAO entity).
 */
@Entity
public class ShenpiBean {
    /**
     * Null on a new object; the database assigns the value when the row is inserted.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * A text value, not the row key, and nothing in the entity makes it unique, so saving the same
     * module twice gives two rows.
     */
    private String moduleID;
    private String moduleName;
    private String companyID;

    public ShenpiBean() {
    }

    public ShenpiBean(Long id, String moduleID, String moduleName, String companyID) {
        this.id = id;
        this.moduleID = moduleID;
        this.moduleName = moduleName;
        this.companyID = companyID;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getModuleID() {
        return this.moduleID;
    }

    public void setModuleID(String moduleID) {
        this.moduleID = moduleID;
    }

    public String getModuleName() {
        return this.moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getCompanyID() {
        return this.companyID;
    }

    public void setCompanyID(String companyID) {
        this.companyID = companyID;
    }
}
