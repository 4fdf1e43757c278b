package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.model.ApiResponse;
import app.model.Customer;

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
}
