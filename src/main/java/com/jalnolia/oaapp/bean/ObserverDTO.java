/*
 * Carries one picked person or reminder between screens as plain fields with getters and setters.
 * It holds display data (name, img, label, userNum), two ids and a boolean flag.
 */
package com.jalnolia.oaapp.bean;

/**
 * A picked person (content = user id) or reminder, sent through SubjectManager.
 */
public class ObserverDTO {
    private String content;
    private String name;
    private String img;
    private String label;
    private String userNum;
    /**
     * A String, so ids pass through as the text they arrived in.
     */
    private String id;
    /**
     * A primitive, so it is false rather than null until setTiXin is called.
     */
    private boolean tiXin;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getUserNum() {
        return userNum;
    }

    public void setUserNum(String userNum) {
        this.userNum = userNum;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isTiXin() {
        return tiXin;
    }

    public void setTiXin(boolean tiXin) {
        this.tiXin = tiXin;
    }
}
