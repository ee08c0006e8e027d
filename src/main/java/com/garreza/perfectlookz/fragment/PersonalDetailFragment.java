/*
 * Collects a customer's name, email, mobile number, address, pin code and service date and time,
 * validates them, and posts the booking to the server's addOrder endpoint. When the view is
 * created, init looks up the fields, attaches a watcher to each field that re-runs that field's
 * validator after every edit, and prefills fields from a "##"-joined user record kept in
 * preferences. The user record is read from a separate key for guests and for signed-in users.
 * Tapping the book button runs the validators in a fixed order and stops at the first failure.
 * Only when all pass does initSetData copy the fields into an OrderPojo, serialize it with Gson
 * and pass the JSON to initListData for a Volley POST. The order list held by the application
 * singleton supplies the request's items and is cleared when the success dialog's OK button is
 * pressed.
 */
package com.garreza.perfectlookz.fragment;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.garreza.perfectlookz.ApplicationDefine;
import com.garreza.perfectlookz.BaseActivity;
import com.garreza.perfectlookz.BaseFragment;
import com.garreza.perfectlookz.R;
import com.garreza.perfectlookz.StyleApplication;
import com.garreza.perfectlookz.activity.OrderHistory;
import com.garreza.perfectlookz.been.OrderPojo;
import com.garreza.perfectlookz.utils.GATrakingEvents;
import com.garreza.perfectlookz.utils.JioExceptionHandler;
import com.garreza.perfectlookz.utils.PrefenceUtility;
import com.garreza.perfectlookz.utils.T;
import com.garreza.perfectlookz.utils.ViewUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalDetailFragment extends BaseFragment implements View.OnClickListener {
	private static String TAG = "EmailFragment";
	private RequestQueue requestQueue;

	// Volley Request Time Out With Set  connection & read timeout
	private static final int MY_SOCKET_TIMEOUT_MS = 50000;

	private Button btn_book_now;
	private View view;
	private EditText inputName, inputEmail, inputMobileNumber, inputPassword,
			inputAddress, inputTime, inputDate;
	private TextInputLayout inputLayoutName, inputLayoutEmail, inputLayoutMobileNumber, inputLayoutPassword,
			inputLayoutAddress, inputLayoutDate, inputLayoutTime;

	private EditText inputPinCode;
	private TextInputLayout inputLayoutPinCode;

	private Context mContext;
    FragmentTransaction fragmentTransaction;

	/**
	 * Holds the "##"-joined user record; parts are name, mobile, email, address, landmark and pin
	 * code, and a guest record written by initSetData adds date and time as parts six and seven.
	 */
	String userInfo = "";

	/**
	 * Filled from the stored record by initData, then overwritten from the on-screen fields by
	 * initSetData before each submission.
	 */
	private String mFullName, mEmailId, mMobileNumber, mAddress, mLandmark,
			mPinCode, mDate, mTime;
	private String mPassword;

	/**
	 * Reused across submissions: each initSetData call overwrites its scalar fields, while the
	 * sub-category list is assigned only when the shared order list has entries.
	 */
	private OrderPojo orderPojo = new OrderPojo();

	private String mOrders = "";

	private ArrayList<String> mCategorys;

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				int what = msg.what;
			} catch (Exception e) {

			}
			super.handleMessage(msg);
		}
	};


	/**
	 * Any exception while inflating or running init is caught, and the view field is returned as
	 * it stands, so the fragment may show a partly wired form.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		try {
			view = inflater.inflate(R.layout.fragment_personal_detail, container, false);
			Log.d(getClass().getSimpleName(), "---------------Email fragment ---------------------");

			// The context must be stored before init, because initViews and initData both read
			// preferences through it.
			mContext = getContext();
			init();
		} catch (Exception e) {
		}
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	private void initNavigation() {
	}


	/**
	 * peekDecorView returns null until the window's decor exists, so the hide call is skipped in
	 * that case rather than failing.
	 */
	private void closeSoftKeyboard() {
		View view = getActivity().getWindow().peekDecorView();

		if (view != null) {
			InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	private void initData() {
		try {
			// -1 marks a guest user
			if (ApplicationDefine.IS_SIGNIN_OR_SIGN_UP_OR_GUEST == -1) {
				// Guests read from their own key, so entries saved during a guest booking do not
				// mix with a signed-in profile.
				userInfo = PrefenceUtility.getString(mContext, ApplicationDefine.GUEST_USER_INFO, "");
			} else {
				userInfo = PrefenceUtility.getString(mContext, ApplicationDefine.USER_INFO, "");
			}

			if (!ViewUtils.isEmptyString(userInfo)) {
				String[] mUserInfo;
				try {
					mUserInfo = userInfo.split("##");
					mFullName = mUserInfo[0];
					mMobileNumber = mUserInfo[1];
					mEmailId = mUserInfo[2];
					mAddress = mUserInfo[3];
					mLandmark = mUserInfo[4];
					mPinCode = mUserInfo[5];
				} catch (Exception e) {
					e.printStackTrace();
				}
				inputName.setText(mFullName);
				inputEmail.setText(mEmailId);
				inputPinCode.setText(mPinCode);
				// A mobile number already held by the application singleton wins over the stored
				// record, and the field is hidden because the user need not enter it again.
				if (!StyleApplication.getInstance().getmMobile().equalsIgnoreCase("")) {
					inputMobileNumber.setText(StyleApplication.getInstance().getmMobile());
					inputMobileNumber.setVisibility(View.GONE);
				} else {
					if (!mMobileNumber.equalsIgnoreCase("")) {
						inputMobileNumber.setText(mMobileNumber);
					} else {
						inputMobileNumber.setVisibility(View.VISIBLE);
					}
				}
				// Address and landmark are joined with one space into the single address field, so
				// a later submission sends them as one string.
				inputAddress.setText(mAddress + " " + mLandmark);
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Builds the order JSON by hand: items from the shared list are joined with commas through
	 * their toString, so each element's toString must yield a JSON object text. With two items a
	 * and b the array becomes "[a,b]".
	 */
	private void initJSONStringData() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < StyleApplication.getInstance().mOrederList.size(); i++) {
			if (i < StyleApplication.getInstance().mOrederList.size() - 1) {
				sb.append(StyleApplication.getInstance().mOrederList.get(i).toString() + ",");
			} else {
				sb.append(StyleApplication.getInstance().mOrederList.get(i).toString());
			}
		}

		mOrders = "{\"customerId\":101,\"contactNumber\":\"" + mMobileNumber + "\",\"email\":\"" + mEmailId + "\",\"addressLine1\":\"" + mAddress + "\",\"addressLine2\":\"" + mAddress + "\",\"pinCode\":\"" + mAddress + "\",\"addressSameAsCustomer\":false," +
				"\"serviceDate\":\"" + mDate + "\",\"serviceTime\":\"" + mTime + "\",\"subCategoryList\":[" + sb + "]}";
		Log.d(TAG, "initSetData() mOrders with: " + mOrders);
		initListData(mOrders);
	}

	/**
	 * The JSON text is saved in preferences before it is parsed. If parsing fails, jsonobj stays
	 * null and that null is passed on as the request body.
	 */
	private void initListData(String json) {
		requestQueue = StyleApplication.getInstance().getRequestQueue();
		JSONObject jsonobj = null;

		try {

			PrefenceUtility.addString(mContext, ApplicationDefine.NO_OF_ORDERS, json);

			jsonobj = new JSONObject(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}


		// Offline, only a message is shown and nothing is sent or queued; the progress dialog is
		// shown only when a request is actually built.
		if (ViewUtils.isNetworkAvailable(mContext)) {
			try {
				((BaseActivity) mContext).showDialog();
				JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.POST,
						ApplicationDefine.BASE_URL + "addOrder", jsonobj,
						new Response.Listener<JSONObject>() {
							@Override
							public void onResponse(JSONObject obj) {
								((BaseActivity) mContext).dismissDialog();
								try {
									// The status arrives as a string and is compared as text.
									// "200" stores the message with the order number and opens the
									// blocking success dialog, while "500" and every other status
									// pass the server's msg to T.showShort.
									if (obj.getString("status").toString().equalsIgnoreCase("200")) {

										// With msg "Order placed" and orderNumber "A1", the stored
										// text is "Order placed", a newline, then the
										// service_id_is string, a space and "A1".
										PrefenceUtility.addString(mContext, ApplicationDefine.ORDER_NO, obj.getString("msg").toString() + "\n" + mContext.getResources().getString(R.string.service_id_is) + " " + obj.getString("orderNumber").toString());

										showShort(mContext, obj.getString("msg").toString() + "\n" + mContext.getResources().getString(R.string.service_id_is) + " " + obj.getString("orderNumber").toString());

									} else if (obj.getString("status").toString().equalsIgnoreCase("500")) {

										T.showShort(mContext, "" + obj.getString("msg").toString());

									} else {

										T.showShort(mContext, "" + obj.getString("msg").toString());

									}
								} catch (JSONException e) {
									e.printStackTrace();
								}

								// Analytics runs after the status handling for every response. If
								// orderNumber or msg is absent, getString throws, the exception is
								// caught, and no event is sent. The value is
								// OrderSummaryFragment.totalPrice cast to long, so a total of
								// 499.75 is sent as 499.
								try {
									new GATrakingEvents().setScreenEventTracker("Order success ", "Order No : " + obj.getString("orderNumber").toString()
											, "msg : " + obj.getString("msg").toString(), (long) OrderSummaryFragment.totalPrice);
								} catch (Exception e) {
									e.printStackTrace();
								}

								Log.d(TAG, "initSetData() postRequest with: " + obj.toString());
							}
						},
						new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								((BaseActivity) mContext).dismissDialog();
								// On a network or server error, the dialog is dismissed first,
								// then a generic message is shown and a failure event is sent.
								T.showShort(mContext, mContext.getResources().getString(R.string.error_msg));
								Log.d(TAG, "initSetData() VolleyError with: " + error.toString());

								try {
									new GATrakingEvents().setScreenEventTracker("Order Failure ", "Fail", "Fail", (long) OrderSummaryFragment.totalPrice);
								} catch (Exception e) {
									e.printStackTrace();
								}

							}
						}
				) {

					// The JSON content type is set explicitly as a header alongside the body
					// Volley sends.
					@Override
					public Map<String, String> getHeaders() {
						Map<String, String> headers = new HashMap<String, String>();
						headers.put("Content-Type", "application/json; charset=utf-8");
						return headers;
					}
				};

				// The policy uses a 50000 ms timeout, one retry and the default backoff multiplier
				// of 1, so there are at most two attempts. The second attempt waits 50000 + 50000
				// × 1 = 100000 ms.
				postRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
				StyleApplication.getInstance().addToRequestQueue(postRequest);

			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			T.showShort(mContext, getResources().getString(R.string.inter_error_msg));
		}
	}

	/**
	 * All fields are trimmed before use, so leading or trailing spaces never reach the request or
	 * the saved guest record.
	 */
	private void initSetData() {

			mFullName = inputName.getText().toString().trim();
			mEmailId = inputEmail.getText().toString().trim();
			mMobileNumber = inputMobileNumber.getText().toString().trim();
			mAddress = inputAddress.getText().toString().trim();
			mDate = inputDate.getText().toString().trim();
			mTime = inputTime.getText().toString().trim();
			mPassword = inputPassword.getText().toString().trim();
			mPinCode = inputPinCode.getText().toString().trim();

			orderPojo.setContactNumber(mMobileNumber);
			orderPojo.setEmail(mEmailId);
			orderPojo.setAddressLine1(mAddress);
		orderPojo.setAddressLine2(mFullName);
		orderPojo.setPinCode(mPinCode);
			orderPojo.setServiceDate(mDate);
			orderPojo.setServiceTime(mTime);
			orderPojo.setAddressSameAsCustomer(false);
			// Coupon and wallet values come from static state set elsewhere. The wallet amount is
			// cast to int, so 149.9 becomes 149.
			orderPojo.setCouponCode(ApplicationDefine.discountCouponCode);
			orderPojo.setUseWallat(OrderSummaryFragment.isWalletUsed);
			orderPojo.setWallatAmountToUse((int)OrderSummaryFragment.roundUpAmount);

		if (StyleApplication.getInstance().mOrederList != null) {
			if (StyleApplication.getInstance().mOrederList.size() > 0) {
				orderPojo.setSubCategoryList(StyleApplication.getInstance().mOrederList);
			}
		}

		// Guests get their entries saved with an empty landmark part, so the next initData call
		// reads part 4 as empty and part 5 as the pin code; the trailing date and time parts are
		// not read back.
		if (ApplicationDefine.IS_SIGNIN_OR_SIGN_UP_OR_GUEST == -1) {
			userInfo = mFullName + "##" + mMobileNumber + "##" + mEmailId + "##" + mAddress + "##" + "" + "##" + mPinCode + "##" + mDate + "##" + mTime;
			PrefenceUtility.addString(mContext, ApplicationDefine.GUEST_USER_INFO, userInfo);
		}

		String json = null;

		try {
			Gson gson = new Gson();

			// If Gson fails, json stays null and is still handed to initListData.
			json = gson.toJson(orderPojo);
			Log.d(TAG, "initSetData() json with: " + json);


		} catch (Exception e) {
			e.printStackTrace();
		}

		initListData(json);
	}

	private boolean isEmail(String email) {
		Pattern pattern = Pattern.compile("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}");
		Matcher m = pattern.matcher(email);
		return m.matches();
	}

	/**
	 * Shows the success dialog. It cannot be cancelled, so only OK closes it, and OK clears the
	 * shared order list and opens OrderHistory. A null context shows nothing, and any exception
	 * while building the dialog is only logged.
	 */
	public static void showShort(final Context context, CharSequence message) {

		if (context != null) {
			try {
				AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);

				builder.setMessage(message);
				builder.setCancelable(false);
				builder.setPositiveButton(context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

						if (StyleApplication.getInstance().mOrederList != null) {
							if (StyleApplication.getInstance().mOrederList.size() > 0) {
								StyleApplication.getInstance().mOrederList.clear();
							}
						}
						Intent intent = new Intent(context, OrderHistory.class);
						context.startActivity(intent);

					}
				});

				builder.show();

			} catch (Exception e) {
				Log.d("ABC", "" + e.getMessage());
			}
		}
	}

	/**
	 * One watcher is created per field and dispatches on that field's view id, so errors appear
	 * and clear as the user types. An id with no case, such as the password field, does nothing.
	 */
	private class MyTextWatcher implements TextWatcher {

		private View view;

		private MyTextWatcher(View view) {
			this.view = view;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable editable) {
			switch (view.getId()) {
				case R.id.input_mobile:
					validateMobileNumber();
					break;
				case R.id.input_email:
					validateEmail();
					break;
				case R.id.input_name:
					validateName();
					break;
				case R.id.input_address:
					validateAddress();
					break;
				case R.id.input_pin_code:
					validatePinCode();
					break;
				case R.id.input_date:
					validateDate();
					break;
				case R.id.input_time:
					validateMobileTime();
					break;
			}
		}
	}

	/**
	 * An empty or null string short-circuits to false before Android's Patterns.EMAIL_ADDRESS
	 * matcher runs.
	 */
	private static boolean isValidEmail(String email) {
		return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}


	/**
	 * Validation order is name, email, mobile, address, date, time, pin code. The first failure
	 * returns at once, so only that field gets the error and focus, and later fields are not
	 * checked on this tap.
	 */
	private void submitOrder() {
		if (!validateName())
			return;
		if (!validateEmail())
			return;

		if (!validateMobileNumber())
			return;
		if (!validateAddress())
			return;
		if (!validateDate())
			return;
		if (!validateMobileTime())
			return;
		if (!validatePinCode())
			return;

		initSetData();
	}

	/**
	 * Every validator follows the same pattern: on failure it sets the layout's error and focuses
	 * the field, and on success setErrorEnabled(false) removes the message and the space reserved
	 * for it.
	 */
	private boolean validateName() {
		if (inputName.getText().toString().trim().isEmpty()) {
			inputLayoutName.setError(getString(R.string.err_msg_name));
			requestFocus(inputName);
			return false;
		} else {
			inputLayoutName.setErrorEnabled(false);
		}

		return true;
	}

	private boolean validateAddress() {
		if (inputAddress.getText().toString().trim().isEmpty()) {
			inputLayoutAddress.setError(getString(R.string.err_msg_address));
			requestFocus(inputAddress);
			return false;
		} else {
			inputLayoutAddress.setErrorEnabled(false);
		}

		return true;
	}

	private boolean validatePinCode() {
		if (inputPinCode.getText().toString().trim().isEmpty()) {
			inputLayoutPinCode.setError(getString(R.string.err_pin_code));
			requestFocus(inputPinCode);
			return false;
		} else {
			inputLayoutPinCode.setErrorEnabled(false);
		}

		return true;
	}

	private boolean validateMobileNumber() {
		// The number must be exactly 10 characters. The empty check uses trimmed text but the
		// length check counts raw text, so "98765 43210" (11 characters) fails and so does
		// "987654321" (9).
		if (inputMobileNumber.getText().toString().trim().isEmpty() || inputMobileNumber.length() > 10 || inputMobileNumber.length() < 10) {
			inputLayoutMobileNumber.setError(getString(R.string.err_msg_mobile_number));
			requestFocus(inputMobileNumber);
			return false;
		} else {
			inputLayoutMobileNumber.setErrorEnabled(false);
		}
		return true;
	}

	private boolean validateEmail() {
		String email = inputEmail.getText().toString().trim();

		if (email.isEmpty() || !isValidEmail(email)) {
			inputLayoutEmail.setError(getString(R.string.err_msg_email));
			requestFocus(inputEmail);
			return false;
		} else {
			inputLayoutEmail.setErrorEnabled(false);
		}
		return true;
	}

	private boolean validatePassword() {
		if (inputPassword.getText().toString().trim().isEmpty()) {
			inputLayoutPassword.setError(getString(R.string.err_msg_password));
			requestFocus(inputPassword);
			return false;
		} else {
			inputLayoutPassword.setErrorEnabled(false);
		}

		return true;
	}

	/**
	 * Only emptiness is checked here, because the date text is written by the picker callback in a
	 * fixed day-month-year form.
	 */
	private boolean validateDate() {
		if (inputDate.getText().toString().trim().isEmpty()) {
			inputLayoutDate.setError(getString(R.string.err_msg_date));
			requestFocus(inputDate);
			return false;
		} else {
			inputLayoutDate.setErrorEnabled(false);
		}

		return true;
	}

	private boolean validateMobileTime() {
		if (inputTime.getText().toString().trim().isEmpty()) {
			inputLayoutTime.setError(getString(R.string.err_msg_time));
			requestFocus(inputTime);
			return false;
		} else {
			inputLayoutTime.setErrorEnabled(false);
		}

		return true;
	}

	/**
	 * The soft keyboard is forced visible only when the view actually accepted focus.
	 */
	private void requestFocus(View view) {
		if (view.requestFocus()) {
			getActivity().getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		}
	}

	/**
	 * The analytics event is sent best-effort in its own try, so a tracking failure cannot block
	 * the booking. The keyboard is then hidden and the order submitted, and any other exception
	 * goes to JioExceptionHandler.
	 */
	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {
				case R.id.btn_book_now:

					try {
						new GATrakingEvents().setScreenEventTracker("Personal Details ", "Book Now", "btn_book_now", 0);
					} catch (Exception e) {
						e.printStackTrace();
					}

					ViewUtils.hideKeyboard(mContext);
					submitOrder();
					break;
			}
		} catch (Exception e) {
			JioExceptionHandler.handle(e);
			Log.d("ABC", "" + e.getMessage());
		}
	}

	/**
	 * initViews must run before initData, because initData writes into the EditText fields that
	 * initViews looks up.
	 */
	public void init() {
		initNavigation();
		initViews();
		initData();
	}

	public void initViews() {
		try {
			inputLayoutName = (TextInputLayout) view.findViewById(R.id.input_layout_name);
			inputLayoutEmail = (TextInputLayout) view.findViewById(R.id.input_layout_email);
			inputLayoutMobileNumber = (TextInputLayout) view.findViewById(R.id.input_layout_mobile_number);
			inputLayoutAddress = (TextInputLayout) view.findViewById(R.id.input_layout_address);
			inputLayoutDate = (TextInputLayout) view.findViewById(R.id.input_layout_date);
			inputLayoutTime = (TextInputLayout) view.findViewById(R.id.input_layout_time);
			inputLayoutPassword = (TextInputLayout) view.findViewById(R.id.input_layout_password);
			inputLayoutPinCode = (TextInputLayout) view.findViewById(R.id.input_layout_pic_code);

			inputName = (EditText) view.findViewById(R.id.input_name);
			inputEmail = (EditText) view.findViewById(R.id.input_email);
			inputMobileNumber = (EditText) view.findViewById(R.id.input_mobile);
			// The field is hidden when the application already holds a mobile number; initData
			// repeats this check after prefilling.
			if (!StyleApplication.getInstance().getmMobile().equalsIgnoreCase("")) {
				inputMobileNumber.setText(StyleApplication.getInstance().getmMobile());
				inputMobileNumber.setVisibility(View.GONE);
			} else {
				inputMobileNumber.setVisibility(View.VISIBLE);
			}
			inputPassword = (EditText) view.findViewById(R.id.input_password);
			inputAddress = (EditText) view.findViewById(R.id.input_address);
			inputDate = (EditText) view.findViewById(R.id.input_date);
			inputTime = (EditText) view.findViewById(R.id.input_time);
			btn_book_now = (Button) view.findViewById(R.id.btn_book_now);
			inputPinCode = (EditText) view.findViewById(R.id.input_pin_code);

			btn_book_now.setOnClickListener(this);

			if (!PrefenceUtility.getString(mContext, ApplicationDefine.USER_INFO, "").equalsIgnoreCase("")) {
				inputLayoutPassword.setVisibility(View.GONE);
			} else {
				inputLayoutPassword.setVisibility(View.GONE);
				inputPassword.addTextChangedListener(new MyTextWatcher(inputPassword));
			}

			inputName.addTextChangedListener(new MyTextWatcher(inputName));
			inputEmail.addTextChangedListener(new MyTextWatcher(inputEmail));
			inputMobileNumber.addTextChangedListener(new MyTextWatcher(inputMobileNumber));
			inputAddress.addTextChangedListener(new MyTextWatcher(inputAddress));
			inputDate.addTextChangedListener(new MyTextWatcher(inputDate));
			inputTime.addTextChangedListener(new MyTextWatcher(inputTime));
			inputPinCode.addTextChangedListener(new MyTextWatcher(inputPinCode));

			// Consuming ACTION_DOWN opens the date picker and stops the EditText from taking the
			// touch, so no keyboard appears. Other events in the gesture return false.
			inputDate.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View arg0, MotionEvent arg1) {

					if (arg1.getAction() == MotionEvent.ACTION_DOWN) {
						selectDate();
						return true;
					}

					return false;
				}
			});


			inputTime.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View arg0, MotionEvent arg1) {

					if (arg1.getAction() == MotionEvent.ACTION_DOWN) {
						selectTime();
						return true;
					}

					return false;
				}
			});

		} catch (Exception e) {
			JioExceptionHandler.handle(e);
		}

		setTextChangedButtonEnable();
	}

	private void setTextChangedButtonEnable() {

	}

	public void initListeners() {

	}

	/**
	 * These are hours on a 12-hour clock and are compared together with the AM or PM marker in
	 * selectTime.
	 */
	private int morning9AM = 9;
	private int evning6PM = 6;

	/**
	 * These hold today's date and hour at the moment a picker opens, so the callbacks compare
	 * against when the dialog was shown.
	 */
	int mYear = 0;
	int mMonth = 0;
	int mDay = 0;
	int mHour = 0;

	private void selectDate() {

		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);

		DatePickerDialog picker = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {

			@Override
			public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
				// Today is rejected with a message. Since earlier days are disabled by the minimum
				// date, the earliest date accepted is tomorrow. Month is zero-based, so day 6 of
				// month index 2 is written as "6-3-" followed by the year.
				if (mDay == dayOfMonth && mMonth == month && mYear == year) {
					T.showShort(mContext, mContext.getResources().getString(R.string.order_date));
				} else {
					inputDate.setText(dayOfMonth + "-" + (month + 1) + "-" + year);
				}
		}
		}, mYear, mMonth, mDay);

		picker.getDatePicker().setMinDate(c.getTimeInMillis());
		picker.show();
	}

	private void selectTime() {

		final Calendar c = Calendar.getInstance();
		mHour = c.get(Calendar.HOUR_OF_DAY);
		int minute = c.get(Calendar.MINUTE);

		// The final false makes the picker use a 12-hour display.
		TimePickerDialog picker = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
			@Override
			public void onTimeSet(TimePicker timePicker, int hour, int minute) {

				String am_pm = "";
				Calendar datetime = Calendar.getInstance();
				datetime.set(Calendar.HOUR_OF_DAY, hour);
				datetime.set(Calendar.MINUTE, minute);

				try {
					if (datetime.get(Calendar.AM_PM) == Calendar.AM)
						am_pm = "AM";
					else if (datetime.get(Calendar.AM_PM) == Calendar.PM)
						am_pm = "PM";
				} catch (Exception e) {

				}

				// Calendar.HOUR reports 12 o'clock as 0, so it is mapped to 12 before the
				// comparisons. For example, 12:30 PM gives selectedHour 12.
				int selectedHour = Integer.valueOf(datetime.get(Calendar.HOUR) == 0 ? "12" : datetime.get(Calendar.HOUR) + "");

				// Accepted times run from 9:00 AM through 11:59 AM, any 12 PM time, and 1 PM
				// through 6:00 PM. For example, 18:30 becomes hour 6 PM with minute 30 and is
				// rejected, while 18:00 is accepted. Minutes are not zero-padded, so 9:05 is shown
				// as "9:5 AM".
				if (selectedHour >= morning9AM && selectedHour < 12 && am_pm.equalsIgnoreCase("AM")) {
					inputTime.setText(selectedHour + ":" + minute + " " + am_pm);
}
else {
					if (selectedHour <= evning6PM && am_pm.equalsIgnoreCase("PM")) {

						if ((selectedHour == evning6PM) && (minute > 0)) {
							T.showShort(mContext, mContext.getResources().getString(R.string.order_timing));
						} else {
							inputTime.setText(selectedHour + ":" + minute + " " + am_pm);
						}

					} else {
						// 12 PM reaches this branch because 12 is above the 6 PM limit. Midnight
						// (12 AM) also reaches here and is rejected.
						if ((selectedHour == 12) && am_pm.equalsIgnoreCase("PM")) {
							inputTime.setText(selectedHour + ":" + minute + " " + am_pm);
						} else {
							T.showShort(mContext, mContext.getResources().getString(R.string.order_timing));
						}
					}
				}

			}
		}, mHour, minute, false);

		picker.show();
	}

}
