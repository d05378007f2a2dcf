/*
 * Sends a StripeToken to the payment repository's addCreditCard call and emits what it returns,
 * with no follow-up request. execute stores the token for buildUseCaseObservable to read.
 */
package com.telrotra.android.domain.interactor.payment;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.entity.payment.StripeToken;
import com.telrotra.android.domain.interactor.UseCase;
import com.telrotra.android.domain.repository.PaymentRepository;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import javax.inject.Inject;

public class AddPaymentTypeCreditCard extends UseCase {

    private final PaymentRepository paymentRepository;
    /**
     * Replaced by every execute call; only the latest token is sent when the observable is built.
     */
    private StripeToken stripeToken;

    @Inject
    public AddPaymentTypeCreditCard(PaymentRepository paymentRepository,
                                    ThreadExecutor threadExecutor,
                                    PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);

        this.paymentRepository = paymentRepository;
    }

    public void execute(StripeToken stripeToken, DisposableObserver disposableObserver) {
        this.stripeToken = stripeToken;
        super.execute(disposableObserver);
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // Differs from AddCreditCard only in calling addCreditCard instead of
        // addCreditCardWithIntent.
        return paymentRepository.addCreditCard(stripeToken);
    }
}
