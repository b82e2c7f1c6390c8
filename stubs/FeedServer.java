/*
 * Answers each request from a file under stubs/feeds. It sends 404 when no regular file is found
 * there, or when the path, with any query added as a last segment, resolves outside that folder
 * once made canonical.
 */
package com.example.m8launcher;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;

/**
 * Stand-in for the news feed server and the weather feed server, which can't be had here.
 * Serves the files under stubs/feeds by request path on 127.0.0.1 port 80: a request for
 * /news/world/rss.xml gets stubs/feeds/news/world/rss.xml, and one with a query, such as
 * /forecastrss?w=2502265&u=c, gets the file named by the query in the path's folder,
 * stubs/feeds/forecastrss/w=2502265&u=c. Anything else gets 404. stubs/hosts points the feed
 * hosts' names at this machine.
 */
public class FeedServer implements HttpHandler {

    private static HttpServer sServer;

    private final File mRoot;

    private FeedServer(File root) {
        mRoot = root;
    }

    /** Starts the server once for the JVM; later calls do nothing. */
    public static synchronized void start() throws IOException {
        if (sServer == null) {
            sServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
            sServer.createContext("/", new FeedServer(new File("stubs/feeds")));
            sServer.start();
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String path = uri.getPath();
        if (uri.getRawQuery() != null) {
            path += "/" + uri.getQuery();
        }
        File file = new File(mRoot, path);
        boolean inside = file.getCanonicalPath().startsWith(mRoot.getCanonicalPath() + File.separator);
        byte[] body = inside && file.isFile() ? Files.readAllBytes(file.toPath()) : null;
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("feed server on 127.0.0.1:80, serving stubs/feeds");
    }
}
