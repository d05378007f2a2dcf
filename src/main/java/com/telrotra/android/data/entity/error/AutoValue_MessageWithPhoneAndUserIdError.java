/*
 * Converts an error holding key, message, userId and phone strings to and from a JSON object
 * through Gson. The constructor hands the four values to its parent class unchanged. The nested
 * adapter's write emits each value under its literal JSON name. Its read gathers the names it
 * recognizes into locals in any order and then builds a new instance from them. One String adapter
 * serves every field in both directions; it is fetched from the Gson instance on first use and
 * kept in a field.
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

final class AutoValue_MessageWithPhoneAndUserIdError extends $AutoValue_MessageWithPhoneAndUserIdError {

  /**
   * Any of the four values may be null, and read passes null for every name it never saw.
   */
  AutoValue_MessageWithPhoneAndUserIdError(
      final String key,
      final String message,
      final String userId,
      final String phone) {
    super(key, message, userId, phone);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<MessageWithPhoneAndUserIdError> {

    private final Gson gson;
    private final Map<String, String> realFieldNames;
    /**
     * Starts null and is filled from gson.getAdapter on the first string written or read, then
     * reused. It is volatile so a value stored by one thread is visible to others; two threads
     * racing on first use would each look the adapter up and store it.
     */
    private volatile TypeAdapter<String> stringAdapter;

    public GsonTypeAdapter(final Gson gson) {
      ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add("key");
      fieldNames.add("message");
      fieldNames.add("userId");
      fieldNames.add("phone");

      this.gson = gson;
      // Realize field names. These may be the same as the original names, or may be the
      // SerializedName or FieldNamingPolicy'd version.
      this.realFieldNames = Util.renameFields($AutoValue_MessageWithPhoneAndUserIdError.class, fieldNames, gson.fieldNamingStrategy());
    }

    @Override
    public void write(final JsonWriter jsonWriter, final MessageWithPhoneAndUserIdError object) throws IOException {
      // A null error becomes a JSON null rather than an empty object, and read turns that back
      // into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("key");
      // A null field is still written as "key": null so the name appears in the output; read
      // treats such a null the same as an absent name.
      if (object.key() == null) {
        jsonWriter.nullValue();
      } else {
        // The field is copied into a local once, so the null check and the write use the same
        // reference even if another thread sets the field in between.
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

      jsonWriter.name("userId");
      if (object.userId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
        if (stringTypeAdapter == null) {
          this.stringAdapter = stringTypeAdapter = this.gson.getAdapter(String.class);
        }
        stringTypeAdapter.write(jsonWriter, object.userId());
      }

      jsonWriter.name("phone");
      if (object.phone() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
        if (stringTypeAdapter == null) {
          this.stringAdapter = stringTypeAdapter = this.gson.getAdapter(String.class);
        }
        stringTypeAdapter.write(jsonWriter, object.phone());
      }

      jsonWriter.endObject();
    }

    @Override
    public MessageWithPhoneAndUserIdError read(final JsonReader jsonReader) throws IOException {
      // A JSON null in place of the object is consumed so the reader moves past it, and no
      // instance is built.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String key = null;
      String message = null;
      String userId = null;
      String phone = null;
      // Names may come in any order, and a repeated name overwrites the earlier value:
      // {"key":"a","key":"b"} ends with key "b".
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Consuming the null here leaves the local at its initial null. Without nextNull, the
        // reader would still sit on the null token when the next name is requested.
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
            case "userId": {
            TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
            if (stringTypeAdapter == null) {
              this.stringAdapter = stringTypeAdapter = this.gson.getAdapter(String.class);
            }
            userId = stringTypeAdapter.read(jsonReader);
            break;
          }
            case "phone": {
            TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
            if (stringTypeAdapter == null) {
              this.stringAdapter = stringTypeAdapter = this.gson.getAdapter(String.class);
            }
            phone = stringTypeAdapter.read(jsonReader);
            break;
          }
          // Any other name, such as "extra" in {"key":"k","extra":[1,2]}, has its whole value
          // skipped, nested arrays and objects included, so the loop resumes at the next name.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Absent names pass null, so {} yields an instance with all four values null.
      return new AutoValue_MessageWithPhoneAndUserIdError(key, message, userId, phone);
    }
  }
}
