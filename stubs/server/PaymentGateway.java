// Stand-in for the online payment gateway, whose page can't load here: it takes the form the app posts to
// the gateway (order_id, enc_val, redirect_url, cancel_url, billing details) and answers with the URL the
// gateway sends the web view to. It answers unpaid, the cancel URL, unless a test has set paid; a paid
// answer marks the order paid on the shop server (11 Payment Pending -> 1) and gives the redirect URL.
package server;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class PaymentGateway {
    public boolean paid;
    private final ShopServer server;

    public PaymentGateway(ShopServer server) {
        this.server = server;
    }

    public String answer(String form) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : form.split("&")) {
            String[] nameAndValue = pair.split("=", 2);
            fields.put(nameAndValue[0], URLDecoder.decode(nameAndValue[1], StandardCharsets.UTF_8));
        }
        if (!paid) return fields.get("cancel_url");
        synchronized (server.store) {
            for (Store.OrderLine line : server.store.order(Integer.parseInt(fields.get("order_id"))).lines) {
                if (line.statusId == 11) server.store.setLineStatus(line, 1, "Payment received");
            }
        }
        return fields.get("redirect_url");
    }
}
