/*
 * Part of the stub server, a stand-in for the outside servers the app calls (the arrivals server and the
 * timetable site). It computes its answers from the data it ships; no canned answers.
 * This file: that data. The stations and lines are the app's own assets (src/main/assets/postaje.json and
 * linije.json: the same numbers, names and stations in order); stubs/server/schedule.json adds, for each
 * trip, its departures from the first station and the minutes from there to each of its stations.
 */
package stubserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Schedule {
    static final class Station {
        final String id;
        final String name;

        Station(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    static final class Trip {
        final String line;
        final String lineName;
        final String id;
        final String name;
        final List<String> stops;
        final List<Integer> minutes;
        /** Minutes of the day at which the trip leaves its first station. */
        final List<Integer> departures = new ArrayList<>();

        Trip(String line, String lineName, String id, String name, List<String> stops, List<Integer> minutes) {
            this.line = line;
            this.lineName = lineName;
            this.id = id;
            this.name = name;
            this.stops = stops;
            this.minutes = minutes;
        }

        /** Minutes of the day (past 1440 after midnight) at which the trip leaves the station at index. */
        List<Integer> departuresAt(int index) {
            List<Integer> times = new ArrayList<>();
            for (int departure : departures) {
                times.add(departure + minutes.get(index));
            }
            return times;
        }
    }

    final Map<String, Station> stations = new LinkedHashMap<>();
    final List<Trip> trips = new ArrayList<>();
    final String validFrom;
    /** The folder of the app's assets, also served as the data downloads. */
    final Path assets;

    /** Reads the data under the project folder root (the system property stubserver.root, else "."). */
    @SuppressWarnings("unchecked")
    Schedule(Path root) throws IOException {
        assets = root.resolve("src/main/assets");
        for (Object o : (List<Object>) read(assets.resolve("postaje.json"))) {
            Map<String, Object> station = (Map<String, Object>) o;
            stations.put((String) station.get("id"), new Station((String) station.get("id"), (String) station.get("name")));
        }
        Map<String, Object> schedule = (Map<String, Object>) read(root.resolve("stubs/server/schedule.json"));
        validFrom = (String) schedule.get("validFrom");
        Map<String, Object> times = (Map<String, Object>) schedule.get("trips");
        for (Object o : (List<Object>) read(assets.resolve("linije.json"))) {
            Map<String, Object> line = (Map<String, Object>) o;
            for (Object t : ((Map<String, Object>) line.get("trips")).values()) {
                Map<String, Object> trip = (Map<String, Object>) t;
                String id = (String) trip.get("id");
                List<String> stops = (List<String>) (List<?>) trip.get("stopIds");
                Map<String, Object> time = (Map<String, Object>) times.get(id);
                if (time == null || ((List<Object>) time.get("minutes")).size() != stops.size()) {
                    throw new IllegalStateException("schedule.json: trip " + id + " needs one minutes entry per station of linije.json");
                }
                List<Integer> minutes = new ArrayList<>();
                for (Object m : (List<Object>) time.get("minutes")) {
                    minutes.add(((Double) m).intValue());
                }
                Trip result = new Trip((String) line.get("number"), (String) line.get("direction"), id, (String) trip.get("name"), stops, minutes);
                for (Object p : (List<Object>) time.get("departures")) {
                    Map<String, Object> period = (Map<String, Object>) p;
                    int every = ((Double) period.get("every")).intValue();
                    for (int m = minuteOfDay(period.get("from")); m <= minuteOfDay(period.get("to")); m += every) {
                        result.departures.add(m);
                    }
                }
                result.departures.sort(null);
                trips.add(result);
            }
        }
    }

    /** The trips that leave the station: they stop there and it is not their last station. */
    List<Trip> tripsFrom(String station) {
        List<Trip> result = new ArrayList<>();
        for (Trip trip : trips) {
            int index = trip.stops.indexOf(station);
            if (index >= 0 && index < trip.stops.size() - 1) {
                result.add(trip);
            }
        }
        return result;
    }

    private static int minuteOfDay(Object time) {
        String[] parts = ((String) time).split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    private static Object read(Path file) throws IOException {
        return Json.parse(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
    }
}
