/*
 * Stores one notice per row in the local greenDAO database: the article's id, title, publish time
 * and source. companyID records which company the row belongs to. The empty constructor and the
 * full one let the library create and fill rows.
 */
package com.jalnolia.oaapp.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A company's notice, kept for offline use (greenDAO entity).
 */
@Entity
public class GonggaoBean {
    /**
     * A Long rather than a long, so a new object can carry null and greenDAO assigns the next
     * number on insert.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * A text value stored as given; it is separate from id, which is only the local row key.
     */
    private String articleID;
    private String articleTitle;
    private String articlePublicTime;
    private String articleSource;
    private String companyID;

    public GonggaoBean() {
    }

    /**
     * Full constructor in field order; passing null for id on a new row lets the database number
     * it.
     */
    public GonggaoBean(Long id, String articleID, String articleTitle, String articlePublicTime,
            String articleSource, String companyID) {
        this.id = id;
        this.articleID = articleID;
        this.articleTitle = articleTitle;
        this.articlePublicTime = articlePublicTime;
        this.articleSource = articleSource;
        this.companyID = companyID;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getArticleID() {
        return this.articleID;
    }

    public void setArticleID(String articleID) {
        this.articleID = articleID;
    }

    public String getArticleTitle() {
        return this.articleTitle;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public String getArticlePublicTime() {
        return this.articlePublicTime;
    }

    public void setArticlePublicTime(String articlePublicTime) {
        this.articlePublicTime = articlePublicTime;
    }

    public String getArticleSource() {
        return this.articleSource;
    }

    public void setArticleSource(String articleSource) {
        this.articleSource = articleSource;
    }

    public String getCompanyID() {
        return this.companyID;
    }

    public void setCompanyID(String companyID) {
        this.companyID = companyID;
    }
}
