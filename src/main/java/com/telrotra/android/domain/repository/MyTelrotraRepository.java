/*
 * Declares reactive calls for a paired personal vehicle: refresh the user, pair with a code, and
 * lock, unlock or beep using a pair code.
 */
package com.telrotra.android.domain.repository;

import com.google.gson.JsonObject;
import com.telrotra.android.data.entity.user.UserQuery;

import io.reactivex.Observable;

import retrofit2.Response;

public interface MyTelrotraRepository {

    Observable<UserQuery> updateUser();

    Observable<UserQuery> myTelrotraPair(String pairCode);

    Observable<Response<JsonObject>> myTelrotraLock(String pairCode);

    Observable<Response<JsonObject>> myTelrotraUnlock(String pairCode);

    Observable<Response<JsonObject>> myTelrotraBeep(String pairCode);

}
