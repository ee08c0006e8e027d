/*
 * Application object shared by every screen. In onCreate it registers itself as the static
 * instance and loads two typefaces from assets. It then hands out one lazily built Volley request
 * queue and one image loader that uses that queue, plus a lazily built analytics tracker. Its
 * fields also hold shared cart and order state: the selected service index, the order lists, the
 * total price and the mobile number. loadJSONFromAsset reads a whole asset file as UTF-8 text.
 */
package com.garreza.perfectlookz;

import android.app.Application;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.garreza.perfectlookz.been.OrderListBeen;
import com.garreza.perfectlookz.been.OrderPojo;
import com.garreza.perfectlookz.been.StyleCategory;
import com.garreza.perfectlookz.been.SubCategory;
import com.garreza.perfectlookz.been.SubCategoryList;
import com.garreza.perfectlookz.utils.ImgBitmapCache;
import com.garreza.perfectlookz.utils.JioExceptionHandler;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class StyleApplication extends Application {

    public static final String TAG = StyleApplication.class.getSimpleName();
    private static StyleApplication instance;
    private Tracker mTracker;
    private RequestQueue mRequestQueue;
    public Typeface mBaseTypeface,mBaseTypefaceBold;
    private ImageLoader mImageLoader;
    /**
     * -1 until setService_index assigns a real index; because it is static, every caller sees the
     * same value.
     */
    public static int service_index = -1;
    public StyleCategory mStyleCategory;
    private TypedArray iconsArray;
    public OrderPojo mOrderPojo;
    public OrderListBeen mOrderListBeen = new OrderListBeen();

    public JSONArray JsonArrayStyleCategory = new JSONArray();

    public List<SubCategory> mOrederList = new ArrayList<SubCategory>();
    public List<SubCategoryList> mOrederListBeen = new ArrayList<SubCategoryList>();

    /**
     * Static, so a single total is shared across the whole process, not per object.
     */
    public static int totalPrice = 0;
    private String last_content = "";
    public String mMobile = "";

    /**
     * Normally returns the object stored by onCreate. The lazy branch runs only when onCreate has
     * not stored one yet.
     */
    public static synchronized StyleApplication getInstance() {
        if (instance == null) {
            instance = new StyleApplication();
        }
        return instance;
    }

    public static int getService_index() {
        return service_index;
    }



    /**
     * Loads the regular and bold typefaces from assets. Any failure is swallowed, leaving one or
     * both fields null for callers to handle.
     */
    private void initApplication() {
        try {
             mBaseTypeface = Typeface.createFromAsset(getAssets(), "fonts/robotocondensedregular.ttf");
             mBaseTypefaceBold = Typeface.createFromAsset( getAssets(),"fonts/helvetica_bold.ttf" );
        } catch (Exception e) {
        }
    }

    public static void setService_index(int service_index) {
        StyleApplication.service_index = service_index;
    }

    /**
     * A null or empty tag falls back to TAG, so passing TAG to cancelPendingRequests also cancels
     * these requests.
     */
    public <T> void addToRequestQueue(Request<T> req, String tag) {
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }

    public <T> void addToRequestQueue(Request<T> req) {
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    /**
     * Does nothing if no request has ever created the queue.
     */
    public void cancelPendingRequests(Object tag) {
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }

    public void customAppMethod() {
    }

    /**
     * Synchronized, so concurrent first calls still build only one tracker.
     */
    public synchronized Tracker getDefaultTracker() {
        if (mTracker == null)
            mTracker = GoogleAnalytics.getInstance(this).newTracker(R.xml.global_tracker);
        return mTracker;
    }

    public ImageLoader getImageLoader() {
        // Called for its side effect: it makes sure mRequestQueue exists before the ImageLoader is
        // built on top of it.
        getRequestQueue();
        if (mImageLoader == null) {
            mImageLoader = new ImageLoader(this.mRequestQueue, new ImgBitmapCache());
        }
        return this.mImageLoader;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before initApplication, so getInstance returns this object and never reaches its
        // lazy branch afterwards.
        instance = this;
        initApplication();
        getInstance();
    }

    /**
     * Created once on the application context so it outlives any activity. If creation throws, the
     * error is printed and null is returned.
     */
    public RequestQueue getRequestQueue() {

        try {
            if (mRequestQueue == null) {
                mRequestQueue = Volley.newRequestQueue(getApplicationContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mRequestQueue;
    }
    public void setmMobile(String mMobile) {
        this.mMobile = mMobile;
    }

    public String getmMobile() {
        return mMobile;
    }

    /**
     * Reads the named asset into a buffer sized from available() and decodes it as UTF-8. On any
     * exception it passes the error to JioExceptionHandler and returns null.
     */
    public String loadJSONFromAsset(String json) {
        String json1 = null;
        try {

            InputStream is = getAssets().open(json);

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json1 = new String(buffer, "UTF-8");


        } catch (Exception ex) {
            JioExceptionHandler.handle(ex);
            return null;
        }
        return json1;

    }


}
