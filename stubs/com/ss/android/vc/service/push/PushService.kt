// Stand-in for the server push service; nothing in the build calls it.
package com.ss.android.vc.service.push

interface PushService
