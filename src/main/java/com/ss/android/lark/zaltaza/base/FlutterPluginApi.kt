package com.ss.android.lark.zaltaza.base

/** The host's plugin API as the bridge asks for it by type; the service registry names what answers it. */
interface FlutterPluginApi
