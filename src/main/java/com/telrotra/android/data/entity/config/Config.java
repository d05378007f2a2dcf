/*
 * Holds the app configuration as a plain data object with only getters; the Gson annotations show
 * it is filled from JSON, and Gson's default naming matches each field to the key of the same name
 * unless a SerializedName says otherwise. A key missing from the payload leaves its field at the
 * Java default, so flags read false, amounts read 0.0, and nested objects such as Referral or
 * TinabaConfig read null.
 */
package com.telrotra.android.data.entity.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telrotra.android.data.entity.myTelrotra.MyTelrotraConfig;
import com.telrotra.android.data.entity.payment.TinabaConfig;
import com.telrotra.android.data.entity.promo.Referral;

import java.io.Serializable;

public class Config implements Serializable {

    private boolean timeSkipEnabled;
    private String country;
    private boolean epay;
    @Expose @SerializedName("hbzSkrill") private boolean hbzSkrill;
    @Expose @SerializedName("hbzTransfer") private boolean hbzTransfer;
    private double reloadBonus;
    private double cryptoDiscount;
    private double autoRefillAmount;
    private double autoRefillBalanceDrop;
    private Referral referral;
    private boolean update;
    private TinabaConfig tinaba;
    private boolean trenitalia;
    private TwoYearUnlimitedSubscription twoYearUnlimited;
    /**
     * The JSON key is "webview", not "mandatoryInfo", so renaming the field does not change what
     * it reads, but changing the annotation does.
     */
    @Expose @SerializedName("webview") private MandatoryInfo mandatoryInfo;
    private MyTelrotraConfig myhelbiz;
    private AudioGuide audioGuide;

    public boolean isHbzSkrill() {
        return hbzSkrill;
    }

    public boolean isHbzTransfer() {
        return hbzTransfer;
    }

    public double getReloadBonus() {
        return reloadBonus;
    }

    public double getCryptoDiscount() {
        return cryptoDiscount;
    }

    public double getAutoRefillAmount() {
        return autoRefillAmount;
    }

    public double getAutoRefillBalanceDrop() {
        return autoRefillBalanceDrop;
    }

    public Referral getReferral() {
        return referral;
    }

    /**
     * Reads the update field under a getter name that differs from it; the result is false when
     * the key is absent.
     */
    public boolean shouldUpdate(){
        return this.update;
    }

    public TinabaConfig getTinaba() {
        return tinaba;
    }

    public boolean isTrenitalia() {
        return trenitalia;
    }

    public boolean isTimeSkipEnabled() {
        return timeSkipEnabled;
    }

    public boolean isEpay() {
        return epay;
    }

    public String getCountry() {
        return country;
    }

    public TwoYearUnlimitedSubscription getTwoYearUnlimited() {
        return this.twoYearUnlimited;
    }

    public MandatoryInfo getMandatoryInfo() {
        return mandatoryInfo;
    }

    /**
     * Returns the myhelbiz field, typed as MyTelrotraConfig; it is null when the payload lacks
     * that key.
     */
    public MyTelrotraConfig getMyhelbiz() {
        return myhelbiz;
    }

    public AudioGuide getAudioGuide() {
        return audioGuide;
    }
}
