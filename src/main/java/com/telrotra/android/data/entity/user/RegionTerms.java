/*
 * Gson-mapped terms for a region: an agreement flag, a Term, a license-required flag and a rules
 * string. The fields are boxed, so a key missing from the JSON leaves them null. rules has no
 * setter.
 */
package com.telrotra.android.data.entity.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegionTerms {

    @SerializedName("agreed")
    @Expose
    private Boolean agreed;

    @SerializedName("term")
    @Expose
    private Term term;

    @SerializedName("licenseRequired")
    @Expose
    private Boolean licenseRequired;

    @SerializedName("rules")
    @Expose
    private String rules;

    /**
     * Reads the same field as getAgreed. It can return null, so unboxing the result in a condition
     * can throw NullPointerException.
     */
    public Boolean areAgreed() {
        return agreed;
    }

    public void setAgreed(Boolean agreed) {
        this.agreed = agreed;
    }

    public Term getTerm() {
        return term;
    }

    public void setTerm(Term term) {
        this.term = term;
    }

    public Boolean getAgreed() {
        return agreed;
    }

    public Boolean isLicenseRequired() {
        return licenseRequired;
    }

    public void setLicenseRequired(Boolean licenseRequired) {
        this.licenseRequired = licenseRequired;
    }

    public String getRules() {
        return rules;
    }
}
