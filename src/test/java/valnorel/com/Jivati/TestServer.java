package valnorel.com.Jivati;

import shopstub.ShopStub;

/**
 * The stand-in web services for the tests: one ShopStub on a free port, started on first use, and
 * the app's server setting pointed at it. RetroFit caches its client, so every test shares it.
 */
public final class TestServer {

    private static ShopStub stub;

    /** The running server (started once); points WelcomeActivity's ip_Web, ip_img, ip_mobilepage at it. */
    public static synchronized ShopStub up() {
        if (stub == null) {
            stub = ShopStub.start(0);
        }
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
}
