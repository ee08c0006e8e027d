/*
 * Shows the current user's past orders as an expandable list. After the toolbar and list views are
 * set up, a delayed task picks a mobile number, either from the application singleton or from the
 * stored '##'-separated user record. If the device is online, it requests that number's orders
 * with a GET call. The JSON reply is parsed into order objects kept on the shared StyleApplication
 * instance. getDataSet then turns that shared list into sorted parent rows, each with one child
 * row per service, for the adapter. An empty result shows a message text; otherwise the list
 * container is revealed.
 */
package com.garreza.perfectlookz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.garreza.perfectlookz.ApplicationDefine;
import com.garreza.perfectlookz.BaseActivity;
import com.garreza.perfectlookz.R;
import com.garreza.perfectlookz.StyleApplication;
import com.garreza.perfectlookz.adapter.SubCategoryExpandableRecyclerAdapter;
import com.garreza.perfectlookz.been.OrderHistoryListItem;
import com.garreza.perfectlookz.been.OrderList;
import com.garreza.perfectlookz.been.OrderListBeen;
import com.garreza.perfectlookz.been.SubCategory;
import com.garreza.perfectlookz.been.SubCategoryList;
import com.garreza.perfectlookz.been.SubcategoryParentListItem;
import com.garreza.perfectlookz.utils.ParentListItem;
import com.garreza.perfectlookz.utils.PrefenceUtility;
import com.garreza.perfectlookz.utils.StyleUtils;
import com.garreza.perfectlookz.utils.T;
import com.garreza.perfectlookz.utils.ViewUtils;
import com.garreza.perfectlookz.viewholder.OrderHistoryViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderHistory extends BaseActivity {


    private static final String TAG = "OrderHistory";
    List<SubCategory> mSubCategoryList = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private String mMobileNumber, mFullName, mEmailId;
    public RelativeLayout rl_sub_category;
    private TextView txt_order_no;
    String userInfo = "";

    public List<OrderHistoryListItem> orderHistoryListItemList = new ArrayList<>();
    private Button btn_proceed_order;

    @Override
    public void onBackPressed() {
        // This does not call super, so the activity is not simply finished. Starting the home
        // screen with NEW_TASK and CLEAR_TASK replaces the whole task, which removes this screen
        // and anything beneath it from the back stack.
        Intent i = new Intent(this, HomeActivityNew.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_history);
        init();
    }

    private void init() {

        initActionBar();
        initView();
        // The lookup is posted to the main-thread looper, so it runs 64 ms after onCreate returns.
        // initView has already run by then, which matters because the lookup may touch
        // txt_order_no and rl_sub_category.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initMobileNoData();
            }
        },64);

    }

    private void initActionBar() {
        Toolbar mToolbar = (Toolbar) findViewById(R.id.my_child_toolbar);

        if (mToolbar != null) {
            mToolbar.setTitle(getResources().getString(R.string.order_history));
            mToolbar.setTitleTextColor(getResources().getColor(R.color.white));
            mToolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The navigation icon behaves the same as the back button: it restarts the
                    // home screen and clears the task rather than returning to the previous
                    // activity.
                    Intent i = new Intent(OrderHistory.this, HomeActivityNew.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                }
            });
        }
    }

    /**
     * Refreshes the screen from the shared order list. An empty result shows the no-orders
     * message; otherwise the list container is made visible. A new expandable adapter is then
     * built from a fresh getDataSet result. Any exception is printed and otherwise ignored.
     */
    private void initData() {
        try{

            PrefenceUtility.getString(OrderHistory.this, ApplicationDefine.ORDER_NO, "");
            if(getDataSet().size() == 0){

                txt_order_no.setVisibility(View.VISIBLE);
                txt_order_no.setText(getResources().getString(R.string.order_msg));
            }else {

                txt_order_no.setVisibility(View.GONE);
                rl_sub_category.setVisibility(View.VISIBLE);

            }
            // The adapter gets the rows as built at this moment, so later changes to the shared
            // orders need another call to this method to appear.
            mRecyclerView.setAdapter(new SubCategoryExpandableRecyclerAdapter(OrderHistory.this,getDataSet()));


            ((OrderHistoryViewHolder) mAdapter).setOnItemClickListener(new OrderHistoryViewHolder.MyClickListener() {
                @Override
                public void onItemClick(int position, View v) {
                    Log.i(TAG, " Clicked on Item " + position);
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Resolves which mobile number to query. A non-empty number held by the application singleton
     * wins. Otherwise the stored user record is used: the guest key when
     * IS_SIGNIN_OR_SIGN_UP_OR_GUEST is -1, the user key in any other case. Only when neither
     * source is present does it show whatever orders the shared list already holds.
     */
    private void initMobileNoData() {

        try {


            if (ApplicationDefine.IS_SIGNIN_OR_SIGN_UP_OR_GUEST == -1) {
                userInfo = PrefenceUtility.getString(this, ApplicationDefine.GUEST_USER_INFO, "");
            } else {
                userInfo = PrefenceUtility.getString(this, ApplicationDefine.USER_INFO, "");
            }

            mMobileNumber = StyleApplication.getInstance().getmMobile();
            if (mMobileNumber != null && !mMobileNumber.equalsIgnoreCase("")) {
                initListData();
            } else if (!userInfo.equalsIgnoreCase("")) {
                try {
                    // stored user info: name##mobile##email##...
                    String str_separator_main_tag[] = userInfo.split("##");
                    // A record with only two parts sets mMobileNumber but throws at index 2 before
                    // the check below. In that case no request is made and the message text is
                    // left as it was.
                    mFullName = str_separator_main_tag[0];
                    mMobileNumber = str_separator_main_tag[1];
                    mEmailId = str_separator_main_tag[2];
                    if (mMobileNumber != null && !mMobileNumber.equalsIgnoreCase("")) {
                        initListData();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if(getDataSet().size() == 0) {

                txt_order_no.setVisibility(View.VISIBLE);
                txt_order_no.setText(getResources().getString(R.string.order_msg));

            }else{
                txt_order_no.setVisibility(View.GONE);
                rl_sub_category.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Fetches orders for mMobileNumber. Without a network connection only a toast is shown and the
     * views are left as they are. The progress dialog is shown before queuing, and both listeners
     * dismiss it first, so it stays up until one of them runs.
     */
    private void initListData() {

        if (ViewUtils.isNetworkAvailable(OrderHistory.this)) {
            try {

                showDialog();
                StringRequest stringREquest = new StringRequest(Request.Method.GET, ApplicationDefine.BASE_URL + "ordersByContact/" + mMobileNumber
                        , new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        dismissDialog();
                        Log.d(TAG, "onResponse() called with: response = [" + response + "]");

                        try {
                            // Parse failures are caught both inside setOrderHistoryDataInPojo and
                            // here. The reply is therefore still saved and the screen still
                            // refreshed, from the previous shared orders if this reply did not
                            // parse.
                            setOrderHistoryDataInPojo(response);
                        } catch(Exception e){
                            e.printStackTrace();
                        }

                        // The raw reply is written to internal storage under the
                        // ORDER_HISTORY_LIST name whether or not it parsed.
                        StyleUtils.saveInternalFile(ApplicationDefine.ORDER_HISTORY_LIST, response, OrderHistory.this);
                        Log.d("HomeAcivity", ApplicationDefine.ORDER_HISTORY_LIST);
                        getDataSet();
                        initData();

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                        dismissDialog();
                        Log.d("HomeActivity : ", "VolleyError " + volleyError.toString());
                        // A failed request falls back to orders already held in the shared list
                        // from an earlier load; the adapter is not rebuilt here.
                        if(getDataSet().size() == 0){

                            txt_order_no.setVisibility(View.VISIBLE);
                            txt_order_no.setText(getResources().getString(R.string.order_msg));
                        }else {

                            txt_order_no.setVisibility(View.GONE);
                            rl_sub_category.setVisibility(View.VISIBLE);

                        }

                    }
                }) {

                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<String, String>();


                        return params;
                    }

                };


                StyleApplication.getInstance().addToRequestQueue(stringREquest);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {

            T.showShort(OrderHistory.this, getResources().getString(R.string.inter_error_msg));
        }
    }
    /**
     * This must run before any visibility or adapter call, because those fields stay null until
     * they are found here.
     */
    private void initView() {
        txt_order_no = (TextView) findViewById(R.id.txt_order_no);
        mRecyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        rl_sub_category = (RelativeLayout)findViewById(R.id.rl_sub_category);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);


    }

    /**
     * Builds adapter rows from StyleApplication.getInstance().mOrderListBeen. Each order becomes
     * one SubcategoryParentListItem holding its id, number, service date, time and amounts. Each
     * of its services becomes one SubCategoryList child holding name and price. Rows are then
     * sorted with SubcategoryParentListItem.sortOrderId. If the shared order list is null, the
     * first loop throws and an empty list is returned. An exception partway through keeps the
     * orders already built, which are still sorted and returned.
     */
    private List<ParentListItem> getDataSet() {
        ParentListItem mOrderHistoryParentList;
        List<ParentListItem> parentfilterList = new ArrayList<>();
        List<SubcategoryParentListItem> sortList = new ArrayList<>();

        try {
            for (int i = 0; i < StyleApplication.getInstance().mOrderListBeen.getOrderList().size(); i++) {
                List<SubCategoryList> subCategoryDTOS = new ArrayList<>();
                for (int j = 0; j < StyleApplication.getInstance().mOrderListBeen.getOrderList().get(i).getSubCategoryList().size(); j++) {
                    SubCategoryList pojo = new SubCategoryList();
                    // The child's disc is filled with the order's service date, not with the
                    // service's own disc value.
                    pojo.setDisc(StyleApplication.getInstance().mOrderListBeen.getOrderList().get(i).getServiceDate());
                    pojo.setName(StyleApplication.getInstance().mOrderListBeen.getOrderList().get(i).getSubCategoryList().get(j).getName());
                    pojo.setPrice(StyleApplication.getInstance().mOrderListBeen.getOrderList().get(i).getSubCategoryList().get(j).getPrice());
                    subCategoryDTOS.add(pojo);
                }
                SubcategoryParentListItem pojo = new SubcategoryParentListItem();
                pojo.setChildItemList(subCategoryDTOS);
                pojo.setOrderId(StyleApplication.getInstance().mOrderListBeen.getOrderList().get(i).getOrderId());
                pojo.setOrderNumber(StyleApplication.getInstance().mOrderListBeen.getOrderList().get(i).getOrderNumber());
                pojo.setServiceDate(StyleApplication.getInstance().mOrderListBeen.getOrderList().get(i).getServiceDate());
                pojo.setServiceTime(StyleApplication.getInstance().mOrderListBeen.getOrderList().get(i).getServiceTime());
                // Each amount is turned into text and checked before use. A final amount that is
                // text but not a number makes Double.valueOf throw, which ends the loop at this
                // order through the outer catch.
                if (!ViewUtils.isEmptyString("" + StyleApplication.getInstance().mOrderListBeen.getOrderList().get(i).getFinalAmountAfterDiscount())) {
                    pojo.setFinalAmountAfterDiscount(Double.valueOf(StyleApplication.getInstance().mOrderListBeen.getOrderList().get(i).getFinalAmountAfterDiscount()));
                }
                if (!ViewUtils.isEmptyString("" + StyleApplication.getInstance().mOrderListBeen.getOrderList().get(i).getTotalAmount())) {
                    pojo.setTotalAmount(StyleApplication.getInstance().mOrderListBeen.getOrderList().get(i).getTotalAmount());
                }
                sortList.add(pojo);
            }
        } catch (Exception e){

        }

        try {
            parentfilterList.clear();
            Collections.sort(sortList, SubcategoryParentListItem.sortOrderId);

            for (SubcategoryParentListItem pojo : sortList) {
                mOrderHistoryParentList = pojo;
                parentfilterList.add(mOrderHistoryParentList);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return parentfilterList;
    }

    /**
     * Parses a reply shaped as {orderList:[{orderId, serviceDate, totalAmount, orderNumber,
     * finalAmountAfterDiscount, subCategoryList:[{id, name, disc, status, price}]}]} into
     * OrderList objects. The shared list is replaced only after every order parses. A missing key
     * or a failed cast is caught and logged, and the earlier shared list stays in place. An empty
     * orderList array replaces it with an empty list.
     */
    private void setOrderHistoryDataInPojo(String response) {

        try {


            JSONObject jsonObject = new JSONObject(response);
            JSONArray jsonArray = jsonObject.getJSONArray("orderList");
            List<OrderList> orderDTOList = new ArrayList<OrderList>();
            new OrderListBeen();

            for (int i = 0; i <jsonArray.length() ; i++) {

                JSONObject subCategoryObj = jsonArray.getJSONObject(i);
                OrderList orderList = new OrderList();
                // The cast needs org.json to have read the value as an Integer. A value too large
                // for int comes back as a Long, and one with a decimal point as a Double, and
                // either fails the cast; the same holds for price below.
                orderList.setOrderId((Integer) subCategoryObj.get("orderId"));
                orderList.setServiceDate(subCategoryObj.get("serviceDate").toString());
                orderList.setTotalAmount(subCategoryObj.getDouble("totalAmount"));
                orderList.setOrderNumber(subCategoryObj.get("orderNumber").toString());
                // get throws when the key is absent, so this key must be present even though an
                // empty value is skipped.
                if(!ViewUtils.isEmptyString(subCategoryObj.get("finalAmountAfterDiscount") +"")) {
                    orderList.setFinalAmountAfterDiscount(subCategoryObj.get("finalAmountAfterDiscount").toString());
                }


                JSONArray categoryListObj = subCategoryObj.getJSONArray("subCategoryList");
                List<SubCategoryList> categoryDTOListSet = new ArrayList<>();
                for (int j = 0; j < categoryListObj.length(); j++) {
                    SubCategoryList subCategoryList = new SubCategoryList();
                    final JSONObject servicesObject = categoryListObj.getJSONObject(j);
                    subCategoryList.setId((Integer) servicesObject.get("id"));
                    subCategoryList.setName(servicesObject.get("name").toString());
                    subCategoryList.setDisc(servicesObject.get("disc").toString());
                    subCategoryList.setStatus(servicesObject.get("status").toString());
                    subCategoryList.setPrice((Integer) servicesObject.get("price"));
                    categoryDTOListSet.add(subCategoryList);
                }

                orderList.setSubCategoryList(categoryDTOListSet);
                orderDTOList.add(orderList);
            }
            StyleApplication.getInstance().mOrderListBeen.setOrderList(orderDTOList);

        }catch(Exception e){
            Log.d(TAG, "setOrderHistoryDataInPojo: ");
        }

    }

    /**
     * Builds the same kind of rows as getDataSet, but unsorted and without order numbers, amounts
     * or child disc values. Any exception returns the rows built so far.
     */
    private List<ParentListItem> setUpTestData() {
        ParentListItem mOrderHistoryParentList;
        List<ParentListItem> parentfilterList = new ArrayList<>();

        try {

            for (int i = 0; i < StyleApplication.getInstance().mOrderListBeen.getOrderList().size(); i++) {

                List<SubCategoryList> subCategoryDTOS = new ArrayList<>();
                for (int j = 0; j < StyleApplication.getInstance().mOrderListBeen.getOrderList().get(i).getSubCategoryList().size(); j++) {
                    SubCategoryList pojo = new SubCategoryList();
                    pojo.setName(StyleApplication.getInstance().mOrderListBeen.getOrderList().get(i).getSubCategoryList().get(j).getName());
                    pojo.setPrice(StyleApplication.getInstance().mOrderListBeen.getOrderList().get(i).getSubCategoryList().get(j).getPrice());
                    subCategoryDTOS.add(pojo);
                }

                SubcategoryParentListItem pojo = new SubcategoryParentListItem();

                pojo.setChildItemList(subCategoryDTOS);
                pojo.setOrderId(StyleApplication.getInstance().mOrderListBeen.getOrderList().get(i).getOrderId());
                pojo.setServiceDate(StyleApplication.getInstance().mOrderListBeen.getOrderList().get(i).getServiceDate());
                pojo.setServiceTime(StyleApplication.getInstance().mOrderListBeen.getOrderList().get(i).getServiceTime());
                mOrderHistoryParentList = pojo;
                parentfilterList.add(mOrderHistoryParentList);
            }

        }catch (Exception e){

        }

        return parentfilterList;
    }

}
