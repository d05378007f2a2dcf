package com.telrotra.android.common.utils;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telrotra.android.R;
import com.telrotra.android.presentation.permission.LocationPermissionActivity;

/**
 * Static helpers for requesting runtime permissions, plus the rationale and denial dialogs.
 */
public abstract class PermissionUtils {

  /**
   * Requests permission if all {@code permissionsArray} have not already been granted.
   */
  public static void requestPermission(AppCompatActivity activity, int requestId, String[] permissionsArray,
      boolean finishActivity) {
    // Request id 1004 ignores permissionsArray and opens LocationPermissionActivity with request
    // code 223. The result arrives in onActivityResult, not onRequestPermissionsResult.
    if (requestId == 1004) {
      // Location requests are handled by the dedicated permission screen.
      activity.startActivityForResult(new Intent(activity, LocationPermissionActivity.class), 223);
    } else {
      // The first permission that needs a rationale shows the dialog and stops the loop. The
      // system request is made only when the last entry is reached with no rationale, and then for
      // the whole array. An empty array does nothing.
      for (int i = 0; i < permissionsArray.length; i++) {
        String permission = permissionsArray[i];
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
          // Display a dialog with rationale.
          PermissionUtils.RationaleDialog
              .newInstance(requestId, 0, permission, permissionsArray, finishActivity)
              .show( activity.getSupportFragmentManager(), "dialog");
          break;
        } else if (i == permissionsArray.length - 1) {
          // Request the permission.
          ActivityCompat.requestPermissions(activity, permissionsArray, requestId);
        }
      }
    }
  }

  /**
   * Requests permission if all {@code permissionsArray} have not already been granted.
   */
  public static void requestPermission(AppCompatActivity activity, int requestId, int
      rationalRequestId,
                                       String[] permissionsArray, boolean finishActivity) {
    // Same flow as above. rationalRequestId becomes the dialog's message resource, and 0 means the
    // message is chosen from the permission.
    for (int i = 0; i < permissionsArray.length; i++) {
      String permission = permissionsArray[i];
      if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
        // Display a dialog with rationale.
        PermissionUtils.RationaleDialog
                .newInstance(requestId, rationalRequestId, permission, permissionsArray, finishActivity)
                .show( activity.getSupportFragmentManager(), "dialog");
        break;
      } else if (i == permissionsArray.length - 1) {
        // Request the permission.
        ActivityCompat
                .requestPermissions(activity, permissionsArray, requestId);
      }
    }
  }

  /**
   * Checks if permission is not granted.
   */
  public static boolean isPermissionNotGranted(final Context context, final String permission) {
    return ContextCompat.checkSelfPermission(context, permission)
        != PackageManager.PERMISSION_GRANTED;
  }

  /**
   * Determines whether the {@code grantPermissions} and {@code grantResults} contain the
   * requested {@code
   * permissions} granted permission. Returns true if the permission was granted, false otherwise.
   */
  public static boolean isPermissionGranted(final String[] grantPermissions,
      final int[] grantResults, final String permission) {
    // Only the first matching entry counts. Returns false when the permission is absent.
    // grantResults must be at least as long as grantPermissions up to the match.
    for (int i = 0; i < grantPermissions.length; i++) {
      if (permission.equals(grantPermissions[i])) {
        return grantResults[i] == PackageManager.PERMISSION_GRANTED;
      }
    }
    return false;
  }

  /**
   * A dialog that explains the use of a permission and requests the necessary
   * permission.
   */
  public static class RationaleDialog extends DialogFragment {

    /**
     * The values travel in the fragment arguments so they survive recreation of the dialog.
     */
    private static final String ARGUMENT_PERMISSION_REQUEST_CODE = "requestCode";

    private static final String ARGUMENT_PERMISSION_MESSAGE = "message";

    private static final String ARGUMENT_PERMISSION_NAME = "requestPermission";

    private static final String ARGUMENT_PERMISSIONS = "requestPermissions";

    private static final String ARGUMENT_FINISH_ACTIVITY = "finish";

    /**
     * Creates a new instance of a dialog displaying the rationale for the use of a permission.
     * <p/>
     * The permission is requested after clicking 'ok'.
     *
     * @param requestCode       Id of the request that is used to request the permission. It is
     *                          returned to the {@link androidx.fragment.app.Fragment#onRequestPermissionsResult(int, String[], int[])}.
     * @param message           Message resource id to display the rationale string.
     * @param permission        the permission that needs a rationale
     * @param permissions       an array of permissions
     * @param finishActivity    finish the activity when the user doesn't grant the permission
     */
    public static com.telrotra.android.common.utils.PermissionUtils.RationaleDialog newInstance(int requestCode, int message, String permission,
                                                                                              String[] permissions, boolean finishActivity) {
      Bundle arguments = new Bundle();
      arguments.putInt(ARGUMENT_PERMISSION_REQUEST_CODE, requestCode);
      arguments.putInt(ARGUMENT_PERMISSION_MESSAGE, message);
      arguments.putString(ARGUMENT_PERMISSION_NAME, permission);
      arguments.putStringArray(ARGUMENT_PERMISSIONS, permissions);
      arguments.putBoolean(ARGUMENT_FINISH_ACTIVITY, finishActivity);

      com.telrotra.android.common.utils.PermissionUtils.RationaleDialog dialog = new com.telrotra.android.common.utils.PermissionUtils.RationaleDialog();
      dialog.setArguments(arguments);

      return dialog;
    }

    /**
     * Filled from the arguments in onCreateDialog, not in newInstance.
     */
    private int requestCode;
    private String specificPermission;
    private String[] permissions;
    private boolean finishActivity = false;

    /**
     * OK clears finishActivity before the dismissal that follows the click. Only Cancel or back
     * can then finish the activity in onDismiss.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
      // Initialize arguments
      Bundle arguments = getArguments();
      requestCode = arguments.getInt(ARGUMENT_PERMISSION_REQUEST_CODE);
      specificPermission = arguments.getString(ARGUMENT_PERMISSION_NAME);
      permissions = arguments.getStringArray(ARGUMENT_PERMISSIONS);
      finishActivity = arguments.getBoolean(ARGUMENT_FINISH_ACTIVITY);

      int message = arguments.getInt(ARGUMENT_PERMISSION_MESSAGE);

      // check for specific matching message
      if (message == 0 && specificPermission != null) {
        switch (specificPermission) {
          case Manifest.permission.CAMERA:
            message = R.string.cameraRequired;
            break;
          case Manifest.permission.WRITE_EXTERNAL_STORAGE:
            message = R.string.requiredStorage;
            break;
          case Manifest.permission.ACCESS_FINE_LOCATION:
          case Manifest.permission.ACCESS_BACKGROUND_LOCATION:
            message = R.string.permission_rationale_location;
            break;
          default:
            // no message found, leave empty and show exception below
            break;
        }
      }

      // if no message was found: throw exception
      if (message == 0) {
        // A permission outside the switch must come with a nonzero message, or creating the dialog
        // throws.
        throw new IllegalArgumentException("This Permission doesn't have a matching message for " +
                "the rationale dialog. Permission: "
            + (specificPermission == null ? "unknown" : specificPermission));
      }


      // Build and return the Dialog.
      AlertDialog dialog =  new AlertDialog.Builder(getActivity())
          .setMessage(message)
          .setPositiveButton(android.R.string.ok, (dialog1, which) -> {
              // After click on Ok, request the permission.
              ActivityCompat.requestPermissions(getActivity(), permissions, requestCode);
              // Do not finish the Activity while requesting permission.
              finishActivity = false;
          })
          .setNegativeButton(android.R.string.cancel, (dialog1, which) -> dialog1.cancel())
          .create();
      // Touching outside does not close the dialog. Only the buttons or back close it.
      dialog.setCanceledOnTouchOutside(false);
      return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
      super.onDismiss(dialog);
      // Runs after both OK and Cancel. Only a dismissal without OK finishes the activity when
      // requested.
      if (finishActivity) {
        getActivity().finish();
      }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
      super.onCancel(dialog);

      // A cancelled fine-location rationale is passed to the activity as a denial with one DENIED
      // result, so it takes the same path as a refused system prompt.
      if (specificPermission != null && specificPermission.equals(Manifest.permission.ACCESS_FINE_LOCATION) && getActivity() != null) {
        getActivity().onRequestPermissionsResult(requestCode, permissions, new int[]{PackageManager.PERMISSION_DENIED});
      }

    }

    /**
     * Resets both button typefaces to the default on every start.
     */
    @Override
    public void onStart() {
      super.onStart();
      ((AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).setTypeface(Typeface.DEFAULT);
      ((AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).setTypeface(Typeface.DEFAULT);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
      // The transaction is not added to the back stack. With state loss allowed, the dialog may be
      // lost if the activity is restored later.
      FragmentTransaction ft = manager.beginTransaction();
      ft.add(this, tag);
      // use a different method than .show() to avoid crashes when user leaves activity and this
      // dialog wants to be opened
      ft.commitAllowingStateLoss();
    }

  }

  /**
   * Shows a denial message and can finish the activity, with a toast, once dismissed.
   */
  public static class PermissionDeniedDialog extends DialogFragment {

    private static final String ARGUMENT_FINISH_ACTIVITY = "finish";

    // Argument for storing a String indicating corresponding message.
    private static final String ARGUMENT_MESSAGE = "message";

    // Whether the activity should be finished once the dialog is dismissed.
    private boolean finishActivity = false;

    private String message = null;

    /**
     * Creates a new instance of a dialog displaying the given permission message.
     *
     * @param message String to be displayed as the permission denied message.
     * @param finishActivity finish the activity when the dialog is dismissed
     */
    public static PermissionDeniedDialog newInstance(String message, boolean finishActivity) {

      Bundle arguments = new Bundle();
      arguments.putString(ARGUMENT_MESSAGE, message);
      arguments.putBoolean(ARGUMENT_FINISH_ACTIVITY, finishActivity);

      PermissionDeniedDialog dialog = new PermissionDeniedDialog();
      dialog.setArguments(arguments);
      return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
      // Initialize the Dialog with the message set in the argument.
      message = getArguments().getString(ARGUMENT_MESSAGE);
      finishActivity = getArguments().getBoolean(ARGUMENT_FINISH_ACTIVITY);

      // OK has no listener; it just dismisses, which leads to onDismiss.
      return new AlertDialog.Builder(getActivity())
          .setMessage(message)
          .setPositiveButton(android.R.string.ok, null)
          .create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
      super.onDismiss(dialog);
      // Close activity if an argument has been set.
      if (finishActivity) {
        Toast.makeText(getActivity(), R.string.permission_required_toast,
            Toast.LENGTH_SHORT).show();
        getActivity().finish();
      }
    }

  }
}
