package com.telrotra.android.data.entity.moto;

/**
 * Value base of QRCode: the code is stored as given, null included, and equality and hashing use
 * it alone. The Parcelable methods come from the final subclass.
 */
abstract class $$AutoValue_QRCode extends QRCode {

    private final String code;

    $$AutoValue_QRCode(
            String code) {
        this.code = code;
    }

    @Override
    public String code() {
        return code;
    }

    @Override
    public String toString() {
        return "QRCode{"
                + "code=" + code
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof QRCode) {
            QRCode that = (QRCode) o;
            return ((this.code == null) ? (that.code() == null) : this.code.equals(that.code()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= (code == null) ? 0 : code.hashCode();
        return h$;
    }

}
