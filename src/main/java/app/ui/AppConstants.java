package app.ui;

public class AppConstants {

    public static String cachedToken;
    public static Integer retryCount=0;
    public static int pageIndex ;
    public static int lastCount;
    public static int loadedCount;
    public static int pageSize;
    public static int initialCount;
    public static int visibleCount;
    public static int totalCount;
    public static int selectedCount = 0;
    public static int retryDelay;
    public static int maxRetries;
    public static Integer errorCount=0;
    public static int STATUS_CODE_550=550;
    public static int timeoutValue;
    public static int selectedIndex;
    public static final Integer
            STATUS_CODE_1000=1000,
            HTTP_OK = 200,
            HTTP_BAD_REQUEST = 400,
            HTTP_UNAUTHORIZED = 401,
            HTTP_SERVER_ERROR = 500;

    public static float ratingValue=0;
    public static String PRODUCT_URL = "https://store.example/product/";




}
