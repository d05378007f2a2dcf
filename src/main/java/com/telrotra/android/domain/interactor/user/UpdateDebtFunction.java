/*
 * Acts as an RxJava flatMap step that lets a UserQuery through only when its debt is exactly zero.
 * Any other debt fails the stream with UserNotUpdatedException carrying JSON error text.
 */
package com.telrotra.android.domain.interactor.user;

import com.telrotra.android.data.entity.user.UserQuery;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import org.json.JSONException;
import org.json.JSONObject;

class UpdateDebtFunction extends UpdateUserFunction {

    @Override JSONObject errorObject() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("key", "debtNotUpdated");
        object.put("message", "Something went wrong.");

        return object;
    }

    @Override public ObservableSource<UserQuery> apply(UserQuery user) throws Exception {
        // Exact comparison: 0.0 passes, while 0.5 or -0.5 fails, as does any nonzero value.
        if (user.getDebt() == 0D) {
            return Observable.just(user);
        }

        return Observable.error(new UserNotUpdatedException(errorObject().toString()));
    }
}
