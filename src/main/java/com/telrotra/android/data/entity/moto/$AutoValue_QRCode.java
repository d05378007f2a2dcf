/*
 * Base value class for QRCode, holding one string, plus the Gson TypeAdapter that writes it as a
 * single-field JSON object and reads it back. The adapter resolves the JSON key once at
 * construction through Gson's field naming strategy. It fetches the String adapter lazily and
 * caches it for both write and read. Reading tolerates null and unknown members, and builds the
 * concrete AutoValue_QRCode from whatever code it found.
 */
package com.telrotra.android.data.entity.moto;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.ryanharter.auto.value.gson.internal.Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

abstract class $AutoValue_QRCode extends $$AutoValue_QRCode {

    $AutoValue_QRCode(
            String code) {
        super(code);
    }

    @SuppressWarnings("unchecked")
    public static final class GsonTypeAdapter extends TypeAdapter<QRCode> {

        /**
         * Maps the property name "code" to the JSON key actually used, so write and read both
         * honour renames from the naming strategy.
         */
        private final Map<String, String> realFieldNames;

        private final Gson gson;
        /**
         * Filled on first use rather than in the constructor; volatile makes a cached adapter
         * visible across threads, and if two threads race, both fetch from Gson and the last store
         * simply replaces the first.
         */
        private volatile TypeAdapter<String> stringAdapter;

        public GsonTypeAdapter(Gson gson) {
            this.gson = gson;
            List<String> fieldNames = new ArrayList<>();
            fieldNames.add("code");
            this.realFieldNames = Util.renameFields($$AutoValue_QRCode.class, fieldNames, gson.fieldNamingStrategy());
        }

        @Override
        public void write(JsonWriter jsonWriter, QRCode object) throws IOException {
            // A null QRCode becomes JSON null rather than an empty object.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name(realFieldNames.get("code"));
            // A null code is written as an explicit null value; whether the key then appears in
            // the output depends on the writer's serializeNulls setting.
            if (object.code() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> typeAdapter = stringAdapter;
                if (typeAdapter == null) {
                    typeAdapter = gson.getAdapter(String.class);
                    stringAdapter = (TypeAdapter<String>) typeAdapter;
                }
                typeAdapter.write(jsonWriter, object.code());
            }
            jsonWriter.endObject();
        }

        @Override
        public QRCode read(JsonReader jsonReader) throws IOException {
            // JSON null yields a null QRCode; the token is consumed with nextNull so the reader
            // stays correctly positioned for what follows.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            String code = null;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // Null members are consumed and skipped, so a null "code" leaves the local at
                // null, the same as an absent key.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // With only a default branch, matching is done by comparing each name with the
                // renamed key rather than with case labels.
                switch (_name) {
                    default: {
                        if (realFieldNames.get("code").equals(_name)) {
                            TypeAdapter<String> typeAdapter = stringAdapter;
                            if (typeAdapter == null) {
                                typeAdapter = gson.getAdapter(String.class);
                                stringAdapter = (TypeAdapter<String>) typeAdapter;
                            }
                            code = typeAdapter.read(jsonReader);
                            continue;
                        }
                        // Any other member is skipped whole, nested objects and arrays included,
                        // so extra fields in the JSON do not break parsing.
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            // Builds the final AutoValue_QRCode subclass, so parsed instances also carry its
            // Parcelable support.
            return new AutoValue_QRCode(
                    code);
        }

    }

}
