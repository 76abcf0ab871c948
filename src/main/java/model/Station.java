/*
 * Gson reads the persisted fields through the Filler named in @JsonAdapter, which wraps Gson's
 * ordinary adapter and fills in the derived fields after each station is read. Gson skips the
 * transient fields both ways, so they never come from or go to JSON. The getters expose fields
 * under other names.
 */
package model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.Normalizer;
import java.util.Locale;

/**
 * One station (stop), as read with Gson from the station data (assets/postaje.json): id (the station
 * number), code, name, latitude, longitude and reversed (the direction, away from the centre). The
 * other fields are filled in after reading: number, title, nameWords and normalizedName from the
 * name; favourite from the favourites set. The code is kept in the form searches compare.
 */
@JsonAdapter(Station.Filler.class)
public class Station {
    public String id;
    public String code;
    public String name;
    public float latitude;
    public float longitude;
    public boolean reversed;

    public transient String number;
    public transient String title;
    public transient String nameWords;
    public transient String normalizedName;
    public transient boolean favourite;
    public transient WeakReference<?> viewHolder;

    public String getStationNumber() {
        return id;
    }

    public boolean getStarred() {
        return favourite;
    }

    public boolean getDirection() {
        return reversed;
    }

    public float getLat() {
        return latitude;
    }

    public float getLng() {
        return longitude;
    }

    /** Lower case without diacritics, the form searches compare. */
    public static String normalize(String text) {
        // Locale.ROOT keeps lower-casing the same on every device, and NFD splits accented letters
        // into a base letter and marks, which are then removed. For example, "Šiška  Center "
        // becomes "siska center".
        String decomposed = Normalizer.normalize(text.toLowerCase(Locale.ROOT), Normalizer.Form.NFD);
        return decomposed.replaceAll("\\p{M}", "").replaceAll("\\s+", " ").trim();
    }

    void fillDerived() {
        number = id;
        title = name;
        // Overwrites code with its normalized form; normalize gives the same result on its own
        // output, so a second call changes nothing. A missing code or name throws
        // NullPointerException here.
        code = normalize(code);
        normalizedName = normalize(name);
        // The leading space puts a space before every word, the first one included.
        nameWords = " " + normalizedName;
    }

    /** Fills the derived fields of every station Gson reads. */
    public static final class Filler implements TypeAdapterFactory {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            // Passing this makes Gson skip this factory and return the next adapter, so reading
            // does not recurse into Filler.
            final TypeAdapter<T> fields = gson.getDelegateAdapter(this, type);
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    fields.write(out, value);
                }

                @Override
                public T read(JsonReader in) throws IOException {
                    T station = fields.read(in);
                    if (station != null) ((Station) station).fillDerived();
                    return station;
                }
            };
        }
    }
}
