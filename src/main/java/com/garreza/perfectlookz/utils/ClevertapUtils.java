/*
 * Collects analytics event and profile properties into key–value maps, with one method per kind of
 * event. In the code shown, each map stays local to its method and is not passed on. Only
 * sendAppStatus, sendLoginsEvent and cleverTapProfilePush write their arguments to the log.
 * Callers normally get the object from a lazily created static instance, though the constructor is
 * public too.
 */
package com.garreza.perfectlookz.utils;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

public class ClevertapUtils {
    private String TAG = "CleverTapUtils";
    private Context context;
    private static ClevertapUtils instance;

    public ClevertapUtils(Context context) {
        this.context = context;

    }

    /**
     * Creates the shared instance on the first call and returns it after that; later calls ignore
     * their context argument, so the instance keeps the first Context it was given.
     */
    public static ClevertapUtils getCleverTapInstance(Context context) {
        if (instance == null) {
            instance = new ClevertapUtils(context);
        }
        return instance;
    }


    public void sendUserProfile(String jioId) {
        HashMap<String, Object> profileUpdate = new HashMap<String, Object>();
        profileUpdate.put("jioId", jioId);

    }


    public void sendUserProfile(String key, String value) {
        HashMap<String, Object> profileUpdate = new HashMap<String, Object>();
        profileUpdate.put(key, value);

    }


    /**
     * planValidity is stored under the "Expiry Date" key and planStatus as a Boolean; popUpShown
     * does not go into the map.
     */
    public void sendUserRechargeTopUpStatus(String popUpShown, String planName, String planValues, String planValidity, boolean planStatus) {
        HashMap<String, Object> mobileRechargeTopUpEvent = new HashMap<String, Object>();
        mobileRechargeTopUpEvent.put("Plan name", planName);
        mobileRechargeTopUpEvent.put("Plan Values", planValues);
        mobileRechargeTopUpEvent.put("Expiry Date", planValidity);
        mobileRechargeTopUpEvent.put("Recharge Status", planStatus);

    }


    /**
     * emailId does not go into the map, and the four arrays are stored as array objects, not
     * joined into strings.
     */
    public void sendProfileVariableStatus(String emailId, String DOB, String mobileNo,
                                          String communicationLM[], String communicationMM[], String userGivenLRN[], String contactNo[]) {
        HashMap<String, Object> profileEvent = new HashMap<String, Object>();
        profileEvent.put("D.O.B", DOB);
        profileEvent.put("Mobile Number", mobileNo);
        profileEvent.put("Communication Language", communicationLM);
        profileEvent.put("Communication Mode", communicationMM);
        profileEvent.put("No. of linked accounts", userGivenLRN);
        profileEvent.put("Contact No", contactNo);

    }


    /**
     * consumer is unused; location is stored as "Source" and cached as "Condition".
     */
    public void sendLoginStatus(String consumer, String location, boolean linked, boolean cached) {
        HashMap<String, Object> login = new HashMap<String, Object>();
        login.put("Source", location);
        login.put("Account Linked", linked);
        login.put("Condition", cached);

    }


    public void sendAppStatus(String consumer, String location, boolean linked) {
        // The log labels consumer as eventName and location as appName.
        Log.d(TAG, "sendAppStatus() called with: eventName = [" + consumer + "], appName = [" + location + "], isInstalled = [" + linked + "]");
        HashMap<String, Object> login = new HashMap<String, Object>();
        login.put("AppName", location);
        login.put("IsInstalled", linked);

    }

    /**
     * location is stored under "Message" and linked under "JioId".
     */
    public void sendLoginFailedStatus(String consumer, String location, String linked) {
        HashMap<String, Object> login = new HashMap<String, Object>();
        login.put("Message", location);
        login.put("JioId", linked);

    }

    /**
     * screenViewed does not go into the map; orderId is stored under "Screen Name" and amountPaid
     * under "Property".
     */
    public void sendScreenViewedStatus(String screenViewed, String orderId, String amountPaid) {
        HashMap<String, Object> paidEvent = new HashMap<String, Object>();
        paidEvent.put("Screen Name", orderId);
        paidEvent.put("Property", amountPaid);

    }

    /**
     * The map key comes from eventProprty, so the property name changes from call to call; for
     * example, "Shown" with true gives {Shown=true}.
     */
    public void sendLoginsEvent(String consumer, String eventProprty, boolean isPopUpShown) {
        Log.d(TAG, "sendAppStatus() called with: eventName = [" + consumer + "], eventProprty = [" + eventProprty + "], isInstalled = [" + isPopUpShown + "]");

        HashMap<String, Object> login = new HashMap<String, Object>();
        login.put(eventProprty, isPopUpShown);

    }

    /**
     * The key and value both come from arguments, and rechargeEvent is unused.
     */
    public void clevertapEvent(String rechargeEvent, String isPopUpShownAllowed, String boolean1) {
        HashMap<String, Object> choreEvent = new HashMap<String, Object>();
        choreEvent.put(isPopUpShownAllowed, boolean1);
    }

    /**
     * Two puts share one map, so if telephone equals deviceType the second value replaces the
     * first; for example, keys "A" and "A" leave only {A=pushNotificationStatus}.
     */
    public void clevertapEvent(String contactViewed, String telephone, String s, String deviceType, String pushNotificationStatus) {
        HashMap<String, Object> contactEvent = new HashMap<String, Object>();
        contactEvent.put(telephone, s);
        contactEvent.put(deviceType, pushNotificationStatus);
    }

    /**
     * Any exception goes to JioExceptionHandler, which logs its message.
     */
    public void cleverTapProfilePush(String s, String orderId) {
        try {
            HashMap<String, Object> profileUpdate = new HashMap<String, Object>();
            profileUpdate.put(s, orderId);

            Log.i(TAG, " clevertap " + s + " " + orderId);
        } catch (Exception e) {
            JioExceptionHandler.handle(e);
        }
    }

    /**
     * The three argument pairs go into one map, so any repeated key keeps only its last value.
     */
    public void cleverTapEventPush(String s, String rechargeType, String rechargeAmount, String billerType, String bulkpayments, String payasScreen, String upfrontscreen) {
        try {
            HashMap<String, Object> prodView = new HashMap<String, Object>();
            prodView.put(rechargeType, rechargeAmount);
            prodView.put(billerType, bulkpayments);
            prodView.put(payasScreen, upfrontscreen);
        } catch (Exception e) {
            JioExceptionHandler.handle(e);
        }
    }

    /**
     * The s argument is unused; only jioId and emailId are stored.
     */
    public void updateIdentityStatus(String s, String jioId, String emailId) {
        HashMap<String, Object> prodView = new HashMap<String, Object>();
        prodView.put("jioId", jioId);
        prodView.put("emailId", emailId);
    }

    public void CheckIMEI(String s, String IMEINumber) {
        HashMap<String, Object> prodView = new HashMap<String, Object>();
        prodView.put("IMEI Number", IMEINumber);
    }

}
