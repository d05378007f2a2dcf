/*
 * Extension helpers for runtime permissions that treat devices below API 23 as already granted.
 * requestFineLocationPermission sends request code 1004, which the activity's result handler
 * matches.
 */
@file:JvmName("LocationPermissionActivityKt")

package com.telrotra.android.presentation.permission

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

fun Activity.checkPermissionStatus(permission: String, onPermissionInfoAvailable: (Boolean) -> (Unit)) {
    when {
        Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 -> {
            onPermissionInfoAvailable(checkIfAlreadyHasPermission(permission))
        }
        else -> onPermissionInfoAvailable(true)
    }
}

fun Activity.checkIfAlreadyHasPermission(permission: String): Boolean {
    return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
}

fun Activity.requestFineLocationPermission(permission: String, onSettingsNeeded: () -> (Unit)) {
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
        // A due rationale means the user has denied before, so onSettingsNeeded runs instead of a
        // new system prompt; below API 23 nothing happens.
        if (!shouldShowRequestPermissionRationale(permission)) {
            // 1004: fine location request code
            ActivityCompat.requestPermissions(this, arrayOf(permission), 1004)
        } else {
            onSettingsNeeded()
        }
    }
}

/**
 * Builds an empty Intent, lets the caller set its action and data in the lambda, then starts it
 * from this context.
 */
inline fun Context.startActivity(applyExtras: Intent.() -> Unit) {
    val intent = Intent()
    intent.applyExtras()
    startActivity(intent)
}
