/*
 * Acts as an RxJava flatMap step that passes a UserQuery on only when its subscription list is
 * non-empty. An empty list becomes an error stream with UserNotUpdatedException, whose message is
 * the JSON text from errorObject keyed "timeoutError".
 */
package com.telrotra.android.domain.interactor.user;

import com.telrotra.android.data.entity.user.UserQuery;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import org.json.JSONException;
import org.json.JSONObject;

class UpdateSubscriptionFunction extends UpdateUserFunction {
    @Override JSONObject errorObject() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("key", "timeoutError");
        object.put("message", "Something went wrong.");

        return object;
    }

    @Override
    public ObservableSource<UserQuery> apply(UserQuery searchPassType) throws Exception {
        if (!searchPassType.getSubscriptions().isEmpty()) {
            return Observable.just(searchPassType);
        }

        return Observable.error(new UserNotUpdatedException(errorObject().toString()));
    }
}
