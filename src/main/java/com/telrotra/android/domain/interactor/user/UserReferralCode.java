/*
 * Supplies the user's promo code: buildUseCaseObservable returns the repository's getPromoCode
 * observable, and execute passes the observer to the UseCase base class unchanged.
 */
package com.telrotra.android.domain.interactor.user;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.domain.interactor.UseCase;
import com.telrotra.android.domain.repository.UserRepository;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import javax.inject.Inject;

public class UserReferralCode extends UseCase {

	private final UserRepository userRepository;

	@Inject public UserReferralCode(UserRepository userRepository,
		ThreadExecutor threadExecutor,
		PostExecutionThread postExecutionThread) {
		super(threadExecutor, postExecutionThread);
		this.userRepository = userRepository;
	}

	/**
	 * Loads the user's promo code.
	 *
	 * @param UseCaseSubscriber The observer that will listen to the observable built
	 * with {@link #buildUseCaseObservable()}.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void execute(DisposableObserver UseCaseSubscriber) {
		// No fields are set before delegating, since the observable depends on nothing but the
		// repository.
		super.execute(UseCaseSubscriber);
	}

	@Override protected Observable buildUseCaseObservable() {
		// A fresh repository observable is returned on every call; nothing is cached in this
		// class.
		return userRepository.getPromoCode();
	}
}
