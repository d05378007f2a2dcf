/*
 * Declares three integer item-type codes (0, 1 and 2) and a method through which implementers
 * report their own code.
 */
package com.telrotra.android.data.entity.rules;

public interface RuleItemType {
    int HEADER_TYPE = 0;
    int MESSAGE_TYPE = 1;
    int LINK_TYPE = 2;

    int getListItemType();
}
