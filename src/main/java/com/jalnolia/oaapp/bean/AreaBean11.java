/*
 * Holds one province and its list of cities as plain fields with getters and setters, so a JSON
 * parser can fill them by property name. The nested ChildrenBean holds the same value and label
 * pair for each city.
 */
package com.jalnolia.oaapp.bean;

import java.util.List;

/**
 * A province of assets/area.json (read with fastjson): its name, its code and its cities.
 */
public class AreaBean11 {
    private String value;
    private String label;
    /**
     * Stays null until setChildren is called, so callers must check before looping over it.
     */
    private List<ChildrenBean> children;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public List<ChildrenBean> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }

    /** A city: its name and its code. */
    public static class ChildrenBean {
        private String value;
        private String label;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }
    }
}
