/*
 * Holds a list of CityRule entries with a title; the constructor and setters store the given
 * references as they are, and the title is read and written through getRulesTitle and
 * setRulesTitle.
 */
package com.telrotra.android.data.entity.rules;

import java.util.List;

public class CityRulesList {

    private List<CityRule> cityRules;
    private String title;

    public CityRulesList(List<CityRule> cityRules, String title) {
        this.cityRules = cityRules;
        this.title = title;
    }

    public List<CityRule> getCityRules() {
        return cityRules;
    }

    public void setCityRules(List<CityRule> cityRules) {
        this.cityRules = cityRules;
    }

    public String getRulesTitle() {
        return title;
    }

    public void setRulesTitle(String title) {
        this.title = title;
    }
}
