/*
 * Tests how arrival answers become forecast cards, both through ForecastParser directly and
 * through ArrivalFetcher against a local HTTP server. answer() builds the JSON both paths use,
 * with arrival times given as minutes from now. cards() serves that JSON and points bus.server at
 * it for one fetch. It then restores the property and returns the trip ids of the cards in order.
 */
package com.alrevia.lpp;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.List;

import app.arrival.ArrivalFetcher;
import app.arrival.ForecastParser;
import app.arrival.ParsedForecasts;
import app.arrival.SuccessResult;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import forecast.BusArrival;
import forecast.StopForecast;

import static org.junit.Assert.assertEquals;

/** The arrivals answer read into cards: the window, one card per line and trip, the expected count. */
public class ForecastParserTest extends AppTest {
    /**
     * Each row is line, trip id, direction and minutes from now; the line fills both line_id and
     * line.
     */
    static JSONObject answer(long now, Object[][] arrivals) throws Exception {
        JSONArray data = new JSONArray();
        for (Object[] arrival : arrivals) {
            // Minutes become milliseconds: 12 gives now + 720000.
            data.put(new JSONObject().put("line_id", arrival[0]).put("line", arrival[0]).put("trip_id", arrival[1])
                    .put("direction", arrival[2]).put("time", now + (Integer) arrival[3] * 60_000L));
        }
        return new JSONObject().put("success", true).put("data", data);
    }

    @Test
    public void arrivalsAreWindowedGroupedByLineAndTripAndCounted() throws Exception {
        long now = System.currentTimeMillis();
        JSONObject json = answer(now, new Object[][] {
                {"2", "2_1", "Stadion", 70},
                {"1", "1_1", "Jezero", 12},
                {"1", "1_2", "Vrbje", 4},
                {"1", "1_1", "Jezero", 22},
                {"1", "1_1", "Jezero", 32},
                {"1", "1_1", "Jezero", 42},
                {"11", "11_1", "Stadion", 200},
        });

        // With a 60 minute window, 1_2 at 4 minutes and 1_1 at 12, 22, 32 and 42 are in, while 2_1
        // at 70 and 11_1 at 200 are out. 1_2 sorts first because of its earlier arrival.
        ParsedForecasts hour = ForecastParser.INSTANCE.parse(json, 60, "10051");
        List<StopForecast> cards = (List<StopForecast>) (List<?>) hour.getItems();
        // only the two trips with arrivals in the next 60 minutes, the earliest first
        assertEquals(2, cards.size());
        assertEquals("1_2", cards.get(0).tripId);
        assertEquals("Vrbje", cards.get(0).subtitle);
        StopForecast jezero = cards.get(1);
        assertEquals("1", jezero.title);
        assertEquals("1", jezero.lineId); // the line id the card opens
        assertEquals(3, jezero.arrivals.size()); // the first three of four
        BusArrival first = jezero.arrivals.get(0);
        assertEquals(now + 12 * 60_000L, first.timestamp);
        Calendar clock = Calendar.getInstance();
        clock.setTimeInMillis(first.timestamp);
        assertEquals(clock.get(Calendar.HOUR_OF_DAY), first.hour);
        assertEquals(clock.get(Calendar.MINUTE), first.minute);
        // the expected count is every line and trip of the answer, in or out of the window
        assertEquals(4, hour.getExpected());

        // Widening to 180 minutes adds 2_1 at 70 as the third card, and 11_1 at 200 stays out. The
        // expected count is still 4 distinct line and trip pairs.
        ParsedForecasts threeHours = ForecastParser.INSTANCE.parse(json, 180, "10051");
        assertEquals(3, threeHours.getItems().size());
        assertEquals("2_1", threeHours.getItems().get(2).tripId);
        assertEquals(4, threeHours.getExpected());
    }

    /** The trips of the cards ArrivalFetcher makes of the answer. */
    static String cards(Object[][] arrivals) throws Exception {
        // The body is built once, so every request to the server gets the same bytes.
        byte[] body = answer(System.currentTimeMillis(), arrivals).toString().getBytes(StandardCharsets.UTF_8);
        // Port 0 on the loopback address gives a free local port.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        http.start();
        // AppTest set the property before any test, so restoring it in finally points later tests
        // back at the shared server.
        String previous = System.getProperty("bus.server");
        System.setProperty("bus.server", "http://127.0.0.1:" + http.getAddress().getPort());
        try {
            // The cast to SuccessResult fails the test if the fetch reports anything else.
            SuccessResult result = (SuccessResult) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> ArrivalFetcher.INSTANCE.fetchArrivals("10051", continuation));
            StringBuilder trips = new StringBuilder();
            for (StopForecast card : result.getForecasts()) {
                trips.append(card.tripId).append(' ');
            }
            return trips.toString().trim();
        } finally {
            System.setProperty("bus.server", previous);
            http.stop(0);
        }
    }

    /**
     * The cases expect the 60 minute cards when they make up more than half of all line and trip
     * pairs, or number more than five, and the 180 minute cards otherwise.
     */
    @Test
    public void theHourIsKeptUnlessItHoldsFewOfTheExpectedCards() throws Exception {
        // 2 of 3 cards within the hour: more than half, the hour is kept
        assertEquals("a b", cards(new Object[][] {{"1", "a", "A", 5}, {"1", "b", "B", 50}, {"2", "c", "C", 100}}));
        // 1 of 4: the three hours
        assertEquals("a b c", cards(new Object[][] {{"1", "a", "A", 5}, {"1", "b", "B", 70}, {"2", "c", "C", 100}, {"2", "d", "D", 300}}));
        // 6 of 20: more than five, the hour is kept
        Object[][] many = new Object[20][];
        for (int i = 0; i < 20; i++) {
            // Trips t0 to t5 arrive at 10 to 15 minutes and t6 to t19 at 106 to 119. The hour then
            // holds 6 of 20 cards: under half, but more than five.
            many[i] = new Object[] {"1", "t" + i, "T", i < 6 ? 10 + i : 100 + i};
        }
        assertEquals("t0 t1 t2 t3 t4 t5", cards(many));
        // none within the hour: the three hours
        assertEquals("b", cards(new Object[][] {{"1", "b", "B", 90}}));
    }
}
