/*
 * A plain Gson-filled holder; TripViewModel reads stopIds to fetch the stations and build its stop
 * rows.
 */
package lines;

import java.util.List;

/**
 * One trip (direction) of a line: its id (also the name of its path file, assets/trips/<id>.bin),
 * its name (where it goes) and its stations in order.
 */
public class Trip {
    public String id;
    public String name;
    public List<String> stopIds;
}
