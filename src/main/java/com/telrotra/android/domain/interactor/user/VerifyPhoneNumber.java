/*
 * Stores the number given to execute in a field, delegates to the UseCase base class, and
 * buildUseCaseObservable forwards that number to the repository's verifyPhoneNumber.
 */
package com.telrotra.android.domain.interactor.user;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.domain.interactor.UseCase;
import com.telrotra.android.domain.repository.UserRepository;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import javax.inject.Inject;

/**
 * Sends the user's phone number to the backend for verification.
 */
public class VerifyPhoneNumber extends UseCase {

	private final  UserRepository userRepository;
	/**
	 * Holds the number from the latest execute call; each call overwrites it, and it is null
	 * before the first.
	 */
	private String phone;

	@Inject public VerifyPhoneNumber(UserRepository userRepository,
	                                 ThreadExecutor threadExecutor,
	                                 PostExecutionThread postExecutionThread) {
		super(threadExecutor, postExecutionThread);
		this.userRepository = userRepository;
	}

	public void execute(String phone, DisposableObserver UseCaseSubscriber) {
		// Assigned before delegating so the observable built afterwards uses this number.
		this.phone = phone;
		super.execute(UseCaseSubscriber);
	}

	@Override protected Observable buildUseCaseObservable() {
		return this.userRepository.verifyPhoneNumber(phone);
	}
}
