package com.telrotra.android.common.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Background pool the use cases subscribe on. It keeps three threads; further work waits in the
 * queue for a free one.
 */
@Singleton
public class JobExecutor implements ThreadExecutor {

  private static final int POOL_SIZE = 3;

  private final ExecutorService executorService;

  @Inject
  public JobExecutor() {
    this.executorService = Executors.newFixedThreadPool(POOL_SIZE, new JobThreadFactory());
  }

  @Override
  public void execute(Runnable runnable) {
    if (runnable == null) {
      throw new IllegalArgumentException("Runnable to execute cannot be null");
    }
    this.executorService.execute(runnable);
  }

  /**
   * Names the threads "android_0", "android_1", ... and makes them daemons, so a pending job never
   * keeps the process alive.
   */
  private static class JobThreadFactory implements ThreadFactory {
    private static final String THREAD_NAME = "android_";
    private int counter = 0;

    @Override
    public Thread newThread(Runnable runnable) {
      Thread thread = new Thread(runnable, THREAD_NAME + counter++);
      thread.setDaemon(true);
      return thread;
    }
  }
}
