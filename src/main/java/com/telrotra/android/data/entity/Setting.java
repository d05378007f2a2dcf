package com.telrotra.android.data.entity;

import androidx.annotation.StringRes;

/**
 * One row of a settings list: a string resource for its name and the action code the adapter's
 * listener receives. Rows show a divider after them unless told otherwise; the top and bottom
 * dividers are off until set.
 */
public class Setting {

    @StringRes
    private final int name;
    private final int action;
    private boolean dividerVisible = true;
    private boolean topDivider;
    private boolean bottomDivider;

    public Setting(@StringRes int name, int action) {
        this.name = name;
        this.action = action;
    }

    @StringRes
    public int getName() {
        return name;
    }

    public int getAction() {
        return action;
    }

    public boolean isDividerVisible() {
        return dividerVisible;
    }

    public void setDividerVisible(boolean dividerVisible) {
        this.dividerVisible = dividerVisible;
    }

    public boolean isTopDivider() {
        return topDivider;
    }

    public void setTopDivider(boolean topDivider) {
        this.topDivider = topDivider;
    }

    public boolean isBottomDivider() {
        return bottomDivider;
    }

    public void setBottomDivider(boolean bottomDivider) {
        this.bottomDivider = bottomDivider;
    }
}
