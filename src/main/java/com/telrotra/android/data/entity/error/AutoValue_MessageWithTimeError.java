/*
 * Serializes an error with key and message strings, int time and skipPrice values, and a currency
 * string to and from JSON with Gson. The nested adapter caches a String adapter and an Integer
 * adapter from Gson on first use and shares them between write and read. Key, message and time use
 * fixed JSON names. skipPrice and currency use the names in realFieldNames, which the constructor
 * builds from the field list and Gson's naming strategy. Read starts the ints at 0 and the strings
 * at null, then builds a new instance from what it found.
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

final class AutoValue_MessageWithTimeError extends $AutoValue_MessageWithTimeError {

  AutoValue_MessageWithTimeError(
      final String key,
      final String message,
      final int time,
      final int skipPrice,
      final String currency) {
    super(key, message, time, skipPrice, currency);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<MessageWithTimeError> {

    private final Gson gson;
    private final Map<String, String> realFieldNames;
    private volatile TypeAdapter<String> stringAdapter;
    /**
     * Cached the same way as stringAdapter and used for time and skipPrice, whose int values are
     * boxed on write and unboxed on read.
     */
    private volatile TypeAdapter<Integer> integerAdapter;

    public GsonTypeAdapter(final Gson gson) {
      ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add("key");
      fieldNames.add("message");
      fieldNames.add("time");
      fieldNames.add("skipPrice");
      fieldNames.add("currency");

      this.gson = gson;
      // Realize field names. These may be the same as the original names, or may be the
      // SerializedName or FieldNamingPolicy'd version.
      this.realFieldNames = Util.renameFields($AutoValue_MessageWithTimeError.class, fieldNames, gson.fieldNamingStrategy());
    }

    @Override
    public void write(final JsonWriter jsonWriter, final MessageWithTimeError object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("key");
      if (object.key() == null) {
        jsonWriter.nullValue();
      } else {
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

      jsonWriter.name("time");
      // time is a primitive, so unlike the string fields it has no null branch, and a value, 0
      // included, is always written.
      TypeAdapter<Integer> integerTypeAdapter = this.integerAdapter;
      if (integerTypeAdapter == null) {
        this.integerAdapter = integerTypeAdapter = this.gson.getAdapter(Integer.class);
      }
      integerTypeAdapter.write(jsonWriter, object.time());

      // The JSON name comes from realFieldNames. If the map gives "skip_price" for skipPrice, the
      // output holds "skip_price", and read matches that name rather than "skipPrice".
      jsonWriter.name(this.realFieldNames.get("skipPrice"));
      TypeAdapter<Integer> integerTypeAdapter_1 = this.integerAdapter;
      if (integerTypeAdapter_1 == null) {
        this.integerAdapter = integerTypeAdapter_1 = this.gson.getAdapter(Integer.class);
      }
      integerTypeAdapter_1.write(jsonWriter, object.skipPrice());

      // currency uses the same mapped-name lookup but, being a String, may be written as an
      // explicit null.
      jsonWriter.name(this.realFieldNames.get("currency"));
      if (object.currency() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringTypeAdapter_1 = this.stringAdapter;
        if (stringTypeAdapter_1 == null) {
          this.stringAdapter = stringTypeAdapter_1 = this.gson.getAdapter(String.class);
        }
        stringTypeAdapter_1.write(jsonWriter, object.currency());
      }

      jsonWriter.endObject();
    }

    @Override
    public MessageWithTimeError read(final JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String key = null;
      String message = null;
      // Ints default to 0, so after reading, a missing or null time or skipPrice cannot be told
      // apart from an explicit 0.
      int time = 0;
      int skipPrice = 0;
      String currency = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Consuming the null here keeps the primitive defaults. Gson's Integer adapter returns
        // null for a JSON null, and unboxing that into time or skipPrice would throw.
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
            case "time": {
            TypeAdapter<Integer> integerTypeAdapter = this.integerAdapter;
            if (integerTypeAdapter == null) {
              this.integerAdapter = integerTypeAdapter = this.gson.getAdapter(Integer.class);
            }
            // The Integer result is unboxed into the int. A null token cannot reach this point
            // because of the check above.
            time = integerTypeAdapter.read(jsonReader);
            break;
          }
          // The fixed names are matched by the cases first. Any other name is compared with the
          // mapped names for skipPrice and then currency, and its value is skipped if neither
          // matches.
          default: {
            if (realFieldNames.get("skipPrice").equals(_name)) {
        TypeAdapter<Integer> integerTypeAdapter_1 = this.integerAdapter;
        if (integerTypeAdapter_1 == null) {
          this.integerAdapter = integerTypeAdapter_1 = this.gson.getAdapter(Integer.class);
        }
        skipPrice = integerTypeAdapter_1.read(jsonReader);
      }
      else if (realFieldNames.get("currency").equals(_name)) {
        TypeAdapter<String> stringTypeAdapter_1 = this.stringAdapter;
        if (stringTypeAdapter_1 == null) {
          this.stringAdapter = stringTypeAdapter_1 = this.gson.getAdapter(String.class);
        }
        currency = stringTypeAdapter_1.read(jsonReader);
      }
      else {
        jsonReader.skipValue();
      }
          }
        }
      }
      jsonReader.endObject();
      // {"time":30,"key":null} yields time 30, key null, message null, skipPrice 0 and currency
      // null.
      return new AutoValue_MessageWithTimeError(key, message, time, skipPrice, currency);
    }
  }
}
