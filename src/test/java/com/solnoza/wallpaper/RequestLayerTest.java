/*
 * Checks what the request layer sends and how each kind of failure reaches the callback, using a
 * loopback HttpServer that records the posted form body and replies with a chosen status and text.
 * Each test calls answer() to start that server and point the "wallpaper.host" property at it,
 * sends a request through HttpManager.buildBaseParams() with a callback from record(), and polls
 * with waitFor until the callback has written result. The fields fake, body and result are shared:
 * the server thread writes body, the callback writes result, and the test thread reads both. The
 * @After method stops the server and points the host property back at server.url().
 */
package com.solnoza.wallpaper;

import com.solnoza.wallpaper.http.RequestSigner;
import com.solnoza.wallpaper.httpnew.HttpCallback;
import com.solnoza.wallpaper.httpnew.HttpManager;
import com.solnoza.wallpaper.httpnew.HttpRequestHelper;
import com.solnoza.wallpaper.httpnew.bean.BaseData;
import com.solnoza.wallpaper.httpnew.bean.PersonCenterData;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** What the request layer puts on the wire, and how every failure reaches onFail. */
public class RequestLayerTest extends AppTest {

    private HttpServer fake;
    private String body;
    private String result;

    /** A server on loopback that keeps the form body it gets and answers with the given code and text. */
    private void answer(final int code, final String reply) throws Exception {
        // Port 0 lets the system pick a free port, which is read back for the host property; a
        // backlog of 0 asks for the system default.
        fake = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        fake.createContext("/", exchange -> {
            // The "\\A" delimiter makes next() return the whole stream as one token. body is
            // written before the reply goes out, so it is already set when the callback has run.
            body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
            byte[] bytes = reply.getBytes("UTF-8");
            // The length is counted in bytes rather than characters, since each Chinese character
            // in a reply takes several bytes in UTF-8.
            exchange.sendResponseHeaders(code, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        fake.start();
        System.setProperty("wallpaper.host", "http://127.0.0.1:" + fake.getAddress().getPort() + "/");
    }

    @After
    public void backToServer() {
        if (fake != null) {
            fake.stop(0);
        }
        // Restores the host so that later tests reach the shared server again rather than a
        // stopped port.
        System.setProperty("wallpaper.host", server.url());
    }

    private HttpCallback<BaseData> record() {
        // Clearing result first means waitFor only sees the outcome of this request, not one left
        // over from an earlier call.
        result = null;
        return new HttpCallback<BaseData>() {
            @Override
            public void onSucceed(BaseData data) {
                result = "ok";
            }

            @Override
            public void onFail(String msg) {
                // The "fail:" prefix tells an empty failure message ("fail:") apart from no answer
                // yet (null).
                result = "fail:" + msg;
            }
        };
    }

    @Test
    public void formCarriesBaseKeysThenOwnKeysThenSignOverAllOfThem() throws Exception {
        answer(200, "{\"status\":1,\"msg\":\"\"}");
        HttpManager.buildBaseParams().requestSmsCode("13800000009", record());
        waitFor(() -> result != null);
        assertEquals("ok", result);

        // LinkedHashMap keeps the fields in the order they were sent, so the keySet string also
        // checks that order.
        Map<String, Object> sent = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            // The limit of 2 keeps an empty value: "a=" splits into ["a", ""] rather than ["a"],
            // which would make kv[1] fail.
            String[] kv = pair.split("=", 2);
            sent.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        // logged out: no userid/token; no channel in the manifest: no canal
        assertEquals("[plat, mobile, sign]", sent.keySet().toString());
        // With sign removed, the map holds plat and mobile in send order, and the sent sign must
        // equal RequestSigner.sign over exactly those fields.
        String sign = (String) sent.remove("sign");
        assertEquals(RequestSigner.sign(sent), sign);
    }

    @Test
    public void refusalsServerErrorsBrokenRepliesAndNoNetworkAllReachOnFail() throws Exception {
        answer(200, "{\"status\":0,\"msg\":\"验证码错误\"}");
        HttpManager.buildBaseParams().requestSmsCode("1", record());
        waitFor(() -> result != null);
        assertEquals("fail:验证码错误", result);
        // Each answer() binds a new server on a new port, so the previous one is stopped first.
        fake.stop(0);

        answer(500, "oops");
        HttpManager.buildBaseParams().requestSmsCode("1", record());
        waitFor(() -> result != null);
        // Only the prefix is checked, because the message may carry more text after it.
        assertTrue(result, result.startsWith("fail:服务器繁忙"));
        fake.stop(0);

        answer(200, "<html>");
        HttpManager.buildBaseParams().requestSmsCode("1", record());
        waitFor(() -> result != null);
        assertEquals("fail:" + HttpRequestHelper.ERROR_MESSAGE, result);
        fake.stop(0);

        // nothing listens on the port any more
        HttpManager.buildBaseParams().requestSmsCode("1", record());
        waitFor(() -> result != null);
        // The exact text depends on the connection error, so the test only requires a failure that
        // carries a non-empty message.
        assertFalse(result, result.equals("ok") || result.equals("fail:"));
    }

    @Test
    public void personCenterAsksNothingWhileLoggedOut() throws Exception {
        answer(200, "{\"status\":1,\"msg\":\"\"}");
        // A one-element array lets the anonymous callback store its result in a local variable
        // that must stay effectively final.
        final String[] failed = {null};
        HttpManager.buildBaseParams().getPersonCenter(new HttpCallback<PersonCenterData>() {
            @Override
            public void onSucceed(PersonCenterData data) {
                failed[0] = "succeeded";
            }

            @Override
            public void onFail(String msg) {
                failed[0] = msg;
            }
        });
        // This is asserted with no waitFor, so onFail("") has to be called synchronously. body
        // stays null because no request reached the server, and JUnit creates a fresh test
        // instance for each test.
        assertEquals("", failed[0]);
        assertNull(body);
    }
}
