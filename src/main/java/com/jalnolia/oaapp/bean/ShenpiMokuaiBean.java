/*
 * Stores workbench button records that also carry a module ID as a greenDAO entity, with one
 * getter and setter per field. A null id on insert lets the database assign the key. The empty
 * constructor suits filling by setters; the full one sets all fields in declaration order.
 */
package com.jalnolia.oaapp.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class ShenpiMokuaiBean {
    /**
     * Row key; a null value on insert lets the database pick the next key, while a set value is
     * inserted as given.
     */
    @Id(autoincrement = true)
    private Long id = null;

    private String companyID;
    private String moduleID;
    private String moduleWorkbenchButtonID;
    private String moduleWorkbenchButtonName;
    private String moduleWorkbenchButtonLogo;

    /**
     * Every field starts null, including id, so an object built here and saved gets a new key.
     */
    public ShenpiMokuaiBean() {
    }

    /**
     * Arguments follow field order; five String parameters sit side by side, so a swap compiles
     * and silently stores values in the wrong columns.
     */
    public ShenpiMokuaiBean(Long id, String companyID, String moduleID,
            String moduleWorkbenchButtonID, String moduleWorkbenchButtonName,
            String moduleWorkbenchButtonLogo) {
        this.id = id;
        this.companyID = companyID;
        this.moduleID = moduleID;
        this.moduleWorkbenchButtonID = moduleWorkbenchButtonID;
        this.moduleWorkbenchButtonName = moduleWorkbenchButtonName;
        this.moduleWorkbenchButtonLogo = moduleWorkbenchButtonLogo;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCompanyID() {
        return companyID;
    }

    public void setCompanyID(String companyID) {
        this.companyID = companyID;
    }

    public String getModuleID() {
        return moduleID;
    }

    public void setModuleID(String moduleID) {
        this.moduleID = moduleID;
    }

    public String getModuleWorkbenchButtonID() {
        return moduleWorkbenchButtonID;
    }

    public void setModuleWorkbenchButtonID(String moduleWorkbenchButtonID) {
        this.moduleWorkbenchButtonID = moduleWorkbenchButtonID;
    }

    public String getModuleWorkbenchButtonName() {
        return moduleWorkbenchButtonName;
    }

    public void setModuleWorkbenchButtonName(String moduleWorkbenchButtonName) {
        this.moduleWorkbenchButtonName = moduleWorkbenchButtonName;
    }

    public String getModuleWorkbenchButtonLogo() {
        return moduleWorkbenchButtonLogo;
    }

    public void setModuleWorkbenchButtonLogo(String moduleWorkbenchButtonLogo) {
        this.moduleWorkbenchButtonLogo = moduleWorkbenchButtonLogo;
    }

    /**
     * The id is printed unquoted, so an unsaved object shows id=null, while string fields show in
     * quotes, with null printed as 'null'.
     */
    @Override
    public String toString() {
        return "ShenpiMokuaiBean{" +
                "id=" + id +
                ", companyID='" + companyID + '\'' +
                ", moduleID='" + moduleID + '\'' +
                ", moduleWorkbenchButtonID='" + moduleWorkbenchButtonID + '\'' +
                ", moduleWorkbenchButtonName='" + moduleWorkbenchButtonName + '\'' +
                ", moduleWorkbenchButtonLogo='" + moduleWorkbenchButtonLogo + '\'' +
                '}';
    }
}
