// Stand-in for the build-time call interception hook's options for one intercepted call.
package interception

class InterceptionOptions(val isStatic: Boolean, val descriptor: String, val callSiteId: String)
