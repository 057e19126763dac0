package meetingdata

import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import java.util.WeakHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** Told each time the meeting's data changes. */
interface MeetingDataListener {
    fun onMeetingDataChanged()
}

/** Tells its listeners of each change of one meeting's data. */
class MeetingDataManager(meetingService: MeetingService) {
    private val listeners = CopyOnWriteArrayList<MeetingDataListener>()

    init {
        meetingService.getMeeting().userComponent.addUpdateListener { listeners.forEach { it.onMeetingDataChanged() } }
    }

    fun addDataListener(listener: MeetingDataListener) {
        listeners.addIfAbsent(listener)
    }

    fun removeDataListener(listener: MeetingDataListener) {
        listeners.remove(listener)
    }
}

object MeetingDataUtils {
    private val managers = WeakHashMap<MeetingService, MeetingDataManager>()

    /** The meeting's data manager, made on first use. */
    @JvmStatic
    fun getMeetingDataManager(meetingService: MeetingService): MeetingDataManager? =
        synchronized(managers) { managers.getOrPut(meetingService) { MeetingDataManager(meetingService) } }
}
