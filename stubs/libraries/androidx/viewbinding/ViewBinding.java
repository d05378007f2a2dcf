/*
 * Stand-in for androidx.viewbinding.ViewBinding (androidx.databinding:viewbinding), which the
 * served stripe-android 16 uses at run time and Maven Central doesn't serve: the one interface of
 * that library, implemented by generated view-binding classes.
 */
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {

  /** The root view of the bound layout. */
  @NonNull
  View getRoot();
}
