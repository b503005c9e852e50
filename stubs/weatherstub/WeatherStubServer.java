package weatherstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the two weather services that com.telmero.weather.WeatherFetcher calls: the place
 * lookup ({@code GET /v1/places.q('<place> <country>')}, answered with a woeid element) and the
 * forecast ({@code GET /forecastrss?w=<woeid>}, answered with a forecast element that carries text
 * and code). It listens on 127.0.0.1:80; stubs/hosts maps both host names there
 * (-Djdk.net.hosts.file=stubs/hosts). The places come from stubs/weather-places.txt (or the file
 * named by -Dweatherstub.places): a lookup whose query contains a place name gets its WOEID, any
 * other query an answer without one.
 */
public final class WeatherStubServer {

    /** JVM-wide marker, so start stays idempotent across class loaders (e.g. Robolectric sandboxes). */
    private static final String RUNNING = "weatherstub.running";

    private static HttpServer server;

    private WeatherStubServer() {
    }

    /** Starts the server once per JVM; later calls do nothing. */
    public static synchronized void start() {
        if (System.getProperty(RUNNING) != null) {
            return;
        }
        try {
            final List<String[]> places = loadPlaces(System.getProperty("weatherstub.places", "stubs/weather-places.txt"));
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
            server.createContext("/", new HttpHandler() {
                public void handle(HttpExchange exchange) throws IOException {
                    answer(exchange, places);
                }
            });
            server.start();
            System.setProperty(RUNNING, "true");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Stops the server started by this class loader, if any. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            System.clearProperty(RUNNING);
        }
    }

    /** Reads "name|woeid|text|code" lines; blank lines and lines starting with # are skipped. */
    private static List<String[]> loadPlaces(String file) throws IOException {
        List<String[]> places = new ArrayList<String[]>();
        for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.length() > 0 && !line.startsWith("#")) {
                String[] fields = line.split("\\|");
                if (fields.length == 4) {
                    for (int i = 0; i < fields.length; i++) {
                        fields[i] = fields[i].trim();
                    }
                    places.add(fields);
                }
            }
        }
        return places;
    }

    private static void answer(HttpExchange exchange, List<String[]> places) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        String body;
        int status = 200;
        if (path.startsWith("/v1/places.q(")) {
            String lookup = path.substring("/v1/places.q(".length()).toLowerCase(Locale.ROOT);
            String[] place = null;
            for (String[] candidate : places) {
                if (lookup.contains(candidate[0].toLowerCase(Locale.ROOT))) {
                    place = candidate;
                    break;
                }
            }
            body = "<places>";
            if (place != null) {
                body += "<woeid>" + place[1] + "</woeid>";
            }
            body += "</places>\n";
        } else if (path.equals("/forecastrss")) {
            String woeid = "";
            if (query != null) {
                for (String param : query.split("&")) {
                    if (param.startsWith("w=")) {
                        woeid = param.substring(2);
                    }
                }
            }
            String[] place = null;
            for (String[] candidate : places) {
                if (candidate[1].equals(woeid)) {
                    place = candidate;
                }
            }
            body = "<weather>";
            if (place != null) {
                body += "<forecast text=\"" + place[2] + "\" code=\"" + place[3] + "\"/>";
            }
            body += "</weather>\n";
        } else {
            status = 404;
            body = "not found\n";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
