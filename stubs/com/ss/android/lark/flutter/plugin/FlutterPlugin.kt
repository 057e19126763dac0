// Stand-in for the app's Flutter plugin (the bridge into the Flutter engine, which this build does
// not hold): the FlutterPluginApi that the service registry names; the API has no calls yet.
package com.ss.android.lark.flutter.plugin

import com.ss.android.lark.zaltaza.base.FlutterPluginApi

class FlutterPlugin : FlutterPluginApi
