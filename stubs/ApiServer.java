/*
 * Stand-in for the app's PHP API, which can't be had here. It serves the three endpoints that the
 * app calls, computed from stubs/videos.tsv (a line a video: YouTube code, views, "featured" or
 * "-", the ids of the users it is for, name):
 *   getExitDialog.php            the featured videos
 *   getForYouVideos.php?userid=  the videos for that user ([] for an unknown one)
 *   getTrendingVideos.php?offset= by views, PAGE a page, offset 1 the first ([] past the end)
 * Run it from the project's root: java stubs/ApiServer.java PORT [DATA FILE]. The app reaches it through the
 * JVM settings http.proxyHost=127.0.0.1 and http.proxyPort=PORT.
 */
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class ApiServer {

    static final int PAGE = 10;

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), args.length > 1 ? args[1] : "stubs/videos.tsv");
    }

    /** Serves the videos of the data file on the loopback address; port 0 takes a free one. */
    public static HttpServer start(int port, String data) throws IOException {
        List<String[]> videos = Files.readAllLines(Paths.get(data)).stream()
                .map(line -> line.split("\t")).collect(Collectors.toList());
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            Map<String, String> query = new HashMap<>();
            String raw = exchange.getRequestURI().getQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                String[] nameValue = pair.split("=", 2);
                query.put(nameValue[0], nameValue.length > 1 ? nameValue[1] : "");
            }
            String path = exchange.getRequestURI().getPath();
            Stream<String[]> answer;
            switch (path.substring(path.lastIndexOf('/') + 1)) {
                case "getExitDialog.php":
                    answer = videos.stream().filter(video -> video[2].equals("featured"));
                    break;
                case "getForYouVideos.php":
                    answer = videos.stream().filter(video -> Arrays.asList(video[3].split(",")).contains(query.get("userid")));
                    break;
                case "getTrendingVideos.php":
                    long offset = Long.parseLong(query.getOrDefault("offset", "1"));
                    answer = videos.stream().sorted(Comparator.comparingLong((String[] video) -> -Long.parseLong(video[1])))
                            .skip((offset - 1) * PAGE).limit(PAGE);
                    break;
                default:
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
            }
            byte[] body = answer.map(video -> String.format("{\"yt_code\":\"%s\",\"views\":\"%s\",\"name\":\"%s\"}",
                    video[0], video[1], video[4])).collect(Collectors.joining(",", "[", "]")).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }
}
