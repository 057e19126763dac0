/*
 * Answers whether the activity holds each Bluetooth permission, and counts a permission as granted
 * on Android versions where it does not exist. Connect, scan and advertise are checked only from
 * Android 12 (S) on, and BLUETOOTH only before it.
 */
package com.ss.android.vc.meeting.utils

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build

/** The Bluetooth permissions the audio route picker needs; before Android 12 only BLUETOOTH exists. */
object BluetoothPermissionUtils {
    private fun granted(activity: Activity, permission: String): Boolean =
        activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED

    /**
     * On API 30, which is below S, this returns true without asking the activity.
     */
    private fun grantedFromS(activity: Activity, permission: String): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.S || granted(activity, permission)

    @JvmStatic
    fun hasConnectPermission(activity: Activity): Boolean = grantedFromS(activity, Manifest.permission.BLUETOOTH_CONNECT)

    @JvmStatic
    fun hasScanPermission(activity: Activity): Boolean = grantedFromS(activity, Manifest.permission.BLUETOOTH_SCAN)

    @JvmStatic
    fun hasAdvertisePermission(activity: Activity): Boolean = grantedFromS(activity, Manifest.permission.BLUETOOTH_ADVERTISE)

    /**
     * From S on this is true without a check; below S the BLUETOOTH grant decides.
     */
    @JvmStatic
    fun hasBluetoothPermission(activity: Activity): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S || granted(activity, Manifest.permission.BLUETOOTH)
}
