// Stand-in for the calendar protobuf type: a day's sunrise and sunset (seconds) in one time zone.
package com.bytedance.lark.pb.calendar.v1

class SunriseAndSunsetTime(val sunrise: Long, val sunset: Long)
