package app.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.io.File;

/**
 * One timetable of a station (a row of table Urnik). The image is downloaded from url and kept in
 * the file fileName (a full path) while its ETag matches.
 */
@Entity(tableName = "Urnik", indices = {@Index(value = "url", unique = true)})
public class CachedTimetable {
    // An id of 0 lets Room assign the next one on insert.
    @PrimaryKey(autoGenerate = true)
    public long id;
    @NonNull
    public String station;
    @NonNull
    public String line;
    public int idx;
    @NonNull
    public String direction;
    public String type;
    public String alert;
    public Long validFrom;
    @NonNull
    public String url;
    @ColumnInfo(name = "eTag")
    public String etag;
    @ColumnInfo(name = "filename")
    public String fileName;
    public long lastSeen;
    public boolean outdated;
    public boolean downloading;

    @Ignore
    public final String title;
    @Ignore
    public final String html;

    public CachedTimetable(long id, @NonNull String station, @NonNull String line, int idx, @NonNull String direction, String type, String alert, Long validFrom, @NonNull String url, String etag, String fileName, long lastSeen, boolean outdated) {
        this.id = id;
        this.station = station;
        this.line = line;
        this.idx = idx;
        this.direction = direction;
        this.type = type;
        this.alert = alert;
        this.validFrom = validFrom;
        this.url = url;
        this.etag = etag;
        this.fileName = fileName;
        this.lastSeen = lastSeen;
        this.outdated = outdated;
        // Derived once: line "6" and direction "Center" give "6 Center". Later changes to line or
        // direction do not update it.
        this.title = line + " " + direction;
        this.html = alert;
    }

    /** The downloaded image, or null when none was stored. */
    public File getFile() {
        return fileName == null ? null : new File(fileName);
    }

    /** The name of the image file: the last segment of url. */
    public String fileName() {
        // Unlike getFile, this derives a name from url: ".../img/42.png" gives "42.png". A url
        // with no '/' yields the whole url, since lastIndexOf returns -1.
        return url.substring(url.lastIndexOf('/') + 1);
    }

    public String getRemoteId() {
        return url;
    }

    public String getFaculty() {
        return station;
    }

    public String getVersion() {
        return etag;
    }

    public void setVersion(String version) {
        this.etag = version;
    }

    public String getPath() {
        return fileName;
    }

    public void setPath(String path) {
        this.fileName = path;
    }
}
