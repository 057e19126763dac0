package com.norriren.framework.apiplugin.entity

/** A plugin's answer to an event. */
open class LKBasePluginResult

/** An interceptor's answer to an event. */
open class LKPluginInterceptResult
