package com.ss.android.lark.openplatform.packagemanager.metapkg.pkg

/** An open-platform app package: the app's identifier and the package's name. */
class PackageEntity(val identifier: String?, val packageName: String?)
