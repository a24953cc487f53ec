/*
 * Date helpers plus a writer for the device calendar, using java.util.Calendar and the
 * CalendarContract provider. initCalendarList starts from getFormatTimestamp, so each cell's
 * timestamp is midnight of its day. addCalendarEvent inserts an event and then a reminder for it,
 * and returns false if any step yields nothing.
 */
package com.torrerix.component.util

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.provider.CalendarContract
import com.torrerix.component.data.CalenderData
import java.util.Calendar
import java.util.TimeZone

object CalendarUtil {

    interface CalendarInquireResultListener

    /** The start (00:00) of the day [ms] falls on. */
    fun getFormatTimestamp(ms: Long): Long = Calendar.getInstance().run {
        timeInMillis = ms
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
        // Works in the device's default time zone: 15:30 on a day comes back as 00:00 of that same
        // day.
        timeInMillis
    }

    /**
     * The month grid of [month] (1-12): whole weeks from Sunday to Saturday, the days of the
     * months before and after grey.
     */
    fun initCalendarList(year: Int, month: Int): MutableList<CalenderData.Date> {
        val cal = Calendar.getInstance().apply {
            // The time is cleared first because set(year, month, day) leaves the hour as it was;
            // this keeps every cell at midnight.
            timeInMillis = getFormatTimestamp(System.currentTimeMillis())
            set(year, month - 1, 1)
        }
        val days = cal.getActualMaximum(Calendar.DAY_OF_MONTH)
        // Steps back to the Sunday on or before the 1st. If the 1st is a Wednesday, DAY_OF_WEEK is
        // 4, so the calendar moves back 3 days.
        cal.add(Calendar.DAY_OF_MONTH, 1 - cal.get(Calendar.DAY_OF_WEEK))
        val list = mutableListOf<CalenderData.Date>()
        do {
            // A cell is grey when its day falls outside the month. Calendar.MONTH is zero-based,
            // hence month - 1.
            list.add(CalenderData.Date(cal.timeInMillis, cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.MONTH) != month - 1))
            cal.add(Calendar.DAY_OF_MONTH, 1)
        } while (list.size % 7 != 0 || cal.get(Calendar.MONTH) == month - 1)
        return list
    }

    /** Adds an event with a reminder [remindMinutes] before it to the first calendar on the device. */
    fun addCalendarEvent(
        context: Context, title: String, description: String, startMs: Long, endMs: Long, location: String,
        id: Int, remindMinutes: Int, extra: String, listener: CalendarInquireResultListener?
    ): Boolean {
        // Without calendar permissions the provider throws a SecurityException here rather than
        // the method returning false.
        val resolver = context.contentResolver
        // Uses the first calendar row the provider returns. No calendar, or a null cursor, returns
        // false before anything is written.
        val calendarId = resolver.query(CalendarContract.Calendars.CONTENT_URI, arrayOf(CalendarContract.Calendars._ID), null, null, null)
            ?.use { if (it.moveToFirst()) it.getLong(0) else null } ?: return false
        val event = ContentValues().apply {
            put(CalendarContract.Events.CALENDAR_ID, calendarId)
            put(CalendarContract.Events.TITLE, title)
            put(CalendarContract.Events.DESCRIPTION, description)
            put(CalendarContract.Events.EVENT_LOCATION, location)
            put(CalendarContract.Events.DTSTART, startMs)
            put(CalendarContract.Events.DTEND, endMs)
            put(CalendarContract.Events.HAS_ALARM, 1)
            // The provider requires a time zone for every inserted event; the device's zone is
            // used.
            put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
        }
        val eventUri = resolver.insert(CalendarContract.Events.CONTENT_URI, event) ?: return false
        val reminder = ContentValues().apply {
            // parseId reads the new event's id from the end of the returned uri.
            put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(eventUri))
            put(CalendarContract.Reminders.MINUTES, remindMinutes)
            put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
        }
        // True only if both inserts returned a uri. If the reminder insert fails, the event stays
        // in place.
        return resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder) != null
    }
}
