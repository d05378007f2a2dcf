package com.telrotra.android.domain.interactor.payment;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.domain.interactor.UseCase;
import com.telrotra.android.domain.repository.PaymentRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * Loads subscriptions from the payment repository. It has no execute overload, so callers use
 * UseCase.execute directly.
 */
public class GetSubscriptions extends UseCase {

    private final PaymentRepository paymentRepository;

    /**
     * Constructor annotated with @Inject to let dagger2 know what to inject.
     * In this case we pass the dependencies to the superclass.
     */
    @Inject
    public GetSubscriptions(PaymentRepository paymentRepository, ThreadExecutor threadExecutor,
                            PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.paymentRepository = paymentRepository;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // There is no per-call state, so every run sends the same request.
        return this.paymentRepository.getSubscriptions();
    }
}
