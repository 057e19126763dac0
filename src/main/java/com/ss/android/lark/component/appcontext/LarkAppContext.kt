package com.ss.android.lark.component.appcontext

/** The build's fixed facts: the app id and whether this is the overseas package. */
class LarkAppContext private constructor() {
    class AppIdInfo(private val appId: Int) {
        fun getAppId(): Int = appId
    }

    class BuildConfig(val isUsPackage: Boolean)

    private val appIdInfo = AppIdInfo(APP_ID)
    private val buildConfig = BuildConfig(false)

    fun appIdInfo(): AppIdInfo = appIdInfo

    fun buildConfig(): BuildConfig = buildConfig

    companion object {
        /** The id this build reports itself under. */
        const val APP_ID = 1

        private val INSTANCE = LarkAppContext()

        @JvmStatic
        fun getInstance(): LarkAppContext = INSTANCE
    }
}
