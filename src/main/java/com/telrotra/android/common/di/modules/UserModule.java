/*
 * Declares how the user-related use cases are built for injection. Each @Provides method
 * constructs one use case, in most cases from a UserDataRepository plus a ThreadExecutor and a
 * PostExecutionThread. A few methods need more: GetLottieFiles and SortLanguageUseCase also take
 * the application Context, LoginUserWithFirebaseAuth also takes a UserPreferencesHelper, and
 * SortLanguageUseCase takes no repository. Every method is @PerActivity, so a component with that
 * scope hands out one instance per type for its lifetime. Factory classes such as
 * UserModule_CreateUserFactory call these methods with values read from their providers.
 */
package com.telrotra.android.common.di.modules;

import android.content.Context;

import com.telrotra.android.common.di.ApplicationContext;
import com.telrotra.android.common.di.PerActivity;
import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.UserDataRepository;
import com.telrotra.android.data.repository.local.UserPreferencesHelper;
import com.telrotra.android.domain.interactor.SortLanguageUseCase;
import com.telrotra.android.domain.interactor.moto.UploadScooterPhoto;
import com.telrotra.android.domain.interactor.user.CancelSubscription;
import com.telrotra.android.domain.interactor.user.CheckUser;
import com.telrotra.android.domain.interactor.user.CreateUser;
import com.telrotra.android.domain.interactor.user.DeleteUser;
import com.telrotra.android.domain.interactor.user.GetConfig;
import com.telrotra.android.domain.interactor.user.GetLottieFiles;
import com.telrotra.android.domain.interactor.user.GetUserNotifications;
import com.telrotra.android.domain.interactor.user.LoginUser;
import com.telrotra.android.domain.interactor.user.LoginUserFacebook;
import com.telrotra.android.domain.interactor.user.LoginUserWithFirebaseAuth;
import com.telrotra.android.domain.interactor.user.ResendPhoneCode;
import com.telrotra.android.domain.interactor.user.ResendPhoneNumber;
import com.telrotra.android.domain.interactor.user.ResetPassword;
import com.telrotra.android.domain.interactor.user.UpdateUser;
import com.telrotra.android.domain.interactor.user.UploadUserPhoto;
import com.telrotra.android.domain.interactor.user.UserDetails;
import com.telrotra.android.domain.interactor.user.UserReferralCode;
import com.telrotra.android.domain.interactor.user.VerifyPhone;
import com.telrotra.android.domain.interactor.user.VerifyPhoneNumber;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger matches bindings by return type plus any qualifier, not by method name. No two methods
 * here, or elsewhere in the same graph, may therefore return the same unqualified type.
 */
@Module
public class UserModule {

    /**
     * The module holds no state. Factories keep a reference to one module instance and invoke its
     * methods on each get().
     */
    public UserModule() {

    }

    @PerActivity
    @Provides
    CreateUser createUser(UserDataRepository userDataRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        // Each call creates a new object; any reuse within an activity-scoped component comes from
        // the scope, not from this method.
        return new CreateUser(userDataRepository, threadExecutor, postExecutionThread);
    }
    @PerActivity
    @Provides
    LoginUser loginUser(UserDataRepository userDataRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new LoginUser(userDataRepository, threadExecutor, postExecutionThread);
    }
    @PerActivity
    @Provides
    LoginUserFacebook loginUserFacebook(UserDataRepository userDataRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new LoginUserFacebook(userDataRepository, threadExecutor, postExecutionThread);
    }
    @PerActivity
    @Provides
    VerifyPhone verifyPhone(UserDataRepository userDataRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new VerifyPhone(userDataRepository, threadExecutor, postExecutionThread);
    }
    @PerActivity
    @Provides
    VerifyPhoneNumber verifyPhoneNumber(UserDataRepository userDataRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new VerifyPhoneNumber(userDataRepository, threadExecutor, postExecutionThread);
    }
    @PerActivity
    @Provides
    UserDetails userDetails(UserDataRepository userDataRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new UserDetails(userDataRepository, threadExecutor, postExecutionThread);
    }
    @PerActivity
    @Provides
    UploadUserPhoto uploadUserPhoto(UserDataRepository userDataRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new UploadUserPhoto(userDataRepository, threadExecutor, postExecutionThread);
    }
    @PerActivity
    @Provides
    UpdateUser updateUser(UserDataRepository userDataRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new UpdateUser(userDataRepository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    ResetPassword resetPassword(UserDataRepository userDataRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new ResetPassword(userDataRepository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    UploadScooterPhoto uploadScooterPhoto(UserDataRepository userDataRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new UploadScooterPhoto(userDataRepository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    ResendPhoneNumber resendPhoneNumber(UserDataRepository userDataRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new ResendPhoneNumber(userDataRepository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    ResendPhoneCode resendPhoneCode(UserDataRepository userDataRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new ResendPhoneCode(userDataRepository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    CheckUser checkUser(UserDataRepository userDataRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new CheckUser(userDataRepository, threadExecutor, postExecutionThread);
    }

    /**
     * Bound under its return type UserReferralCode. Anything that asks for a UserReferralCode
     * receives the object built here, whatever the method is called.
     */
    @PerActivity
    @Provides
    UserReferralCode promoCode(UserDataRepository userDataRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new UserReferralCode(userDataRepository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    GetConfig getConfig(UserDataRepository userDataRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new GetConfig(userDataRepository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    GetLottieFiles getLottieFiles(
            @ApplicationContext Context context,
            UserDataRepository userDataRepository,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        return new GetLottieFiles(context, userDataRepository, threadExecutor, postExecutionThread);
    }

    /**
     * UserModule_DeleteUserFactory calls this method with provider-supplied arguments and throws
     * if it returns null. The method must therefore always return an object.
     */
    @PerActivity
    @Provides
    DeleteUser deleteUser(UserDataRepository userDataRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread){
        return new DeleteUser(userDataRepository, threadExecutor, postExecutionThread);
    }

    /**
     * UserModule_CancelSubscriptionFactory calls this method on every get() and rejects a null
     * result with a NullPointerException.
     */
    @PerActivity
    @Provides
    CancelSubscription cancelSubscription(UserDataRepository userDataRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread){
        return new CancelSubscription(userDataRepository,  threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    GetUserNotifications getUserNotifications(UserDataRepository userDataRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new GetUserNotifications(userDataRepository, threadExecutor, postExecutionThread);
    }

    /**
     * Unlike the other user use cases, this one also receives a UserPreferencesHelper, so that
     * type must be bound in the same graph for this method to resolve.
     */
    @PerActivity
    @Provides
    LoginUserWithFirebaseAuth loginUserWithFirebaseAuth(UserDataRepository userDataRepository, UserPreferencesHelper userPreferencesHelper, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new LoginUserWithFirebaseAuth(userDataRepository, userPreferencesHelper, threadExecutor, postExecutionThread);
    }


    /**
     * Takes no UserDataRepository. Besides the two executors, it depends only on the
     * application-qualified Context.
     */
    @PerActivity
    @Provides
    SortLanguageUseCase sortLanguageUseCase(@ApplicationContext Context context, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new SortLanguageUseCase(context, threadExecutor, postExecutionThread);
    }

}
