/*
 * Tests the HTTP client against a local ShopServer that is started before each test and stopped
 * after it. Two tests send logIn through ApiService and check the decoded body for the right and
 * for a wrong password. The third test collects every record sent to OkHttpClient's logger during
 * a log-in and checks that the password text appears in none of them.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import app.model.ApiResponse;
import app.model.Customer;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private ShopServer server;

    @Before
    public void startServer() {
        // A new server for each test keeps one test's requests from changing what the next test
        // sees.
        server = ShopServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void logInWithTheStoredPasswordGetsTheCustomer() throws Exception {
        ApiResponse<Customer> body = ApiClient.create(ApiService.class)
                .logIn("9876543210", "asha@1234", "token-1").execute().body();
        assertEquals(Integer.valueOf(200), body.code);
        assertEquals("Asha Kumar", body.item.name);
        assertEquals(1, body.item.id);
    }

    @Test
    public void aWrongPasswordGetsTheFailureCodeAndTheServersMessage() throws Exception {
        ApiResponse<Customer> body = ApiClient.create(ApiService.class)
                .logIn("9876543210", "wrong-pass", null).execute().body();
        assertEquals(Integer.valueOf(401), body.code);
        assertEquals("Incorrect password", body.message);
        assertNull(body.item);
    }

    @Test
    public void noPasswordIsWrittenToTheLog() throws Exception {
        List<String> logged = new ArrayList<>();
        // The handler goes on the logger named after OkHttpClient, so it receives whatever is
        // logged there during the call.
        Logger log = Logger.getLogger(OkHttpClient.class.getName());
        Handler handler = new Handler() {
            @Override public void publish(LogRecord record) { logged.add(record.getMessage()); }
            @Override public void flush() { }
            @Override public void close() { }
        };
        log.addHandler(handler);
        try {
            ApiClient.create(ApiService.class).logIn("9876543210", "asha@1234", null).execute();
        } finally {
            // Removing the handler in finally stops it from collecting records in later tests,
            // even when the call throws.
            log.removeHandler(handler);
        }
        assertFalse(String.join("\n", logged).contains("asha@1234"));
    }
}
