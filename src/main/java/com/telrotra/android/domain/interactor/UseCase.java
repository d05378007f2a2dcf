package com.telrotra.android.domain.interactor;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

/**
 * Base of the use cases. Subclasses store their inputs in fields and then call execute, which
 * builds the source with {@link #buildUseCaseObservable()}, runs it on the {@link ThreadExecutor}
 * and delivers the results on the {@link PostExecutionThread}.
 */
public abstract class UseCase {

    /**
     * Extra attempts executeWithRetry makes after a failed one.
     */
    private static final int RETRY_ATTEMPTS = 3;

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final CompositeDisposable disposables;

    protected UseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.disposables = new CompositeDisposable();
    }

    /**
     * Builds the {@link Observable} that execute subscribes to. It is called once per execute, so
     * it reads the inputs stored for that call.
     */
    protected abstract Observable buildUseCaseObservable();

    /**
     * Subscribes the observer. Each call adds one subscription; earlier ones keep running until
     * they end or {@link #clear()} is called.
     */
    @SuppressWarnings("unchecked")
    public void execute(DisposableObserver observer) {
        this.buildUseCaseObservable()
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(observer);
        disposables.add(observer);
    }

    /**
     * Like execute, but a request that fails on the network (an IOException, e.g. the connection
     * dropped) is sent again, up to RETRY_ATTEMPTS more times. Server answers are not retried.
     */
    @SuppressWarnings("unchecked")
    public void executeWithRetry(DisposableObserver observer) {
        this.buildUseCaseObservable()
                .retry(RETRY_ATTEMPTS, throwable -> throwable instanceof IOException)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(observer);
        disposables.add(observer);
    }

    /**
     * Disposes every running subscription. The use case stays usable; a later execute subscribes
     * again.
     */
    public void clear() {
        disposables.clear();
    }
}
