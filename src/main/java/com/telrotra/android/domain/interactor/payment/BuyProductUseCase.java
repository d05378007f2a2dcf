package com.telrotra.android.domain.interactor.payment;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.entity.subscription.product.ProductBody;
import com.telrotra.android.domain.interactor.UseCase;
import com.telrotra.android.domain.repository.PaymentRepository;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import javax.inject.Inject;

public class BuyProductUseCase extends UseCase {

    private final PaymentRepository paymentRepository;

    /**
     * Every execute call overwrites this, and it stays null until the first one.
     */
    private ProductBody productBody;

    /**
     * Constructor annotated with @Inject to let dagger2 know what to inject.
     * In this case we pass the dependencies to the superclass.
     */
    @Inject
    public BuyProductUseCase(PaymentRepository paymentRepository, ThreadExecutor threadExecutor,
                                PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.paymentRepository = paymentRepository;
    }

    /**
     * Stores the product body and executes the current {@link BuyProductUseCase}.
     */
    public void execute(ProductBody body,
                        DisposableObserver postCardUseCaseObserver) {
        // Stored before super.execute so this run's observable sends this body rather than an
        // earlier one.
        this.productBody = body;
        super.execute(postCardUseCaseObserver);
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // Calling the inherited one-argument execute reuses whatever body was stored last.
        return this.paymentRepository.paySubscriptionProduct(productBody);
    }
}
