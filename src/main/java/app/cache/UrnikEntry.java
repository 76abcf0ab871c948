/*
 * Room projection of one timetable's stored ETag and file name.
 */
package app.cache;

import androidx.room.ColumnInfo;

/** The stored ETag and file of one timetable url. */
public class UrnikEntry {
    @ColumnInfo(name = "filename")
    public String fileName;
    public String eTag;
}
