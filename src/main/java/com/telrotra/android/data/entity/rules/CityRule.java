package com.telrotra.android.data.entity.rules;

/**
 * One line of a city's rules, with its RuleItemType code: 0 a header, 1 a bullet, 2 a link written
 * as [title](url). Kept in the preferences as JSON inside CityRulesList.
 */
public class CityRule implements RuleItemType {

    private String message;
    private int type;

    public CityRule(String message, int type) {
        this.message = message;
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public int getListItemType() {
        return type;
    }
}
