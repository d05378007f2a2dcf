package com.telrotra.android.common.executor;

import dagger.internal.Factory;

public final class JobExecutor_Factory implements Factory<JobExecutor> {
  /**
   * Has no dependencies, so one shared factory instance serves all callers; each get() returns a
   * new JobExecutor with its own pool. The application component wraps it in DoubleCheck, so the
   * app runs on one pool.
   */
  private static final JobExecutor_Factory INSTANCE = new JobExecutor_Factory();

  @Override
  public JobExecutor get() {
    return new JobExecutor();
  }

  public static Factory<JobExecutor> create() {
    return INSTANCE;
  }
}
