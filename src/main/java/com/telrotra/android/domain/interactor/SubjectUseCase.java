/*
 * Base for use cases driven by a stream of inputs rather than a single call. Each input is pushed
 * into a PublishSubject supplied by the subclass. One shared subscription turns every input into
 * the subclass's observable on the io scheduler and delivers the results on the post-execution
 * scheduler. execute and executeWithDebounce first make sure that subscription exists and then
 * emit the input; clear disposes it, so the next execute subscribes again.
 */
package com.telrotra.android.domain.interactor;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

public abstract class SubjectUseCase<T> {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private DisposableObserver disposableObserver;

    protected SubjectUseCase(ThreadExecutor threadExecutor,
                             PostExecutionThread postExecutionThread) {
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    private void setPubSub(DisposableObserver observer) {
        // While a live subscription exists, the observer passed in is ignored and the chain keeps
        // its first observer and operators; a debounced call made after a plain one stays
        // undebounced.
        if (disposableObserver != null && !disposableObserver.isDisposed())
            return;
        // flatMap runs each input's observable concurrently and merges the results, so a later
        // input does not cancel an earlier request.
        this.disposableObserver = (DisposableObserver) this.requestPubSub()
                .flatMap(t -> this.buildUseCaseObservable(t).subscribeOn(Schedulers.io()))
                .observeOn(postExecutionThread.getScheduler())
                .subscribeWith(observer);
    }

    private void setPubSubWithDebounce(long timeout, DisposableObserver observer) {
        if (disposableObserver != null && !disposableObserver.isDisposed())
            return;
        this.disposableObserver = (DisposableObserver) this.requestPubSub()
                .debounce(timeout, TimeUnit.MILLISECONDS)
                .flatMap(t -> this.buildUseCaseObservable(t).subscribeOn(Schedulers.io()))
                .observeOn(postExecutionThread.getScheduler())
                .subscribeWith(observer);
    }


    protected abstract PublishSubject<T> requestPubSub();

    protected abstract Observable buildUseCaseObservable(T t);

    public void execute(T t, DisposableObserver observer) {
        // Subscribing comes before onNext because a PublishSubject delivers only to current
        // subscribers; in the reverse order the first input would be lost.
        this.setPubSub(observer);
        this.requestPubSub().onNext(t);
    }

    public void executeWithDebounce(T t, DisposableObserver observer) {
        this.setPubSubWithDebounce(250, observer);
        this.requestPubSub().onNext(t);
    }

    /**
     * Unsubscribes from current {@link DisposableObserver}.
     */
    public void clear() {
        if (disposableObserver != null && !disposableObserver.isDisposed()) {
            disposableObserver.dispose();
        }
    }
}
