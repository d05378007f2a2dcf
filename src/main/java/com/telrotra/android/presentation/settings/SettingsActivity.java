/*
 * Hosts the settings screens and serves as the view for SettingsPresenter. onCreate injects fields
 * through a lazily built user component and picks the start screen. It then wires the scanner
 * listener and attaches the presenter, asking for user details when none are stored. Image choices
 * go from the picker dialog through permission checks to the camera or gallery, and come back
 * through onActivityResult to the presenter for upload. Presenter callbacks store the user JSON
 * and refresh whichever settings fragment is on top, and onDestroy detaches the presenter.
 */
package com.telrotra.android.presentation.settings;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.telrotra.android.R;
import com.telrotra.android.common.custom.PickImageDialog;
import com.telrotra.android.common.di.components.DaggerUserComponent;
import com.telrotra.android.common.di.components.UserComponent;
import com.telrotra.android.common.di.modules.UserModule;
import com.telrotra.android.common.helpers.blinkID.BlinkHelper;
import com.telrotra.android.common.helpers.blinkID.BlinkIDScannerListener;
import com.telrotra.android.common.utils.FragNavController;
import com.telrotra.android.common.utils.FragNavTransactionOptions;
import com.telrotra.android.common.utils.ImageFetcher;
import com.telrotra.android.common.utils.PermissionUtils;
import com.telrotra.android.common.utils.UiUtils;
import com.telrotra.android.data.entity.user.UserProperty;
import com.telrotra.android.data.entity.user.UserQuery;
import com.telrotra.android.data.entity.userID.UserLicense;
import com.telrotra.android.data.repository.remote.APIService;
import com.telrotra.android.presentation.base.BaseFragment;
import com.telrotra.android.presentation.base.NavigationActivity;
import com.telrotra.android.presentation.settings.feedback.SendFeedbackFragment;

import java.util.Objects;

import javax.inject.Inject;

/**
 * The activity that hosts the fragments for the user settings.
 */
public class SettingsActivity extends NavigationActivity implements
        PickImageDialog.OnImageOptionDialogDismissed, BlinkIDScannerListener, SettingsContract.View {
    protected static final String PHONE_NUMBER_START_CHAR = "+";
    /**
     * This is an intent extra key. Only its presence is checked, and its value is never read.
     */
    public static final String PROFILE_DEEPLINK_ACTION = "profile_deeplink_action";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView txtToolbarTitle;

    @Inject
    SettingsPresenter settingsPresenter;

    private UserComponent userComponent;
    @Inject
    BlinkHelper blinkHelper;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, SettingsActivity.class);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This must run before the code below uses settingsPresenter and blinkHelper, because both
        // are injected fields that stay null until then.
        getUserComponent().inject(this);

        final FragNavTransactionOptions.Builder FRAG_NAV_TRANSACTION_OPTIONS = FragNavTransactionOptions.newBuilder();
        FRAG_NAV_TRANSACTION_OPTIONS.customAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);

        // When the extra is present, navigation starts at the profile screen (SettingsFragment).
        // Otherwise it starts at the settings list.
        if (getIntent() != null && getIntent().hasExtra(PROFILE_DEEPLINK_ACTION))
            setUpFragmentNavigation(savedInstanceState, R.id.content_settings, SettingsFragment.newInstance(), FRAG_NAV_TRANSACTION_OPTIONS.build());
        else
            setUpFragmentNavigation(savedInstanceState, R.id.content_settings, SettingsListFragment.newInstance(), FRAG_NAV_TRANSACTION_OPTIONS.build());

        setUpToolbar(toolbar, true, false);
        blinkHelper.setBlinkIDScannerListener(this);
        settingsPresenter.attachView(this);
        // The presenter is asked for user details only when none are stored in preferences.
        if (getUserFromPrefs() == null) {
            settingsPresenter.getUserDetails();
        }
    }

    /**
     * The component is built on the first call and then cached, so every later caller shares the
     * same component.
     */
    public UserComponent getUserComponent() {
        if (userComponent == null) {
            userComponent = DaggerUserComponent.builder()
                    .applicationComponent(getApplicationComponent())
                    .activityModule(getActivityModule())
                    .userModule(new UserModule())
                    .build();
        }
        return userComponent;
    }

    /**
     * Position 0 takes a photo and position 1 picks from the gallery, and any other position does
     * nothing. When a permission is missing, it is requested instead, and the action resumes in
     * onRequestPermissionsResult under the matching request code.
     */
    public void handleProfileImageUploadOptionsClick(int position) {
        if (position == 0) {
            // Capturing a photo needs both camera and storage permission, so request code 1006
            // asks for both at once.
            if (PermissionUtils.isPermissionNotGranted(this, Manifest.permission.CAMERA) || PermissionUtils.isPermissionNotGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                PermissionUtils.requestPermission(this, 1006, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, false);
            } else {
                dispatchTakePictureIntent();
                getAnalytics().trackMixpanelEvent("Take Photo Screen", null);
            }
        }

        if (position == 1) {
            if (PermissionUtils.isPermissionNotGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                PermissionUtils.requestPermission(this, 1002, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, false);
            } else {
                dispatchPickFromGalleryIntent();
                getAnalytics().trackMixpanelEvent("Choose Photo From Library Screen", null);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request 209 that carries a qrCode string starts scanning with that file
        // name.
        if (requestCode == 209 && resultCode == RESULT_OK && data != null) {
            String filename = data.getStringExtra("qrCode");
            blinkHelper.startScanning(this, filename);
        }
        // Any successful result is handed to ImageFetcher, but only while the profile screen is on
        // top. A non-null bitmap is then uploaded.
        if (resultCode == RESULT_OK && getNavController().getCurrentFrag() instanceof SettingsFragment) {
            Bitmap image = ImageFetcher.handleResultForFetchingImage(requestCode, resultCode, data, this);
            if (image != null) {
                uploadProfileImage(image);
            }
        }
        // Every result, whatever its code, is also passed to blinkHelper.
        blinkHelper.resolveIDResult(requestCode, resultCode, data);
    }

    public void uploadProfileImage(Bitmap capturedBitmap) {
        settingsPresenter.uploadProfileImage(capturedBitmap);
    }

    @Override
    public void onPictureOptionClick(int selectedOption, View row) {
        // The picker dialog is closed first. selectedOption is then handled as a position, with 0
        // for the camera and 1 for the gallery.
        getNavController().clearDialogFragment();
        handleProfileImageUploadOptionsClick(selectedOption);
    }

    @Override
    public void onPickImageCancelClick() {
        getNavController().clearDialogFragment();
    }

    @Override
    public void showLoading() {
        showProgress(true, true);
    }

    @Override
    public void hideLoading() {
        showProgress(false);
    }

    /**
     * The action button is hidden, and the message shows as type 0 for 2000 ms.
     */
    @Override
    public void showError(String errorMessage) {
        getMessageBar().getActionBtn().setVisibility(View.GONE);
        getMessageBar().setText(errorMessage);
        getMessageBar().setType(0);
        getMessageBar().show(2000L);
    }

    @Override
    public void showRetry() {

    }

    @Override
    public void hideRetry() {

    }

    @Override
    protected void onDestroy() {
        // Clears any open dialog and detaches the presenter before the base teardown runs. The
        // null check covers a presenter that was never injected.
        getNavController().clearDialogFragment();
        if (settingsPresenter != null) {
            settingsPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public Context context() {
        return this;
    }

    /**
     * Permission state is read again from the system rather than from grantResults. For example,
     * under 1006 with camera denied, camera alone is requested under 1005, and granting it opens
     * the camera. Under 1006 with camera granted but storage denied, storage is requested under
     * 1003. Unknown codes go to the base class.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean cameraAccepted = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        boolean writeExternalFileAccepted = checkStoragePermission();

        switch (requestCode) {
            case 1002:
                if (writeExternalFileAccepted) {
                    dispatchPickFromGalleryIntent();
                }
                break;
            case 1003:
                if (writeExternalFileAccepted) {
                    dispatchTakePictureIntent();
                }
                break;
            case 1005:
                if (cameraAccepted)
                    dispatchTakePictureIntent();
                break;
            case 1006:
                if (cameraAccepted && writeExternalFileAccepted)
                    dispatchTakePictureIntent();
                else if (!cameraAccepted) {
                    PermissionUtils.requestPermission(this, 1005, new String[]{Manifest.permission.CAMERA}, false);
                } else {
                    PermissionUtils.requestPermission(this, 1003, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, false);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private boolean checkStoragePermission() {
        // Storage counts as granted when the same permission that is requested is granted.
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private void dispatchTakePictureIntent() {
        ImageFetcher.takeImageWithCamera(this, null);
    }

    private void dispatchPickFromGalleryIntent() {
        ImageFetcher.fetchImageFromGallery(this, null);
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden when leaving the update or feedback screens. Every back press
        // also returns RESULT_OK to the caller.
        if (getNavController().getCurrentFrag() instanceof UpdateSettingsFragment || getNavController().getCurrentFrag() instanceof SendFeedbackFragment) {
            UiUtils.hideSoftKeyboard(this);
        }
        setResult(RESULT_OK, new Intent());
        super.onBackPressed();
    }

    @Override
    public void onFragmentTransaction(Fragment fragment, FragNavController.TransactionType transactionType) {
        if (fragment instanceof BaseFragment) {
            String name = ((BaseFragment) fragment).getFragmentTitle();
            txtToolbarTitle.setText(name);
        }
    }

    //Provide updated value of the user variables and set the view.
    @Override
    public void updateUserSettings(UserQuery userQuery, boolean updateView) {
        // The user is serialized with the shared Gson instance. The view refresh and the analytics
        // update happen only when userInfoSet returns true, and only the fragment on top is
        // refreshed.
        if (getUserPreferencesHelper().userInfoSet(APIService.Creator.gson.toJson(userQuery))) {
            if (updateView) {
                if (getSettingsList() != null) {
                    getSettingsList().initViews();
                }
                if (getSettingsProfile() != null) {
                    getSettingsProfile().initViews();
                }
            }
            getAnalytics().updateUser(userQuery);
        }
    }

    @Override
    public void updateUserImage(Bitmap capturedFileBitmap) {
        // At most one of these calls runs, because both getters test the same current fragment.
        if (getSettingsProfile() != null) {
            getSettingsProfile().updateImage(capturedFileBitmap);
        }
        if (getSettingsList() != null) {
            getSettingsList().updateImage(capturedFileBitmap);
        }
    }

    /**
     * Returns the current fragment only when it is the list screen, and null otherwise.
     */
    private SettingsListFragment getSettingsList() {
        if (getNavController().getCurrentFrag() instanceof SettingsListFragment) {
            return ((SettingsListFragment) getNavController().getCurrentFrag());
        }
        return null;
    }

    private SettingsFragment getSettingsProfile() {
        if (getNavController().getCurrentFrag() instanceof SettingsFragment) {
            return ((SettingsFragment) getNavController().getCurrentFrag());
        }
        return null;
    }

    //Clear the navigation stack and reload the user details.
    public void userInfoChanged() {
        getNavController().clearStack();
        settingsPresenter.getUserDetails();
    }

    //Called when the value of the user variable is changed.
    public void updateProfile(String currentValue, String newValue, UserProperty userData, boolean removeFragment) {
        //Hide keyboard
        UiUtils.hideSoftKeyboard(this);

        //clear update fragment from the navigation stack if needed(so users cannot go back)
        if (removeFragment)
            getNavController().popFragment();

        //compare both values, if the same do nothing
        if (Objects.equals(currentValue, newValue))
            return;

        //if the current value is not the same as the new one, and the new value is not empty
        if (!newValue.isEmpty()) {
            // An empty value is never sent. newValue must be non-null unless currentValue is also
            // null, because isEmpty is called on it after the equality check.
            settingsPresenter.updateUser(newValue, userData);
        }
    }

    @Override
    public void userDeleted(UserQuery query) {
        // During a scooter ride the deletion is ignored. Otherwise the user is signed out.
        if (getPreferencesHelper().isScooterInRide())
            return;
        signOutUser();
    }


    @Override
    public void onScannerSuccess(UserLicense userLicense, String userInformation) {
        // The scanned licence is sent for upload, and userInformation is not used.
        settingsPresenter.uploadLicence(userLicense);
    }

    @Override
    public void onScannerFail(String result) {
        // A failed scan is only recorded as an analytics event, and result is discarded.
        getAnalytics().trackMixpanelEvent("ID Verification Fail", null);
    }
}
