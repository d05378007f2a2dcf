package com.telrotra.android.domain.interactor.payment;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.entity.payment.PackageBody;
import com.telrotra.android.domain.interactor.UseCase;
import com.telrotra.android.domain.repository.PaymentRepository;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import javax.inject.Inject;

/**
 * Buys a package through buyPackageTinaba. One instance keeps the body of its latest call.
 */
public class BuyPackageWithTinaba extends UseCase {

    private final PaymentRepository paymentRepository;

    /**
     * Every execute call overwrites this, and it stays null until the first one.
     * buildUseCaseObservable reads it.
     */
    private PackageBody packageBody;

    /**
     * Constructor annotated with @Inject to let dagger2 know what to inject.
     * In this case we pass the dependencies to the superclass.
     */
    @Inject
    public BuyPackageWithTinaba(PaymentRepository paymentRepository, ThreadExecutor threadExecutor,
                                PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.paymentRepository = paymentRepository;
    }

    /**
     * Stores the package body and executes the current {@link BuyPackageWithTinaba}.
     */
    public void execute(PackageBody body,
            DisposableObserver postCardUseCaseObserver) {
        // Stored before super.execute so the observable built for this run carries this body, not
        // an earlier one.
        this.packageBody = body;
        super.execute(postCardUseCaseObserver);
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // The inherited one-argument execute leaves the body from the last call here.
        return this.paymentRepository.buyPackageTinaba(this.packageBody);
    }
}
