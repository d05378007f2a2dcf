/*
 * Adapts ApplicationModule.provideNotificationHelper() to Dagger's Factory interface. The factory
 * needs only the module, and each get() builds a new NotificationHelper from the module's
 * application context.
 */
package com.telrotra.android.common.di.modules;

import com.telrotra.android.common.helpers.NotificationHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideNotificationHelperFactory
    implements Factory<NotificationHelper> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideNotificationHelperFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public NotificationHelper get() {
    // The module constructs a new object here, so this check trips only if the module method is
    // changed to return null.
    return Preconditions.checkNotNull(
        module.provideNotificationHelper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationHelper> create(ApplicationModule module) {
    return new ApplicationModule_ProvideNotificationHelperFactory(module);
  }

  /** Proxies {@link ApplicationModule#provideNotificationHelper()}. */
  public static NotificationHelper proxyProvideNotificationHelper(ApplicationModule instance) {
    // Calls the module directly and skips the null check.
    return instance.provideNotificationHelper();
  }
}
