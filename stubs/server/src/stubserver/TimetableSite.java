/*
 * Part of the stub server, a stand-in for the outside servers the app calls (the arrivals server and the
 * timetable site). It computes its answers from the data it ships; no canned answers.
 * This file: the timetable site. A station's page lists one block per line and direction that leaves the
 * station, in the form the app's BrivolioListTask reads; each block links the timetable as
 * "<station>/<line, two digits>_<station>_<trip>.pdf", whose image the app fetches as the same path
 * ending in ".jpg": a JPEG with the line, direction and the departure times at that station.
 */
package stubserver;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import javax.imageio.ImageIO;

final class TimetableSite {
    private final Schedule schedule;

    TimetableSite(Schedule schedule) {
        this.schedule = schedule;
    }

    /** The page of the station with this number. */
    String page(String station) {
        Schedule.Station stop = schedule.stations.get(station);
        if (stop == null) {
            return "<html><body><h1>Zahtevana stran ne obstaja</h1></body></html>\n";
        }
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>Vozni redi: ")
                .append(stop.name).append("</title></head><body>\n<h1>").append(stop.name).append(" (").append(station).append(")</h1>\n")
                .append("<div class=\"alert alert-warning\">\n<p>Velja od: <strong>").append(schedule.validFrom).append("</strong></p>\n</div>\n");
        for (Schedule.Trip trip : schedule.tripsFrom(station)) {
            html.append("<div class=\"line\">\n<h2>Linija <strong><span class='line-no'>").append(trip.line)
                    .append("</span></strong>, smer: <strong>").append(trip.name).append("</strong> <small>").append(trip.lineName).append("</small></h2>\n")
                    .append("<a href=\"").append(link(station, trip)).append(".pdf\" type=\"button\" class=\"btn\">PDF</a>\n<ol>\n");
            for (String id : trip.stops) {
                Schedule.Station other = schedule.stations.get(id);
                html.append(id.equals(station) ? "<li class=\"stop active\">" : "<li class=\"stop\">")
                        .append(other == null ? id : other.name).append("</li>\n");
            }
            html.append("</ol>\n</div>\n");
        }
        return html.append("</body></html>\n").toString();
    }

    /** The timetable image of a path ending in a link with ".jpg" ("/.../10041/01_10041_1_1.jpg"), or null if there is none. */
    byte[] image(String path) throws IOException {
        String[] parts = path.substring(path.lastIndexOf('/') + 1).split("_", 3);
        if (parts.length < 3) {
            return null;
        }
        for (Schedule.Trip trip : schedule.tripsFrom(parts[1])) {
            if (path.endsWith("/" + link(parts[1], trip) + ".jpg")) {
                return draw(schedule.stations.get(parts[1]), trip);
            }
        }
        return null;
    }

    private static String link(String station, Schedule.Trip trip) {
        boolean oneDigit = trip.line.length() == 1 || !Character.isDigit(trip.line.charAt(1));
        return station + "/" + (oneDigit ? "0" : "") + trip.line + "_" + station + "_" + trip.id;
    }

    private byte[] draw(Schedule.Station stop, Schedule.Trip trip) throws IOException {
        TreeMap<Integer, List<Integer>> hours = new TreeMap<>();
        for (int time : trip.departuresAt(trip.stops.indexOf(stop.id))) {
            int minute = time % (24 * 60);
            hours.computeIfAbsent(minute / 60, h -> new ArrayList<>()).add(minute % 60);
        }
        int rowHeight = 28;
        BufferedImage image = new BufferedImage(800, 150 + rowHeight * hours.size(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(new Color(0xFA, 0xF8, 0xF0));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(new Color(0x20, 0x20, 0x20));
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 30));
        g.drawString("Linija " + trip.line + ", smer: " + trip.name, 30, 50);
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 20));
        g.drawString("Postaja: " + stop.name + " (" + stop.id + ")", 30, 85);
        g.drawString("Velja od: " + schedule.validFrom, 30, 115);
        g.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 20));
        int y = 150;
        for (int hour : hours.keySet()) {
            StringBuilder row = new StringBuilder(String.format("%02d |", hour));
            List<Integer> minutes = hours.get(hour);
            minutes.sort(null);
            for (int minute : minutes) {
                row.append(String.format(" %02d", minute));
            }
            g.drawString(row.toString(), 30, y);
            y += rowHeight;
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }
}
