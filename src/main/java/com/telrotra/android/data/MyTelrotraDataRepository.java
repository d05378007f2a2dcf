/*
 * Implements MyTelrotraRepository by wrapping the given key string in a one-property JsonObject
 * and forwarding it to the matching APIService call, returning the Observable unchanged. Pairing
 * sends the key under "code", while lock, unlock and beep send it under "id". updateUser takes no
 * input and only fetches the user details.
 */
package com.telrotra.android.data;

import com.google.gson.JsonObject;
import com.telrotra.android.data.entity.user.UserQuery;
import com.telrotra.android.data.repository.remote.APIService;
import com.telrotra.android.domain.repository.MyTelrotraRepository;

import io.reactivex.Observable;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Response;

@Singleton
public class MyTelrotraDataRepository implements MyTelrotraRepository {

    private final APIService apiService;

    @Inject
    public MyTelrotraDataRepository(APIService apiService) {
        this.apiService = apiService;
    }

    @Override
    public Observable<UserQuery> myTelrotraPair(String hkey) {
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("code", hkey);

        return apiService.myTelrotraPair(jsonObject);
    }

    /**
     * Lock, unlock and beep build the same {"id": hkey} body and return the Retrofit Response, so
     * callers check the HTTP status themselves.
     */
    @Override
    public Observable<Response<JsonObject>> myTelrotraLock(String hkey) {
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", hkey);

        return apiService.myTelrotraLock(jsonObject);
    }

    @Override
    public Observable<Response<JsonObject>> myTelrotraUnlock(String hkey) {
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", hkey);

        return apiService.myTelrotraUnlock(jsonObject);
    }

    @Override
    public Observable<Response<JsonObject>> myTelrotraBeep(String hkey) {
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", hkey);

        return apiService.myTelrotraBeep(jsonObject);
    }

    @Override
    public Observable<UserQuery> updateUser() {
        return apiService.getUserDetails();
    }
}
