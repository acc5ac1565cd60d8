/*
 * Tests call up or fresh before opening screens, because the app reads the server addresses from
 * WelcomeActivity's static fields. trouble must be closed, and its closer restores everything by
 * calling up again.
 */
package valnorel.com.Jivati;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;

import shopstub.ShopStub;
import valnorel.com.Jivati.Retrofit.RetroFit;

/**
 * The stand-in web services for the tests: one ShopStub on a free port, started on first use, and
 * the app's server setting pointed at it. RetroFit caches its client, so every test shares it.
 */
public final class TestServer {

    private static ShopStub stub;

    /** The running server (started once); points WelcomeActivity's ip_Web, ip_img, ip_mobilepage at it. */
    public static synchronized ShopStub up() {
        // The stub is created once per JVM, on a free port because of the 0 argument.
        if (stub == null) {
            stub = ShopStub.start(0);
        }
        // The addresses are reassigned on every call, which undoes a test that changed ip_Web.
        WelcomeActivity.ip_Web = stub.baseUrl();
        WelcomeActivity.ip_img = WelcomeActivity.ip_Web + "images_item/";
        WelcomeActivity.ip_mobilepage = WelcomeActivity.ip_Web + "mobile/";
        return stub;
    }

    /** up() with the store re-read from the seed, so a test sees no other test's orders. */
    public static ShopStub fresh() {
        ShopStub s = up();
        s.reload();
        return s;
    }

    /**
     * A server in trouble in place of the stand-in until closed: every call answers 500, or 200 with
     * reply[0] once that is set. RetroFit's cached client is put aside meanwhile.
     */
    public static AutoCloseable trouble(String[] reply) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // When no reply is set the code is 500, and a length of −1 tells HttpServer that no
            // body follows.
            ex.sendResponseHeaders(reply[0] == null ? 500 : 200, reply[0] == null ? -1 : reply[0].length());
            ex.getResponseBody().write(reply[0] == null ? new byte[0] : reply[0].getBytes());
            ex.close();
        });
        server.start();
        // RetroFit's private static field retrofit is read by reflection, kept, and set to null.
        // The closer writes the kept client back.
        Field client = RetroFit.class.getDeclaredField("retrofit");
        client.setAccessible(true);
        Object shared = client.get(null);
        client.set(null, null);
        WelcomeActivity.ip_Web = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // The closer restores in order: the client, then stops the server, then calls up() to
        // point ip_Web at the stub again.
        return () -> {
            client.set(null, shared);
            server.stop(0);
            up();
        };
    }
}
