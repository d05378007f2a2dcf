package com.telrotra.android.domain.interactor.user;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.entity.user.UserQuery;
import com.telrotra.android.domain.interactor.UseCase;
import com.telrotra.android.domain.repository.UserRepository;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.observers.DisposableObserver;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class UserDetails extends UseCase {

	private final UserRepository userRepository;
	private boolean isLive = false;
	/**
	 * -1 means no wallet wait is pending. Any other value makes buildUseCaseObservable poll until
	 * the wallet value differs from it.
	 */
	private double oldWalletValue = -1d;
	private boolean isSubscriptionBought = false;

	@Inject public UserDetails(UserRepository userRepository,
                               ThreadExecutor threadExecutor,
                               PostExecutionThread postExecutionThread) {
		super(threadExecutor, postExecutionThread);
		this.userRepository = userRepository;
	}

	/**
	 * Loads the user details, either cached or live.
	 *
	 * @param UseCaseSubscriber The observer that will listen to the observable built
	 * with {@link #buildUseCaseObservable()}.
	 * @param isLive Whether the live user details should be requested.
	 */
	public void execute(DisposableObserver UseCaseSubscriber, boolean isLive) {
		// Cleared so that a value left by an earlier executeAndWaitForWalletUpdate call does not
		// turn this plain load into a polling run.
		oldWalletValue = -1d;
		isSubscriptionBought = false;
		this.isLive = isLive;
		super.execute(UseCaseSubscriber);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void execute(DisposableObserver UseCaseSubscriber) {
		// Cleared for the same reason as in the two-argument execute. isLive keeps whatever the
		// last call set.
		oldWalletValue = -1d;
		isSubscriptionBought = false;
		super.execute(UseCaseSubscriber);
	}

	/**
	 * Run until the wallet value is updated with the new value or 5 attempts.
	 *
	 * @param oldValueInCents The wallet value in cents before the transaction.
	 * @param UseCaseSubscriber The observer that will listen to the observable built
	 * with {@link #buildUseCaseObservable()}.
	 */
	public void executeAndWaitForWalletUpdate(double oldValueInCents, DisposableObserver UseCaseSubscriber) {
		// Any value other than -1 switches buildUseCaseObservable to polling against this value.
		oldWalletValue = oldValueInCents;
		isSubscriptionBought = false;
		super.execute(UseCaseSubscriber);
	}

	/**
	 * Run until the subscription is updated or after 10 attempts.
	 *
	 * @param isSubscriptionBought Boolean parameter that indicate whether a subscription has been bought
	 * @param UseCaseSubscriber The observer that will listen to the observable built
	 * with {@link #buildUseCaseObservable()}.
	 */
	public void executeAndWaitForSubscriptionsUpdate(boolean isSubscriptionBought, DisposableObserver UseCaseSubscriber) {
		this.isSubscriptionBought = isSubscriptionBought;
		super.execute(UseCaseSubscriber);
	}


	@Override protected Observable buildUseCaseObservable() {
		// The subscription wait is checked first, so it takes precedence over both the wallet wait
		// and the cached/live choice.
		if(isSubscriptionBought) return refreshUser(new UpdateSubscriptionFunction(), 10, 2000);
		if(oldWalletValue == -1d) {
			if(!isLive) return userRepository.getUserDetails();
			else return userRepository.getLiveUserDetails();
		} else {
			return refreshUser(new UpdateWalletFunction(oldWalletValue), 5, 2000);
		}
	}

	/**
	 * Requests live details and passes each result through updateFunction. Whenever anything
	 * fails, it resubscribes from scratch after delay ms, up to maxAttempts requests in total.
	 */
	private Observable<UserQuery> refreshUser(final UpdateUserFunction updateFunction,
			final int maxAttempts, final int delay) {
		// Every error is retried, network failures included, not only UserNotUpdatedException.
		// Attempts count from 1 and the last failure is propagated. With maxAttempts 5 and delay
		// 2000 that means 5 requests and at most 4 waits of 2 s.
		return userRepository.getLiveUserDetails()
				.flatMap(updateFunction) // call updateFunction.apply() on onNext()
				.retryWhen(errors -> Observable // on error, resubscribe after a delay, up to maxAttempts times
						.merge(errors // each item emitted here causes the source Observable to resubscribe
								.zipWith(Observable.range(1, maxAttempts), (error, attempt) ->
										attempt < maxAttempts ?
												// delay retrying
												Observable.timer(delay, TimeUnit.MILLISECONDS) :
												// if maximum number of retries have been
												// attempted, propagate the error
												Observable.error(error))));
	}

	/**
	 * Function that checks if the wallet value is different from the old one, otherwise emits a UserNotUpdatedException.
	 */
	class UpdateWalletFunction extends UpdateUserFunction {
		private double oldWalletValueInCents;

		public UpdateWalletFunction(double oldWalletValueInCents) {
			this.oldWalletValueInCents = oldWalletValueInCents;
		}

		/**
		 * JSON body carried by UserNotUpdatedException, so observers can read the
		 * "walletNotUpdated" key from the error response.
		 */
		@Override
		JSONObject errorObject() throws JSONException {
			JSONObject error = new JSONObject();
			error.put("key", "walletNotUpdated");
			error.put("message", "Something went wrong.");
			return error;
		}

		@Override
		public ObservableSource<UserQuery> apply(UserQuery userQuery) throws Exception {
			double newWalletValueInCents = userQuery.valueInCents().doubleValue();

			// Exact comparison: any change in the cents value, up or down, ends the wait. An equal
			// value fails the stream so retryWhen requests again.
			if (newWalletValueInCents != oldWalletValueInCents) {
				return Observable.just(userQuery);
			} else {
				// reported as a 504 error with a JSON body
				return Observable.error(new UserNotUpdatedException(errorObject().toString()));
			}
		}
	}
}
