/*
 * Provides the pair, lock, unlock and beep use cases, each marked with the @PerActivity scope
 * annotation so a component carrying that scope keeps one instance of each. Each method only calls
 * a constructor with its three parameters, which the dependency graph supplies.
 */
package com.telrotra.android.common.di.modules;

import com.telrotra.android.common.di.PerActivity;
import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.MyTelrotraDataRepository;
import com.telrotra.android.domain.interactor.moto.myTelrotra.BeepMyTelrotra;
import com.telrotra.android.domain.interactor.moto.myTelrotra.LockMyTelrotra;
import com.telrotra.android.domain.interactor.moto.myTelrotra.PairMyTelrotra;
import com.telrotra.android.domain.interactor.moto.myTelrotra.UnlockMyTelrotra;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module supplying the four MyTelrotra use cases. Each is built from the same repository,
 * worker executor and post-execution thread.
 */
@Module
public class MyTelrotraModule {

    @PerActivity
    @Provides
    PairMyTelrotra providePairMyTelrotra(MyTelrotraDataRepository myTelrotraDataRepository,
                                     ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        // Returns a new object on every call; reuse within the scope relies on the @PerActivity
        // annotation, not on this body.
        return new PairMyTelrotra(myTelrotraDataRepository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    LockMyTelrotra provideLockMyTelrotra(MyTelrotraDataRepository myTelrotraDataRepository,
                                     ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new LockMyTelrotra(myTelrotraDataRepository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    UnlockMyTelrotra provideUnlockMyTelrotra(MyTelrotraDataRepository myTelrotraDataRepository,
                                         ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new UnlockMyTelrotra(myTelrotraDataRepository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    BeepMyTelrotra provideBeepMyTelrotra(MyTelrotraDataRepository myTelrotraDataRepository,
                                     ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        // Never returns null, so the null check in the matching factory's get() does not fire for
        // this method.
        return new BeepMyTelrotra(myTelrotraDataRepository, threadExecutor, postExecutionThread);
    }
}
