/*
 * Carries the two string identifiers from the subscriber-id endpoint. Retrofit's Gson converter
 * fills the fields by matching the names mdn and subId2.
 */
package ca.zenvazo.optinlibrary.common.model;

public class SmartId {
    public String mdn;
    public String subId2;

    public SmartId(String mdn, String subId2) {
        this.mdn = mdn;
        this.subId2 = subId2;
    }

    public String getMdn() {
        return mdn;
    }

    public void setMdn(String mdn) {
        this.mdn = mdn;
    }

    public String getSubId2() {
        return subId2;
    }

    public void setSubId2(String subId2) {
        this.subId2 = subId2;
    }

    @Override
    public String toString() {
        // A null field prints as the text null inside the quotes, e.g. SmartId{mdn='null',
        // subId2='x'}.
        return "SmartId{" +
                "mdn='" + mdn + '\'' +
                ", subId2='" + subId2 + '\'' +
                '}';
    }
}
