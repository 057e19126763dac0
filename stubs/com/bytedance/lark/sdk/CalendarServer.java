// Stand-in for the calendar server: keeps each user's events in memory and answers free/busy
// from them.
package com.bytedance.lark.sdk;

import com.ss.android.lark.calendar.impl.rustadapter.doentity.CalendarEvent;
import com.ss.android.lark.calendar.impl.rustadapter.doentity.CalendarEventAttendee;
import com.ss.android.lark.calendar.impl.rustadapter.doentity.UserAttendeeBaseInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CalendarServer {
    private static final Map<String, List<CalendarEvent>> EVENTS = new HashMap<>();
    private static final Map<String, UserAttendeeBaseInfo> USERS = new HashMap<>();
    private static final Map<String, CalendarEventAttendee> ROOMS = new HashMap<>();
    private static int nextId = 1;

    private CalendarServer() {
    }

    /** Saves the event in its creator's calendar and in each attendee's; a new event gets an id. */
    public static synchronized CalendarEvent saveEvent(String userId, CalendarEvent event) {
        CalendarEvent saved = event.getId().isEmpty() ? copyWithId(event, "event-" + nextId++) : event;
        List<String> owners = new ArrayList<>();
        owners.add(userId);
        for (UserAttendeeBaseInfo attendee : saved.getAttendees()) {
            owners.add(attendee.getUserId());
        }
        for (String owner : owners) {
            List<CalendarEvent> events = EVENTS.computeIfAbsent(owner, k -> new ArrayList<>());
            events.removeIf(e -> e.getId().equals(saved.getId()));
            events.add(saved);
        }
        return saved;
    }

    private static CalendarEvent copyWithId(CalendarEvent e, String id) {
        return new CalendarEvent(id, e.getTitle(), e.getStartTime(), e.getEndTime(), e.getTimeZoneId(), e.isAllDay(),
                e.getAttendees(), e.getRooms(), e.getMeetingId(), e.getCreator());
    }

    public static synchronized List<CalendarEvent> getEvents(String userId) {
        return new ArrayList<>(EVENTS.getOrDefault(userId, new ArrayList<>()));
    }

    public static synchronized CalendarEvent getEvent(String userId, String eventId) {
        for (CalendarEvent event : getEvents(userId)) {
            if (event.getId().equals(eventId)) {
                return event;
            }
        }
        return null;
    }

    /** The user's events that overlap [start, end) (seconds). */
    public static synchronized List<CalendarEvent> getBusy(String userId, long start, long end) {
        List<CalendarEvent> busy = new ArrayList<>();
        for (CalendarEvent event : getEvents(userId)) {
            if (event.getStartTime() < end && event.getEndTime() > start) {
                busy.add(event);
            }
        }
        return busy;
    }

    /** A user's calendar: their name and time zone. */
    public static synchronized void putAttendee(UserAttendeeBaseInfo user) {
        USERS.put(user.getUserId(), user);
    }

    public static synchronized UserAttendeeBaseInfo getAttendee(String userId) {
        UserAttendeeBaseInfo user = USERS.get(userId);
        return user != null ? user : new UserAttendeeBaseInfo(userId, userId, null);
    }

    public static synchronized void putRoom(CalendarEventAttendee room) {
        ROOMS.put(room.getRoomId(), room);
    }

    public static synchronized CalendarEventAttendee getRoom(String roomId) {
        return ROOMS.get(roomId);
    }

    /** The events that hold the room, each once. */
    public static synchronized List<CalendarEvent> getRoomEvents(String roomId) {
        Map<String, CalendarEvent> held = new HashMap<>();
        for (List<CalendarEvent> events : EVENTS.values()) {
            for (CalendarEvent event : events) {
                for (CalendarEventAttendee room : event.getRooms()) {
                    if (room.getRoomId().equals(roomId)) {
                        held.put(event.getId(), event);
                    }
                }
            }
        }
        return new ArrayList<>(held.values());
    }

    public static synchronized void clear() {
        EVENTS.clear();
        USERS.clear();
        ROOMS.clear();
    }
}
