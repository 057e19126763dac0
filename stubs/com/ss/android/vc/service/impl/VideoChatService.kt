// Stand-in for the server's video chat service; meetings are fetched from MeetingServer.
package com.ss.android.vc.service.impl

interface VideoChatService
