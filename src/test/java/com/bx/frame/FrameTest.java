/*
 * Robolectric tests for the shared request, storage and session code. One test turns entities into
 * the bxjson form field, encrypts it with BxDes and parses answers with Parser. Another drives
 * BxHttp against a local HttpServer and a closed port. BxDB is checked as it saves and reads
 * search history. RouteCalculation's total is compared with legs fetched through
 * HttpUtil.getDistance, and WuliuApplication.exit is checked for what it clears and keeps. The
 * helpers post, main, leg and readAll turn asynchronous callbacks and HTTP replies into lists and
 * numbers. They wait through TestSupport.idleUntil.
 */
package com.bx.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.bx.frame.http.HttpCallBack;
import com.bx.frame.http.HttpConfig;
import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.Parser;
import com.bx.frame.parser.ServiceBaseEntity;
import com.bx.wuliu.TestSupport;
import com.bx.wuliu.entry.Bank;
import com.bx.wuliu.entry.BasicServiceEntity;
import com.bx.wuliu.entry.CarList;
import com.bx.wuliu.entry.CartypeList;
import com.bx.wuliu.entry.CustomerCodeClientEntity;
import com.bx.wuliu.entry.CustomerCodeServiceEntity;
import com.bx.wuliu.entry.CustomerSyncInfo;
import com.bx.wuliu.entry.DriveInfo;
import com.bx.wuliu.entry.MessageDelClientEntity;
import com.bx.wuliu.entry.OrderDelClientEntity;
import com.bx.wuliu.entry.OrderInfo;
import com.bx.wuliu.entry.OrderSendInfo;
import com.bx.wuliu.entry.ReceiveInfo;
import com.bx.wuliu.entry.Record;
import com.bx.wuliu.entry.RrailInfo;
import com.bx.wuliu.entry.SearchEntry;
import com.bx.wuliu.entry.Systemneed;
import com.bx.wuliu.util.HttpUtil;
import com.bx.wuliu.util.RouteCalculation;
import com.bx.wuliu.util.WuliuApplication;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The framework and shared parts the jobs rest on: the request path (entity params, BxDes, Parser),
 * BxHttp's answers and errors, BxDB, RouteCalculation's total and WuliuApplication.exit.
 */
@RunWith(RobolectricTestRunner.class)
public class FrameTest {

    /**
     * Body and Content-Type of the last request the local server received. They are set on the
     * server's thread and read by the test only after post has waited for onFinish.
     */
    private byte[] lastBody;
    private String lastType;

    // J2-J21 (every request): bxjson carries the entity's JSON as is with BxDes off, and as ciphertext
    // that Parser reads back with it on; Parser's empty, bad and status answers.
    @Test
    public void requestPathEncodesAndParses() throws Exception {
        CustomerCodeClientEntity client = new CustomerCodeClientEntity();
        client.setPhone("13700000001");
        // With BxDes off, bxjson must be exactly this JSON text, compared character by character
        // below.
        String json = client.getJsonString();
        assertEquals("1100102", new JSONObject(json).getString("action"));
        assertEquals(json, client.getHttpParams().getUrlParams().get("bxjson"));

        Parser parser = Parser.getSingleton();
        // An empty answer gives no entity at all, while text that is not JSON gives an entity
        // carrying a failure status.
        assertNull(parser.getParserServiceEntity(CustomerCodeServiceEntity.class, ""));
        CustomerCodeServiceEntity bad = parser.getParserServiceEntity(CustomerCodeServiceEntity.class, "<html>");
        assertEquals("4100102", bad.getStatus());
        String answer = "{\"status\":\"2100102\",\"message\":\"已发送\",\"results\":{\"authCode\":\"123456\"}}";
        CustomerCodeServiceEntity ok = parser.getParserServiceEntity(CustomerCodeServiceEntity.class, answer);
        assertEquals("2100102", ok.getStatus());
        assertEquals("已发送", ok.getMessage());
        assertEquals("123456", ok.getResults().getAuthCode());

        BxDes des = BxDes.getSingleton();
        // BxDes is a singleton, so turning it on affects every request until the finally turns it
        // off again, even when an assertion fails.
        des.setIsEnable(true);
        try {
            String sent = client.getHttpParams().getUrlParams().get("bxjson");
            assertNotEquals(json, sent);
            // The sent value must differ from the JSON yet decode back to it, so BxDes is applied
            // on the way out and undone by decode.
            assertEquals(json, des.decode(sent));
            CustomerCodeServiceEntity decoded =
                    parser.getParserServiceEntity(CustomerCodeServiceEntity.class, des.encode(answer));
            assertEquals("2100102", decoded.getStatus());
            // plain text is no ciphertext: the entity keeps its failure status
            assertEquals("4100102", parser.<CustomerCodeServiceEntity>getParserServiceEntity(
                    CustomerCodeServiceEntity.class, answer).getStatus());
        } finally {
            des.setIsEnable(false);
        }
    }

    // J2-J21 (every request), J18 (head image): answers arrive on the main thread as onSuccess or
    // onFailure, then onFinish; a byte[] param goes as multipart; HTTP errors and refused connections.
    @Test
    public void bxHttpAnswersAndErrors() throws Exception {
        // Port 0 lets the system pick a free port; it is read back below to build the base URL.
        HttpServer own = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        own.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                lastBody = readAll(ex.getRequestBody());
                lastType = ex.getRequestHeaders().getFirst("Content-Type");
                // Path /500 answers status 500 with body boom; any other path answers 200 with
                // echo.
                byte[] out = (ex.getRequestURI().getPath().equals("/500") ? "boom" : "echo").getBytes("UTF-8");
                ex.sendResponseHeaders(ex.getRequestURI().getPath().equals("/500") ? 500 : 200, out.length);
                OutputStream os = ex.getResponseBody();
                os.write(out);
                os.close();
            }
        });
        own.start();
        String base = "http://127.0.0.1:" + own.getAddress().getPort();
        try {
            CustomerCodeClientEntity client = new CustomerCodeClientEntity();
            client.setPhone("13700000001");
            HttpParams form = client.getHttpParams();
            // A plain form posts URL-encoded with bxjson as its only field. Because main() adds no
            // prefix, success and finish are also shown to arrive on the main thread.
            assertEquals(Arrays.asList("success:echo", "finish"), post(base + "/ok", form));
            assertTrue(lastType.startsWith("application/x-www-form-urlencoded"));
            assertEquals("bxjson=" + client.getJsonString(),
                    URLDecoder.decode(new String(lastBody, StandardCharsets.UTF_8), "UTF-8"));

            // A mix of zero, CR, LF and values above 0x7F, checked to travel through multipart
            // unchanged.
            byte[] image = {(byte) 0xFF, (byte) 0xD8, 0, '\r', '\n', (byte) 0x80, (byte) 0xD9};
            // Adding a byte[] to the same params switches the next post to multipart, and bxjson
            // must still be in the body.
            form.put("image", image);
            assertEquals(Arrays.asList("success:echo", "finish"), post(base + "/upload", form));
            assertTrue(lastType.startsWith("multipart/form-data; boundary="));
            // ISO-8859-1 maps each byte to one char, so raw bytes can be searched for as a
            // substring.
            String body = new String(lastBody, StandardCharsets.ISO_8859_1);
            assertTrue(body.contains("name=\"image\""));
            assertTrue(body.contains(new String(image, StandardCharsets.ISO_8859_1)));
            assertTrue(body.contains(new String(client.getJsonString().getBytes("UTF-8"),
                    StandardCharsets.ISO_8859_1)));

            // An error status reaches onFailure with its code and body text, still followed by
            // onFinish.
            assertEquals(Arrays.asList("failure:500:boom", "finish"), post(base + "/500", form));
        } finally {
            own.stop(0);
        }
        // Binding a socket and then closing it gives a port with nothing listening, so the
        // connection is refused; BxHttp must report that as error number -1.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        int port = closed.getLocalPort();
        closed.close();
        List<String> refused = post("http://127.0.0.1:" + port + "/", new HttpParams());
        assertTrue(refused.toString(), refused.get(0).startsWith("failure:-1:"));
        assertEquals("finish", refused.get(1));
    }

    // J4 search history: values are bound, so quotes survive; rows come back in saved order; each
    // class has its own table.
    @Test
    public void bxDbKeepsHistoryInOrder() {
        // Exactly two rows are expected, so the shared database must hold no SearchEntry rows when
        // this test starts.
        BxDB db = TestSupport.app().getBxDB();
        db.save(new SearchEntry("O'Brien \"路\"", "北京'1号", "39.9", "116.4"));
        db.save(new SearchEntry("second", "上海", "31.2", "121.5"));
        List<SearchEntry> all = db.findAll(SearchEntry.class);
        assertEquals(2, all.size());
        assertEquals("O'Brien \"路\"", all.get(0).getKey());
        assertEquals("北京'1号", all.get(0).getAddress());
        assertEquals("116.4", all.get(0).getLongitude());
        assertEquals("second", all.get(1).getKey());
        // Other was never saved, so its own table gives an empty list and not the SearchEntry
        // rows.
        assertTrue(db.findAll(Other.class).isEmpty());
    }

    /**
     * A class with one String and one int field, used only to query a table with no rows.
     */
    static class Other {
        String key;
        int count;
    }

    // J6: nearest-neighbour total over all stops from the last one, skipping an unset (0,0) stop,
    // through the stand-in distance service.
    @Test
    public void routeTotalTakesNearestStopEachTime() throws Exception {
        // Runs before any distance request here, including the ones leg makes for the expected
        // value.
        TestSupport.server();
        LatLng a = new LatLng(39.90, 116.40), b = new LatLng(39.95, 116.40);
        LatLng c = new LatLng(39.80, 116.40), d = new LatLng(40.00, 116.40);
        // from d the nearest is b, then a, then c; the input order would go d, b, c, a
        int expected = leg(d, b) + leg(b, a) + leg(a, c);
        // Starts at -1 so idleUntil can tell a reported total, which is 0 or more, from no report
        // yet.
        final float[] total = {-1};
        RouteCalculation rc = new RouteCalculation(TestSupport.app());
        rc.setOnAllDistanceListener(new RouteCalculation.getAllDistanceListener() {
            @Override
            public void getAllDistance(float allDistance) {
                total[0] = allDistance;
            }
        });
        // The (0,0) point sits mid-list; if it were counted, its legs would add thousands of
        // kilometres and miss the 0.5 tolerance by far.
        rc.getAllDistance(Arrays.asList(a, c, new LatLng(0, 0), b, d));
        TestSupport.idleUntil("the route total", () -> total[0] >= 0);
        // expected sums the same integer metres the service returns for each leg, so the 0.5
        // tolerance only absorbs float rounding.
        assertEquals(expected, total[0], 0.5);
    }

    // J2 logout: exit clears the login data here and in the stored uid/pncode (so the next start
    // does not log in again), keeps the phone and finishes the open screens.
    @Test
    public void exitClearsLoginButKeepsPhone() {
        WuliuApplication app = TestSupport.app();
        app.setUid("u1");
        app.setPncode("p1");
        app.setPhone("13700000002");
        app.setLoginFlag(true);
        app.setUserInfo(new CustomerSyncInfo());
        app.setOrderId("o1");
        // A real activity built by Robolectric, so isFinishing can be checked after exit.
        Activity open = Robolectric.buildActivity(Activity.class).create().get();
        app.addActivity(open);

        app.exit();

        assertNull(app.getUserInfo());
        assertFalse(app.isLoginFlag());
        assertEquals("", app.getUid());
        assertEquals("", app.getOrderId());
        // SharedPrefereceUtil returns "" for a missing key, so these checks pass whether exit
        // clears the stored values or removes them.
        assertEquals("", app.sp.getStringToSp(WuliuApplication.KEY_UID));
        assertEquals("", app.sp.getStringToSp(WuliuApplication.KEY_PNCODE));
        assertEquals("13700000002", app.getPhone());
        assertEquals("13700000002", app.sp.getStringToSp(WuliuApplication.KEY_PHONE));
        assertTrue(open.isFinishing());
        assertTrue(app.getActivityList().isEmpty());
    }

    /** Posts through BxHttp and answers what the callback saw, in order, once onFinish came. */
    private static List<String> post(String url, HttpParams params) {
        // Filled from the callback thread. main() prefixes entries made off the main looper, so a
        // wrong thread shows up as a list mismatch.
        final List<String> events = new ArrayList<String>();
        new BxHttp(new HttpConfig()).post(url, params, new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                events.add(main() + "success:" + t);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                events.add(main() + "failure:" + errorNo + ":" + strMsg);
            }

            @Override
            public void onFinish() {
                events.add(main() + "finish");
            }
        });
        // Waits for either form of finish, so a callback on the wrong thread ends the wait and
        // fails on the list comparison instead of timing out.
        TestSupport.idleUntil("onFinish", () -> events.contains("finish") || events.contains("off main:finish"));
        return events;
    }

    private static String main() {
        // An empty prefix means the callback ran on the main looper; anything else gets "off
        // main:".
        return Looper.myLooper() == Looper.getMainLooper() ? "" : "off main:";
    }

    /** One leg's distance in metres as the distance service answers it. */
    private static int leg(LatLng from, LatLng to) throws Exception {
        // Uses the app's own format string with one origin and one destination and "test" as ak,
        // so the answer holds a single result.
        String url = String.format(HttpUtil.getDistance, from.latitude + "," + from.longitude,
                to.latitude + "," + to.longitude, "test");
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        String json = new String(readAll(conn.getInputStream()), StandardCharsets.UTF_8);
        // The path result[0].distance.value is the leg length in metres as an integer.
        return new JSONObject(json).getJSONArray("result").getJSONObject(0)
                .getJSONObject("distance").getInt("value");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        // readAllBytes needs Java 9 or later on the test JVM; the stream is closed right after.
        byte[] data = in.readAllBytes();
        in.close();
        return data;
    }

    // J3, J8-J15: a number field sent empty or as a decimal makes the entity's parse return false, and
    // a car type's bad price no longer ends the main screen's answer; J12, J17: deletes send id arrays.
    @Test
    public void entitiesParseBadNumbersAndSendIdArrays() throws Exception {
        // Each entity pairs by index with the answer at the same place in the next array;
        // OrderInfo appears twice so two of its fields are tried.
        ServiceBaseEntity[] entities = {new BasicServiceEntity(), new CartypeList(), new CarList(),
                new Systemneed(), new OrderInfo(), new OrderInfo(), new RrailInfo(), new DriveInfo(),
                new OrderSendInfo(), new ReceiveInfo(), new Record(), new Bank()};
        String[] answers = {"{\"orderstate\":\"\"}", "{\"typeid\":3.5}", "{\"baseprice\":\"\"}",
                "{\"needid\":\"\"}", "{\"money\":\"\"}", "{\"score\":4.5}", "{\"esort\":\"\"}",
                "{\"prdernum\":2.5}", "{\"invalidtime\":\"\"}", "{\"endsort\":\"\"}", "{\"state\":1.5}",
                "{\"bankid\":\"\"}"};
        for (int i = 0; i < entities.length; i++) {
            // The answer text is the assertion message, so a failure names the field that parsed.
            assertFalse(answers[i], entities[i].parserJson(answers[i]));
        }
        // An empty baseprice inside a car nested in the cartype list must not stop the outer
        // status from being read.
        BasicServiceEntity basic = Parser.getSingleton().getParserServiceEntity(BasicServiceEntity.class,
                "{\"cartype\":[{\"car\":[{\"baseprice\":\"\"}]}],\"status\":\"2100112\"}");
        assertEquals("2100112", basic.getStatus());

        MessageDelClientEntity messages = new MessageDelClientEntity();
        messages.setMid(Arrays.asList("m1", "m2"));
        // List setters must serialise as JSON arrays, read back here by index.
        assertEquals("m2", new JSONObject(messages.getJsonString()).getJSONArray("mid").getString(1));
        OrderDelClientEntity orders = new OrderDelClientEntity();
        orders.setOrderid(Arrays.asList("o1"));
        assertEquals("o1", new JSONObject(orders.getJsonString()).getJSONArray("orderid").getString(0));
    }
}
