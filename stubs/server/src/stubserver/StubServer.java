/*
 * The stub server: a stand-in for the outside servers the app calls, the arrivals server and the timetable
 * site. It computes its answers from the data it ships (see Schedule: the app's station and line assets and
 * stubs/server/schedule.json, found under the project folder: the working directory, or the system property
 * stubserver.root) against the current time; no canned answers. It binds 127.0.0.1 only.
 * The app sends every request here when the system property bus.server holds url(); the path and query of
 * the URL its code names stay, and this server tells its answers apart by their ends:
 *   .../arrivals?station=N    the next three hours of arrivals at station N (JSON, read by ForecastParser)
 *   .../data/NAME.json        the station or line data (the app's asset NAME.json), with ETag and 304
 *   ...?postaja=N             the timetable page of station N (HTML, read by BrivolioListTask)
 *   .../N/FILE.jpg            a timetable image (JPEG), with ETag and 304
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {
    /** How far ahead the arrivals reach, in minutes (the app shows up to 180). */
    private static final int ARRIVALS_AHEAD = 180;

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Schedule schedule;
    private final TimetableSite site;

    private StubServer(int port) throws IOException {
        schedule = new Schedule(Paths.get(System.getProperty("stubserver.root", ".")));
        site = new TimetableSite(schedule);
        if (System.getProperty("java.awt.headless") == null) {
            System.setProperty("java.awt.headless", "true");
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    /** Starts the server on the port (0: any free port). */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.url());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            String query = exchange.getRequestURI().getRawQuery();
            byte[] image = name.endsWith(".jpg") ? site.image(path) : null;
            if (path.endsWith("/arrivals")) {
                send(exchange, 200, "application/json", arrivals(parameter(query, "station")).getBytes(StandardCharsets.UTF_8), false);
            } else if (path.endsWith("/data/" + name) && name.matches("[a-z]+\\.json") && Files.exists(schedule.assets.resolve(name))) {
                send(exchange, 200, "application/json", Files.readAllBytes(schedule.assets.resolve(name)), true);
            } else if (parameter(query, "postaja") != null) {
                send(exchange, 200, "text/html; charset=utf-8", site.page(parameter(query, "postaja")).getBytes(StandardCharsets.UTF_8), false);
            } else if (image != null) {
                send(exchange, 200, "image/jpeg", image, true);
            } else {
                send(exchange, 404, "text/plain", "Not found\n".getBytes(StandardCharsets.UTF_8), false);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", (e + "\n").getBytes(StandardCharsets.UTF_8), false);
        } finally {
            exchange.close();
        }
    }

    /** The arrivals at the station from now on, as {"success": true, "data": [{line_id, line, direction, trip_id, time}]}. */
    private String arrivals(String station) {
        if (station == null || !schedule.stations.containsKey(station)) {
            return "{\"success\": false, \"type\": \"not_found\", \"message\": " + Json.quote("No station with code " + station) + "}";
        }
        long now = System.currentTimeMillis();
        LocalDate today = LocalDate.now();
        TreeMap<Long, List<String>> data = new TreeMap<>();
        for (Schedule.Trip trip : schedule.tripsFrom(station)) {
            for (int minute : trip.departuresAt(trip.stops.indexOf(station))) {
                // Yesterday's trips past midnight, today's, and tomorrow's early ones.
                for (int day = -1; day <= 1; day++) {
                    long time = today.plusDays(day).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() + minute * 60_000L;
                    if (time >= now && time <= now + ARRIVALS_AHEAD * 60_000L) {
                        data.computeIfAbsent(time, t -> new ArrayList<>()).add("{\"line_id\": " + Json.quote(trip.line) + ", \"line\": "
                                + Json.quote(trip.line) + ", \"direction\": " + Json.quote(trip.name) + ", \"trip_id\": " + Json.quote(trip.id)
                                + ", \"time\": " + time + "}");
                    }
                }
            }
        }
        List<String> all = new ArrayList<>();
        data.values().forEach(all::addAll);
        return "{\"success\": true, \"data\": [" + String.join(", ", all) + "]}";
    }

    /** Sends the body; with an ETag (computed from the body), a matching If-None-Match gets 304. */
    private static void send(HttpExchange exchange, int code, String type, byte[] body, boolean etag) throws IOException {
        if (etag) {
            String tag = "\"" + sha1(body) + "\"";
            exchange.getResponseHeaders().set("ETag", tag);
            if (tag.equals(exchange.getRequestHeaders().getFirst("If-None-Match"))) {
                exchange.sendResponseHeaders(304, -1);
                return;
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String parameter(String query, String key) {
        if (query == null) {
            return null;
        }
        for (String pair : query.split("&")) {
            if (pair.startsWith(key + "=")) {
                return URLDecoder.decode(pair.substring(key.length() + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static String sha1(byte[] body) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(body)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
