/*
 * Read-only contract for education cards; it is Serializable, and implementations may return null,
 * as DynamicCardEducation.placeholder always does.
 */
package com.telrotra.android.data.entity.cards.types;

import java.io.Serializable;

public abstract class TypeEducation implements Serializable {
    public abstract String title();
    public abstract String subTitle();
    public abstract String description();
    public abstract String imageRes();
    public abstract String placeholder();
}
