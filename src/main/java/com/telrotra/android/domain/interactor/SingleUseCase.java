package com.telrotra.android.domain.interactor;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * {@link Single} counterpart of {@link UseCase}: the source is built per execute, runs on the
 * {@link ThreadExecutor} and its one result is delivered on the {@link PostExecutionThread}.
 */
public abstract class SingleUseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final CompositeDisposable disposables;

    protected SingleUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.disposables = new CompositeDisposable();
    }

    protected abstract Single buildSingleUseCaseObservable();

    @SuppressWarnings("unchecked")
    public void execute(DisposableSingleObserver observer) {
        this.buildSingleUseCaseObservable()
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(observer);
        disposables.add(observer);
    }

    /**
     * Disposes every running subscription; a later execute subscribes again.
     */
    public void clear() {
        disposables.clear();
    }
}
