/*
 * Defines the shop backend's HTTP contract as a Retrofit interface. Retrofit builds the
 * implementation, resolving each relative path against the client's base URL and mapping annotated
 * parameters into the request. Each method only returns an unexecuted Call, so nothing is sent
 * until execute or enqueue. A Call runs once, so a retry needs clone(). Replies are converted into
 * the model classes, single objects inside ApiResponse and lists inside PagedResult, with the type
 * argument telling the converter what to build. The shopper is identified by an integer customer
 * id that travels under differing keys, such as CustId, CustomerId and customerId.
 */
package app.api;

import app.model.AddressInfo;
import app.model.ApiResponse;
import app.model.Banner;
import app.model.CartItem;
import app.model.Category;
import app.model.CouponCode;
import app.model.Customer;
import app.model.Deal;
import app.model.Feedback;
import app.model.Highlight;
import app.model.LinkUrl;
import app.model.Notification;
import app.model.Offer;
import app.model.OrderDetail;
import app.model.PagedResult;
import app.model.Product;
import app.model.ProductMedia;
import app.model.RsaKey;
import app.model.ShippingPrice;
import app.model.SupportTicket;
import app.model.TrackingScan;
import app.model.WishlistItem;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {
    @FormUrlEncoded
    @POST("customer/SignUp")
    Call<ApiResponse<Customer>> signUp(
            @Field("Name") String name,
            @Field("Email") String email,
            @Field("Mobile") String mobile,
            @Field("Password") String password,
            @Field("MobileDeviceToken") String token
    );

    /**
     * A GET, so mobile, password and token all travel in the query string. The token key here is
     * devicetoken, spelled differently from signUp's MobileDeviceToken field. Keys go out exactly
     * as written, so renaming one changes what the server receives, and a null token simply omits
     * the parameter. The reply is read as ApiResponse<Customer>, whose item holds the customer.
     */
    @GET("customer/LogIn")
    Call<ApiResponse<Customer>> logIn(
            @Query("Mobile") String mobile,
            @Query("Password") String password,
            @Query("devicetoken") String token
    );

    /**
     * Uses lowercase mobile and password keys, unlike the capitalised Mobile and Password of
     * logIn, so the two cannot share key constants without changing one of the requests. Both
     * values go in the query string, and either is omitted when null. The reply is parsed with the
     * same ApiResponse<Customer> shape as logIn.
     */
    @GET("customer/ForgotPassword")
    Call<ApiResponse<Customer>> forgotPassword(
            @Query("mobile") String mobile,
            @Query("password") String pass
    );

    /**
     * The only method here that returns Call<String> instead of an envelope, so the body is not
     * split into code, message and item. The caller gets a single string from whichever converter
     * the Retrofit instance was built with and must interpret it itself. Mobile and otp are sent
     * as query parameters, and each is dropped when null.
     */
    @GET("customer/VerifyMobile")
    Call<String> verifyMobile(
            @Query("Mobile") String mobile,
            @Query("otp") String otp
    );

    /**
     * CustId is a boxed Integer, so passing null sends only Password and the request names no
     * customer; a caller must pass the id. The new password goes in the query string as given,
     * with Retrofit percent-encoding reserved characters, so a&b is sent as a%26b.
     */
    @GET("customer/UpdatePassword")
    Call<ApiResponse<Customer>> updatePassword(
            @Query("Password") String newPassword,
            @Query("CustId") Integer customerId
    );

    /**
     * Both keys are optional on the client side: a null email or mobile is left out, so the lookup
     * can be sent with only Email or only Mobile. The reply is read as ApiResponse<Customer>. Its
     * item stays null when the reply has no Item key, leaving code and message as what a caller
     * can compare.
     */
    @GET("customer/CheckExistingUser")
    Call<ApiResponse<Customer>> checkExistingUser(
            @Query("Email") String email,
            @Query("Mobile") String mobile
    );

    /**
     * A form-encoded POST where the customer id goes under Id, whereas most query methods name it
     * CustId, so keys must be matched per method. Any null name, email or mobile is omitted from
     * the body rather than sent blank. The updated record is read back as ApiResponse<Customer>.
     */
    @FormUrlEncoded
    @POST("customer/UpdateProfile")
    Call<ApiResponse<Customer>> updateProfile(
            @Field("Id") Integer customerId,
            @Field("Name") String name,
            @Field("Email") String email,
            @Field("Mobile") String mobile
    );

    // Banners
    @GET("banner/Banner Images")
    Call<PagedResult<Banner>> getBanners();

    // Offers
    @GET("offers/Offer")
    Call<PagedResult<Offer>> getOffers();

    // Offer Products
    @GET("offers/ProductByOfferId")
    Call<PagedResult<Product>> getOfferProducts(@Query("slugUrl") String slugUrl, @Query("CustomerId") Integer customerId, @Query("minPrice") String minPrice, @Query("maxPrice") String maxPrice, @Query("sort") String sort);

    // New Arrivals
    @GET("offers//NewArrivals")
    Call<PagedResult<Offer>> getNewArrivals();

    // New Arrivals Products
    @GET("offers/NewArrivalsById")
    Call<PagedResult<Product>> getNewArrivalsById(@Query("slugUrl") String slugUrl, @Query("CustomerId") Integer customerId, @Query("minPrice") String minPrice, @Query("maxPrice") String maxPrice, @Query("sort") String sort);

    // Deal
    @GET("offers/Deal")
    Call<ApiResponse<Deal<Product>>> getDeals(@Query("CustId") Integer customerId);

    // Products
    @GET("product/GetProducts")
    Call<PagedResult<Product>> getProducts(
            @Query("TypeId") Integer typeId,
            @Query("CategoryId") Integer categoryId,
            @Query("MinPrice") Integer minPrice,
            @Query("MaxPrice") Integer maxPrice,
            @Query("ColorId") Integer colorId,
            @Query("Ratings") Integer ratings,
            @Query("CustId") int customerId,
            @Query("ordrCat") Integer ordrCat
    );

    // All Categories
    @GET("category")
    Call<PagedResult<Category>> getCategories();

    // Categories by slug
    @GET("category/Category/{slug}")
    Call<PagedResult<Category>> getCategory(@Path("slug") String slug);

    // Product
    @GET("product/Product")
    Call<ApiResponse<Product>> getProduct(@Query("Id") Integer productId);

    // Product Feedback
    @GET("reviews/ProductFeedbacks/{id}")
    Call<PagedResult<Feedback<LinkUrl>>> getProductFeedbacks(@Path("id") Integer productMainId);

    // Customer Feedback
    @GET("reviews/CustomerFeedbacks")
    Call<PagedResult<Feedback<LinkUrl>>> getCustomerFeedbacks(@Query("CustId") Integer customerId, @Query("OrdrDetailId") Integer detailId);

    // Add Feedback
    @POST("reviews/AddFeedback")
    @Multipart
    Call<ApiResponse<Feedback>> addFeedback(
            @Part("ProductId") Integer productId,
            @Part("CustomerId") Integer customerId,
            @Part("OrderDetailId") Integer detailId,
            @Part("Star") Integer star,
            @Part("Comment") String comment,
            @Part("IsHelpful") boolean isHelpful,
            @Part MultipartBody.Part[] images
    );

    // Remove from Wishlist
    @GET("wishList/RemoveFromWishlist")
    Call<ApiResponse<String>> removeFromWishlist(
            @Query("CustId") Integer customerId,
            @Query("ProductId") Integer productId
    );

    // Add to Wishlist
    @FormUrlEncoded
    @POST("wishList/AddToWishlist")
    Call<ApiResponse<WishlistItem>> addToWishlist(
            @Field("ProductId") Integer productId,
            @Field("CustomerId") Integer customerId
    );

    // Wishlist
    @GET("wishList/WishlistCustomer/{CustId}")
    Call<PagedResult<WishlistItem>> getWishlist(@Path("CustId") Integer customerId);

    // Shipping charges
    @POST("cart/GetShippingCharges")
    Call<ApiResponse<ShippingPrice>> getShippingCharges(@Query("subTotal") int subTotal);

    // Add To Cart
    @FormUrlEncoded
    @POST("cart/AddToCart")
    Call<ApiResponse<CartItem>> addToCart(
            @Field("Quantity") Integer quantity,
            @Field("ProductId") Integer productId,
            @Field("CustomerId") Integer customerId
    );

    // Cart Items
    @GET("cart/CustomerCart/{CustId}")
    Call<PagedResult<CartItem>> getCustomerCart(@Path("CustId") Integer customerId);

    // Remove Cart Item
    @GET("cart/RemoveFromCart/{Id}")
    Call<PagedResult<CartItem>> removeFromCart(@Path("Id") Integer id);

    // Update Cart Quantity
    @FormUrlEncoded
    @POST("cart/UpdateCartQuantity")
    Call<ApiResponse<CartItem>> updateCartQuantity(@Field("Id") Integer id, @Field("Quantity") Integer quantity);

    // Customer Address
    @GET("address/CustomerAddress/{CustId}")
    Call<ApiResponse<AddressInfo>> getCustomerAddress(@Path("CustId") Integer customerId);

    // Place Order
    @FormUrlEncoded
    @POST("order/PlacedOrderNew")
    Call<ApiResponse<OrderDetail>> placeOrder(
            @Field("CustomerId") Integer customerId,
            @Field("CouponCodeId") Integer couponCodeId,
            @Field("Discount") float discount,
            @Field("ConsigneeName") String consigneeName,
            @Field("LastName") String lastName,
            @Field("Landmark") String landmark,
            @Field("City") String city,
            @Field("State") String state,
            @Field("Country") String country,
            @Field("Address") String address,
            @Field("Pincode") String pincode,
            @Field("Mobile") String mobile,
            @Field("PaymentType") String paymentType,
            @Field("Email") String email,
            @Field("Source") String source
    );

    // Get RSA Key
    @GET("order/GetRSAKey")
    Call<RsaKey> getRsaKey(@Query("accesscode") String accessCode, @Query("orderid") String orderId);

    // CashOnDelivery
    @GET("order/CashOnDelivery")
    Call<ApiResponse<OrderDetail>> cashOnDelivery(@Query("OrderId") int orderId);

    // All Orders
    @GET("order/GetSingleOrdersByCustId/{CustId}")
    Call<PagedResult<OrderDetail>> getSingleOrders(@Path("CustId") Integer customerId);

    // Order Details By Id
    @GET("order/GetOrderDetailsById")
    Call<ApiResponse<OrderDetail>> getOrderDetailsById(@Query("OrdrDetailId") Integer detailId, @Query("CustId") Integer customerId);

    // Order Details By OrderId
    @GET("order/GetOrderDetailsByOrderId/{OrderId}")
    Call<PagedResult<OrderDetail>> getOrderDetailsByOrderId(@Path("OrderId") Integer orderId);

    // Order Single By Id
    @GET("order/GetOrderById/{Id}")
    Call<ApiResponse<OrderDetail>> getOrderById(@Path("Id") Integer orderId);

    // Cancel Order
    @FormUrlEncoded
    @POST("order/CancelOrder")
    Call<ApiResponse<OrderDetail>> cancelOrder(@Field("Id") Integer orderId, @Field("CancelReason") String reason, @Field("CreatedBy") int customerId);

    // Invoice
    @GET("order/SendInvoice")
    Call<ApiResponse<OrderDetail>> sendInvoice(@Query("OrderId") Integer orderId, @Query("Email") String email);

    // Track Order
    @GET("order/TrackOrder")
    Call<PagedResult<TrackingScan>> trackOrder(@Query("OrderDetailId") Integer detailId, @Query("CustId") Integer customerId);

    // Coupon Codes
    @GET("order/GetActiveCouponCode")
    Call<PagedResult<CouponCode>> getActiveCouponCode(@Query("customerId") Integer customerId);

    // Verify Code
    @GET("cart/VerifyCouponCode")
    Call<ApiResponse<CouponCode>> verifyCouponCode(@Query("CouponCode") String couponCode, @Query("CustomerId") Integer customerId);

    // Support Ticket
    @GET("support/SupportTickets")
    Call<PagedResult<SupportTicket>> getSupportTickets(@Query("customerId") int customerId);

    // Send Support
    @POST("support/AddSupport")
    @FormUrlEncoded
    Call<ApiResponse<SupportTicket>> addSupport(
            @Field("Id") int id,
            @Field("CustomerId") int customerId,
            @Field("OrderId") int orderId,
            @Field("Issue") String issue,
            @Field("ProductId") Integer productId
    );

    // Order Support
    @GET("support/OrderSupport")
    Call<PagedResult<SupportTicket>> getOrderSupport(@Query("customerId") int customerId);

    // Product Support
    @GET("support/ProductSupport")
    Call<PagedResult<SupportTicket>> getProductSupport(@Query("orderId") int orderId);

    // Support replies
    @GET("support/SupportReplyBySupportId")
    Call<PagedResult<SupportTicket>> getSupportReply(@Query("supportId") int supportId);

    // Notifications
    @GET("customer/NotificationSelectByCustomerId")
    Call<PagedResult<Notification>> getNotifications(@Query("CustId") Integer customerId);

    // Highlight text
    @GET("product/Product/Highlighttext")
    Call<ApiResponse<Highlight>> getHighlightText();

    // Product images
    @GET("product/ProductImages/{ProductId}")
    Call<PagedResult<ProductMedia>> getProductImages(@Path("ProductId") int productId);

    // Search Products
    @GET("search/SearchProducts")
    Call<PagedResult<Product>> searchProducts(@Query("SearchText") String searchText, @Query("CustId") Integer customerId, @Query("minPrice") String minPrice, @Query("maxPrice") String maxPrice, @Query("sort") String sort);

    // Products by main id
    @GET("product/GetProductsByProductMainId/{ProductMainId}")
    Call<PagedResult<Product>> getProductsByMainId(@Path("ProductMainId") Integer productMainId);

    // Home page search
    @GET("product/HomePageSearchProduct")
    Call<PagedResult<Product>> searchHomePage(@Query("search") String searchText);
}
