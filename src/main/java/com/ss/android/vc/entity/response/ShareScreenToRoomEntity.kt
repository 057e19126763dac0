package com.ss.android.vc.entity.response

/** The server's answer to a share-to-room request. */
class ShareScreenToRoomEntity {
    /** The meeting room the screen goes to. */
    class RoomInfo
}
