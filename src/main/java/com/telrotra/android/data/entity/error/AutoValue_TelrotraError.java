/*
 * Converts TelrotraError to and from JSON with Gson. write emits JSON null for a null object,
 * otherwise an object whose "error" key holds the string or null. read reverses this: it skips
 * unknown keys and null values, so a missing or null "error" both yield an instance with a null
 * error. Both directions share one String adapter taken from Gson on first use.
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

/**
 * Immutable error holding the "error" string. The nested adapter maps it to and from one flat
 * JSON object.
 */
final class AutoValue_TelrotraError extends $AutoValue_TelrotraError {

  AutoValue_TelrotraError(
      final String error) {
    super(error);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<TelrotraError> {

    private final Gson gson;
    private final Map<String, String> realFieldNames;
    /**
     * Filled on the first write or read that needs it. Two threads may both fetch it at once, and
     * either result works.
     */
    private volatile TypeAdapter<String> stringAdapter;

    public GsonTypeAdapter(final Gson gson) {
      ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add("error");

      this.gson = gson;
      // Realize field names. These may be the same as the original names, or may be the
      // SerializedName or FieldNamingPolicy'd version.
      this.realFieldNames = Util.renameFields($AutoValue_TelrotraError.class, fieldNames, gson.fieldNamingStrategy());
    }

    @Override
    public void write(final JsonWriter jsonWriter, final TelrotraError object) throws IOException {
      // A null object is written as JSON null, not as an empty object, so read gives back null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("error");
      // A null error is still written under its key, as "error": null. read skips that value, so
      // the error comes back null.
      if (object.error() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
        if (stringTypeAdapter == null) {
          this.stringAdapter = stringTypeAdapter = this.gson.getAdapter(String.class);
        }
        stringTypeAdapter.write(jsonWriter, object.error());
      }

      jsonWriter.endObject();
    }

    @Override
    public TelrotraError read(final JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String error = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed and skipped, which leaves error null, the same as a missing
        // key.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
            case "error": {
            TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
            if (stringTypeAdapter == null) {
              this.stringAdapter = stringTypeAdapter = this.gson.getAdapter(String.class);
            }
            error = stringTypeAdapter.read(jsonReader);
            break;
          }
          default: {
            // Unknown keys are consumed so that the next nextName() lands on a key.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // An object with no "error" key, such as {}, still gives an instance with a null error.
      return new AutoValue_TelrotraError(error);
    }
  }
}
