/*
 * Buys a package through the payment repository, first setting the primary payment type when the
 * slug is non-empty. execute stores both the slug and the package body for buildUseCaseObservable.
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

public class BuyPackage extends UseCase {

    private final PaymentRepository paymentRepository;
    private PackageBody packageBody;
    private String slug;

    @Inject
    public BuyPackage(PaymentRepository paymentRepository,
                      ThreadExecutor threadExecutor,
                      PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);

        this.paymentRepository = paymentRepository;
    }

    public void execute(String slug, PackageBody packageBody, DisposableObserver disposableObserver) {
        this.slug = slug;
        this.packageBody = packageBody;
        super.execute(disposableObserver);
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // slug must not be null, since isEmpty() is called on it. An empty slug sends only the
        // purchase, with no payment-type change.
        if (slug.isEmpty()) {
            return paymentRepository.buyPackage(packageBody);
        }
        // With slug "abc", setPrimaryPaymentType("abc") runs first, and each item it emits starts
        // buyPackage(packageBody); the payment-method list it returns is ignored. An error there
        // stops the purchase.
        return paymentRepository.setPrimaryPaymentType(slug).flatMap(paymentMethods ->
                paymentRepository.buyPackage(packageBody));
    }
}
