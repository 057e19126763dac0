package app.bridge

/** The host's plugin API as the bridge asks for it by type. */
interface FlutterPluginApi
