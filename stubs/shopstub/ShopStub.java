/*
 * A stand-in for the shop's web services, for local runs and tests: the REST calls under
 * rest/Customer, rest/Inventory and rest/Sales, the item images, the mobile home page (index.jsp)
 * and a plain stand-in for the payment gateway (GetRSA.jsp, ccavResponseHandler.jsp).
 * Everything is served under /webservices/ from an in-memory store loaded from one seed file
 * (stubs/seed.json, or the path in the system property stub.seed), so what one call changes the
 * next one shows. The gateway answers unpaid unless a test calls setPaid(order).
 */
package shopstub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.StringJoiner;

/**
 * Every request under the root goes through the synchronized handle, which merges query and
 * form-body parameters (a body value overrides a query value of the same name), sends paths under
 * images_item/ to the generated image map and all others to route, and picks the content type from
 * the reply: byte[] as JPEG, a String as HTML when it starts with <html> and as plain text
 * otherwise, anything else as Gson JSON. A null reply becomes 404, and a RuntimeException becomes
 * 500 with the exception text. Order, customer and OTP lookups all scan the lists loaded by
 * reload, which also replaces each seeded order's line prices and total with current sell prices
 * and sets its date to today and its coordinates to its customer's. Each instance generates a
 * fresh 1024-bit RSA key, so GetRSA.jsp returns a different public key after every start.
 */
public class ShopStub {

    static final String ROOT = "/webservices/";

    /** A customer; the delivery person is one flagged delivery. */
    static class Person {
        String id, name, mobile, password, email, line1, line2, city, pincode, latitude, longitude;
        boolean delivery;
    }

    static class Variant {
        String code, measure, mrp, sell_price;
        int stock;
    }

    static class Product {
        String name, category, parent_category, image, sales_stock_flag, certificate_flag;
        List<Variant> variants;
    }

    /** Field names are the JSON keys of the app's JSON.Item. */
    static class Promo {
        String promo_code, description, percentage, valid_from, valid_to;
    }

    static class Line {
        String code, price;
        int qty;
    }

    /** status: pending, out (for delivery, with si and delivery_person), delivered or deleted. */
    static class Order {
        String so, si, customer, status, delivery_person, date, delivered, delivery_type, payment_mode,
                promo, total, line1, line2, pin, latitude, longitude;
        List<Line> lines;
        boolean paid;
        byte[] signature;
    }

    static class Store {
        List<Person> customers;
        List<String> pincodes, categories;
        List<Product> items;
        List<Promo> promocodes;
        List<Order> orders;
    }

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final Map<String, String> otps = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final String rsaKey;
    private HttpServer server;
    private Store store;

    private ShopStub() {
        try {
            KeyPairGenerator keys = KeyPairGenerator.getInstance("RSA");
            keys.initialize(1024);
            rsaKey = Base64.getEncoder().encodeToString(keys.generateKeyPair().getPublic().getEncoded());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        reload();
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free port. */
    public static ShopStub start(int port) {
        ShopStub stub = new ShopStub();
        try {
            stub.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        stub.server.createContext(ROOT, stub::handle);
        stub.server.start();
        return stub;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + ROOT;
    }

    public void stop() {
        server.stop(0);
    }

    /** Re-reads the seed file: forgets every order, account change and OTP since. */
    public synchronized void reload() {
        String path = System.getProperty("stub.seed", "stubs/seed.json");
        try (Reader in = new InputStreamReader(Files.newInputStream(Paths.get(path)), StandardCharsets.UTF_8)) {
            store = gson.fromJson(in, Store.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        otps.clear();
        images.clear();
        images.put("Noimage.jpg", image("Noimage.jpg"));
        for (Product p : store.items) {
            images.put(p.image, image(p.image));
        }
        for (Order o : store.orders) {
            Person c = person(o.customer);
            float total = 0;
            for (Line l : o.lines) {
                l.price = variant(l.code).sell_price;
                total += l.qty * Float.parseFloat(l.price);
            }
            o.total = money(total);
            o.date = today();
            o.latitude = c.latitude;
            o.longitude = c.longitude;
        }
    }

    /** The OTP last issued by sendOTP for that email (the stand-in's "mail"), or null. */
    public synchronized String lastOtp(String email) {
        return otps.get(email);
    }

    /** What the payment gateway would do once the customer has paid: a test's own call. */
    public synchronized void setPaid(String orderId) {
        order(orderId).paid = true;
    }

    public static void main(String[] args) {
        ShopStub stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("ip_Web        = " + stub.baseUrl());
        System.out.println("ip_img        = " + stub.baseUrl() + "images_item/");
        System.out.println("ip_mobilepage = " + stub.baseUrl() + "mobile/");
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        int code = 200;
        Object reply;
        try {
            String path = ex.getRequestURI().getPath().substring(ROOT.length()).replaceAll("/+$", "");
            Map<String, String> p = params(ex.getRequestURI().getRawQuery());
            p.putAll(params(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
            reply = path.startsWith("images_item/") ? images.get(path.substring(12)) : route(path, p);
            if (reply == null) {
                code = 404;
                reply = "Not found";
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            reply = e.toString();
        }
        String type = "application/json; charset=utf-8";
        byte[] body;
        if (reply instanceof byte[]) {
            type = "image/jpeg";
            body = (byte[]) reply;
        } else if (reply instanceof String) {
            type = (((String) reply).startsWith("<html>") ? "text/html" : "text/plain") + "; charset=utf-8";
            body = (reply + "\n").getBytes(StandardCharsets.UTF_8);
        } else {
            body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** The reply: a Map or List (sent as JSON), a String (text), or null (404). */
    private Object route(String path, Map<String, String> p) {
        switch (path) {
            // ---- accounts
            case "rest/Customer/loginCheck":
                for (Person c : store.customers) {
                    if (c.mobile.equals(p.get("username")) && c.password.equals(p.get("password"))) {
                        return map("user", map("customer_id", c.id, "customer_name", c.name, "email", c.email,
                                "telephone1", c.mobile, "address_line1", c.line1, "address_line2", c.line2,
                                "city", c.city, "pincode", c.pincode, "latitude", c.latitude, "longitude", c.longitude));
                    }
                }
                return map("erorr", "Invalid mobile number or password");
            case "rest/Customer/checkLoginUser": {
                Person c = person(p.get("name"));
                return String.valueOf(c != null && c.delivery);
            }
            case "rest/Customer/register":
                return register(p);
            case "rest/Customer/sendOTP": {
                Person c = person(p.get("email"));
                if (c == null || !p.get("email").equals(c.email)) {
                    return "false";
                }
                String otp = String.format("%06d", random.nextInt(1000000));
                otps.put(c.email, otp);
                System.out.println("OTP for " + c.email + ": " + otp);
                return "true";
            }
            case "rest/Customer/resetPWD": {
                String email = p.get("email");
                if (!otps.containsKey(email) || !otps.get(email).equals(p.get("otpmsg"))) {
                    return "false";
                }
                otps.remove(email);
                person(email).password = p.get("newPwd");
                return "true";
            }
            // ---- catalogue
            case "rest/Inventory/getAllPromoCodes":
                return map("items", store.promocodes);
            case "rest/Inventory/allCategory": {
                List<Object> list = new ArrayList<>();
                for (String c : store.categories) {
                    list.add(map("category", c));
                }
                return map("category", list);
            }
            case "rest/Inventory/getImages": {
                List<Object> list = new ArrayList<>();
                for (Product i : store.items) {
                    list.add(map("item_image", i.image));
                }
                return map("images", list);
            }
            case "rest/Inventory/itemsBasedOnCategory":
                return items(p.get("categoryName"), p.get("pincode"));
            case "rest/Inventory/promoAmt": {
                String today = today();
                for (Promo c : store.promocodes) {
                    if (c.promo_code.equals(p.get("code")) && c.valid_from.compareTo(today) <= 0
                            && c.valid_to.compareTo(today) >= 0) {
                        return money(Float.parseFloat(p.get("amount")) * Float.parseFloat(c.percentage) / 100);
                    }
                }
                return "false";
            }
            // ---- orders
            case "rest/Sales/insert_salesOrderData":
                return createOrder(p);
            case "rest/Sales/getSalesInfo": {
                boolean json = p.containsKey("customer_id");
                Person c = person(json ? p.get("customer_id") : p.get("name"));
                int pending = orders(c, "pending").size();
                int out = orders(c, "out").size();
                return json ? map("pending", "" + pending, "out_for_delivery", "" + out) : pending + ":" + out;
            }
            case "rest/Sales/getSalesorderNumber": {
                List<Object> list = new ArrayList<>();
                for (Order o : orders(person(p.get("name")), "pending")) {
                    Person d = person(o.delivery_person); // none until the order goes out: ""
                    list.add(map("so_code", o.so, "date", o.date, "total_amount", o.total,
                            "latitude", o.latitude, "longitude", o.longitude, "sales_invocies", o.si,
                            "delivery_person", d == null ? "" : d.name, "delivery_person_number", d == null ? "" : d.mobile));
                }
                return map("getSalesorderNumber", list);
            }
            case "rest/Sales/getSalesorderNumberForAll": {
                Person d = person(p.get("user"));
                List<Object> list = new ArrayList<>();
                for (Order o : store.orders) {
                    if (d != null && d.id.equals(o.delivery_person) && "out".equals(o.status)) {
                        Person c = person(o.customer);
                        list.add(map("sales_order", o.so, "sales_invocies", o.si, "customer_name", c.name,
                                "Customer_number", c.mobile, "date", o.date, "delivery_person", d.name,
                                "delivery_type", o.delivery_type, "latitude", o.latitude, "longitude", o.longitude,
                                "total_amount", o.total));
                    }
                }
                return map("getSalesorderForAll", list);
            }
            case "rest/Sales/deleteSalesOrder": {
                // only a pending order; it stays in the store, so later order numbers stay unique
                Order o = order(p.get("name"));
                if (o == null || !"pending".equals(o.status)) {
                    return "false";
                }
                o.status = "deleted";
                return "true";
            }
            case "rest/Sales/soDetails":
                return map("SalesOrderInfo", lines(order(p.get("soCode"))));
            case "rest/Sales/siDetails":
                return map("SalesInvoiceInfo", lines(order(p.get("siCode"))));
            case "rest/Sales/getSIForDeliveryForCustomer": {
                List<Object> list = new ArrayList<>();
                for (Order o : orders(person(p.get("customerId")), "out")) {
                    Person d = person(o.delivery_person);
                    list.add(map("So_num", o.so, "Si_num", o.si, "customer_name", person(o.customer).name,
                            "delivery_date", o.date, "delivery_type", o.delivery_type, "Total_Amount", o.total,
                            "delivery_person", d.name, "delivery_person_number", d.mobile,
                            "latitude", d.latitude, "longitude", d.longitude));
                }
                return map("SIForDelivery", list);
            }
            case "rest/Sales/getDeliveryLat_long": {
                Person d = person(p.get("delivery_person"));
                return d == null ? map() : map("delivery_lat_long", map("latitude", d.latitude, "longitude", d.longitude));
            }
            case "rest/Sales/getDeliveryDetails": {
                Person d = person(p.get("delivery_person"));
                Map<String, Object> counts = new LinkedHashMap<>();
                for (int day = 1; day <= 5; day++) {
                    String date = LocalDate.now().minusDays(day - 1).toString();
                    int n = 0;
                    for (Order o : store.orders) {
                        if (d != null && d.id.equals(o.delivery_person) && date.equals(o.delivered)) {
                            n++;
                        }
                    }
                    counts.put(day + " day", "" + n);
                }
                return map("deliveryCount", counts);
            }
            case "rest/Sales/UpdateSalesInvoice": {
                // soCode is the order, its invoice, or both as "SO->SI"; img is Arrays.toString(jpeg)
                for (String code : p.get("soCode").split("->")) {
                    Order o = order(code);
                    if (o != null && "out".equals(o.status)) {
                        String[] nums = p.get("img").replaceAll("[\\[\\] ]", "").split(",");
                        o.signature = new byte[nums.length];
                        for (int i = 0; i < nums.length; i++) {
                            o.signature[i] = Byte.parseByte(nums[i]);
                        }
                        o.status = "delivered";
                        o.delivered = today();
                        return "true";
                    }
                }
                return null;
            }
            // ---- pages
            case "mobile/index.jsp":
                return homePage();
            case "GetRSA.jsp":
                return rsaKey;
            case "ccavResponseHandler.jsp": {
                Order o = order(p.get("order_id"));
                return "<html><body>" + (o != null && o.paid ? "Transaction Successful!" : "Transaction Declined!")
                        + "</body></html>";
            }
            default:
                return null;
        }
    }

    private Object register(Map<String, String> p) {
        for (Person c : store.customers) {
            if (c.mobile.equals(p.get("mobile"))) {
                return "Mobile number already registered";
            }
            if (c.email.equals(p.get("email"))) {
                return "Email already registered";
            }
        }
        // the form's names (name, email, mobile, password, line1, line2, city, pincode, latitude,
        // longitude) are Person's fields
        Person c = gson.fromJson(gson.toJson(p), Person.class);
        c.id = "C" + (1001 + store.customers.size());
        c.delivery = false;
        c.latitude = c.latitude == null ? "" : c.latitude;
        c.longitude = c.longitude == null ? "" : c.longitude;
        store.customers.add(c);
        return "true";
    }

    /**
     * Items of a category (or its parent; empty: all). With a pincode (the Retrofit call) the JSON
     * list, empty outside the served pincodes; without one, Update_Data's older reply: one line of
     * name:item_count:code:mrp:measure:sell_price:category:image groups.
     */
    private Object items(String category, String pincode) {
        List<Object> rows = new ArrayList<>();
        StringJoiner text = new StringJoiner(":");
        for (Product i : store.items) {
            if (category != null && !category.isEmpty() && !category.equals(i.category)
                    && !category.equals(i.parent_category)) {
                continue;
            }
            for (Variant v : i.variants) {
                rows.add(map("item_code", v.code, "item_name", i.name, "sales_measure", v.measure, "mrp", v.mrp,
                        "sell_price", v.sell_price, "item_count", i.variants.size(), "category", i.category,
                        "parent_category", i.parent_category, "item_image", i.image, "total_stock", "" + v.stock,
                        "sales_stock_flag", i.sales_stock_flag, "certificate_flag", i.certificate_flag));
                text.add(i.name).add("" + i.variants.size()).add(v.code).add(v.mrp).add(v.measure)
                        .add(v.sell_price).add(i.category).add(i.image);
            }
        }
        if (pincode == null) {
            return text.toString();
        }
        return map("Items", store.pincodes.contains(pincode) ? rows : new ArrayList<>());
    }

    /** Every line must be in stock; else the short lines come back with their stock and prices. */
    private Object createOrder(Map<String, String> p) {
        String[] codes = p.get("item_list").split(":");
        String[] quants = p.get("item_quant").split(":");
        StringJoiner list = new StringJoiner(":"), quant = new StringJoiner(":");
        StringJoiner mrp = new StringJoiner(":"), price = new StringJoiner(":");
        for (int i = 0; i < codes.length; i++) {
            Variant v = variant(codes[i]);
            if (v == null || v.stock < Integer.parseInt(quants[i])) {
                list.add(codes[i]);
                quant.add(v == null ? "0" : "" + v.stock);
                mrp.add(v == null ? "0" : v.mrp);
                price.add(v == null ? "0" : v.sell_price);
            }
        }
        if (list.length() > 0) {
            return map("SalesDetails", map("item_list", list.toString(), "item_quant", quant.toString(),
                    "mrp", mrp.toString(), "changed_price", price.toString()));
        }
        Order o = new Order();
        o.so = "SO" + (1001 + store.orders.size());
        o.customer = p.get("name");
        o.status = "pending";
        o.date = today();
        o.line1 = p.get("line1");
        o.line2 = p.get("line2");
        o.pin = p.get("pin_code");
        o.latitude = p.get("latitude");
        o.longitude = p.get("longitude");
        o.delivery_type = p.get("delivery_type");
        o.payment_mode = p.get("payment_mode");
        o.promo = p.get("code");
        o.total = p.get("total_amount");
        o.lines = new ArrayList<>();
        for (int i = 0; i < codes.length; i++) {
            Line l = new Line();
            Variant v = variant(codes[i]);
            l.code = codes[i];
            l.qty = Integer.parseInt(quants[i]);
            l.price = v.sell_price;
            v.stock -= l.qty;
            o.lines.add(l);
        }
        store.orders.add(o);
        return map("Sales_code", o.so);
    }

    /** An order's lines in the JSON SalesInvoiceInfo shape. */
    private List<Object> lines(Order o) {
        List<Object> list = new ArrayList<>();
        for (Line l : o == null ? new ArrayList<Line>() : o.lines) {
            Product i = product(l.code);
            list.add(map("item_description", i.name + " " + variant(l.code).measure, "qunatity", "" + l.qty,
                    "total_cost", money(l.qty * Float.parseFloat(l.price)), "images", i.image));
        }
        return list;
    }

    /** A plain page; each product links in the form MainActivity.MyBrowser opens: poscart@item:category. */
    private String homePage() {
        StringBuilder html = new StringBuilder("<html><body><h3>Shop</h3>");
        try {
            for (Product i : store.items) {
                html.append("<p><a href=\"http://www.storefront.example/features#poscart@")
                        .append(URLEncoder.encode(i.name, "UTF-8")).append(':')
                        .append(URLEncoder.encode(i.parent_category, "UTF-8")).append("\"><img src=\"../images_item/")
                        .append(i.image).append("\" width=\"48\"> ").append(i.name).append("</a></p>");
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return html.append("</body></html>").toString();
    }

    /** A customer or the delivery person, by id, mobile number, email or name. */
    private Person person(String key) {
        for (Person c : store.customers) {
            if (key != null && (key.equals(c.id) || key.equals(c.mobile) || key.equals(c.email) || key.equals(c.name))) {
                return c;
            }
        }
        return null;
    }

    private List<Order> orders(Person c, String status) {
        List<Order> list = new ArrayList<>();
        for (Order o : store.orders) {
            if (c != null && c.id.equals(o.customer) && status.equals(o.status)) {
                list.add(o);
            }
        }
        return list;
    }

    /** By order (SO) or invoice (SI) number. */
    private Order order(String code) {
        for (Order o : store.orders) {
            if (o.so.equals(code) || (o.si != null && o.si.equals(code))) {
                return o;
            }
        }
        return null;
    }

    private Variant variant(String code) {
        Product i = product(code);
        if (i != null) {
            for (Variant v : i.variants) {
                if (v.code.equals(code)) {
                    return v;
                }
            }
        }
        return null;
    }

    private Product product(String code) {
        for (Product i : store.items) {
            for (Variant v : i.variants) {
                if (v.code.equals(code)) {
                    return i;
                }
            }
        }
        return null;
    }

    /** A small JPEG of one colour, taken from the name. */
    private static byte[] image(String name) {
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(name.hashCode() & 0xffffff));
        g.fillRect(0, 0, 16, 16);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "jpg", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    private static Map<String, String> params(String form) {
        Map<String, String> p = new HashMap<>();
        if (form == null || form.isEmpty()) {
            return p;
        }
        try {
            for (String pair : form.split("&")) {
                String[] kv = pair.split("=", 2);
                p.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return p;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static String money(float amount) {
        return String.format(Locale.US, "%.2f", amount);
    }

    private static String today() {
        return LocalDate.now().toString();
    }
}
