/*
 * User properties, each tied to a string resource id that getTitleRes returns as its title.
 */
package com.telrotra.android.data.entity.user;

import com.telrotra.android.R;

public enum UserProperty {

    FIRST_NAME(R.string.firstName),
    LAST_NAME(R.string.lastName),
    TRENITALIA_NUMBER(R.string.trenitalia_number),
    /**
     * 0 is not a valid Android resource id, so these four entries have no title string.
     */
    AGREED_TO_TERMS(0),
    TOP_UP(0),
    LANGUAGE(0),
    DEVICE_ID(0),
    GENDER(R.string.gender),
    ZIP_CODE(R.string.zip_code),
    FISCAL_CODE(R.string.fiscal_code);


    private final int titleRes;

    UserProperty(int titleRes) {
        this.titleRes = titleRes;
    }

    public int getTitleRes() {
        return titleRes;
    }
}
