/*
 * Stores one index letter per row in the local greenDAO database along with its company id. A
 * company's letter list is the set of rows sharing one companyID.
 */
package com.jalnolia.oaapp.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One index letter of a company's contact list, kept for offline use (greenDAO entity).
 */
@Entity
public class TongxunZimuBean {
    @Id(autoincrement = true)
    private Long id;
    /**
     * A String, so it can hold any text, not only a single character.
     */
    private String letter;
    private String companyID;

    public TongxunZimuBean() {
    }

    public TongxunZimuBean(Long id, String letter, String companyID) {
        this.id = id;
        this.letter = letter;
        this.companyID = companyID;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLetter() {
        return this.letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public String getCompanyID() {
        return this.companyID;
    }

    public void setCompanyID(String companyID) {
        this.companyID = companyID;
    }
}
