package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the blog's Blogger pages server, on loopback: it serves the pages of the blog in
 * the data file it is started with. GET blogger/v3/blogs/{id}/pages gives the page list, GET a
 * page's selfLink gives its title and content, anything else 404.
 */
public class BloggerServer {
    public final JSONObject blog;
    public final HttpServer http;

    public BloggerServer(File data) throws IOException, JSONException {
        blog = new JSONObject(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::answer);
        http.start();
    }

    /** The server's root, which the app takes as its baseUrl. */
    public String baseUrl() {
        return "http://" + http.getAddress().getHostString() + ":" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public void answer(HttpExchange exchange) throws IOException {
        JSONObject body;
        try {
            // The query string is ignored, so no API key is needed, unlike the Blogger API.
            body = find(exchange.getRequestURI().getPath());
        } catch (JSONException e) {
            throw new IOException(e);
        }
        byte[] bytes = (body == null ? "{\"error\":{\"code\":404,\"message\":\"Not Found\"}}" : body.toString())
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The answer for the path, null when there is none. */
    public JSONObject find(String path) throws JSONException {
        String pagesPath = "/blogger/v3/blogs/" + blog.getString("id") + "/pages";
        JSONArray pages = blog.getJSONArray("pages");
        if (path.equals(pagesPath)) {
            JSONArray items = new JSONArray();
            for (int i = 0; i < pages.length(); i++) {
                JSONObject page = pages.getJSONObject(i);
                items.put(new JSONObject()
                        .put("title", page.getString("title"))
                        .put("selfLink", baseUrl() + pagesPath.substring(1) + "/" + page.getString("id"))
                        .put("updated", page.getString("updated")));
            }
            return new JSONObject().put("kind", "blogger#pageList").put("items", items);
        }
        for (int i = 0; i < pages.length(); i++) {
            JSONObject page = pages.getJSONObject(i);
            if (path.equals(pagesPath + "/" + page.getString("id"))) {
                return new JSONObject().put("title", page.getString("title")).put("content", page.getString("content"));
            }
        }
        return null;
    }
}
