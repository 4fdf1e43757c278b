// In-memory state of the stand-in shop server, seeded from shop-data.json, and the shop's rules
// (cart total, shipping, coupons, ratings, order line status changes).
package server;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class Store {
    public static class Customer { public int id; public String name, email, mobile, password, deviceToken; }
    public static class Category { public int id, parentId, sortOrder; public String name, slugUrl, imageUrl; }
    public static class ProductMain {
        public int id, categoryId, seedSold;
        public boolean featured;
        public String name, description, features, shortDescription, warrantyInfo, createdAt;
    }
    public static class Media { public String imageUrl, videoUrl; }
    public static class Product {
        public int id, productMainId, colorId, price, maxPrice, stock;
        public String colorName, colorCode, imageUrl, slug;
        public List<Media> media = new ArrayList<>();
    }
    /** star 0 is a text-only review (the app sends no Star when the bar was not touched); it is left out of averages. */
    public static class Review {
        public int id, productId, customerId, orderDetailId, star;
        public String comment = "", at;
        public List<String> images = new ArrayList<>();
    }
    public static class Banner { public int productId, categoryId; public String text, imageUrl; }
    public static class Offer { public String kind, text, description, imageUrl, slugUrl; public List<Integer> productIds = new ArrayList<>(); }
    public static class Deal { public int hoursLeft; public long endsAt; public List<Integer> productIds = new ArrayList<>(); }
    public static class Coupon {
        public int id, value, maxDiscount, minSubtotal, perCustomerLimit = 1;
        public String code, description, kind, validTo;
        public boolean active;
    }
    public static class CouponUse { public int couponId, customerId, orderId; }
    public static class Order {
        public int id, customerId, subtotal, mrpTotal, shipping, discount, payable;
        public String at, paymentType, email, source, couponCode;
        /** ConsigneeName (the first name), LastName, Address, Landmark, City, State, Pincode, Mobile, Country. */
        public Map<String, String> address = new LinkedHashMap<>();
        public List<OrderLine> lines = new ArrayList<>();
    }
    public static class OrderLine {
        public int id, orderId, productId, productMainId, quantity, originalRate, purchaseRate, statusId;
        public String name, imageUrl, colorName, cancelReason, shippedAt, deliveredAt;
        public boolean feedbackSubmitted;
    }
    public static class Scan { public int orderLineId; public String at, scan, location, instructions = ""; }
    public static class Invoice { public int orderId; public String email, at; }
    public static class Ticket {
        public int id, customerId, orderId, productId;
        public String issue, statusName = "Open", at;
        public List<TicketMessage> messages = new ArrayList<>();
    }
    /** adminId null marks the customer's own message. */
    public static class TicketMessage { public int id; public Integer adminId; public String adminName, text, at; }
    /** customerId null is a broadcast; type is order, product, category, offer or null. */
    public static class Notification {
        public int id, categoryId, productMainId, productId;
        public Integer customerId;
        public String description, imageUrl, type, offerSlug, at;
    }
    public static class WishlistEntry { public int customerId, productId; public String at; }
    public static class CartLine { public int id, customerId, productId, quantity; }

    private static final Gson GSON = new Gson();
    public static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm[:ss]");

    public List<Customer> customers = new ArrayList<>();
    public List<Category> categories = new ArrayList<>();
    public List<ProductMain> productMains = new ArrayList<>();
    public List<Product> products = new ArrayList<>();
    public List<Review> reviews = new ArrayList<>();
    public List<Banner> banners = new ArrayList<>();
    public List<Offer> offers = new ArrayList<>();
    public Deal deal;
    public String highlight;
    /** Shipping is free from this subtotal on, else the fee. */
    public int freeShippingFrom = 500, shippingFee = 50;
    public List<Coupon> coupons = new ArrayList<>();
    public List<CouponUse> couponUses = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    public List<Scan> scans = new ArrayList<>();
    public List<Invoice> invoices = new ArrayList<>();
    public List<Ticket> tickets = new ArrayList<>();
    public List<Notification> notifications = new ArrayList<>();
    public List<WishlistEntry> wishlist = new ArrayList<>();
    public List<CartLine> cart = new ArrayList<>();
    /** mobile -> the OTP last issued to it. */
    public transient Map<String, String> otps = new HashMap<>();
    /** uploaded review images by path under /images/. */
    public transient Map<String, byte[]> uploads = new ConcurrentHashMap<>();

    static Store load(Path file) throws IOException {
        Store store;
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            store = GSON.fromJson(reader, Store.class);
        }
        if (store.deal != null) store.deal.endsAt = System.currentTimeMillis() + store.deal.hoursLeft * 3600_000L;
        for (Order order : store.orders) {
            for (OrderLine line : order.lines) store.fillLine(order, line, store.product(line.productId), line.quantity);
            store.price(order, store.couponByCode(order.couponCode));
        }
        return store;
    }

    /** Makes a record from field names and values, the way the data file is read, and adds it to the list. */
    static <T> T add(List<T> items, Class<T> type, Object... fieldsAndValues) {
        T item = GSON.fromJson(GSON.toJsonTree(Routes.map(fieldsAndValues)), type);
        items.add(item);
        return item;
    }

    static String now() { return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")); }

    static <T> int nextId(List<T> items, ToIntFunction<T> id, int first) {
        return Math.max(first, items.stream().mapToInt(id).max().orElse(0) + 1);
    }

    static <T> T find(List<T> items, Predicate<T> test) { return items.stream().filter(test).findFirst().orElse(null); }
    public Customer customer(int id) { return find(customers, c -> c.id == id); }
    public Customer customerByMobile(String mobile) { return find(customers, c -> c.mobile.equals(mobile)); }
    public Product product(int id) { return find(products, p -> p.id == id); }
    public ProductMain main(int id) { return find(productMains, m -> m.id == id); }
    public Category category(int id) { return find(categories, c -> c.id == id); }
    public Order order(int id) { return find(orders, o -> o.id == id); }
    public List<Product> variants(int mainId) {
        return products.stream().filter(p -> p.productMainId == mainId).sorted((a, b) -> a.colorId - b.colorId).collect(Collectors.toList());
    }
    public List<Category> children(int parentId) {
        return categories.stream().filter(c -> c.parentId == parentId).sorted((a, b) -> a.sortOrder - b.sortOrder).collect(Collectors.toList());
    }
    public Category categoryBySlug(String slug) { return find(categories, c -> c.slugUrl.equals(slug)); }
    public Coupon couponByCode(String code) { return code == null ? null : find(coupons, c -> c.code.equalsIgnoreCase(code.trim())); }
    public Order orderOfLine(int lineId) { return find(orders, o -> o.lines.stream().anyMatch(l -> l.id == lineId)); }
    public Stream<OrderLine> lines() { return orders.stream().flatMap(o -> o.lines.stream()); }
    public OrderLine line(int lineId) { return lines().filter(l -> l.id == lineId).findFirst().orElse(null); }
    public List<CartLine> cartOf(int customerId) { return cart.stream().filter(c -> c.customerId == customerId).collect(Collectors.toList()); }
    public int cartTotal(int customerId) { return cartOf(customerId).stream().mapToInt(c -> product(c.productId).price * c.quantity).sum(); }
    public int shippingFor(int subtotal) { return subtotal <= 0 || subtotal >= freeShippingFrom ? 0 : shippingFee; }
    public boolean inWishlist(int customerId, int productId) { return wishlist.stream().anyMatch(w -> w.customerId == customerId && w.productId == productId); }

    /** Ratings of a product and its colour variants together (stars 1..5 only). */
    public List<Review> ratedReviews(int productMainId) {
        return reviews.stream().filter(r -> r.star > 0 && product(r.productId).productMainId == productMainId).collect(Collectors.toList());
    }
    public float star(int productMainId) {
        double average = ratedReviews(productMainId).stream().mapToInt(r -> r.star).average().orElse(0);
        return Math.round(average * 10) / 10f;
    }

    /** Why this customer can't use the coupon on this subtotal, or null when it applies. */
    public String couponProblem(Coupon coupon, int customerId, int subtotal) {
        if (coupon == null) return "Invalid coupon code";
        if (!coupon.active) return "Coupon not active";
        if (coupon.validTo != null && LocalDate.parse(coupon.validTo).isBefore(LocalDate.now())) return "Coupon expired";
        if (couponUses.stream().filter(u -> u.couponId == coupon.id && u.customerId == customerId).count() >= coupon.perCustomerLimit) return "Coupon already used";
        if (subtotal <= 0) return "Your cart is empty";
        if (subtotal < coupon.minSubtotal) return "Minimum order value is ₹" + coupon.minSubtotal;
        return null;
    }
    public int couponDiscount(Coupon coupon, int subtotal) {
        int discount = "PERCENT".equals(coupon.kind) ? subtotal * coupon.value / 100 : coupon.value;
        if (coupon.maxDiscount > 0) discount = Math.min(discount, coupon.maxDiscount);
        return Math.min(discount, subtotal);
    }

    void fillLine(Order order, OrderLine line, Product product, int quantity) {
        line.orderId = order.id;
        line.productId = product.id;
        line.productMainId = product.productMainId;
        line.name = main(product.productMainId).name;
        line.imageUrl = product.imageUrl;
        line.colorName = product.colorName;
        line.quantity = quantity;
        line.originalRate = product.maxPrice;
        line.purchaseRate = product.price;
    }

    void price(Order order, Coupon coupon) {
        order.subtotal = order.lines.stream().mapToInt(l -> l.purchaseRate * l.quantity).sum();
        order.mrpTotal = order.lines.stream().mapToInt(l -> l.originalRate * l.quantity).sum();
        order.shipping = shippingFor(order.subtotal);
        order.discount = coupon == null ? 0 : couponDiscount(coupon, order.subtotal);
        order.payable = order.subtotal + order.shipping - order.discount;
    }

    /** Moves an order line to a status, with a tracking scan and an "order" notification. */
    public void setLineStatus(OrderLine line, int statusId, String scanText) {
        Order order = order(line.orderId);
        line.statusId = statusId;
        if ((statusId == 2 || statusId == 3) && line.shippedAt == null) line.shippedAt = now();
        if (statusId == 3) line.deliveredAt = now();
        add(scans, Scan.class, "orderLineId", line.id, "at", now(), "scan", scanText, "location", statusId == 3 ? order.address.get("City") : "Shop warehouse");
        add(notifications, Notification.class, "id", nextId(notifications, n -> n.id, 8001), "customerId", order.customerId, "type", "order",
                "description", "Order #" + order.id + " (" + line.name + "): " + scanText, "at", now());
    }
}
