/*
 * Central store of app-wide values. It holds the server base URL (overridable through a system
 * property), the endpoint paths, support contact details, preference and asset file names, and
 * asset page URLs. The static final constants are fixed. A second group of plain static fields
 * holds state that any class in the process can read and change at run time.
 */
package com.garreza.perfectlookz;

public class ApplicationDefine {

    // The server address; the JVM system property "base_url" overrides it.
    public static final String BASE_URL = System.getProperty("base_url", "http://203.0.113.10:8080/perfectlookz/");

    public static final String CALL_US = "5550100100";
    public static final String CALL_US_ALTERNET = "5550100101";
    public static final String EMAIL_ID = "contact@beautyshop.example";
    /**
     * Unicode escape for a single currency-sign character, kept as an escape so the source file
     * stays ASCII.
     */
    public static final String RS = "\u20B9";
    public static final String COM_STYLE_PERFECTLOOKZ = "com.style.perfectlookz";
    public static final String URL_TERMS_CONDITION = "file:///android_asset/terms_and_condition.html";
    public static final String URL_ABOUT_US = "file:///android_asset/about.html";
    public static final String IS_RESUME_CALLED_ALREADY = "is_resume_called";
    public static final String APP_DOWNLOAD_URL = "https://goo.gl/4asC20";
    public static final String ADD_ORDER = "addOrder";
    public static final String ADD_CUSTOMER = "addCustomer";
    /**
     * Ends with '&', so any text appended after it becomes further query parameters of the token
     * request.
     */
    public static final String LOGIN_CUSTOMER = "oauth/token?grant_type=password&client_id=CLIENT_ID&client_secret=CLIENT_SECRET&";
    public static final String FORGOT_PASSWORD = "forgetPassword/";
    public static final String ORDER_HISTORY = "/ordersByContant/";
    public static final String ordersByContact = "ordersByContact/";
    public static final String CUSTOMER_DETALS = "getCustomer/";
    public static final String UPDATE_PASSWORD = "updatePassword";
    public static final String COUPON_CODE_AND_DISCOUNT = "checkCoupoonCodeAndDiscount/";
    public static final String showCategory = "showCategory";
    public static final String referralCoupoon = "referralCoupoon";
    public static final String referredCoupon = "referredCoupon";

    public static final String MOBILE_KEY = "mobile_key";
    public static final String MOBILE_NO = "mobile_no";
    /**
     * Two distinct int codes, 0 and 1, that tell the two list display types apart.
     */
    public static final int EXPANDABLE_LIST_TYPE_BROWSE_PLAN = 0;
    public static final int EXPANDABLE_LIST_TYPE_CARD_STACK = 1;
    public static final String GOOGLE_GA_KEY = "UA-00000000-0";


    /**
     * Unlike the constants above, these fields are not final. Their values are shared process-wide
     * and can be reassigned from anywhere, so readers see whatever was last written.
     */
    public static int HOME_ORDER_SUMMARY = 1002;
    public static int IS_SIGNIN_OR_SIGN_UP_OR_GUEST = 0;

    /**
     * Asset or file names, not paths.
     */
    public static String STYLE_CATEGORY = "category_array.txt";
    public static String ORDER_HISTORY_LIST = "order_list.txt";
    public static String GOOGLE_VERSION_CHECK = "google_version_check.txt";

    public static String PERFECT_LOOK_URL = "http://www.beautyshop.example/";

    public static int NUM_PAGES = 0;
    public static int CURRENT_PAGE = 0;
    public static int CURRENT_CATEGORY_INDEX = 0;
    public static String GUEST_USER_INFO = "guest_user_info";
    public static String USER_INFO = "user_info";

    public static String ORDER_NO = "order_no";
    public static String NO_OF_ORDERS = "no_of_order";

    /**
     * Both start empty and are meant to be filled in at run time.
     */
    public static String discountCouponCode = "";
    public static String SHARE_WITH_FRIEND_MSG = "";

    public static String PUSH_TITLE = "Beautyshop";
    public static String PUSH_IMAGE_BANNER = "http://beautyshop.example/img/third.jpg";
    public static String PUSH_IMAGE_LOGO = "http://beautyshop.example/img/logo.png";

    /**
     * Starts false; being static and mutable, it keeps whatever value was last assigned for the
     * life of the process.
     */
    public static boolean LOGIN_AS_GUEST = false;

    public static int NOTIFICATION_COUNT = 0;


}
