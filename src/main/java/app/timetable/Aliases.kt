/*
 * UrnikElement is another name for TimetableStatus; both denote the same type.
 */
package app.timetable

typealias UrnikElement = TimetableStatus
