/*
 * Supplies thirteen payment interactors to Dagger, each built from the same three dependencies: a
 * PaymentDataRepository, a ThreadExecutor and a PostExecutionThread. Dagger resolves those three
 * from other bindings and passes them in. Every method forwards them unchanged into the interactor
 * constructor, so all interactors get whatever repository and thread instances the graph supplies.
 * No method returns null, which matters because the factories that call these methods throw on a
 * null result. All thirteen methods carry the same @PerActivity and @Provides pair, so they are
 * all bound under the same annotations.
 */
package com.telrotra.android.common.di.modules;

import com.telrotra.android.common.di.PerActivity;
import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.PaymentDataRepository;
import com.telrotra.android.domain.interactor.payment.AddCreditCard;
import com.telrotra.android.domain.interactor.payment.AddPaymentTypeCreditCard;
import com.telrotra.android.domain.interactor.payment.AddPromoCode;
import com.telrotra.android.domain.interactor.payment.BuyPackage;
import com.telrotra.android.domain.interactor.payment.BuyPackageWithAli;
import com.telrotra.android.domain.interactor.payment.BuyPackageWithTinaba;
import com.telrotra.android.domain.interactor.payment.BuyProductUseCase;
import com.telrotra.android.domain.interactor.payment.GetPackages;
import com.telrotra.android.domain.interactor.payment.GetSubscriptions;
import com.telrotra.android.domain.interactor.payment.PayCardDept;
import com.telrotra.android.domain.interactor.payment.PayPauseTimeSkip;
import com.telrotra.android.domain.interactor.payment.RemovePaymentTypeCreditCard;
import com.telrotra.android.domain.interactor.payment.SetPrimaryPaymentType;

import dagger.Provides;

/**
 * Holds no fields, so its provider methods give the same results whichever instance a component or
 * factory calls them on.
 */
@dagger.Module
public class PaymentModule {

    /**
     * Dagger matches parameters by type, not by name, so userDataRepository here and
     * paymentDataRepository further down receive the same PaymentDataRepository binding.
     */
    @PerActivity
    @Provides
    AddPaymentTypeCreditCard addPaymentTypeCreditCard(PaymentDataRepository userDataRepository,
                                                      ThreadExecutor threadExecutor,
                                                      PostExecutionThread postExecutionThread) {

        // Argument order is repository, ThreadExecutor, PostExecutionThread; if the interactor's
        // constructor changes, this call and the factory that invokes this method must change with
        // it.
        return new AddPaymentTypeCreditCard(userDataRepository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    AddCreditCard addCreditCard(PaymentDataRepository userDataRepository,
                                ThreadExecutor threadExecutor,
                                PostExecutionThread postExecutionThread) {

        // The method itself keeps nothing, so each call returns a fresh AddCreditCard.
        return new AddCreditCard(userDataRepository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    RemovePaymentTypeCreditCard removePaymentTypeCreditCard(PaymentDataRepository userDataRepository,
                                                            ThreadExecutor threadExecutor,
                                                            PostExecutionThread postExecutionThread) {

        // Takes exactly the same three dependencies as the two card-adding methods above.
        return new RemovePaymentTypeCreditCard(userDataRepository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    SetPrimaryPaymentType setPrimaryPaymentType(PaymentDataRepository userDataRepository,
                                                ThreadExecutor threadExecutor,
                                                PostExecutionThread postExecutionThread) {

        return new SetPrimaryPaymentType(userDataRepository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    PayCardDept payCardDept(PaymentDataRepository userDataRepository,
                            ThreadExecutor threadExecutor,
                            PostExecutionThread postExecutionThread) {

        return new PayCardDept(userDataRepository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    AddPromoCode addPromoCode(PaymentDataRepository userDataRepository,
                              ThreadExecutor threadExecutor,
                              PostExecutionThread postExecutionThread) {

        return new AddPromoCode(userDataRepository, threadExecutor, postExecutionThread);
    }


    /**
     * From here the repository parameter is named paymentDataRepository; only the name changes,
     * not the binding.
     */
    @PerActivity
    @Provides
    GetPackages getPackages(PaymentDataRepository paymentDataRepository,
                            ThreadExecutor threadExecutor,
                            PostExecutionThread postExecutionThread) {

        return new GetPackages(paymentDataRepository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    BuyPackage buyPackage(PaymentDataRepository paymentDataRepository,
                          ThreadExecutor threadExecutor,
                          PostExecutionThread postExecutionThread) {

        // Built like GetPackages above, from the same repository binding.
        return new BuyPackage(paymentDataRepository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    BuyPackageWithTinaba buyPackageWithTinaba(PaymentDataRepository paymentDataRepository,
                                              ThreadExecutor threadExecutor,
                                              PostExecutionThread postExecutionThread) {

        return new BuyPackageWithTinaba(paymentDataRepository, threadExecutor, postExecutionThread);
    }


    @PerActivity
    @Provides
    BuyPackageWithAli buyPackageWithAli(PaymentDataRepository paymentDataRepository,
                                        ThreadExecutor threadExecutor,
                                        PostExecutionThread postExecutionThread) {

        // Same three arguments as buyPackage and buyPackageWithTinaba, in the same order.
        return new BuyPackageWithAli(paymentDataRepository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    GetSubscriptions getSubscriptions(PaymentDataRepository paymentDataRepository,
                                      ThreadExecutor threadExecutor,
                                      PostExecutionThread postExecutionThread) {

        return new GetSubscriptions(paymentDataRepository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    BuyProductUseCase buyProductUseCase(PaymentDataRepository paymentDataRepository,
                                        ThreadExecutor threadExecutor,
                                        PostExecutionThread postExecutionThread) {

        // Returns a new instance per call; no shared state lives in this module.
        return new BuyProductUseCase(paymentDataRepository, threadExecutor, postExecutionThread);
    }


    @PerActivity
    @Provides
    PayPauseTimeSkip payPauseTimeSkip(PaymentDataRepository userDataRepository,
                                      ThreadExecutor threadExecutor,
                                      PostExecutionThread postExecutionThread) {

        // This last method goes back to the userDataRepository parameter name; the injected value
        // is unchanged.
        return new PayPauseTimeSkip(userDataRepository, threadExecutor, postExecutionThread);
    }

}
