/*
 * Immutable value implementation of DialogItem holding two int properties. equals compares both
 * ints against any DialogItem, and hashCode combines them by multiplying by 1000003 and then
 * XORing in each value.
 */
package com.telrotra.android.data.entity;

abstract class $AutoValue_DialogItem extends DialogItem {

  private final int featureIcon;
  private final int featureName;

  $AutoValue_DialogItem(
      int featureIcon,
      int featureName) {
    this.featureIcon = featureIcon;
    this.featureName = featureName;
  }

  @Override
  public int featureIcon() {
    return featureIcon;
  }

  @Override
  public int featureName() {
    return featureName;
  }

  @Override
  public String toString() {
    return "DialogItem{"
        + "featureIcon=" + featureIcon
        + ", featureName=" + featureName
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DialogItem) {
      DialogItem that = (DialogItem) o;
      return (this.featureIcon == that.featureIcon())
           && (this.featureName == that.featureName());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For featureIcon 0 and featureName 0, this gives 1000003 * 1000003 as an int, which wraps on
    // overflow.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= featureIcon;
    h$ *= 1000003;
    h$ ^= featureName;
    return h$;
  }

}
