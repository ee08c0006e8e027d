/*
 * Shows the cart from the application-wide mOrederList and works out what is left to pay. The
 * total is the sum of the prices, minus a percentage from the last valid coupon, minus the wallet
 * amount when the box is ticked. Results go into static fields and
 * ApplicationDefine.discountCouponCode, which the later order steps read. Proceed hides the order
 * panel and shows the personal details panel of the host, which must be SubStyleActivityNew or
 * SubStyleActivity.
 */
package com.garreza.perfectlookz.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.garreza.perfectlookz.ApplicationDefine;
import com.garreza.perfectlookz.BaseActivity;
import com.garreza.perfectlookz.BaseFragment;
import com.garreza.perfectlookz.PerfectlookzConstants;
import com.garreza.perfectlookz.R;
import com.garreza.perfectlookz.StyleApplication;
import com.garreza.perfectlookz.activity.SubStyleActivity;
import com.garreza.perfectlookz.activity.SubStyleActivityNew;
import com.garreza.perfectlookz.been.SubCategory;
import com.garreza.perfectlookz.utils.PrefenceUtility;
import com.garreza.perfectlookz.utils.T;
import com.garreza.perfectlookz.viewholder.OrderSummaryViewHolder;

import org.json.JSONObject;

/**
 * The cart: the chosen services, a coupon, the wallet balance and the total; proceed opens the
 * personal details panel of the activity that holds it.
 */
public class OrderSummaryFragment extends BaseFragment implements View.OnClickListener {

    /** The amount to pay after the coupon discount and the wallet. */
    public static double totalPrice = 0;
    /** The wallet amount used for this order. */
    public static double roundUpAmount = 0;
    /**
     * Mirrors the wallet checkbox as of the last total update.
     */
    public static boolean isWalletUsed = false;

    private Context mContext;
    private View view;
    private OrderSummaryViewHolder mAdapter;
    private TextView txtTotalPrice;
    private EditText inputCouponCode;
    private CheckBox checkboxWallet;
    /**
     * The percentage from the last coupon that came back with status "200"; 0 when there is none.
     */
    private int discountPercent = 0;
    /**
     * Read from preferences once, when the view is created.
     */
    private long walletBalance;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_order_summary, container, false);
        mContext = getContext();
        // Cleared each time the view is built, so a coupon from an earlier visit is not carried
        // into this order.
        ApplicationDefine.discountCouponCode = "";
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.my_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter shows the shared cart list. A tap deletes that row through the adapter, and
        // the total is then recomputed.
        mAdapter = new OrderSummaryViewHolder(mContext, StyleApplication.getInstance().mOrederList);
        mAdapter.setOnItemClickListener(new OrderSummaryViewHolder.MyClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                mAdapter.deleteItem(position);
                updateTotal();
            }
        });
        recyclerView.setAdapter(mAdapter);
        txtTotalPrice = (TextView) view.findViewById(R.id.txt_total_price);
        inputCouponCode = (EditText) view.findViewById(R.id.input_coupon_code);
        checkboxWallet = (CheckBox) view.findViewById(R.id.checkbox_wallet);
        walletBalance = PrefenceUtility.getLong(mContext, PerfectlookzConstants.WALLET_BALANCE, 0);
        // The wallet option is made visible only when the balance is positive.
        if (walletBalance > 0) {
            checkboxWallet.setText(getString(R.string.use_wallet) + " " + ApplicationDefine.RS + walletBalance);
            checkboxWallet.setVisibility(View.VISIBLE);
        }
        checkboxWallet.setOnClickListener(this);
        view.findViewById(R.id.btn_apply_coupon).setOnClickListener(this);
        view.findViewById(R.id.btn_proceed).setOnClickListener(this);
        // The first total is worked out once all the views it reads are in place.
        updateTotal();
        return view;
    }

    /**
     * Recomputes all three static values from the current cart, coupon and checkbox. For example,
     * prices 500 and 300 make 800; a 10% coupon leaves 720; a ticked wallet of 150 uses 150,
     * leaving 570. A wallet of 1000 uses only 720, leaving 0.
     */
    private void updateTotal() {
        int sum = 0;
        for (SubCategory subCategory : StyleApplication.getInstance().mOrederList) {
            // Each price is unboxed, so every cart item must have a non-null price.
            sum += subCategory.getPrice();
        }
        // Dividing by 100.0 keeps the discount in floating point: 10% of 805 is 80.5, not 80.
        double afterDiscount = sum - sum * discountPercent / 100.0;
        isWalletUsed = checkboxWallet.isChecked();
        // The wallet is capped at the discounted amount, so the total never goes below zero.
        roundUpAmount = isWalletUsed ? Math.min(walletBalance, afterDiscount) : 0;
        totalPrice = afterDiscount - roundUpAmount;
        // Only the shown total is rounded; totalPrice keeps the fraction.
        txtTotalPrice.setText(mContext.getString(R.string.total) + " " + ApplicationDefine.RS + " " + Math.round(totalPrice));
    }

    /**
     * Sends the URL-encoded code. A "200" reply applies its discount and stores the code; any
     * other status clears both, so an invalid code also undoes one applied earlier. The total is
     * recomputed in both cases before the message shows.
     */
    private void checkCoupon(final String code) {
        ((BaseActivity) mContext).showDialog();
        StringRequest request = new StringRequest(Request.Method.GET,
                ApplicationDefine.BASE_URL + ApplicationDefine.COUPON_CODE_AND_DISCOUNT + Uri.encode(code),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        ((BaseActivity) mContext).dismissDialog();
                        try {
                            JSONObject obj = new JSONObject(response);
                            boolean valid = obj.getString("status").equals("200");
                            discountPercent = valid ? obj.getInt("discount") : 0;
                            ApplicationDefine.discountCouponCode = valid ? code : "";
                            updateTotal();
                            T.showShort(mContext, obj.getString("msg"));
                        } catch (Exception e) {
                            T.showShort(mContext, mContext.getString(R.string.error_msg));
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ((BaseActivity) mContext).dismissDialog();
                T.showShort(mContext, mContext.getString(R.string.error_msg));
            }
        });
        StyleApplication.getInstance().addToRequestQueue(request);
    }

    private void showPersonalPanel(FrameLayout orderPanel, FrameLayout personalPanel) {
        orderPanel.setVisibility(View.GONE);
        personalPanel.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.checkbox_wallet:
                updateTotal();
                break;
            case R.id.btn_apply_coupon:
                String code = inputCouponCode.getText().toString().trim();
                // An empty code sends nothing.
                if (!code.isEmpty()) {
                    checkCoupon(code);
                }
                break;
            case R.id.btn_proceed:
                // Proceed does nothing while the cart is empty.
                if (StyleApplication.getInstance().mOrederList.isEmpty()) {
                    break;
                }
                // Any host that is not SubStyleActivityNew is cast to SubStyleActivity, and
                // another kind throws ClassCastException. Each host gets its own PERSONAL
                // constant.
                if (getActivity() instanceof SubStyleActivityNew) {
                    SubStyleActivityNew activity = (SubStyleActivityNew) getActivity();
                    showPersonalPanel(activity.ll_order_contant, activity.ll_personal_contant);
                    activity.addFragment(SubStyleActivityNew.PERSONAL);
                } else {
                    SubStyleActivity activity = (SubStyleActivity) getActivity();
                    showPersonalPanel(activity.ll_order_contant, activity.ll_personal_contant);
                    activity.addFragment(SubStyleActivity.PERSONAL);
                }
                break;
        }
    }
}
