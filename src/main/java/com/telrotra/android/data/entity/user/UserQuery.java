/*
 * Gson-mapped user profile that also serves as a BasePrice, with the wallet balance as its amount
 * and the user's currency as its currency. Besides plain accessors it blanks placeholder names,
 * formats the debt for display, builds a payment-method list with a cash entry first, and answers
 * subscription, wallet and connected-account questions from the parsed fields. getFirstName and
 * getLastName store "" back into their fields, and getFullName calls them, so reading a name can
 * change state.
 */
package com.telrotra.android.data.entity.user;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telrotra.android.R;
import com.telrotra.android.data.entity.Location;
import com.telrotra.android.data.entity.myTelrotra.MyTelrotraVehicle;
import com.telrotra.android.data.entity.payment.BasePrice;
import com.telrotra.android.data.entity.payment.CreditCard;
import com.telrotra.android.data.entity.payment.CurrencyModel;
import com.telrotra.android.data.entity.payment.PaymentType;
import com.telrotra.android.data.entity.payment.PromoCode;
import com.telrotra.android.data.entity.payment.StripePayoutInfo;
import com.telrotra.android.data.entity.subscription.Subscription;
import com.telrotra.android.data.entity.userID.UserLicense;
import com.stripe.android.model.StripeIntent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Java serialization of this object also needs every non-null field value, including list elements
 * such as CreditCard, to be Serializable, or writeObject throws NotSerializableException.
 */
public class UserQuery extends BasePrice implements Serializable {

    /**
     * Candidate values for gender. Nothing in this class checks the field against them.
     */
    public static final String GENDER_MALE = "Male";
    public static final String GENDER_FEMALE = "Female";
    public static final String GENDER_OTHER = "Other";

    @Expose
    @SerializedName("agreedToTerms")
    private boolean agreedToTerms;

    @Expose
    @SerializedName("_id")
    private String id;

    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("memberSince")
    private String memberSince;

    @Expose
    @SerializedName("firstName")
    private String firstName;

    @Expose
    @SerializedName("lastName")
    private String lastName;

    @Expose
    @SerializedName("numberOfTrips")
    private int numberOfTrips;

    /**
     * Stays null when the JSON has no creditCards key, and getPaymentMethods needs it non-null.
     */
    @Expose
    @SerializedName("creditCards")
    private List<CreditCard> creditCards = null;

    @Expose
    @SerializedName("gender")
    private String gender;

    @Expose
    @SerializedName("favorites")
    private List<Object> favorites = null;

    @Expose
    @SerializedName("location")
    private Location location;

    @Expose
    @SerializedName("payoutMethod")
    private String payoutMethod;

    @Expose
    @SerializedName("stripePayoutInfo")
    private StripePayoutInfo stripePayoutInfo;

    @Expose
    @SerializedName("totaRequests")
    private int totaRequests;

    @Expose
    @SerializedName("responseTime")
    private int responseTime;

    @Expose
    @SerializedName("totalReviews")
    private int totalReviews;

    @Expose
    @SerializedName("score")
    private int score;

    @Expose
    @SerializedName("blocked")
    private boolean blocked;

    @Expose
    @SerializedName("twoStepVerification")
    private boolean twoStepVerification;

    @Expose
    @SerializedName("driverVerified")
    private boolean driverVerified;

    @Expose
    @SerializedName("smsVerified")
    private boolean smsVerified;

    @Expose
    @SerializedName("emailVerified")
    private boolean emailVerified;

    @Expose
    @SerializedName("__v")
    private int v;

    @Expose
    @SerializedName("refreshToken")
    private String refreshToken;

    @Expose
    @SerializedName("avatar")
    private String avatar;

    @Expose
    @SerializedName("totalLengthOfTrips")
    private int totalLengthOfTrips;

    @SerializedName("zipCode")
    private String zipCode;

    /**
     * Treated as hundredths: getDebtDoubleLocale divides it by 100 before display.
     */
    @Expose
    @SerializedName("debt")
    private double debt;

    /**
     * Read and written through both getPhone/setPhone and getPhoneNumber/setPhoneNumber.
     */
    @Expose
    @SerializedName("phone")
    private String phone;

    /**
     * Drives three things: the cash entry, which appears only when balance is above 0;
     * isWalletEmpty, which is true only at exactly 0; and valueInCents. This class has no setter
     * for it.
     */
    @SerializedName("balance")
    private long balance;

    @SerializedName("wallet")
    private String wallet;

    /**
     * hasSubscription and subscriptionRequiresAttention look only at the first element.
     */
    @SerializedName("subs")
    private List<Subscription> subscriptions;

    @SerializedName("deviceId")
    private String deviceId;

    @SerializedName("referralCode")
    private String referralCode;

    @SerializedName("promos")
    private List<PromoCode> promos;

    @SerializedName("displayPhone")
    private DisplayPhone displayPhone;

    @SerializedName("language")
    private String language;

    @SerializedName("currency")
    private String currency;

    @SerializedName("billingPackage")
    private String billingPackage;

    @SerializedName("topUp")
    private boolean topUp;

    /**
     * Bound to the JSON key myhelbiz, not a key matching the field name.
     */
    @SerializedName("myhelbiz")
    private List<MyTelrotraVehicle> myTelrotra;

    @SerializedName("connectedAccounts")
    private ConnectedAccounts connectedAccounts;

    @SerializedName("license")
    private UserLicense license;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMemberSince() {
        return memberSince;
    }

    public void setMemberSince(String memberSince) {
        this.memberSince = memberSince;
    }

    /**
     * A null first name, or exactly "Your", is replaced by "" and written back to the field. After
     * one call, later reads and serialization see "" too.
     */
    public String getFirstName() {
        if (firstName == null || firstName.equals("Your"))
            firstName = "";

        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * Same rule as getFirstName, with the literal "Name". For example, lastName "Name" becomes ""
     * and stays "" in the field.
     */
    public String getLastName() {
        if (lastName == null || lastName.equals("Name"))
            lastName = "";

        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public List<CreditCard> getCreditCards() {
        return creditCards;
    }

    public void setCreditCards(List<CreditCard> creditCards) {
        this.creditCards = creditCards;
    }

    public List<Object> getFavorites() {
        return favorites;
    }

    public void setFavorites(List<Object> favorites) {
        this.favorites = favorites;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public StripePayoutInfo getStripePayoutInfo() {
        return stripePayoutInfo;
    }

    public void setStripePayoutInfo(StripePayoutInfo stripePayoutInfo) {
        this.stripePayoutInfo = stripePayoutInfo;
    }

    public String getPayoutMethod() {
        return payoutMethod;
    }

    public void setPayoutMethod(String payoutMethod) {
        this.payoutMethod = payoutMethod;
    }

    /**
     * Maps null to "" only in the return value and leaves the field null, unlike the name getters.
     */
    public String getGender() {
        if (gender == null)
            return "";
        else
            return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getTotaRequests() {
        return totaRequests;
    }

    public void setTotaRequests(int totaRequests) {
        this.totaRequests = totaRequests;
    }

    public int getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(int responseTime) {
        this.responseTime = responseTime;
    }

    public int getTotalReviews() {
        return totalReviews;
    }

    public void setTotalReviews(int totalReviews) {
        this.totalReviews = totalReviews;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public boolean isTwoStepVerification() {
        return twoStepVerification;
    }

    public void setTwoStepVerification(boolean twoStepVerification) {
        this.twoStepVerification = twoStepVerification;
    }

    public boolean isDriverVerified() {
        return driverVerified;
    }

    public void setDriverVerified(boolean driverVerified) {
        this.driverVerified = driverVerified;
    }

    public boolean isSmsVerified() {
        return smsVerified;
    }

    public void setSmsVerified(boolean smsVerified) {
        this.smsVerified = smsVerified;
    }

    public boolean isEmailVerified() {
        return emailVerified;
    }

    public void setEmailVerified(boolean emailVerified) {
        this.emailVerified = emailVerified;
    }

    public int getV() {
        return v;
    }

    public void setV(int v) {
        this.v = v;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getNumberOfTrips() {
        return numberOfTrips;
    }

    public void setNumberOfTrips(int startedDrives) {
        this.numberOfTrips = startedDrives;
    }

    public int getTotalLengthOfTrips() {
        return totalLengthOfTrips;
    }

    public void setTotalLengthOfTrips(int totalLengthOfDrives) {
        this.totalLengthOfTrips = totalLengthOfDrives;
    }

    public String getPhoneNumber() {
        return phone;
    }

    public void setPhoneNumber(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isAgreedToTerms() {
        return agreedToTerms;
    }

    public void setAgreedToTerms(boolean agreedToTerms) {
        this.agreedToTerms = agreedToTerms;
    }

    public double getDebt() {
        return debt;
    }

    public void setDebt(double debt) {
        this.debt = debt;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    /**
     * Prefixes the inherited symbol() to debt divided by 100. If the symbol matches the RSD symbol
     * ignoring case, the quotient goes through Double.toString and the result is trimmed;
     * otherwise it is formatted to two decimals in the given locale. For debt 1250, the RSD branch
     * gives "12.5", and the other branch gives "12.50" under Locale.US or "12,50" under
     * Locale.ITALY.
     */
    public String getDebtDoubleLocale(Locale locale) {
        if (symbol().equalsIgnoreCase(CurrencyModel.RSD.getCurrencySymbol())) //WE DONT USE CENTS
            return (symbol() + (debt / 100)).trim();
        else
            return symbol() + String.format(locale, "%.2f", debt / 100);
    }

    public long getBalance() {
        return balance;
    }

    public String getWallet() {
        return wallet;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public List<PromoCode> getPromos() {
        return promos;
    }

    public DisplayPhone getDisplayPhone() {
        return displayPhone;
    }

    public String getLanguage() {
        return language;
    }

    public String getBillingPackage() {
        return billingPackage;
    }

    public void setBillingPackage(String billingPackage) {
        this.billingPackage = billingPackage;
    }

    public boolean isTopUp() {
        return topUp;
    }

    public void setTopUp(boolean topUp) {
        this.topUp = topUp;
    }

    public UserLicense getLicense() {
        return license;
    }

    public void setLicense(UserLicense license) {
        this.license = license;
    }

    public String getCurrency() {
        return currency;
    }

    public List<Subscription> getSubscriptions() {
        return subscriptions;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public List<MyTelrotraVehicle> getMyTelrotra() {
        return myTelrotra;
    }

    public void setMyTelrotra(List<MyTelrotraVehicle> myTelrotra) {
        this.myTelrotra = myTelrotra;
    }

    public ConnectedAccounts getConnectedAccounts() {
        return connectedAccounts;
    }

    /**
     * Builds a new list with the cash entry first, if there is one, then every saved card in
     * stored order. With balance 0 and two cards, the result holds just the two cards. creditCards
     * must be non-null here, since addAll of null throws.
     */
    public List<PaymentType> getPaymentMethods(Context context) {
        List<PaymentType> paymentTypes = new ArrayList<>();

        PaymentType cash = getUserCash(context);
        if (cash != null)
            paymentTypes.add(cash);

        paymentTypes.addAll(getCreditCards());

        return paymentTypes;
    }

    /**
     * Returns a CASH PaymentType only for a strictly positive balance. Its label is "Telrotra"
     * joined directly to the localized cash string, and it is marked with the primary string. A
     * zero or negative balance returns null.
     */
    private PaymentType getUserCash(Context context) {
        if (balance > 0)
            return PaymentType.create(R.drawable.telrotra_card,
                    "Telrotra" + context.getString(R.string.cash), null, context.getString(R.string.primary),
                    PaymentType.Method.CASH);

        return null;
    }

    /**
     * Reads through the name getters, so null and the literal placeholders count as empty. "Ann"
     * and "Lee" give "Ann Lee". An empty first name with "Lee" gives "Lee". "Ann" with an empty
     * last name gives "Ann". If both are empty, it falls back to the add_your_name string.
     */
    public String getFullName(Context context) {
        if (!getFirstName().isEmpty() && !getLastName().isEmpty())
            return getFirstName() + " " + getLastName();
        else if (getFirstName().isEmpty() && !getLastName().isEmpty())
            return getLastName();
        else if (!getFirstName().isEmpty())
            return getFirstName();
        else
            return context.getString(R.string.add_your_name);
    }

    /**
     * A null or empty list yields false before get(0) is reached.
     */
    public boolean hasSubscription() {
        return subscriptions != null && !subscriptions.isEmpty() && subscriptions.get(0).isSubscribed();
    }

    /**
     * True only when the first subscription's payment intent has a status string equal to the code
     * of Stripe's RequiresAction, RequiresConfirmation or RequiresPaymentMethod status. A null
     * anywhere along that chain gives false.
     */
    public boolean subscriptionRequiresAttention() {
        return subscriptions != null && !subscriptions.isEmpty() && subscriptions.get(0).getPaymentIntent() != null &&
                subscriptions.get(0).getPaymentIntent().getStatus() != null &&
                (StripeIntent.Status.RequiresAction.getCode().equals(subscriptions.get(0).getPaymentIntent().getStatus()) ||
                        StripeIntent.Status.RequiresConfirmation.getCode().equals(subscriptions.get(0).getPaymentIntent().getStatus()) ||
                        StripeIntent.Status.RequiresPaymentMethod.getCode().equals(subscriptions.get(0).getPaymentIntent().getStatus()));
    }

    /**
     * Tests for exactly zero. A balance of -5 counts as not empty here, yet getUserCash still
     * offers no cash entry for it.
     */
    public boolean isWalletEmpty() {
        return balance == 0;
    }

    /**
     * Null-safe on connectedAccounts. Any non-null trenitaliaId() counts, even an empty one.
     */
    public boolean hasTrenitaliaNumber() {
        return connectedAccounts != null && connectedAccounts.trenitaliaId() != null;
    }

    /**
     * Same null-safe check, applied to fiscalCode().
     */
    public boolean hasFiscalCode() {
        return connectedAccounts != null && connectedAccounts.fiscalCode() != null;
    }

    /**
     * False for a null list as well as an empty one.
     */
    public boolean hasMyTelrotra() {
        return myTelrotra != null && !myTelrotra.isEmpty();
    }

    /**
     * Gives BasePrice the wallet balance, widened to double, as its amount. debt plays no part
     * here.
     */
    @Override
    public Double valueInCents() {
        return (double) balance;
    }

    /**
     * Null when the JSON has no currency key.
     */
    @Override
    public String currencyName() {
        return currency;
    }
}
