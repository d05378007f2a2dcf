/*
 * Carries key, message and url strings between an error value and a JSON object using Gson. Write
 * emits the three names in a fixed order and keeps nulls as explicit JSON nulls. Read accepts the
 * names in any order, ignores nulls and unknown names, and then constructs a fresh instance. Both
 * paths share one String adapter that is looked up from Gson on first need and then cached in a
 * field.
 */
package com.telrotra.android.data.entity.error;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.ryanharter.auto.value.gson.internal.Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

final class AutoValue_MessageWithUrlError extends $AutoValue_MessageWithUrlError {

  AutoValue_MessageWithUrlError(
      final String key,
      final String message,
      final String url) {
    super(key, message, url);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<MessageWithUrlError> {

    private final Gson gson;
    private final Map<String, String> realFieldNames;
    /**
     * Volatile so an adapter stored by one thread is seen by another. Until it is set, each caller
     * finds null and fetches the adapter itself.
     */
    private volatile TypeAdapter<String> stringAdapter;

    public GsonTypeAdapter(final Gson gson) {
      ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add("key");
      fieldNames.add("message");
      fieldNames.add("url");

      this.gson = gson;
      // Realize field names. These may be the same as the original names, or may be the
      // SerializedName or FieldNamingPolicy'd version.
      this.realFieldNames = Util.renameFields($AutoValue_MessageWithUrlError.class, fieldNames, gson.fieldNamingStrategy());
    }

    @Override
    public void write(final JsonWriter jsonWriter, final MessageWithUrlError object) throws IOException {
      // A null error is written as JSON null, the same token read maps back to null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("key");
      if (object.key() == null) {
        jsonWriter.nullValue();
      } else {
        // Copying the field into a local means the null check and the write use one reference even
        // if another thread sets the field in between.
        TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
        if (stringTypeAdapter == null) {
          this.stringAdapter = stringTypeAdapter = this.gson.getAdapter(String.class);
        }
        stringTypeAdapter.write(jsonWriter, object.key());
      }

      jsonWriter.name("message");
      if (object.message() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
        if (stringTypeAdapter == null) {
          this.stringAdapter = stringTypeAdapter = this.gson.getAdapter(String.class);
        }
        stringTypeAdapter.write(jsonWriter, object.message());
      }

      jsonWriter.name("url");
      // A null url is still written under its name, as "url": null.
      if (object.url() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
        if (stringTypeAdapter == null) {
          this.stringAdapter = stringTypeAdapter = this.gson.getAdapter(String.class);
        }
        stringTypeAdapter.write(jsonWriter, object.url());
      }

      jsonWriter.endObject();
    }

    @Override
    public MessageWithUrlError read(final JsonReader jsonReader) throws IOException {
      // The top-level null is consumed before returning, so the reader ends past the value it was
      // asked to read.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String key = null;
      String message = null;
      String url = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // For {"url":null,"key":"k"}, the null for url is consumed and key is then read, leaving
        // url null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
            case "key": {
            TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
            if (stringTypeAdapter == null) {
              this.stringAdapter = stringTypeAdapter = this.gson.getAdapter(String.class);
            }
            key = stringTypeAdapter.read(jsonReader);
            break;
          }
            case "message": {
            TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
            if (stringTypeAdapter == null) {
              this.stringAdapter = stringTypeAdapter = this.gson.getAdapter(String.class);
            }
            message = stringTypeAdapter.read(jsonReader);
            break;
          }
            case "url": {
            TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
            if (stringTypeAdapter == null) {
              this.stringAdapter = stringTypeAdapter = this.gson.getAdapter(String.class);
            }
            url = stringTypeAdapter.read(jsonReader);
            break;
          }
          // skipValue drops the whole value of an unknown name, including nested structures, so
          // parsing continues at the next name.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Any name not seen leaves its value null, so {} gives an instance with all three values
      // null.
      return new AutoValue_MessageWithUrlError(key, message, url);
    }
  }
}
