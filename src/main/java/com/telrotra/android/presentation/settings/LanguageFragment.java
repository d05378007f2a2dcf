/*
 * Lets the user pick the app language from the sorted list kept in preferences, then applies the
 * choice. onViewCreated reads the active code, marks it in the adapter (falling back to US English
 * when the code is not a LanguageModel value) and installs a click handler. A new choice is saved
 * at once; with a stored user it also switches the app and help-center locales, records an
 * analytics event and asks the presenter to send the code to the server, whose success restarts
 * MainActivity as a fresh task. Without a stored user the choice ends in sign-out.
 */
package com.telrotra.android.presentation.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.telrotra.android.R;
import com.telrotra.android.common.helpers.LokaliseManager;
import com.telrotra.android.data.entity.LanguageModel;
import com.telrotra.android.data.entity.user.UserQuery;
import com.telrotra.android.data.repository.local.PreferencesHelper;
import com.telrotra.android.presentation.base.BaseActivity;
import com.telrotra.android.presentation.base.BaseFragment;
import com.telrotra.android.presentation.main.MainActivity;

import java.util.Locale;

import javax.inject.Inject;

import zendesk.support.Support;

public class LanguageFragment extends BaseFragment implements SettingsContract.LanguageView {

  @Inject
  LanguagePresenter languagePresenter;

  @BindView(R.id.language_recycler)
  RecyclerView recyclerView;
  private LanguageAdapter languageAdapter;
  private String currentLanguage;

  /**
   * The arguments bundle stays empty; everything the fragment needs comes from the activity and
   * preferences.
   */
  public static LanguageFragment newInstance() {
    Bundle args = new Bundle();
    LanguageFragment fragment = new LanguageFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The cast fails unless the host is LanguageActivity; injection has to happen here, before
    // inflateView uses languagePresenter.
    LanguageActivity activity = (LanguageActivity) getActivity();
    activity.getComponent().inject(this);
  }

  @Override
  protected View inflateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    // The view is attached before any row can be tapped, because updateLanguage checks that a view
    // is attached.
    languagePresenter.attachView(this);
    return bindLayout(layoutInflater, R.layout.fragment_language, viewGroup, false);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    LanguageActivity languageActivity = (LanguageActivity) getActivity();
    final PreferencesHelper preferencesHelper = languageActivity.getPreferencesHelper();
    final String primaryLanguage = LokaliseManager.getLanguage(getContext());
    // currentLanguage keeps the raw stored code even when the list marks English instead, and each
    // tap is compared against it.
    currentLanguage = primaryLanguage;
    // Example: a stored code "xx" matches no LanguageModel constant, so the row with
    // LANGUAGE_ENGLISH_USA's code gets the current label.
    final String language = checkIfLanguageExist(primaryLanguage) ? primaryLanguage : LanguageModel.LANGUAGE_ENGLISH_USA.getLanguageCode();
    languageAdapter = new LanguageAdapter(language, preferencesHelper.getSortedLanguages());
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    recyclerView.setAdapter(languageAdapter);

    languageAdapter.setOnItemClickListener((position, languageModel) -> {
      final String languageCode = languageModel.getLanguageCode();
      // Compares with the most recently saved code. With an unknown stored
      // code, tapping the marked English row still goes on.
      if (languageCode.equals(currentLanguage)) return;
      // Saved before the user check, so the choice is kept on the sign-out path as well.
      preferencesHelper.setPrimaryLanguage(languageCode);
      currentLanguage = languageCode;
      // Rebinds every row, but the current label follows the code the adapter was built with, not
      // currentLanguage.
      languageAdapter.notifyDataSetChanged();

      // Whether a user is stored decides between updating the server and signing out.
      if (getUserFromPrefs() != null) {
        // Locale and analytics change before the server call, so the app language has already
        // switched if the update later fails.
        setNewLocale(languageCode);
        trackLanguageChange((BaseActivity) getActivity(), languageCode);
        // Latin American Spanish is sent to the server as "es_XL"
        boolean isLatin = languageCode.equalsIgnoreCase("es_419");
        languagePresenter.updateLanguage(isLatin ? "es_XL" : languageCode);
      } else {
        // With no stored user there is no account to update; both preference stores are handed to
        // signOutUser.
        BaseActivity baseActivity = (BaseActivity) getActivity();
        signOutUser(baseActivity.getPreferencesHelper(), baseActivity.getUserPreferencesHelper());
      }
    });
  }

  private void setNewLocale(String languageCode) {
    // The app locale receives the full code; only the help-center override is mapped below.
    LokaliseManager.changeLocale(getActivity(), languageCode);
    // Regional codes give the help center a base or US locale instead. Example: "en_GB" yields
    // Locale("en","US"), "fr_CA" yields Locale("fr"), and any other code, such as "de", is used
    // whole as the language.
    switch (languageCode) {
      case "en_CA":
      case "en":
      case "en_GB":
        Support.INSTANCE.setHelpCenterLocaleOverride(new Locale("en", "US"));
        break;
      case "fr_CA":
        Support.INSTANCE.setHelpCenterLocaleOverride(new Locale("fr"));
        break;
      case "es_419":
        Support.INSTANCE.setHelpCenterLocaleOverride(new Locale("es"));
        break;
      case "pt_PT":
        Support.INSTANCE.setHelpCenterLocaleOverride(new Locale("pt"));
        break;
      default:
        Support.INSTANCE.setHelpCenterLocaleOverride(new Locale(languageCode));
        break;
    }
  }

  private void trackLanguageChange(BaseActivity baseActivity, String languageCode) {
    // Each listed code sends one fixed event name with no properties; codes not listed send no
    // event.
    switch (languageCode) {
      case "en":
        baseActivity.getAnalytics().trackMixpanelEvent("Language Change - English USA", null);
        break;
      case "en_GB":
        baseActivity.getAnalytics().trackMixpanelEvent("Language Change - English UK", null);
        break;
      case "en_CA":
        baseActivity.getAnalytics().trackMixpanelEvent("Language Change - English Canada", null);
        break;
      case "fr":
        baseActivity.getAnalytics().trackMixpanelEvent("Language Change - French", null);
        break;
      case "fr_CA":
        baseActivity.getAnalytics().trackMixpanelEvent("Language Change - French Canada", null);
        break;
      case "de":
        baseActivity.getAnalytics().trackMixpanelEvent("Language Change - German", null);
        break;
      case "it":
        baseActivity.getAnalytics().trackMixpanelEvent("Language Change - Italian", null);
        break;
      case "es":
        baseActivity.getAnalytics().trackMixpanelEvent("Language Change - Espanol", null);
        break;
      case "sr":
        baseActivity.getAnalytics().trackMixpanelEvent("Language Change - Serbian", null);
        break;
      case "pt_PT":
        baseActivity.getAnalytics().trackMixpanelEvent("Language Change - Portuguese", null);
        break;
      case "es_419":
        baseActivity.getAnalytics().trackMixpanelEvent("Language Change - Latin America", null);
        break;
    }
  }

  @Override
  public void languageUpdated(UserQuery userQuery) {
    // The server reply can arrive after the fragment has left its activity; with no activity the
    // restart is skipped.
    if(getActivity()!=null){
      Intent intent = new Intent(getActivity(),MainActivity.class);
      // NEW_TASK with CLEAR_TASK removes every existing activity, so all screens are recreated
      // under the new locale, and the zero transitions hide the restart.
      getActivity().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
      getActivity().overridePendingTransition(0,0);
    }
  }

  @Override
  public void showLoading() {
    showProgress(true);
  }

  @Override
  public void hideLoading() {
    showProgress(false);
  }

  @Override
  public void showRetry() {

  }

  @Override
  public void hideRetry() {

  }

  @Override
  public void showError(String message) {
    showSnackMessage(message,0);
  }

  @Override
  public Context context() {
    // Null once the fragment is detached; the presenter's error path checks this before touching
    // the view.
    return getActivity();
  }

  /**
   * Linear scan over every LanguageModel constant with an exact, case-sensitive string match.
   */
  private boolean checkIfLanguageExist(final String primaryLanguage) {
    final LanguageModel[] languageModels = LanguageModel.values();
    for (LanguageModel languageModel : languageModels) {
      if (primaryLanguage.equals(languageModel.getLanguageCode())) {
        return true;
      }
    }
    return false;
  }
}
