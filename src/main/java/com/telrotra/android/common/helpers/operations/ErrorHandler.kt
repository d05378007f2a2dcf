/*
 * Injectable class with no members; constructing it has no side effects.
 */
package com.telrotra.android.common.helpers.operations

import javax.inject.Inject

class ErrorHandler @Inject constructor() {}
