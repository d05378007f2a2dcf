/*
 * Submits a verification code and a temporary id to the user repository: the three-argument
 * execute stores both in fields, then delegates, and buildUseCaseObservable passes them to
 * verifyPhoneCode.
 */
package com.telrotra.android.domain.interactor.user;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.domain.interactor.UseCase;
import com.telrotra.android.domain.repository.UserRepository;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import javax.inject.Inject;

public class VerifyPhone extends UseCase {

	private final UserRepository userRepository;
	/**
	 * Both fields hold the latest execute values and stay null until then.
	 */
	private String code;
	private String temporaryId;

	@Inject public VerifyPhone(UserRepository userRepository,
	                           ThreadExecutor threadExecutor,
	                           PostExecutionThread postExecutionThread) {
		super(threadExecutor, postExecutionThread);
		this.userRepository = userRepository;
	}

	public void execute(String code, String temporaryId, DisposableObserver UseCaseSubscriber) {
		this.code = code;
		this.temporaryId = temporaryId;
		// Fields are written first so the observable built afterwards sees them.
		super.execute(UseCaseSubscriber);
	}

	@Override protected Observable buildUseCaseObservable() {
		return userRepository.verifyPhoneCode(code, temporaryId);
	}
}
