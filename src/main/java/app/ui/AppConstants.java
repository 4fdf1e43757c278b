/*
 * Holds mutable static fields that screens share as global state, such as the current product,
 * order, category, sort choice and price filter bounds, along with fixed HTTP status numbers and a
 * product URL prefix. Any code may overwrite these values, and they last until the process ends.
 */
package app.ui;

public class AppConstants {

    public static String sort;
    public static Integer productStock=0;
    public static int productTypeId ;
    public static int productColorId;
    public static int minPrice;
    public static int productId;
    public static int sortIndex;
    public static int maxPrice;
    public static int categoryId;
    public static int selectedCount = 0;
    public static int orderId;
    public static int productPrice;
    public static Integer sliderMin=0;
    public static int sliderMax=550;
    public static int orderDetailId;
    public static int priceFilterCount;
    public static final Integer
            STATUS_CODE_1000=1000,
            HTTP_OK = 200,
            HTTP_BAD_REQUEST = 400,
            HTTP_UNAUTHORIZED = 401,
            HTTP_SERVER_ERROR = 500;

    public static float couponDiscount=0;
    public static String PRODUCT_URL = "https://store.example/product/";




}
