/*
 * Handles errors for a view. An HTTP error whose JSON body carries the key data_pls sends its url
 * to requestAdditionalInfoFromUser and stops. Every other case, including other keys, unparseable
 * bodies and non-HTTP errors, shows the message ErrorMessageFactory builds for the exception.
 */
package com.telrotra.android.domain.interactor;

import com.telrotra.android.common.exception.DefaultErrorBundle;
import com.telrotra.android.common.exception.ErrorMessageFactory;
import com.telrotra.android.data.entity.error.MessageWithUrlError;
import com.telrotra.android.data.repository.remote.APIService;

import retrofit2.HttpException;

public abstract class StripePaymentObserver<T> extends DefaultViewObserver<T> {


  protected abstract void requestAdditionalInfoFromUser(String url);

  @Override
  public void onError(Throwable e) {
    // Without a view the error is ignored, loading indicator included.
    if (getView() == null) return;

    getView().hideLoading();

    if (e instanceof HttpException) {
      HttpException httpException = (HttpException) e;
      String errorBody = null;
      try {
        // Any failure reading or parsing the body is swallowed and ends in the generic error
        // below. Peeked, not consumed, so the message below can still read the body.
        errorBody = httpException.response().errorBody().source().peek().readUtf8();
        MessageWithUrlError messageWithTimeError =
                APIService.Creator.gson.fromJson(errorBody, MessageWithUrlError.class);
        String key = messageWithTimeError.key();
        String message = messageWithTimeError.url();
        // Only data_pls is handled specially; the loading indicator has already been hidden by
        // this point.
        if ("data_pls".equals(key)) {
          requestAdditionalInfoFromUser(message);
          return;
        }
      } catch (Exception e1) {
        e1.printStackTrace();
      }
    }

    getView()
        .showError(
            ErrorMessageFactory.getMessage(
                getView().context(), new DefaultErrorBundle(((Exception) e)).getException()));
  }
}
