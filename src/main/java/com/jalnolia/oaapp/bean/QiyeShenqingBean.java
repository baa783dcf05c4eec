/*
 * Describes one paged query: a start offset, a length, a company ID and a nested filter object.
 * All state lives in private fields with a getter and setter each, so an instance is built empty
 * and filled field by field. The nested DataBean holds three string filters and one int; the int
 * defaults to zero when never set.
 */
package com.jalnolia.oaapp.bean;

public class QiyeShenqingBean {

    /**
     * Start offset and page length, both zero until set.
     */
    private int iStart;
    private int iLength;
    private String companyID;
    /**
     * Null until setData is called; callers must set it before reading its fields.
     */
    private DataBean data;

    /**
     * The accessor names use a capital I, so tools that derive property names from getters see
     * IStart and ILength rather than the field names.
     */
    public int getIStart() {
        return iStart;
    }

    public void setIStart(int iStart) {
        this.iStart = iStart;
    }

    public int getILength() {
        return iLength;
    }

    public void setILength(int iLength) {
        this.iLength = iLength;
    }

    public String getCompanyID() {
        return companyID;
    }

    public void setCompanyID(String companyID) {
        this.companyID = companyID;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested type, so it can be created without an outer instance.
     */
    public static class DataBean {

        private String applyType;
        /**
         * Primitive int, so an unset value reads as 0, unlike the three string fields, which read
         * as null.
         */
        private int type;
        private String applyState;
        private String meApprovalState;

        public String getMeApprovalState() {
            return meApprovalState;
        }

        public void setMeApprovalState(String meApprovalState) {
            this.meApprovalState = meApprovalState;
        }

        public String getApplyType() {
            return applyType;
        }

        public void setApplyType(String applyType) {
            this.applyType = applyType;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getApplyState() {
            return applyState;
        }

        public void setApplyState(String applyState) {
            this.applyState = applyState;
        }
    }
}
