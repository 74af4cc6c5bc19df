/*
 * STAND-IN: a plain stand-in for the casino back end that the app talks to (no registry serves it).
 * It is not that back end: it answers the paths that NetworkRequestProvider builds, the login post,
 * plain HTML game and members pages and a web socket for the shoveler topics, from the small data
 * files in stubs/data (served from the test classpath under casino/). It runs on this machine only.
 *
 * From a test:   CasinoServer server = CasinoServer.start(); ... server.baseUrl(); ... server.shutdown();
 * From a shell:  see the README ("Stand-in casino server").
 */
package stubs.casino;

import java.io.IOException;
import java.net.InetAddress;

import okhttp3.mockwebserver.MockWebServer;

public final class CasinoServer {

    private final MockWebServer server = new MockWebServer();
    private final CasinoState state = new CasinoState();
    private final CasinoDispatcher dispatcher = new CasinoDispatcher(state);

    private CasinoServer() {
    }

    /** Starts on localhost, on a free port. */
    public static CasinoServer start() throws IOException {
        return start(0);
    }

    /** Starts on localhost, on the given port (0 for a free one). */
    public static CasinoServer start(int port) throws IOException {
        CasinoServer casino = new CasinoServer();
        casino.server.setDispatcher(casino.dispatcher);
        casino.server.start(InetAddress.getByName("localhost"), port);
        return casino;
    }

    /** The scheme and host the app's domain setting points at, e.g. "http://localhost:41234". */
    public String baseUrl() {
        String url = server.url("/").toString();
        return url.substring(0, url.length() - 1);
    }

    /** "localhost:port", the form the domain setting takes. */
    public String hostAndPort() {
        return server.getHostName() + ":" + server.getPort();
    }

    public int getRequestCount() {
        return server.getRequestCount();
    }

    public CasinoState state() {
        return state;
    }

    /**
     * Sends data, as the back end does when something happens, on every open shoveler topic that
     * starts with topicPrefix; returns how many topics got it.
     */
    public int sendOnTopics(String topicPrefix, String data) {
        return dispatcher.sendOnTopics(topicPrefix, data);
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    /** Runs until stopped: {@code CasinoServer [port]}. Prints the base URL on its first line. */
    public static void main(String[] args) throws Exception {
        CasinoServer casino = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(casino.baseUrl());
        System.out.flush();
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try {
                casino.shutdown();
            } catch (IOException ignored) {
            }
        }));
        Thread.currentThread().join();
    }
}
