package app.errors

/** The timetable page could not be read; shouldLog tells whether it is worth a warning. */
class UrnikException(message: String, val shouldLog: Boolean) : Exception(message)
