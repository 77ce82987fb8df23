/*
 * Stand-in for the app's PHP API, which can't be had here. It serves the three endpoints that the
 * app calls from a data file, stubs/videos.tsv unless another is given (a line a video: YouTube
 * code, views, "featured" or "-", the ids of the users it is for, name). Run it from the project's
 * root: java stubs/ApiServer.java PORT [DATA]; the app reaches it through the JVM settings
 * http.proxyHost=127.0.0.1 and http.proxyPort=PORT.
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
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class ApiServer {

    /** Videos in a page of getTrendingVideos.php; offset 1 is the first page. */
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
            String query = String.valueOf(exchange.getRequestURI().getQuery());
            String path = exchange.getRequestURI().getPath();
            Stream<String[]> answer;
            switch (path.substring(path.lastIndexOf('/') + 1)) {
                case "getExitDialog.php":
                    answer = videos.stream().filter(video -> video[2].equals("featured"));
                    break;
                case "getForYouVideos.php":
                    answer = videos.stream().filter(video -> Arrays.asList(video[3].split(",")).contains(param(query, "userid")));
                    break;
                case "getTrendingVideos.php":
                    long offset = Long.parseLong(param(query, "offset"));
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

    /** The value of the query's parameter, or "" when it has none. */
    static String param(String query, String name) {
        for (String pair : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                return pair.substring(name.length() + 1);
            }
        }
        return "";
    }
}
