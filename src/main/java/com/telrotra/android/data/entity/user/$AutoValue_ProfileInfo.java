/*
 * Converts ProfileInfo values to and from JSON objects with eleven properties: eight strings, two
 * Booleans and one nested ConnectedAccounts. A Gson TypeAdapter does the work, nested in an
 * abstract class that only forwards constructor arguments to its superclass. The adapter's
 * constructor maps each property name to its JSON key once. write emits every property in
 * declaration order, while read accepts keys in any order and stores them in locals until the
 * object ends, then builds an AutoValue_ProfileInfo. One cached adapter per value type is looked
 * up from Gson on first use and shared by all properties of that type.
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

/**
 * Only forwards the eleven values to the superclass; the parameter order here fixes the order
 * every caller must use.
 */
abstract class $AutoValue_ProfileInfo extends $$AutoValue_ProfileInfo {

  $AutoValue_ProfileInfo(
      final String firstName,
      final String lastName,
      final String phone,
      final String email,
      final Boolean agreedToTerms,
      final String language,
      final Boolean topUp,
      final ConnectedAccounts connectedAccounts,
      final String deviceId,
      final String gender,
      final String zipCode) {
    super(firstName, lastName, phone, email, agreedToTerms, language, topUp, connectedAccounts, deviceId, gender, zipCode);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<ProfileInfo> {
    private final Gson gson;
    private final Map<String, String> realFieldNames;
    /**
     * Shared by the eight String properties, so whichever property is handled first fetches it for
     * the rest.
     */
    private volatile TypeAdapter<String> string_adapter;
    /**
     * Shared by agreedToTerms and topUp.
     */
    private volatile TypeAdapter<Boolean> boolean__adapter;
    /**
     * Used only for the nested connectedAccounts object. What it produces depends on which adapter
     * the Gson instance returns for ConnectedAccounts.
     */
    private volatile TypeAdapter<ConnectedAccounts> connectedAccounts_adapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
      // This list must name every property looked up in realFieldNames below. A missing entry
      // makes get() return null and the write or read fails with a NullPointerException.
      List<String> fieldNames = new ArrayList<String>();
      fieldNames.add("firstName");
      fieldNames.add("lastName");
      fieldNames.add("phone");
      fieldNames.add("email");
      fieldNames.add("agreedToTerms");
      fieldNames.add("language");
      fieldNames.add("topUp");
      fieldNames.add("connectedAccounts");
      fieldNames.add("deviceId");
      fieldNames.add("gender");
      fieldNames.add("zipCode");
      // Resolves each name to the key used on the wire under this Gson instance's field naming
      // strategy; the map is fixed after construction.
      this.realFieldNames = Util.renameFields($$AutoValue_ProfileInfo.class, fieldNames, gson.fieldNamingStrategy());
    }

    @Override
    public void write(JsonWriter out, ProfileInfo value) throws IOException {
      // A null profile is written as a bare JSON null.
      if (value == null) {
        out.nullValue();
        return;
      }
      // Keys are written in the order below, so output for the same value is always laid out the
      // same way.
      out.beginObject();
      out.name(realFieldNames.get("firstName"));
      // Each null property goes through nullValue(). With serializeNulls off, the writer drops
      // both the key and the value; otherwise the key is written with a JSON null.
      if (value.firstName() == null) {
        out.nullValue();
      } else {
        // The cached adapter is copied into a local so it is read once from the volatile field and
        // fetched from Gson only when still unset.
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
        }
        string_adapter.write(out, value.firstName());
      }
      out.name(realFieldNames.get("lastName"));
      if (value.lastName() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
        }
        string_adapter.write(out, value.lastName());
      }
      out.name(realFieldNames.get("phone"));
      if (value.phone() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
        }
        string_adapter.write(out, value.phone());
      }
      out.name(realFieldNames.get("email"));
      if (value.email() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
        }
        string_adapter.write(out, value.email());
      }
      // Booleans go through Gson's Boolean adapter and come out as JSON true or false, not as
      // strings.
      out.name(realFieldNames.get("agreedToTerms"));
      if (value.agreedToTerms() == null) {
        out.nullValue();
      } else {
        TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
        if (boolean__adapter == null) {
          this.boolean__adapter = boolean__adapter = this.gson.getAdapter(Boolean.class);
        }
        boolean__adapter.write(out, value.agreedToTerms());
      }
      out.name(realFieldNames.get("language"));
      if (value.language() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
        }
        string_adapter.write(out, value.language());
      }
      out.name(realFieldNames.get("topUp"));
      if (value.topUp() == null) {
        out.nullValue();
      } else {
        TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
        if (boolean__adapter == null) {
          this.boolean__adapter = boolean__adapter = this.gson.getAdapter(Boolean.class);
        }
        boolean__adapter.write(out, value.topUp());
      }
      // The nested value is written as an embedded JSON object by delegating to Gson's adapter for
      // ConnectedAccounts; a null one follows the same null rule as the strings.
      out.name(realFieldNames.get("connectedAccounts"));
      if (value.connectedAccounts() == null) {
        out.nullValue();
      } else {
        TypeAdapter<ConnectedAccounts> connectedAccounts_adapter = this.connectedAccounts_adapter;
        if (connectedAccounts_adapter == null) {
          this.connectedAccounts_adapter = connectedAccounts_adapter = this.gson.getAdapter(ConnectedAccounts.class);
        }
        connectedAccounts_adapter.write(out, value.connectedAccounts());
      }
      out.name(realFieldNames.get("deviceId"));
      if (value.deviceId() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
        }
        string_adapter.write(out, value.deviceId());
      }
      out.name(realFieldNames.get("gender"));
      if (value.gender() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
        }
        string_adapter.write(out, value.gender());
      }
      out.name(realFieldNames.get("zipCode"));
      if (value.zipCode() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
        }
        string_adapter.write(out, value.zipCode());
      }
      out.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public ProfileInfo read(JsonReader in) throws IOException {
      // A JSON null in place of the profile yields null instead of an empty ProfileInfo.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      // Every local starts null, so any key absent from the input reaches the constructor as null.
      String tmpFirstName = null;
      String tmpLastName = null;
      String tmpPhone = null;
      String tmpEmail = null;
      Boolean tmpAgreedToTerms = null;
      String tmpLanguage = null;
      Boolean tmpTopUp = null;
      ConnectedAccounts tmpConnectedAccounts = null;
      String tmpDeviceId = null;
      String tmpGender = null;
      String tmpZipCode = null;
      // Keys may come in any order because each value only lands in its local and nothing is built
      // until the object closes.
      while (in.hasNext()) {
        String _name = in.nextName();
        // A JSON null for any key is consumed and skipped, so the local stays null. A nested
        // "connectedAccounts": null never reaches the nested adapter.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        // Each branch reads exactly one value and then continues, so the next iteration starts at
        // the following key. A repeated key overwrites the earlier value.
        if (realFieldNames.get("firstName").equals(_name)) {
          TypeAdapter<String> string_adapter = this.string_adapter;
          if (string_adapter == null) {
            this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
          }
          tmpFirstName = string_adapter.read(in);
          continue;
        }
        if (realFieldNames.get("lastName").equals(_name)) {
          TypeAdapter<String> string_adapter = this.string_adapter;
          if (string_adapter == null) {
            this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
          }
          tmpLastName = string_adapter.read(in);
          continue;
        }
        if (realFieldNames.get("phone").equals(_name)) {
          TypeAdapter<String> string_adapter = this.string_adapter;
          if (string_adapter == null) {
            this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
          }
          tmpPhone = string_adapter.read(in);
          continue;
        }
        if (realFieldNames.get("email").equals(_name)) {
          TypeAdapter<String> string_adapter = this.string_adapter;
          if (string_adapter == null) {
            this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
          }
          tmpEmail = string_adapter.read(in);
          continue;
        }
        // Boolean values are parsed by Gson's Boolean adapter. If that adapter throws on an
        // unexpected token, the whole read aborts.
        if (realFieldNames.get("agreedToTerms").equals(_name)) {
          TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
          if (boolean__adapter == null) {
            this.boolean__adapter = boolean__adapter = this.gson.getAdapter(Boolean.class);
          }
          tmpAgreedToTerms = boolean__adapter.read(in);
          continue;
        }
        if (realFieldNames.get("language").equals(_name)) {
          TypeAdapter<String> string_adapter = this.string_adapter;
          if (string_adapter == null) {
            this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
          }
          tmpLanguage = string_adapter.read(in);
          continue;
        }
        if (realFieldNames.get("topUp").equals(_name)) {
          TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
          if (boolean__adapter == null) {
            this.boolean__adapter = boolean__adapter = this.gson.getAdapter(Boolean.class);
          }
          tmpTopUp = boolean__adapter.read(in);
          continue;
        }
        // The nested object is parsed recursively by the ConnectedAccounts adapter, which consumes
        // its full object, closing brace included.
        if (realFieldNames.get("connectedAccounts").equals(_name)) {
          TypeAdapter<ConnectedAccounts> connectedAccounts_adapter = this.connectedAccounts_adapter;
          if (connectedAccounts_adapter == null) {
            this.connectedAccounts_adapter = connectedAccounts_adapter = this.gson.getAdapter(ConnectedAccounts.class);
          }
          tmpConnectedAccounts = connectedAccounts_adapter.read(in);
          continue;
        }
        if (realFieldNames.get("deviceId").equals(_name)) {
          TypeAdapter<String> string_adapter = this.string_adapter;
          if (string_adapter == null) {
            this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
          }
          tmpDeviceId = string_adapter.read(in);
          continue;
        }
        if (realFieldNames.get("gender").equals(_name)) {
          TypeAdapter<String> string_adapter = this.string_adapter;
          if (string_adapter == null) {
            this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
          }
          tmpGender = string_adapter.read(in);
          continue;
        }
        if (realFieldNames.get("zipCode").equals(_name)) {
          TypeAdapter<String> string_adapter = this.string_adapter;
          if (string_adapter == null) {
            this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
          }
          tmpZipCode = string_adapter.read(in);
          continue;
        }
        // Keys matching no property are skipped together with their whole value, so unknown server
        // fields are ignored.
        in.skipValue();
      }
      // Consumes the closing brace so the caller's reader is positioned after this object.
      in.endObject();
      // Arguments must follow the constructor's parameter order. Several neighbours are same-typed
      // strings, so swapping, for example, firstName and lastName would still compile but store
      // the wrong values.
      return new AutoValue_ProfileInfo(
          tmpFirstName,
          tmpLastName,
          tmpPhone,
          tmpEmail,
          tmpAgreedToTerms,
          tmpLanguage,
          tmpTopUp,
          tmpConnectedAccounts,
          tmpDeviceId,
          tmpGender,
          tmpZipCode);
    }
  }
}
