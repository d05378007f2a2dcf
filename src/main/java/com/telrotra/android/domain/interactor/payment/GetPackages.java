/*
 * Fetches the payment packages by wrapping PaymentRepository.getPackages() in a UseCase. The two
 * executors go straight to the superclass. The repository call is returned from
 * buildUseCaseObservable, the method this class overrides from the base class.
 */
package com.telrotra.android.domain.interactor.payment;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.domain.interactor.UseCase;
import com.telrotra.android.domain.repository.PaymentRepository;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import javax.inject.Inject;

public class GetPackages extends UseCase {

    private final PaymentRepository paymentRepository;

    /**
     * Constructor annotated with @Inject to let dagger2 know what to inject.
     * In this case we pass the dependencies to the superclass.
     */
    @Inject
    public GetPackages(PaymentRepository paymentRepository, ThreadExecutor threadExecutor,
                       PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.paymentRepository = paymentRepository;
    }

    /**
     * Takes only the observer, because the packages request needs no input. Unlike
     * BuyPackageWithTinaba, there is no field to fill before delegating to the base execute.
     */
    @Override
    public void execute(DisposableObserver postCardUseCaseObserver) {
        super.execute(postCardUseCaseObserver);
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return this.paymentRepository.getPackages();
    }
}
