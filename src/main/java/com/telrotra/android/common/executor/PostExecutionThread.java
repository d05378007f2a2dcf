/*
 * Abstraction that hands out an RxJava Scheduler, so callers choose a thread without depending on
 * a concrete one.
 */
package com.telrotra.android.common.executor;

import io.reactivex.Scheduler;

public interface PostExecutionThread {

  Scheduler getScheduler();
}
