/*
 * Base for UserQuery checks used in flatMap; subclasses supply apply and the JSON body of their
 * rejection error.
 */
package com.telrotra.android.domain.interactor.user;

import com.telrotra.android.data.entity.user.UserQuery;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import org.json.JSONException;
import org.json.JSONObject;

abstract class UpdateUserFunction implements Function<UserQuery, ObservableSource<UserQuery>> {

    abstract JSONObject errorObject() throws JSONException;
}
