// Stand-in for the server-side call manager; nothing in the build calls it.
package com.ss.android.vc.service.impl

interface CallManager
