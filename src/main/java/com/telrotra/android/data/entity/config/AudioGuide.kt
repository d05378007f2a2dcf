/*
 * Serializable value pairing an on/off flag with the audio guide's URL.
 */
package com.telrotra.android.data.entity.config

import java.io.Serializable

data class AudioGuide(val enabled: Boolean, val url: String) : Serializable
