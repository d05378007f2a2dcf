package com.telrotra.android.data.entity.config

/**
 * Immutable pair of an on/off flag and a URL; equality compares both fields.
 */
data class AudioGuide(val enabled: Boolean, val url: String)
