/*
 * Stores one banner picture per row in the local greenDAO database: the owning company's id and
 * the picture's local file path, keyed by an auto-incrementing id.
 */
package com.jalnolia.oaapp.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A company's banner picture, kept for offline use (greenDAO entity).
 */
@Entity
public class LunboBean {
    /**
     * Null on a new object until the row is inserted, then assigned by the database.
     */
    @Id(autoincrement = true)
    private Long id;
    private String companyID;
    private String fileUrl;//local file path of the picture

    public LunboBean() {
    }

    /**
     * Pass null as id for a new row so the database numbers it.
     */
    public LunboBean(Long id, String companyID, String fileUrl) {
        this.id = id;
        this.companyID = companyID;
        this.fileUrl = fileUrl;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCompanyID() {
        return this.companyID;
    }

    public void setCompanyID(String companyID) {
        this.companyID = companyID;
    }

    public String getFileUrl() {
        return this.fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
