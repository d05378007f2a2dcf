/*
 * Buys a package through the payment repository's buyPackageAli call and emits its result. Unlike
 * BuyPackage, it takes no slug and sets no primary payment type first.
 */
package com.telrotra.android.domain.interactor.payment;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.entity.payment.PackageBody;
import com.telrotra.android.domain.interactor.UseCase;
import com.telrotra.android.domain.repository.PaymentRepository;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import javax.inject.Inject;

public class BuyPackageWithAli extends UseCase {

    private final PaymentRepository paymentRepository;
    private PackageBody packageBody;

    @Inject
    public BuyPackageWithAli(PaymentRepository paymentRepository,
                             ThreadExecutor threadExecutor,
                             PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);

        this.paymentRepository = paymentRepository;
    }

    /**
     * Stores the body before delegating, since buildUseCaseObservable reads it from the field. A
     * later call replaces it.
     */
    public void execute(PackageBody packageBody, DisposableObserver disposableObserver) {
        this.packageBody = packageBody;
        super.execute(disposableObserver);
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // Only the latest package body is sent, and no request is chained after it.
        return paymentRepository.buyPackageAli(packageBody);
    }
}
