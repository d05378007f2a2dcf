/*
 * Submits a ReferralCode through the payment repository's addPromoCode call and emits its result.
 * The code object is stored by execute and read back by buildUseCaseObservable.
 */
package com.telrotra.android.domain.interactor.payment;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.entity.payment.ReferralCode;
import com.telrotra.android.domain.interactor.UseCase;
import com.telrotra.android.domain.repository.PaymentRepository;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import javax.inject.Inject;

public class AddPromoCode extends UseCase {

    private final PaymentRepository paymentRepository;
    private ReferralCode referralCode;

    @Inject
    public AddPromoCode(PaymentRepository paymentRepository,
                        ThreadExecutor threadExecutor,
                        PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);

        this.paymentRepository = paymentRepository;
    }

    /**
     * The field must be set before delegating to super.execute, because buildUseCaseObservable
     * takes its input from the field, not from a parameter.
     */
    public void execute(ReferralCode referralCode, DisposableObserver disposableObserver) {
        this.referralCode = referralCode;
        super.execute(disposableObserver);
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // No follow-up call is chained after this request.
        return paymentRepository.addPromoCode(referralCode);
    }
}
