package com.ss.android.lark.profile

import language.ModuleHolder

/** What the profile module asks of the app: the UI language's tag, e.g. en_US. */
object ProfileDependencies {
    interface Dependency {
        fun getLanguageLocaleTag(): String
    }

    private val dependency = object : Dependency {
        override fun getLanguageLocaleTag(): String =
            ModuleHolder.getModule().languageSettingService.let { it.getLanguageLocalTag(it.getLanguageSetting()) }
    }

    @JvmStatic
    fun getDependency(): Dependency = dependency
}
