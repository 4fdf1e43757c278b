// The endpoints of the stand-in shop server (the app's ApiService) and the JSON the app parses.
package server;

import server.ShopServer.HttpError;
import server.Store.*;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

class Routes {
    private static final String MOBILE = "[6-9][0-9]{9}";
    private final Store store;
    private final String publicKey;
    private final Random random = new Random();
    private Map<String, String> params;

    Routes(Store store, String publicKey) {
        this.store = store;
        this.publicKey = publicKey;
    }

    Object handle(String method, String route, String head, String last, Map<String, String> params, Map<String, byte[]> files) {
        this.params = params;
        switch (method + " " + route) {
            case "POST customer/SignUp": return signUp();
            case "GET customer/LogIn": return logIn();
            case "GET customer/ForgotPassword": return ok("Password changed", customer(setPassword(need(store.customerByMobile(text("mobile")), "customer"), text("password"))));
            case "GET customer/VerifyMobile": return verifyMobile();
            case "GET customer/UpdatePassword": return ok("Password changed", customer(setPassword(need(store.customer(number("CustId")), "customer"), text("Password"))));
            case "GET customer/CheckExistingUser": return checkExistingUser();
            case "POST customer/UpdateProfile": return updateProfile();
            case "GET banner/Banner Images": return paged(store.banners.stream().map(this::banner));
            case "GET offers/Offer": return paged(offers("OFFER").map(this::offer));
            case "GET offers/ProductByOfferId": return offerProducts("OFFER");
            case "GET offers//NewArrivals": return paged(offers("NEW_ARRIVAL").map(this::offer));
            case "GET offers/NewArrivalsById": return offerProducts("NEW_ARRIVAL");
            case "GET offers/Deal": return deal();
            case "GET product/GetProducts": return products();
            case "GET category": return paged(store.children(0).stream().map(this::category));
            case "GET product/Product": return map("Code", 1000, "Message", "ok", "Item", product(need(store.product(number("Id")), "product"), 0, false));
            case "GET reviews/CustomerFeedbacks":
                return paged(store.reviews.stream().filter(r -> r.customerId == number("CustId") && r.orderDetailId == number("OrdrDetailId")).map(this::feedback));
            case "POST reviews/AddFeedback": return addFeedback(files);
            case "GET wishList/RemoveFromWishlist":
                store.wishlist.removeIf(w -> w.customerId == number("CustId") && w.productId == number("ProductId"));
                return ok("Removed from wishlist", "Removed");
            case "POST wishList/AddToWishlist": return addToWishlist();
            case "POST cart/GetShippingCharges": return ok("ok", map("ShippingPrice", store.shippingFor(number("subTotal"))));
            case "POST cart/AddToCart": return addToCart();
            case "POST cart/UpdateCartQuantity": return updateCartQuantity();
            case "POST order/PlacedOrderNew": return placeOrder();
            case "GET order/GetRSAKey":
                need(pendingOrder("orderid"), "order awaiting payment");
                return map("RsaKey", publicKey);
            case "GET order/CashOnDelivery": return cashOnDelivery();
            case "GET order/GetOrderDetailsById": return ok("ok", lineDetail(ownLine(number("OrdrDetailId"), number("CustId"))));
            case "POST order/CancelOrder": return cancelOrder();
            case "GET order/SendInvoice": return sendInvoice();
            case "GET order/TrackOrder": return trackOrder();
            case "GET order/GetActiveCouponCode":
                return paged(store.coupons.stream().filter(c -> store.couponProblem(c, number("customerId"), Integer.MAX_VALUE) == null).map(c -> coupon(c, 0, 0, null)));
            case "GET cart/VerifyCouponCode": return verifyCoupon();
            case "GET support/SupportTickets":
                return paged(newestFirst(store.tickets.stream().filter(t -> t.customerId == number("customerId")), t -> t.at, t -> t.id).map(this::ticket));
            case "POST support/AddSupport": return addSupport();
            case "GET support/OrderSupport": return orderSupport();
            case "GET support/ProductSupport": return productSupport();
            case "GET support/SupportReplyBySupportId": return supportReplies();
            case "GET customer/NotificationSelectByCustomerId": return notifications();
            case "GET product/Product/Highlighttext": return ok("ok", map("Value", store.highlight));
            case "GET search/SearchProducts": return productList(search(first("SearchText")), number("CustId"), true, 1000);
            case "GET product/HomePageSearchProduct": return productList(search(first("search")), 0, true, 10);
            default: break;
        }
        int id = parse(last);
        Category parent = store.categoryBySlug(last);
        Order order = store.order(id);
        Product product = store.product(id);
        switch (method + " " + head) {
            case "GET category/Category/": return paged(parent == null ? Stream.empty() : store.children(parent.id).stream().map(this::category));
            case "GET reviews/ProductFeedbacks/": return productFeedbacks(id);
            case "GET wishList/WishlistCustomer/": return wishlist(id);
            case "GET cart/CustomerCart/": return cart(id);
            case "GET cart/RemoveFromCart/":
                CartLine line = cartLine(id);
                store.cart.remove(line);
                return cart(line.customerId);
            case "GET address/CustomerAddress/": return address(id);
            case "GET order/GetSingleOrdersByCustId/": return paged(ordersOf(id).flatMap(o -> o.lines.stream().map(this::lineDetail)));
            case "GET order/GetOrderDetailsByOrderId/": return paged(order == null ? Stream.empty() : order.lines.stream().map(this::lineDetail));
            case "GET order/GetOrderById/": return ok("ok", orderDetail(need(order, "order")));
            case "GET product/ProductImages/":
                return paged(product == null ? Stream.empty() : product.media.stream().map(m -> map("ImageURL", m.imageUrl, "VideoURL", m.videoUrl)));
            case "GET product/GetProductsByProductMainId/": return paged(store.variants(id).stream().map(p -> product(p, 0, false)));
            default: throw new HttpError(404, "No such endpoint: " + method + " " + route);
        }
    }

    // ---- envelopes and small helpers ----

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    private static Map<String, Object> ok(String message, Object item) { return map("Code", 200, "Message", message, "Item", item); }

    private static Map<String, Object> fail(String message) { return map("Code", 400, "Message", message, "Item", null); }

    private static Map<String, Object> paged(Stream<?> values) {
        List<?> list = values.collect(Collectors.toList());
        return map("TotalRecords", list.size(), "Values", list);
    }

    /** The value, or an HTTP 404 naming what is unknown. */
    private static <T> T need(T value, String what) {
        if (value == null) throw new HttpError(404, "Unknown " + what);
        return value;
    }

    private static <T> Stream<T> newestFirst(Stream<T> items, Function<T, String> at, Function<T, Integer> id) {
        return items.sorted(Comparator.comparing(at).thenComparing(id).reversed());
    }

    private String text(String name) { return params.get(name); }

    private int number(String name) { return parse(params.get(name)); }

    private static int parse(String text) {
        try {
            return (int) Double.parseDouble(text.trim().replace("\"", ""));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static boolean blank(String text) { return text == null || text.trim().isEmpty(); }

    private static String emptyToNull(String text) { return blank(text) ? null : text.trim(); }

    private static String date(String at) { return LocalDateTime.parse(at, Store.TIME).format(DateTimeFormatter.ofPattern("d MMM yyyy", Locale.ENGLISH)); }

    private static String relative(String at) {
        long minutes = Math.max(0, Duration.between(LocalDateTime.parse(at, Store.TIME), LocalDateTime.now()).toMinutes());
        return minutes < 1 ? "just now" : minutes < 60 ? minutes + " minutes ago" : minutes < 1440 ? minutes / 60 + " hours ago" : minutes / 1440 + " days ago";
    }

    private OrderLine ownLine(int lineId, int customerId) {
        Order order = store.orderOfLine(lineId);
        if (order == null || order.customerId != customerId) throw new HttpError(404, "Unknown order line");
        return store.line(lineId);
    }

    // ---- customers ----

    private static Map<String, Object> customer(Customer c) { return map("Id", c.id, "Name", c.name, "Email", c.email, "Mobile", c.mobile, "Password", c.password); }

    /** Needs an OTP issued to the mobile; a refusal is Code 200 with no Item and the reason, the one shape the app shows. */
    private Map<String, Object> signUp() {
        String name = text("Name"), email = emptyToNull(text("Email")), mobile = text("Mobile"), password = text("Password");
        String problem = blank(name) ? "Please enter your name"
                : mobile == null || !mobile.matches(MOBILE) ? "Please enter a valid mobile number"
                : password == null || password.length() < 8 || password.length() > 12 ? "Password must be 8 to 12 characters"
                : store.customerByMobile(mobile) != null ? "Mobile number already registered"
                : email != null && store.customers.stream().anyMatch(c -> email.equalsIgnoreCase(c.email)) ? "Email already registered"
                : !store.otps.containsKey(mobile) ? "Please verify your mobile number first" : null;
        if (problem != null) return ok(problem, null);
        return ok("Registration successful", customer(Store.add(store.customers, Customer.class, "id", Store.nextId(store.customers, c -> c.id, 1),
                "name", name.trim(), "email", email, "mobile", mobile, "password", password, "deviceToken", text("MobileDeviceToken"))));
    }

    private Map<String, Object> logIn() {
        Customer customer = store.customerByMobile(text("Mobile"));
        if (customer == null) return map("Code", 400, "Message", "Mobile number is not registered", "Item", null);
        if (!customer.password.equals(text("Password"))) return map("Code", 401, "Message", "Incorrect password", "Item", null);
        if (text("devicetoken") != null) customer.deviceToken = text("devicetoken");
        return ok("Login successful", customer(customer));
    }

    private static Customer setPassword(Customer customer, String password) {
        if (password == null || password.length() < 8 || password.length() > 12) throw new HttpError(400, "Password must be 8 to 12 characters");
        customer.password = password;
        return customer;
    }

    /** The raw body is the OTP as a JSON string literal; a resend gives back the code already issued. */
    private String verifyMobile() {
        String mobile = text("Mobile"), previous = text("otp") == null ? null : text("otp").replace("\"", "");
        if (mobile == null || !mobile.matches(MOBILE)) throw new HttpError(400, "Invalid mobile number");
        String code = store.otps.get(mobile);
        if (previous == null || code == null) code = previous != null && previous.matches("[0-9]{4,6}") ? previous : String.format("%04d", random.nextInt(10000));
        store.otps.put(mobile, code);
        return "\"" + code + "\"";
    }

    /** A match sends an Item without the stored password. */
    private Map<String, Object> checkExistingUser() {
        String email = emptyToNull(text("Email")), mobile = text("Mobile");
        Customer match = Store.find(store.customers, c -> c.mobile.equals(mobile) || email != null && email.equalsIgnoreCase(c.email));
        return match == null ? ok("Available", null) : ok("Email or mobile already registered", map("Id", match.id, "Name", null, "Email", null, "Mobile", match.mobile, "Password", null));
    }

    private Map<String, Object> updateProfile() {
        Customer customer = need(store.customer(number("Id")), "customer");
        String name = text("Name"), email = emptyToNull(text("Email")), mobile = text("Mobile");
        if (blank(name) || mobile == null || !mobile.matches(MOBILE)) throw new HttpError(400, "Invalid name or mobile number");
        if (store.customers.stream().anyMatch(c -> c != customer && (c.mobile.equals(mobile) || email != null && email.equalsIgnoreCase(c.email)))) {
            throw new HttpError(409, "Mobile number or email already used");
        }
        customer.name = name.trim();
        customer.email = email;
        customer.mobile = mobile;
        return ok("Profile updated", customer(customer));
    }

    // ---- catalogue ----

    private Map<String, Object> banner(Banner b) {
        Product product = store.product(b.productId);
        Category category = store.category(b.categoryId);
        return map("Text", b.text, "ImgURL", b.imageUrl, "CategoryId", b.categoryId, "ProductMainId", product == null ? 0 : product.productMainId,
                "CategorySlug", category == null ? null : category.slugUrl, "ProductId", b.productId,
                "IsContainProduct", category != null && store.children(category.id).isEmpty());
    }

    private Stream<Offer> offers(String kind) { return store.offers.stream().filter(o -> kind.equals(o.kind)); }

    private Map<String, Object> offer(Offer o) { return map("ImageURL", o.imageUrl, "Text", o.text, "Description", o.description, "SlugUrl", o.slugUrl); }

    private Map<String, Object> category(Category c) {
        return map("Id", c.id, "Name", c.name, "ImageURL", c.imageUrl, "IsContainProduct", store.children(c.id).isEmpty(), "SlugUrl", c.slugUrl);
    }

    /** Product JSON; in deal items Id is the ProductMainId (the deal row reads it so). */
    private Map<String, Object> product(Product p, int customerId, boolean dealItem) {
        ProductMain main = store.main(p.productMainId);
        int percent = p.maxPrice <= 0 ? 0 : Math.round((p.maxPrice - p.price) * 100f / p.maxPrice);
        return map("Id", dealItem ? p.productMainId : p.id, "Productid", p.id, "ProductMainId", p.productMainId, "ColorId", p.colorId,
                "ColorCode", p.colorCode, "Name", main.name, "Category", store.category(main.categoryId).name, "Price", p.price, "MaxPrice", p.maxPrice,
                "Discount", percent, "DiscountPer", percent, "Percentage", percent, "Star", store.star(p.productMainId), "CurrentStock", p.stock,
                "Slug", p.slug, "Description", main.description, "Features", main.features, "ShortDescription", main.shortDescription,
                "WarrantyInfo", main.warrantyInfo, "ImageUrl", p.imageUrl, "IsinWishlist", store.inWishlist(customerId, p.id));
    }

    private String first(String... names) {
        for (String name : names) if (!blank(params.get(name))) return params.get(name).trim();
        return "";
    }

    /** Price filter (0 = no bound, a max of 5500 or more = "5000+") and sort (1-4 or Name/High/Low/Rating). */
    private Map<String, Object> productList(Stream<Product> candidates, int customerId, boolean onePerMain, int limit) {
        int min = parse(first("MinPrice", "minPrice")), max = parse(first("MaxPrice", "maxPrice"));
        Set<Integer> mains = new HashSet<>();
        List<Product> list = candidates.filter(p -> p.price >= min && (max <= 0 || max >= 5500 || p.price <= max))
                .filter(p -> !onePerMain || mains.add(p.productMainId)).limit(limit).collect(Collectors.toList());
        String sort = first("ordrCat", "sort");
        Comparator<Product> order = sort.equals("1") || sort.equalsIgnoreCase("Name") ? Comparator.comparing((Product p) -> store.main(p.productMainId).name.toLowerCase())
                : sort.equals("2") || sort.equalsIgnoreCase("High") ? Comparator.comparingInt((Product p) -> -p.price)
                : sort.equals("3") || sort.equalsIgnoreCase("Low") ? Comparator.comparingInt((Product p) -> p.price)
                : sort.equals("4") || sort.equalsIgnoreCase("Rating") ? Comparator.comparingDouble((Product p) -> -store.star(p.productMainId)) : null;
        if (order != null) list.sort(order);
        return paged(list.stream().map(p -> product(p, customerId, false)));
    }

    private Map<String, Object> offerProducts(String kind) {
        Offer offer = offers(kind).filter(o -> o.slugUrl.equals(text("slugUrl"))).findFirst().orElse(null);
        return productList(offer == null ? Stream.empty() : offer.productIds.stream().map(store::product), number("CustomerId"), false, 1000);
    }

    private Map<String, Object> deal() {
        long left = store.deal == null ? 0 : Math.min(Integer.MAX_VALUE, store.deal.endsAt - System.currentTimeMillis());
        if (left <= 0) return ok("No deal", null);
        List<Object> products = store.deal.productIds.stream().map(id -> product(store.product(id), number("CustId"), true)).collect(Collectors.toList());
        return ok("ok", map("Millisecond", (int) left, "product", products));
    }

    private boolean inCategory(int categoryId, int wanted) {
        for (Category c = store.category(categoryId); c != null; c = store.category(c.parentId)) if (c.id == wanted) return true;
        return false;
    }

    /** TypeId 1 best sellers, 2 newest, 3 popular (rated), 4 featured, 5 a category with its sub-categories; one colour per product. */
    private Map<String, Object> products() {
        Stream<ProductMain> mains = store.productMains.stream();
        switch (number("TypeId")) {
            case 1: mains = mains.sorted(Comparator.comparingInt(m -> -m.seedSold)); break;
            case 2: mains = mains.sorted(Comparator.comparing((ProductMain m) -> m.createdAt).reversed()); break;
            case 3: mains = mains.filter(m -> !store.ratedReviews(m.id).isEmpty())
                    .sorted(Comparator.comparingDouble((ProductMain m) -> -store.star(m.id)).thenComparingInt(m -> -store.ratedReviews(m.id).size())); break;
            case 4: mains = mains.filter(m -> m.featured); break;
            case 5: mains = mains.filter(m -> inCategory(m.categoryId, number("CategoryId"))); break;
            default: mains = Stream.empty();
        }
        return productList(mains.flatMap(m -> store.products.stream().filter(p -> p.productMainId == m.id)), number("CustId"), true, 1000);
    }

    /** Products whose name, category or short description holds the text (any case). */
    private Stream<Product> search(String text) {
        return text.isEmpty() ? Stream.empty() : store.products.stream().filter(p -> {
            ProductMain main = store.main(p.productMainId);
            return (main.name + "\n" + store.category(main.categoryId).name + "\n" + main.shortDescription).toLowerCase().contains(text.toLowerCase());
        });
    }

    // ---- reviews ----

    private Map<String, Object> feedback(Review r) {
        Customer customer = store.customer(r.customerId);
        return map("Star", r.star, "Comment", r.comment == null ? "" : r.comment, "CustomerName", customer == null ? "Customer" : customer.name,
                "RelativeTime", relative(r.at), "feedbackImages", r.images.stream().map(name -> map("URL", ShopServer.IMAGES + "reviews/" + r.id + "/"
                        + URLEncoder.encode(name, StandardCharsets.UTF_8).replace("+", "%20"))).collect(Collectors.toList()));
    }

    /** Reviews of the product and its colour variants (a ProductMainId is accepted too), newest first. */
    private Map<String, Object> productFeedbacks(int id) {
        int mainId = store.product(id) == null ? id : store.product(id).productMainId;
        return paged(newestFirst(store.reviews.stream().filter(r -> store.product(r.productId).productMainId == mainId), r -> r.at, r -> r.id).map(this::feedback));
    }

    /** Only for a delivered line of the customer's not yet reviewed; a missing Star makes a text-only review. */
    private Map<String, Object> addFeedback(Map<String, byte[]> files) {
        OrderLine line = ownLine(number("OrderDetailId"), number("CustomerId"));
        int star = number("Star");
        if (line.statusId != 3 || line.feedbackSubmitted) throw new HttpError(409, "This order line can't be reviewed");
        if (star < 0 || star > 5 || star == 0 && blank(text("Comment"))) throw new HttpError(400, "Please give a rating from 1 to 5");
        Review review = Store.add(store.reviews, Review.class, "id", Store.nextId(store.reviews, r -> r.id, 6001), "productId", line.productId,
                "customerId", number("CustomerId"), "orderDetailId", line.id, "star", star, "comment", text("Comment") == null ? "" : text("Comment"), "at", Store.now());
        for (Map.Entry<String, byte[]> file : files.entrySet()) {
            review.images.add(file.getKey());
            store.uploads.put("reviews/" + review.id + "/" + file.getKey(), file.getValue());
        }
        line.feedbackSubmitted = true;
        return ok("Thanks for your review", feedback(review));
    }

    // ---- wishlist ----

    private Map<String, Object> wishlistItem(WishlistEntry w) {
        Product p = store.product(w.productId);
        float star = store.star(p.productMainId);
        return map("ProductId", p.id, "ProductMainId", p.productMainId, "CustomerId", w.customerId, "Name", store.main(p.productMainId).name,
                "Star", star == 0 ? null : star, "Price", p.price, "ImageUrl", p.imageUrl);
    }

    private Map<String, Object> addToWishlist() {
        Customer customer = need(store.customer(number("CustomerId")), "customer");
        Product product = need(store.product(number("ProductId")), "product");
        WishlistEntry entry = Store.find(store.wishlist, w -> w.customerId == customer.id && w.productId == product.id);
        if (entry == null) entry = Store.add(store.wishlist, WishlistEntry.class, "customerId", customer.id, "productId", product.id, "at", Store.now());
        return ok("Added to wishlist", wishlistItem(entry));
    }

    private Map<String, Object> wishlist(int customerId) {
        List<WishlistEntry> entries = store.wishlist.stream().filter(w -> w.customerId == customerId).collect(Collectors.toList());
        java.util.Collections.reverse(entries);
        return paged(entries.stream().map(this::wishlistItem));
    }

    // ---- cart ----

    private Map<String, Object> cartItem(CartLine line) {
        Product p = store.product(line.productId);
        return map("Id", line.id, "ProductId", p.id, "Name", store.main(p.productMainId).name, "Price", p.price, "Quantity", line.quantity,
                "ImageUrl", p.imageUrl, "GrandTotal", store.cartTotal(line.customerId));
    }

    private Map<String, Object> cart(int customerId) { return paged(store.cartOf(customerId).stream().map(this::cartItem)); }

    private CartLine cartLine(int id) { return need(Store.find(store.cart, c -> c.id == id), "cart line"); }

    /** Adds to the line of that product (up to 10 and the stock) or makes a new line. */
    private Map<String, Object> addToCart() {
        Customer customer = need(store.customer(number("CustomerId")), "customer");
        Product product = need(store.product(number("ProductId")), "product");
        CartLine line = Store.find(store.cartOf(customer.id), c -> c.productId == product.id);
        int have = line == null ? 0 : line.quantity, cap = Math.min(10, product.stock);
        if (have >= cap) throw new HttpError(409, product.stock == 0 ? "Out of stock" : "No more of this product can be added");
        if (line == null) line = Store.add(store.cart, CartLine.class, "id", Store.nextId(store.cart, c -> c.id, 9001), "customerId", customer.id, "productId", product.id);
        line.quantity = Math.min(cap, have + Math.max(1, number("Quantity")));
        return ok("Added to cart", cartItem(line));
    }

    /** A new absolute quantity: more than 10 or the stock is refused with Code 400; lowering is always allowed. */
    private Map<String, Object> updateCartQuantity() {
        CartLine line = cartLine(number("Id"));
        int quantity = number("Quantity"), stock = store.product(line.productId).stock;
        if (quantity < 1) return fail("Quantity must be at least 1");
        if (quantity > line.quantity && quantity > 10) return fail("You can order at most 10 of a product");
        if (quantity > line.quantity && quantity > stock) return fail("Only " + stock + " left in stock");
        line.quantity = quantity;
        return ok("Quantity updated", cartItem(line));
    }

    private static Map<String, Object> coupon(Coupon c, int discount, int grandTotal, Integer shipping) {
        return map("Id", c.id, "Code", c.code, "Description", c.description, "Discount", (float) discount, "GrandTotal", (float) grandTotal, "ShippingCharge", shipping);
    }

    private Map<String, Object> verifyCoupon() {
        int customerId = number("CustomerId"), subtotal = store.cartTotal(customerId), shipping = store.shippingFor(subtotal);
        Coupon coupon = store.couponByCode(text("CouponCode"));
        String problem = store.couponProblem(coupon, customerId, subtotal);
        if (problem != null) return fail(problem);
        int discount = store.couponDiscount(coupon, subtotal);
        return ok("Coupon applied", coupon(coupon, discount, subtotal + shipping - discount, shipping));
    }

    // ---- orders ----

    /** OrderDetail JSON with every key: the order's address, payment and coupon, then the given keys. */
    private static Map<String, Object> detail(Order o, Object... keysAndValues) {
        Map<String, String> a = o.address;
        Map<String, Object> row = map("Id", o.id, "OrderId", o.id, "ProductId", 0, "ProductMainId", 0, "Quantity", 0, "OriginalRate", 0f, "PurchaseRate", 0f,
                "OriginalPrice", 0f, "PurchasePrice", 0f, "Discount", 0f, "ShippingCharge", 0f, "StatusId", 0, "ProductName", null, "ProductImage", null,
                "Color", null, "PaymentType", o.paymentType, "OrderDateString", date(o.at), "ShippedDate", null, "DeliveredOnString", null,
                "Email", o.email, "CouponCode", o.couponCode, "IsFeedbackSubmitted", false, "ShippingAddress",
                Stream.of(a.get("Address"), a.get("Landmark"), a.get("City"), a.get("State")).filter(s -> !blank(s)).collect(Collectors.joining(", ")) + " - " + a.get("Pincode"));
        row.putAll(a);
        row.putAll(map(keysAndValues));
        return row;
    }

    private Map<String, Object> lineDetail(OrderLine l) {
        Order o = store.order(l.orderId);
        return detail(o, "Id", l.id, "ProductId", l.productId, "ProductMainId", l.productMainId, "Quantity", l.quantity, "OriginalRate", (float) l.originalRate,
                "PurchaseRate", (float) l.purchaseRate, "OriginalPrice", (float) l.originalRate * l.quantity, "PurchasePrice", (float) l.purchaseRate * l.quantity,
                "StatusId", l.statusId, "ProductName", l.name, "ProductImage", l.imageUrl, "Color", l.colorName, "OrderDateString", "Ordered on " + date(o.at),
                "ShippedDate", l.shippedAt == null ? null : "Shipped on " + date(l.shippedAt),
                "DeliveredOnString", l.deliveredAt == null ? null : "Delivered on " + date(l.deliveredAt), "IsFeedbackSubmitted", l.feedbackSubmitted);
    }

    /** The order as a whole: Id is the order id, PurchasePrice what is payable, StatusId 11 while payment is pending. */
    private static Map<String, Object> orderDetail(Order o) {
        int status = o.lines.stream().anyMatch(l -> l.statusId == 11) ? 11 : o.lines.stream().mapToInt(l -> l.statusId).min().orElse(0);
        return detail(o, "Quantity", o.lines.stream().mapToInt(l -> l.quantity).sum(), "OriginalPrice", (float) o.mrpTotal, "PurchasePrice", (float) o.payable,
                "Discount", (float) o.discount, "ShippingCharge", (float) o.shipping, "StatusId", status);
    }

    private Stream<Order> ordersOf(int customerId) { return newestFirst(store.orders.stream().filter(o -> o.customerId == customerId), o -> o.at, o -> o.id); }

    /** The address of the customer's latest order (no endpoint saves one otherwise). */
    private Map<String, Object> address(int customerId) {
        Order o = ordersOf(customerId).findFirst().orElse(null);
        if (o == null) return ok("No address", null);
        Map<String, Object> item = map("FirstName", o.address.get("ConsigneeName"));
        item.putAll(o.address);
        return ok("ok", item);
    }

    /** Takes the customer's cart: status 1 for cash on delivery, 11 for online payment awaiting the gateway. */
    private Map<String, Object> placeOrder() {
        Customer customer = need(store.customer(number("CustomerId")), "customer");
        List<CartLine> lines = store.cartOf(customer.id);
        if (lines.isEmpty()) throw new HttpError(400, "Your cart is empty");
        if (lines.stream().anyMatch(l -> l.quantity > Math.min(10, store.product(l.productId).stock))) throw new HttpError(409, "Not enough stock");
        int subtotal = store.cartTotal(customer.id), couponId = number("CouponCodeId");
        Coupon coupon = Store.find(store.coupons, c -> c.id == couponId);
        if (couponId != 0 && store.couponProblem(coupon, customer.id, subtotal) != null) throw new HttpError(409, "Coupon can't be applied");
        String paymentType = String.valueOf(text("PaymentType")), email = emptyToNull(text("Email"));
        boolean online = paymentType.equals("Online Payment");
        if (!online && !paymentType.equals("CashOnDelivery")) throw new HttpError(400, "Unknown payment type");
        if (email == null) email = customer.email;
        if (email == null && online) throw new HttpError(400, "An email is needed for online payment");
        Order order = Store.add(store.orders, Order.class, "id", Store.nextId(store.orders, o -> o.id, 1001), "customerId", customer.id, "at", Store.now(),
                "paymentType", paymentType, "email", email, "source", text("Source"));
        for (String key : List.of("ConsigneeName", "LastName", "Address", "Landmark", "City", "State", "Pincode", "Mobile", "Country")) order.address.put(key, text(key));
        int lineId = Store.nextId(store.lines().collect(Collectors.toList()), l -> l.id, 5001);
        for (CartLine cartLine : lines) {
            OrderLine line = new OrderLine();
            line.id = lineId++;
            store.fillLine(order, line, store.product(cartLine.productId), cartLine.quantity);
            order.lines.add(line);
            store.product(cartLine.productId).stock -= cartLine.quantity;
        }
        if (coupon != null) {
            order.couponCode = coupon.code;
            Store.add(store.couponUses, CouponUse.class, "couponId", coupon.id, "customerId", customer.id, "orderId", order.id);
        }
        store.price(order, coupon);
        store.cart.removeAll(lines);
        for (OrderLine line : order.lines) store.setLineStatus(line, online ? 11 : 1, online ? "Order placed, awaiting payment" : "Order placed");
        return ok("Order placed", orderDetail(order));
    }

    private Order pendingOrder(String key) {
        Order order = store.order(number(key));
        return order != null && order.lines.stream().anyMatch(l -> l.statusId == 11) ? order : null;
    }

    private Map<String, Object> cashOnDelivery() {
        Order order = pendingOrder("OrderId");
        if (order == null) return fail("Order is not awaiting payment");
        order.paymentType = "CashOnDelivery";
        for (OrderLine line : order.lines) if (line.statusId == 11) store.setLineStatus(line, 1, "Changed to cash on delivery");
        return ok("Order placed", orderDetail(order));
    }

    /** Only a line in status 1 or 11; restocks, and frees the coupon once the whole order is cancelled. */
    private Map<String, Object> cancelOrder() {
        OrderLine line = ownLine(number("Id"), number("CreatedBy"));
        if (line.statusId != 1 && line.statusId != 11) throw new HttpError(409, "This order line can't be cancelled");
        line.cancelReason = text("CancelReason");
        store.product(line.productId).stock += line.quantity;
        store.setLineStatus(line, 4, "Cancelled");
        if (store.order(line.orderId).lines.stream().allMatch(l -> l.statusId == 4)) store.couponUses.removeIf(u -> u.orderId == line.orderId);
        return ok("Order cancelled", lineDetail(line));
    }

    /** Records the invoice in the outbox, to the given e-mail or else the order's or the customer's. */
    private Map<String, Object> sendInvoice() {
        Order order = need(store.order(number("OrderId")), "order");
        if (order.lines.stream().noneMatch(l -> l.statusId == 3)) throw new HttpError(409, "Nothing delivered yet");
        String email = text("Email");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) email = order.email != null ? order.email : store.customer(order.customerId).email;
        if (email == null) throw new HttpError(400, "No email address");
        Store.add(store.invoices, Invoice.class, "orderId", order.id, "email", email, "at", Store.now());
        return ok("Invoice sent to " + email, orderDetail(order));
    }

    private Map<String, Object> trackOrder() {
        Order order = store.orderOfLine(number("OrderDetailId"));
        return paged(order == null || order.customerId != number("CustId") ? Stream.empty() : store.scans.stream().filter(s -> s.orderLineId == number("OrderDetailId"))
                .map(s -> map("ScanDateTimeString", LocalDateTime.parse(s.at, Store.TIME).format(DateTimeFormatter.ofPattern("d MMM yyyy hh:mm a", Locale.ENGLISH)),
                        "Scan", s.scan, "ScannedLocation", s.location, "Instructions", s.instructions)));
    }

    // ---- support ----

    /** SupportTicket serves as ticket, message, order pick and product pick: every key is sent, ProductId never null. */
    private static Map<String, Object> supportRow(Object... keysAndValues) {
        Map<String, Object> row = map("Id", 0, "OrderId", 0, "OrderProduct", null, "CreatedDateString", null, "StatusName", null, "Issue", null,
                "Customer", null, "Admin", null, "ReplyText", null, "AdminId", null, "ProductId", 0, "ProductName", null);
        row.putAll(map(keysAndValues));
        return row;
    }

    private Map<String, Object> ticket(Ticket t) {
        Product product = store.product(t.productId);
        return supportRow("Id", t.id, "OrderId", t.orderId, "ProductId", t.productId, "ProductName", product == null ? null : store.main(product.productMainId).name,
                "Issue", t.issue, "StatusName", t.statusName, "CreatedDateString", date(t.at), "Customer", store.customer(t.customerId).name);
    }

    private Map<String, Object> message(Ticket t, TicketMessage m) {
        return supportRow("Id", m.id, "AdminId", m.adminId, "Customer", store.customer(t.customerId).name, "Admin", m.adminName, "ReplyText", m.text,
                "CreatedDateString", date(m.at), "OrderId", t.orderId, "ProductId", t.productId, "StatusName", t.statusName);
    }

    /** Id 0 opens a ticket; another Id adds the customer's message to that ticket. */
    private Map<String, Object> addSupport() {
        Customer customer = need(store.customer(number("CustomerId")), "customer");
        if (text("Issue") == null || text("Issue").isEmpty()) throw new HttpError(400, "Please enter your message");
        int id = number("Id"), orderId = number("OrderId"), productId = number("ProductId");
        if (id != 0) {
            Ticket ticket = need(Store.find(store.tickets, t -> t.id == id && t.customerId == customer.id), "ticket");
            int messageId = Store.nextId(store.tickets.stream().flatMap(t -> t.messages.stream()).collect(Collectors.toList()), m -> m.id, 7501);
            return ok("Message sent", message(ticket, Store.add(ticket.messages, TicketMessage.class, "id", messageId, "text", text("Issue"), "at", Store.now())));
        }
        Order order = store.order(orderId);
        if (orderId != 0 && (order == null || order.customerId != customer.id)) throw new HttpError(404, "Unknown order");
        if (productId != 0 && (order == null || order.lines.stream().noneMatch(l -> l.productId == productId))) throw new HttpError(400, "That product is not in the order");
        return ok("Ticket created", ticket(Store.add(store.tickets, Ticket.class, "id", Store.nextId(store.tickets, t -> t.id, 7001), "customerId", customer.id,
                "orderId", orderId, "productId", productId, "issue", text("Issue"), "at", Store.now())));
    }

    /** The customer's orders, newest first, then "Others" (the label the app looks for). */
    private Map<String, Object> orderSupport() {
        Stream<Object> orders = ordersOf(number("customerId")).map(o -> supportRow("OrderId", o.id,
                "OrderProduct", "Order #" + o.id + " – " + o.lines.stream().map(l -> l.name).distinct().collect(Collectors.joining(", "))));
        return paged(Stream.concat(orders, Stream.of(supportRow("OrderProduct", "Others"))));
    }

    private Map<String, Object> productSupport() {
        Order order = store.order(number("orderId"));
        Set<Integer> seen = new HashSet<>();
        return paged(order == null ? Stream.empty() : order.lines.stream().filter(l -> seen.add(l.productId))
                .map(l -> supportRow("OrderId", order.id, "ProductId", l.productId, "ProductName", l.name)));
    }

    /** The opening issue as the first customer message, then the messages in order. */
    private Map<String, Object> supportReplies() {
        Ticket ticket = Store.find(store.tickets, t -> t.id == number("supportId"));
        if (ticket == null) return paged(Stream.empty());
        TicketMessage opening = Store.add(new ArrayList<>(), TicketMessage.class, "text", ticket.issue, "at", ticket.at);
        return paged(Stream.concat(Stream.of(opening), ticket.messages.stream()).map(m -> message(ticket, m)));
    }

    private Map<String, Object> notifications() {
        return paged(newestFirst(store.notifications.stream().filter(n -> n.customerId == null || n.customerId == number("CustId")), n -> n.at, n -> n.id)
                .map(n -> map("Description", n.description, "ImageURL", n.imageUrl, "NotificationDateString", date(n.at), "CategoryId", n.categoryId,
                        "ProductMainId", n.productMainId, "ProductId", n.productId, "Notificationtype", n.type, "OfferSlug", n.offerSlug)));
    }
}
