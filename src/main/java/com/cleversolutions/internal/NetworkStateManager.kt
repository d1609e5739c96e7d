/*
 * AdBaseManager.load reads this; when it is false, due agents fail without a request.
 */
package com.cleversolutions.internal

internal interface NetworkStateManager {
    val isConnected: Boolean
}
