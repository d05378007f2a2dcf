/*
 * Builds BuyPackageWithTinaba use cases for Dagger from three providers held in final fields. The
 * static create method only wraps the providers in a new factory. get() asks every provider for a
 * value and passes the three values to the use case constructor in the order repository, thread
 * executor, post-execution thread. Nothing is kept between calls, so each get() yields a new use
 * case.
 */
package com.telrotra.android.domain.interactor.payment;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.domain.repository.PaymentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BuyPackageWithTinaba_Factory
        implements Factory<BuyPackageWithTinaba> {
    private final Provider<PaymentRepository> paymentRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public BuyPackageWithTinaba_Factory(
            Provider<PaymentRepository> paymentRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.paymentRepositoryProvider = paymentRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public BuyPackageWithTinaba get() {
        // Provider values are fetched again on every call, so whether two use cases share a
        // repository or executor depends on those providers, not on this factory.
        return new BuyPackageWithTinaba(
                paymentRepositoryProvider.get(),
                threadExecutorProvider.get(),
                postExecutionThreadProvider.get());
    }

    public static Factory<BuyPackageWithTinaba> create(
            Provider<PaymentRepository> paymentRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new BuyPackageWithTinaba_Factory(
                paymentRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
    }
}
