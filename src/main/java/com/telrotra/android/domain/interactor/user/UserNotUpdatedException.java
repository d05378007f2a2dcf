/*
 * Turns a JSON error text into a retrofit HttpException backed by a locally built 504 response,
 * handled like any server failure.
 */
package com.telrotra.android.domain.interactor.user;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;

class UserNotUpdatedException extends HttpException {
	private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

	public UserNotUpdatedException(String errorInJson) {
		super(Response.error(504, ResponseBody.create(JSON, errorInJson)));
	}
}
