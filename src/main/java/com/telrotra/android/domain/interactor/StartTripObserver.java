/*
 * Turns a failed request into one of several callbacks chosen from the error body. For an
 * HttpException, the body is read as text and parsed. The first non-empty field among reason, time
 * and url picks the error model; if none is present, a plain message error is used. Most outcomes
 * end in scooterError plus uploadScooterError with the raw body, while a few keys route to
 * dedicated callbacks and return early without uploading. Network and other failures go to
 * scooterNetworkError.
 */
package com.telrotra.android.domain.interactor;

import com.telrotra.android.R;
import com.telrotra.android.common.helpers.LokaliseManager;
import com.telrotra.android.common.utils.AppUtils;
import com.telrotra.android.common.utils.NumberUtils;
import com.telrotra.android.data.entity.error.MessageError;
import com.telrotra.android.data.entity.error.MessageWithReasonError;
import com.telrotra.android.data.entity.error.MessageWithTimeError;
import com.telrotra.android.data.entity.error.MessageWithUrlError;
import com.telrotra.android.data.entity.payment.CurrencyModel;
import com.telrotra.android.data.repository.remote.APIService;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

public abstract class StartTripObserver<T> extends DefaultViewObserver<T> {

  protected abstract void needToCheckTerms(String deeplink, String countryCode);

  protected abstract void needToUploadLicense();

  protected abstract void scooterMalfunction(String message);

  protected abstract void scooterNetworkError(String message);

  protected abstract void scooterError(String title, String key, String message);

  protected abstract void uploadScooterError(HashMap<String, Object> map);

  @Override
  public void onError(Throwable e) {
    // Without a view nothing happens, not even hiding the loading indicator.
    if (getView() == null) return;

    getView().hideLoading();

    if (e instanceof HttpException) {
      HttpException httpException = (HttpException) e;
      String errorBody = null;
      try {
        // string() consumes the body, so it is read once and the same text is reused for parsing
        // and for the upload.
        errorBody = httpException.response().errorBody().string();
        JSONObject jsonObject = new JSONObject(errorBody);

        String message = "";
        String title = "";
        String key = "";
        String deeplink;
        // Error with a reason, e.g. terms not accepted
        if (!jsonObject.optString("reason").isEmpty()) {
          MessageWithReasonError reasonError =
                  APIService.Creator.gson.fromJson(errorBody, MessageWithReasonError.class);
          deeplink = reasonError.reason();
          key = reasonError.key();
          title = getView().context().getString(R.string.scooter_not_available);

          // no_terms and too_young return early, skipping scooterError and the upload; too_young
          // passes the reason as the title.
          if ("no_terms".equals(key)) {
            needToCheckTerms(deeplink, LokaliseManager.getPhoneLocale(getView().context()).getLanguage());
            return;
          } else if ("too_young".equals(key)) {
            scooterError(deeplink, key, null);
            return;
          } else {
            // For any other key, scooterMalfunction fires unless the reason is bad_code in any
            // case. Either way, the code still goes on to scooterError and the upload.
            if (!deeplink.equalsIgnoreCase("bad_code")) {
              scooterMalfunction(deeplink);
            }
          }
        } else if (!jsonObject.optString("time").isEmpty()) {
          MessageWithTimeError messageWithTimeError =
                  APIService.Creator.gson.fromJson(errorBody, MessageWithTimeError.class);
          key = messageWithTimeError.key();
          // Worked example: time 120000 gives (120000 / 1000) + 60 = 180, so the title is "180".
          title = String.valueOf((messageWithTimeError.time() / 1000) + 60);
          // skipPrice is divided by 100 before formatting, e.g. 250 becomes 2.5 before twoDecimals
          // runs.
          message =
                  String.format(
                          "%s%s %s",
                          CurrencyModel.symbol(messageWithTimeError.currency()),
                          NumberUtils.twoDecimals(messageWithTimeError.skipPrice() / 100d),
                          getView().context().getString(R.string.to_skip_the_wait))
                          .trim();
        } else if (!jsonObject.optString("url").isEmpty()) {
          MessageWithUrlError messageWithTimeError =
                  APIService.Creator.gson.fromJson(errorBody, MessageWithUrlError.class);
          key = messageWithTimeError.key();
          title = messageWithTimeError.message();
          message = messageWithTimeError.url();
        } else {
          try {
            MessageError messageError =
                    APIService.Creator.gson.fromJson(errorBody, MessageError.class);
            key = messageError.key();
            try {
              // The key is used as a string resource name; if the lookup throws, the server's own
              // message becomes the title.
              title = AppUtils.getStringResourceByName(getView().context(), key);
            } catch (Exception e1) {
              title = messageError.message();
            }

            // no_license returns early, like no_terms, so nothing is uploaded.
            if ("no_license".equals(key)) {
              needToUploadLicense();
              return;
            }
          } catch (Exception e2) {
            e2.printStackTrace();

            // A parse failure here still reaches scooterError, with key keeping its initial value
            // unless it was read before the failure.
            title = getView().context().getString(R.string.exception_message_unexpected_error);
          }
        }

        scooterError(title, key, message);

        HashMap<String, Object> error = new HashMap<>();
        if (errorBody != null) {
          error.put("error", errorBody);
        } else {
          error.put("error", title);
        }

        uploadScooterError(error);
      } catch (IOException | JSONException ex) {
        // Reading or JSON parsing failed, so a generic message goes to scooterNetworkError and is
        // uploaded.
        ex.printStackTrace();
        String errorMessage =
                getView().context().getString(R.string.exception_message_unexpected_error);

        scooterNetworkError(errorMessage);

        HashMap<String, Object> error = new HashMap<>();
        error.put("error", errorMessage);

        uploadScooterError(error);
      }
    } else if (e instanceof IOException) {
      // A plain IOException, not an HTTP error, is shown and uploaded as offline.
      scooterNetworkError(getView().context().getString(R.string.offline));

      HashMap<String, Object> error = new HashMap<>();
      error.put("error", getView().context().getString(R.string.offline));

      uploadScooterError(error);
    } else {
      // Any other throwable shows the timeout text and is not uploaded.
      scooterNetworkError(getView().context().getString(R.string.timeoutError));
    }
  }
}
