/*
 * OkHttp logger that pretty-prints JSON objects before writing them to the debug log under the
 * OkHttp tag. Messages starting with an opening brace are parsed and re-serialized with
 * indentation; anything else, including text that fails to parse, is logged as received.
 */
package com.telrotra.android.common.custom;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.telrotra.android.common.utils.LogUtils;

import okhttp3.logging.HttpLoggingInterceptor;

public class CustomHttpLogging implements HttpLoggingInterceptor.Logger {

  @Override
  public void log(String message) {
    if (message.startsWith("{")) {
      try {
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        JsonParser jp = new JsonParser();
        JsonElement je = jp.parse(message);
        String prettyJsonString = gson.toJson(je);
        LogUtils.debugLog("OkHttp", prettyJsonString);
      } catch (JsonSyntaxException jsonException) {
        // A brace-prefixed message that is not valid JSON falls back to the raw text.
        LogUtils.debugLog("OkHttp", message);
      }
    } else {
      LogUtils.debugLog("OkHttp", message);
    }
  }
}
