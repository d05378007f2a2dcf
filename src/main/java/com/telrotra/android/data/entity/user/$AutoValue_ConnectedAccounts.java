/*
 * Converts ConnectedAccounts values to and from JSON objects with two string properties through a
 * Gson TypeAdapter nested inside an abstract class whose constructor only passes both values to
 * its superclass. The adapter's constructor resolves the JSON key for each property once. write
 * then emits both keys in a fixed order, and read collects them in any order into locals before
 * building an AutoValue_ConnectedAccounts. The String adapter is fetched from the Gson instance on
 * first use and then reused for both properties.
 */
package com.telrotra.android.data.entity.user;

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

abstract class $AutoValue_ConnectedAccounts extends $$AutoValue_ConnectedAccounts {

  $AutoValue_ConnectedAccounts(
      String trenitaliaId,
      final String fiscalCode) {
    super(trenitaliaId, fiscalCode);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<ConnectedAccounts> {
    private final Gson gson;
    /**
     * Keyed by property name, valued by JSON key. Every get() below must use a name added in the
     * constructor; an unknown name yields null, which makes out.name or equals throw a
     * NullPointerException.
     */
    private final Map<String, String> realFieldNames;
    /**
     * Filled lazily. Volatile makes a stored adapter visible to other threads, and a race between
     * threads can at most fetch it twice.
     */
    private volatile TypeAdapter<String> string_adapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
      List<String> fieldNames = new ArrayList<String>();
      fieldNames.add("trenitaliaId");
      fieldNames.add("fiscalCode");
      // Passing the Gson field naming strategy lets the JSON keys follow the same naming policy as
      // the rest of that Gson instance.
      this.realFieldNames = Util.renameFields($$AutoValue_ConnectedAccounts.class, fieldNames, gson.fieldNamingStrategy());
    }

    @Override
    public void write(JsonWriter out, ConnectedAccounts value) throws IOException {
      // A null top-level value becomes a JSON null rather than an empty object.
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name(realFieldNames.get("trenitaliaId"));
      // A null property still calls name() followed by nullValue(). Whether the key actually
      // appears in the output depends on the writer's serializeNulls setting.
      if (value.trenitaliaId() == null) {
        out.nullValue();
      } else {
        // Copying the volatile field into a local keeps the write below to a single volatile read.
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
        }
        string_adapter.write(out, value.trenitaliaId());
      }
      out.name(realFieldNames.get("fiscalCode"));
      if (value.fiscalCode() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
        }
        string_adapter.write(out, value.fiscalCode());
      }
      out.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public ConnectedAccounts read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      String tmpTrenitaliaId = null;
      String tmpFiscalCode = null;
      while (in.hasNext()) {
        String _name = in.nextName();
        // A JSON null is consumed and skipped, so the local keeps null, exactly as if the key were
        // absent.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        // If a key repeats in the object, the last occurrence wins because each match overwrites
        // the local.
        if (realFieldNames.get("trenitaliaId").equals(_name)) {
          TypeAdapter<String> string_adapter = this.string_adapter;
          if (string_adapter == null) {
            this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
          }
          tmpTrenitaliaId = string_adapter.read(in);
          continue;
        }
        if (realFieldNames.get("fiscalCode").equals(_name)) {
          TypeAdapter<String> string_adapter = this.string_adapter;
          if (string_adapter == null) {
            this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
          }
          tmpFiscalCode = string_adapter.read(in);
          continue;
        }
        // Unrecognised keys are skipped whole, nested objects included, so extra fields from the
        // sender do not break parsing.
        in.skipValue();
      }
      in.endObject();
      // For example, {"trenitaliaId":"A","x":1} builds an object with trenitaliaId "A" and
      // fiscalCode null.
      return new AutoValue_ConnectedAccounts(
          tmpTrenitaliaId,
          tmpFiscalCode);
    }
  }
}
