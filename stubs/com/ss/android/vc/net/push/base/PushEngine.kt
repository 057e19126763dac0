// Stand-in for the server push engine; the meeting pushes come from MeetingServer.
package com.ss.android.vc.net.push.base

interface PushEngine
