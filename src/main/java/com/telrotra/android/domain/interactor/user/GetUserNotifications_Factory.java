/*
 * Dagger Factory for GetUserNotifications holding providers for the repository, thread executor
 * and post-execution thread. get takes one value from each provider and builds a new
 * GetUserNotifications in constructor order, so each instance has its own stored coordinates. The
 * static create method just calls the constructor with the three providers it receives.
 */
package com.telrotra.android.domain.interactor.user;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.domain.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class GetUserNotifications_Factory implements Factory<GetUserNotifications> {

    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;
    private final Provider<UserRepository> userRepositoryProvider;

    /**
     * Parameters follow the GetUserNotifications constructor, repository first; the fields are
     * declared in another order but set by name, so that order does not matter.
     */
    public GetUserNotifications_Factory(
            Provider<UserRepository> userRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.userRepositoryProvider = userRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public GetUserNotifications get() {
        return new GetUserNotifications(
                userRepositoryProvider.get(),
                threadExecutorProvider.get(),
                postExecutionThreadProvider.get());
    }

    public static Factory<GetUserNotifications> create(
            Provider<UserRepository> repositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new GetUserNotifications_Factory(
                repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
