/*
 * Screen that walks the user through granting location access: its button requests fine location,
 * and each resume re-checks what is held, then closes the screen or offers a dialog for background
 * location. Background location is asked for only once fine location is held, and only on Android
 * 10 (Q) and later. Request codes 1004 (fine) and 1007 (background) tie the requests made here and
 * in the extension helpers to the result handler.
 */
package com.telrotra.android.presentation.permission

import android.Manifest
import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.telrotra.android.R
import com.telrotra.android.common.utils.UiUtils

class LocationPermissionActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        UiUtils.makeFullScreen(window)
        setContentView(R.layout.activity_location_permission)

        val btn = findViewById<Button>(R.id.next_button)
        btn.setOnClickListener {
            // When the system says a rationale is due, no prompt is shown; the lambda opens this
            // package's app settings page so the user can grant access there.
            requestFineLocationPermission(ACCESS_FINE_LOCATION) {
                startActivity {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    data = Uri.fromParts("package", packageName, null)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on first show and again on return, such as from the settings page, so the screen
        // closes once enough is granted; without fine location on API 23+ it stays open for the
        // button.
        var neededCondition = false

        // Before API 23 permissions come with install, so fine location counts as held.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            neededCondition = checkIfAlreadyHasPermission(ACCESS_FINE_LOCATION)
        } else {
            neededCondition = true
        }

        if (neededCondition) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (checkIfAlreadyHasPermission(ACCESS_BACKGROUND_LOCATION)) {
                    finish()
                } else {
                    requestBackgroundPermission()
                }
            } else {
                finish()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 1007: background location request, 1004: fine location request
        if (requestCode == 1007
            || requestCode == 1004
            && (grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED)
        ) {
            finish()
        }
    }

    private fun requestBackgroundPermission() {
        val dialogView = layoutInflater.inflate(R.layout.dialog_permission_location, null)
        val btnNoThanks = dialogView.findViewById<Button>(R.id.button_no_thanks)
        val btnUpdateSettings = dialogView.findViewById<Button>(R.id.button_update_settiings)

        // Not cancelable, so only one of the two buttons closes it.
        val dialog = AlertDialog.Builder(this)
            .setView(dialogView)
            .setCancelable(false)
            .create()

        btnUpdateSettings?.setOnClickListener {
            dialog.dismiss()
            ActivityCompat.requestPermissions(
                this@LocationPermissionActivity,
                arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION),
                1007
            )
        }

        btnNoThanks?.setOnClickListener {
            dialog.dismiss()
            finish()
        }

        dialog.show()
    }
}
