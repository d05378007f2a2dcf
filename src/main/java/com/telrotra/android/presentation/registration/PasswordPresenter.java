/*
 * Checks the password and confirmation fields of the sign-up form as they change and reports the
 * result to the view. attachView subscribes to isValidPassword, whose combiner keeps the passValid
 * and confirmValid flags that checkPassword reads on submit. The presenter takes no injected
 * dependencies and makes no network calls.
 */
package com.telrotra.android.presentation.registration;

import android.text.TextUtils;

import com.telrotra.android.common.di.PerActivity;
import com.telrotra.android.common.utils.VerificationUtils;
import com.telrotra.android.domain.interactor.DefaultObserver;
import com.telrotra.android.presentation.base.BasePresenter;

import io.reactivex.Observable;

import javax.inject.Inject;

@PerActivity
public class PasswordPresenter extends BasePresenter<SignUpContract.View>
        implements SignUpContract.PassPresenter {

    /**
     * Both flags start true, so no error shows before both fields have emitted.
     */
    private boolean passValid = true;
    private boolean confirmValid = true;

    /**
     * Instantiates a new PasswordPresenter presenter.
     */
    @Inject
    PasswordPresenter() {
    }

    @Override
    public void attachView(SignUpContract.View view) {
        super.attachView(view);

        isValidPassword().subscribe(new DefaultObserver<Boolean>() {
            @Override
            public void onSuccess(Boolean isValid) {
                view().enableNextButton(isValid);
                view().handlePasswordError(!passValid);
                view().handleConfirmError(!confirmValid);
            }
        });
    }

    @SuppressWarnings("Duplicates")
    @Override
    public Observable<Boolean> isValidPassword() {
        checkViewAttached();
        return Observable.combineLatest(view().passwordChanges(), view().confirmChanges(), (s, s2) -> {
            passValid = !TextUtils.isEmpty(s) && VerificationUtils.isPasswordValid(s.toString());
            // The confirmation must match exactly, including case and whitespace; two empty fields
            // do match, but passValid is then false.
            confirmValid = s2.toString().equals(s.toString());
            return passValid && confirmValid;
        }).distinctUntilChanged(isValid -> (passValid ? 2 : 0) + (confirmValid ? 1 : 0));
    }

    @SuppressWarnings("Duplicates")
    @Override
    public boolean checkPassword() {
        checkViewAttached();
        // Only password error display is enabled here; whether the confirm error becomes visible
        // depends on the view's state.
        view().enablePasswordError(true);

        view().handlePasswordError(!passValid);
        view().handleConfirmError(!confirmValid);

        return passValid && confirmValid;
    }

}
