// Stand-in for a server API (video chat users); nothing in the build calls it.
package com.ss.android.vc.net.service

interface VideoChatUserService {
    /** The one other user of a call, or null in a meeting. */
    fun getSingleRemoteUser(): VideoChatUser?
}
