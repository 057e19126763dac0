// Stand-in for the server API's meeting user record: a user as the server knows them.
package com.ss.android.vc.net.service

class VideoChatUser(val userId: String, val name: String?)
