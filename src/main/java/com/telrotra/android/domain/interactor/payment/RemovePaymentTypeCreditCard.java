package com.telrotra.android.domain.interactor.payment;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.domain.interactor.UseCase;
import com.telrotra.android.domain.repository.PaymentRepository;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import javax.inject.Inject;

/**
 * Requests to remove a credit card payment type from the backend
 */
public class RemovePaymentTypeCreditCard extends UseCase {

    private final PaymentRepository paymentRepository;
    /**
     * Set by execute and null until the first call. A later call replaces it.
     */
    private String slug;

    /**
     * Constructor annotated with @Inject to let dagger2 know what to inject.
     * In this case we pass the dependencies to the superclass.
     */
    @Inject
    public RemovePaymentTypeCreditCard(PaymentRepository paymentRepository,
                              ThreadExecutor threadExecutor,
                              PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.paymentRepository = paymentRepository;
    }

    /**
     * Removes a payment type
     *
     */
    public void execute(String slug, DisposableObserver postCardUseCaseObserver) {
        // Stored before super.execute so the removal built for this run uses this slug.
        this.slug = slug;
        super.execute(postCardUseCaseObserver);
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // The inherited one-argument execute would reuse the slug of the previous call.
        return this.paymentRepository.removeCreditCard(slug);
    }
}
