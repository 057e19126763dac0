package com.norriren.framework.apiplugin

/** A plugin that answers API events. */
interface ApiPlugin

/** What an API call runs in. */
interface ApiBridgeContext

/** An API event sent through the plugin tree. */
interface LKEvent
