/*
 * A plain holder that Gson fills by field name; a field missing from the JSON stays null.
 */
package lines;

import java.util.Map;

/**
 * One bus line, as read with Gson from the line data (assets/linije.json): its number (the key of
 * the lines map), name (the short name in the line's badge), direction text (its route) and its
 * trips keyed by trip id.
 */
public class Line {
    public String number;
    public String name;
    public String direction;
    public Map<String, Trip> trips;
}
