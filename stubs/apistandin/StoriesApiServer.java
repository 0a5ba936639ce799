// Stand-in for the news API server behind AppConfiguration.POST_BY_CATEGORY, which is not here:
// a small HTTP server on this machine that serves the stories of a JSON file (an array of story
// objects) by category id, page and record count:
//   GET <base path><websiteKey>/cid/<id>/page/<p>/record/<n>/object/full
//   -> {"posts": [...], "total": <stories of the category>, "max_page": <pages of n>}
// Run alone: java apistandin.StoriesApiServer <port> <stories.json>
package apistandin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves, on the loopback address only, the stories of a JSON array file filtered by category id,
 * one page at a time. handle matches the path and answers with JSON: 200 with the page, 404 for
 * any other path or method, 500 when an entry is not an object. For example, 5 stories of category
 * "7" with page 2 and record 2 give the third and fourth stories, total 5 and max_page 3.
 */
public final class StoriesApiServer {
    private static final Pattern CATEGORY_PATH =
            Pattern.compile(".*/[^/]+/cid/([^/]+)/page/(\\d+)/record/(\\d+)/object/full/?");
    private final HttpServer server;
    private final JSONArray stories;

    private StoriesApiServer(int port, Path storiesFile) throws IOException {
        try {
            stories = new JSONArray(new String(Files.readAllBytes(storiesFile), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException(storiesFile + " is not a JSON array of stories", e);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    /** Starts serving the file on the port (0 picks a free one). */
    public static StoriesApiServer start(int port, Path storiesFile) throws IOException {
        StoriesApiServer api = new StoriesApiServer(port, storiesFile);
        api.server.start();
        return api;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Matcher matcher = CATEGORY_PATH.matcher(exchange.getRequestURI().getPath());
        int status = 404;
        String body = "{\"error\":\"not found\"}";
        if ("GET".equals(exchange.getRequestMethod()) && matcher.matches()) {
            try {
                body = page(matcher.group(1), Integer.parseInt(matcher.group(2)), Integer.parseInt(matcher.group(3))).toString();
                status = 200;
            } catch (JSONException e) {
                status = 500;
                body = JSONObject.quote(e.getMessage());
            }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JSONObject page(String categoryId, int page, int records) throws JSONException {
        JSONArray inCategory = new JSONArray();
        for (int i = 0; i < stories.length(); i++) {
            JSONObject story = stories.getJSONObject(i);
            if (categoryId.equals(story.optString("category_id"))) inCategory.put(story);
        }
        JSONArray posts = new JSONArray();
        int first = Math.max(page - 1, 0) * records;
        for (int i = first; i < inCategory.length() && i < first + records; i++) posts.put(inCategory.get(i));
        JSONObject response = new JSONObject();
        response.put("posts", posts);
        response.put("total", inCategory.length());
        response.put("max_page", records > 0 ? (inCategory.length() + records - 1) / records : 0);
        return response;
    }

    public static void main(String[] args) throws IOException {
        StoriesApiServer api = start(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("Stories API stand-in on http://localhost:" + api.getPort() + "/");
    }
}
