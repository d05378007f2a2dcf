/*
 * Presenter for the purchase summary. Each public method shows loading and runs one use case with
 * a PackageBody built from the package slug, and an inner observer bound to the current view
 * handles the result. buyPackage and buyPackageGoogle both go through the BuyPackage use case.
 * Their observers parse the response into a Stripe PaymentIntent and ask the view to confirm it
 * using its client secret and an optional connected account id. The Tinaba and Ali paths instead
 * hand the view a code or a URL. detachView clears all three use cases along with detaching the
 * view.
 */
package com.telrotra.android.presentation.payment;

import com.google.gson.JsonObject;
import com.telrotra.android.common.di.PerActivity;
import com.telrotra.android.data.entity.payment.AliModel;
import com.telrotra.android.data.entity.payment.PackageBody;
import com.telrotra.android.data.entity.payment.TinabaModel;
import com.telrotra.android.domain.interactor.DefaultViewObserver;
import com.telrotra.android.domain.interactor.StripePaymentObserver;
import com.telrotra.android.domain.interactor.payment.BuyPackage;
import com.telrotra.android.domain.interactor.payment.BuyPackageWithAli;
import com.telrotra.android.domain.interactor.payment.BuyPackageWithTinaba;
import com.telrotra.android.presentation.base.BasePresenter;
import com.telrotra.android.presentation.base.BaseView;
import com.stripe.android.model.PaymentIntent;

import javax.inject.Inject;

import org.json.JSONObject;

@PerActivity
public class SummaryPresenter
    extends BasePresenter<PaymentContract.SummaryView> implements PaymentContract.SummaryPresenter {

  private final BuyPackage buyPackageUseCase;
  private final BuyPackageWithTinaba buyPackageWithTinabaUseCase;
  private final BuyPackageWithAli buyPackageWithAliUseCase;

  @Inject
  SummaryPresenter(BuyPackage buyPackage,
                   BuyPackageWithTinaba buyPackageWithTinaba,
                   BuyPackageWithAli buyPackageWithAli) {
    this.buyPackageUseCase = buyPackage;
    this.buyPackageWithTinabaUseCase = buyPackageWithTinaba;
    this.buyPackageWithAliUseCase = buyPackageWithAli;
  }

  @Override public void detachView() {
    super.detachView();
    buyPackageUseCase.clear();
    buyPackageWithTinabaUseCase.clear();
    buyPackageWithAliUseCase.clear();
  }

  /**
   * checkViewAttached runs before view() is used here, whereas buyPackageGoogle returns silently
   * when no view is attached.
   */
  @Override public void buyPackage(String cardSlug, String packageSlug) {
    checkViewAttached();
    view().showLoading();
    buyPackageUseCase.execute(cardSlug, PackageBody.create(packageSlug), new BuyPackageObserver());
  }

  @Override public void buyPackageGoogle(String apiResponse, String packageSlug) {
    if (view() == null) return;
    view().showLoading();
    BuyPackageGoogleObserver buyPackageGoogle = new BuyPackageGoogleObserver();
    buyPackageGoogle.setRequest(apiResponse);
    // An empty card slug is passed. The apiResponse is stored on the observer with setRequest and
    // read back with getRequest when the intent is confirmed.
    buyPackageUseCase.execute("", PackageBody.create(packageSlug), buyPackageGoogle);
  }

  @Override public void getCodeForTinaba(String packageSlug) {
    checkViewAttached();
    view().showLoading();
    buyPackageWithTinabaUseCase.execute(PackageBody.create(packageSlug), new BuyPackageTinabaObserver());
  }

  @Override public void getUrlForAli(String packageSlug) {
    checkViewAttached();
    view().showLoading();
    buyPackageWithAliUseCase.execute(PackageBody.create(packageSlug), new BuyPackageAliObserver());
  }

  private class BuyPackageObserver extends StripePaymentObserver<JsonObject> {
    @Override public BaseView getView() {
      return SummaryPresenter.this.view();
    }

    /**
     * Loading is hidden only when the response is JSON null or yields no client secret; on success
     * it stays up while the view confirms the intent.
     */
    @Override protected void onSuccess(JsonObject json) {
      if (SummaryPresenter.this.view() == null) return;
      if (json.isJsonNull()) {
        SummaryPresenter.this.view().hideLoading();
        return;
      }
      PaymentIntent paymentIntent = null;
      String accountId = null;
      try {
        // The Gson tree is re-serialized and parsed as an org.json object for
        // PaymentIntent.Companion.fromJson. stripeAccount becomes null when absent, and any parse
        // failure leaves paymentIntent null, which ends the method below.
        JSONObject jsonObject = new JSONObject(json.toString());
        accountId = jsonObject.optString("stripeAccount", null);
        paymentIntent = PaymentIntent.Companion.fromJson(jsonObject);
      } catch (Exception e) {
        e.printStackTrace();
      }
      if(paymentIntent == null || paymentIntent.getClientSecret() == null) {
        SummaryPresenter.this.view().hideLoading();
        return;
      }

      SummaryPresenter.this.view().confirmPaymentIntent(paymentIntent.getClientSecret(), accountId);
    }

    @Override public void onError(Throwable exception) {
      super.onError(exception);
    }

    /**
     * Passes the client secret to the view when StripePaymentObserver asks for more input from the
     * user.
     */
    @Override protected void requestAdditionalInfoFromUser(String clientSecret) {
      SummaryPresenter.this.view().requestAdditionalInfoFromUser(clientSecret);
    }
  }

  private class BuyPackageAliObserver extends DefaultViewObserver<AliModel> {
    @Override public BaseView getView() {
      return SummaryPresenter.this.view();
    }

    /**
     * getView() returns the same view() object, so this one null check covers both calls before
     * the AliModel URL is handed to payWithAli.
     */
    @Override protected void onSuccess(AliModel aliModel) {
      if (getView() == null) return;
      getView().hideLoading();
      SummaryPresenter.this.view().payWithAli(aliModel.getUrl());
    }

    @Override public void onError(Throwable exception) {
      super.onError(exception);
    }
  }

  private class BuyPackageTinabaObserver extends DefaultViewObserver<TinabaModel> {
    @Override public BaseView getView() {
      return SummaryPresenter.this.view();
    }

    /**
     * Hides loading before handing the Tinaba code to the view. Errors get DefaultViewObserver's
     * handling, since onError is not overridden here.
     */
    @Override protected void onSuccess(TinabaModel tinabaModel) {
      if (getView() == null) return;
      getView().hideLoading();
      SummaryPresenter.this.view().payWithTinaba(tinabaModel.getCode());
    }
  }

  private class BuyPackageGoogleObserver extends StripePaymentObserver<JsonObject> {
    @Override public BaseView getView() {
      return SummaryPresenter.this.view();
    }

    /**
     * Unlike BuyPackageObserver, this hides loading at once, before parsing, so loading is down
     * even when no intent comes back.
     */
    @Override protected void onSuccess(JsonObject json) {
      if (SummaryPresenter.this.view() == null) return;
      SummaryPresenter.this.view().hideLoading();
      if (json.isJsonNull()) return;
      PaymentIntent paymentIntent = null;
      String accountId = null;
      try {
        JSONObject jsonObject = new JSONObject(json.toString());
         accountId = jsonObject.optString("stripeAccount", null);
         paymentIntent = PaymentIntent.Companion.fromJson(jsonObject);
      } catch (Exception e) {
        e.printStackTrace();
      }
      if(paymentIntent == null || paymentIntent.getClientSecret() == null) return;


      // The view also gets the stored request text, alongside the client secret and the account
      // id.
      SummaryPresenter.this.view().confirmPaymentIntent(getRequest().toString(), paymentIntent.getClientSecret(),
              accountId );
    }

    @Override public void onError(Throwable exception) {
      super.onError(exception);
    }

    @Override protected void requestAdditionalInfoFromUser(String clientSecret) {
      SummaryPresenter.this.view().requestAdditionalInfoFromUser(clientSecret);
    }
  }
}
