package device

import android.annotation.SuppressLint
import android.provider.Settings
import com.ss.android.lark.utils.LarkContext

/** The device's id. */
interface DeviceInfoApi {
    fun getDeviceId(): String?
}

/** The id the system gives this app on this device. */
class DeviceInfoModule : DeviceInfoApi {
    @SuppressLint("HardwareIds")
    override fun getDeviceId(): String? =
        Settings.Secure.getString(LarkContext.getApplication().contentResolver, Settings.Secure.ANDROID_ID)
}
