/*
 * Stores workbench buttons for a company as a greenDAO entity, with the same button fields as the
 * module-aware variant but without a module ID. A null id on insert leads the database to assign
 * the key. Instances are built empty and filled through setters, or built whole through the
 * five-argument constructor in field order.
 */
package com.jalnolia.oaapp.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class WorkBean {
    /**
     * Row key, null until saved; on insert a null value means the database picks the next key.
     */
    @Id(autoincrement = true)
    private Long id = null;

    private String companyID;
    private String moduleWorkbenchButtonID;
    private String moduleWorkbenchButtonName;
    private String moduleWorkbenchButtonLogo;

    /**
     * All fields start null, so saving an instance built here creates a new row with a generated
     * key.
     */
    public WorkBean() {
    }

    /**
     * Arguments match field order; the four String parameters can be swapped without a compile
     * error.
     */
    public WorkBean(Long id, String companyID, String moduleWorkbenchButtonID,
            String moduleWorkbenchButtonName, String moduleWorkbenchButtonLogo) {
        this.id = id;
        this.companyID = companyID;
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
     * The id prints unquoted, so an unsaved button shows id=null, and null strings show as 'null'
     * inside quotes.
     */
    @Override
    public String toString() {
        return "WorkBean{" +
                "id=" + id +
                ", companyID='" + companyID + '\'' +
                ", moduleWorkbenchButtonID='" + moduleWorkbenchButtonID + '\'' +
                ", moduleWorkbenchButtonName='" + moduleWorkbenchButtonName + '\'' +
                ", moduleWorkbenchButtonLogo='" + moduleWorkbenchButtonLogo + '\'' +
                '}';
    }
}
