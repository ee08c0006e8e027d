/*
 * Represents one order as a parent row of the expandable list. The Gson-mapped order fields feed
 * the header, date and amount that the adapter shows, while a separately set child list supplies
 * the rows beneath it. The display title defaults to a label that the adapter joins directly with
 * the order number. Two static comparators sort items by orderId, one in each direction.
 */
package com.garreza.perfectlookz.been;

import com.garreza.perfectlookz.utils.ParentListItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class SubcategoryParentListItem implements ParentListItem {
/**
 * Children shown under this row. It stays null until setChildItemList is called and is separate
 * from the JSON-filled subCategoryList.
 */
private List<SubCategoryList> mChildItemList;
/**
 * Has no Gson annotations and is filled through its setter. The adapter prefers it over
 * totalAmount when its text passes the emptiness check.
 */
private Double finalAmountAfterDiscount;

@Expose
@SerializedName("addressLine1")
private String addressLine1;
@Expose
@SerializedName("addressLine2")
private String addressLine2;
@Expose
@SerializedName("addressSameAsCustomer")
private Boolean addressSameAsCustomer;
@Expose
@SerializedName("contactNumber")
private String contactNumber;
@Expose
@SerializedName("customerId")
private Object customerId;
@Expose
@SerializedName("email")
private String email;
@Expose
@SerializedName("orderId")
private Integer orderId;
@Expose
@SerializedName("password")
private Object password;
@Expose
@SerializedName("pinCode")
private String pinCode;
@Expose
@SerializedName("serviceDate")
private String serviceDate;
@Expose
@SerializedName("serviceTime")
private Object serviceTime;
@Expose
@SerializedName("totalAmount")
private Double totalAmount;
@Expose
@SerializedName("subCategoryList")
private List<SubCategoryList> subCategoryList = new ArrayList<SubCategoryList>();
/**
 * Default header label, which the adapter prints immediately followed by the order number.
 */
private String mTitle = " Service id : ";
public String getmTitle() {
return mTitle;
}

public void setmTitle(String mTitle) {
this.mTitle = mTitle;
}

@SerializedName("orderNumber")
public String getOrderNumber() {
return orderNumber;
}

public void setOrderNumber(String orderNumber) {
this.orderNumber = orderNumber;
}

@Expose
private String orderNumber;
/**
 *
 * @return
 * The addressLine1
 */
public String getAddressLine1() {
return addressLine1;
}

/**
 *
 * @param addressLine1
 * The addressLine1
 */
public void setAddressLine1(String addressLine1) {
this.addressLine1 = addressLine1;
}

/**
 *
 * @return
 * The addressLine2
 */
public String getAddressLine2() {
return addressLine2;
}

/**
 *
 * @param addressLine2
 * The addressLine2
 */
public void setAddressLine2(String addressLine2) {
this.addressLine2 = addressLine2;
}

/**
 *
 * @return
 * The addressSameAsCustomer
 */
public Boolean getAddressSameAsCustomer() {
return addressSameAsCustomer;
}

/**
 *
 * @param addressSameAsCustomer
 * The addressSameAsCustomer
 */
public void setAddressSameAsCustomer(Boolean addressSameAsCustomer) {
this.addressSameAsCustomer = addressSameAsCustomer;
}

/**
 *
 * @return
 * The contactNumber
 */
public String getContactNumber() {
return contactNumber;
}

/**
 *
 * @param contactNumber
 * The contactNumber
 */
public void setContactNumber(String contactNumber) {
this.contactNumber = contactNumber;
}

/**
 *
 * @return
 * The customerId
 */
public Object getCustomerId() {
return customerId;
}

/**
 *
 * @param customerId
 * The customerId
 */
public void setCustomerId(Object customerId) {
this.customerId = customerId;
}

/**
 *
 * @return
 * The email
 */
public String getEmail() {
return email;
}

/**
 *
 * @param email
 * The email
 */
public void setEmail(String email) {
this.email = email;
}

/**
 *
 * @return
 * The orderId
 */
public Integer getOrderId() {
return orderId;
}

/**
 *
 * @param orderId
 * The orderId
 */
public void setOrderId(Integer orderId) {
this.orderId = orderId;
}

/**
 * A boxed Double, so it is null until set; the adapter turns it into text by concatenation before
 * parsing.
 */
public Double getFinalAmountAfterDiscount() {
return finalAmountAfterDiscount;
}

public void setFinalAmountAfterDiscount(Double finalAmountAfterDiscount) {
this.finalAmountAfterDiscount=finalAmountAfterDiscount;
}
/**
 *
 * @return
 * The password
 */
public Object getPassword() {
return password;
}

/**
 *
 * @param password
 * The password
 */
public void setPassword(Object password) {
this.password = password;
}

/**
 *
 * @return
 * The pinCode
 */
public String getPinCode() {
return pinCode;
}

/**
 *
 * @param pinCode
 * The pinCode
 */
public void setPinCode(String pinCode) {
this.pinCode = pinCode;
}

/**
 *
 * @return
 * The serviceDate
 */
public String getServiceDate() {
return serviceDate;
}

/**
 *
 * @param serviceDate
 * The serviceDate
 */
public void setServiceDate(String serviceDate) {
this.serviceDate = serviceDate;
}

/**
 *
 * @return
 * The serviceTime
 */
public Object getServiceTime() {
return serviceTime;
}

/**
 *
 * @param serviceTime
 * The serviceTime
 */
public void setServiceTime(Object serviceTime) {
this.serviceTime = serviceTime;
}

/**
 *
 * @return
 * The totalAmount
 */
public Double getTotalAmount() {
return totalAmount;
}

/**
 *
 * @param totalAmount
 * The totalAmount
 */
public void setTotalAmount(Double totalAmount) {
this.totalAmount = totalAmount;
}

/**
 *
 * @return
 * The subCategoryList
 */
public List<SubCategoryList> getSubCategoryList() {
return subCategoryList;
}

/**
 *
 * @param subCategoryList
 * The subCategoryList
 */
public void setSubCategoryList(List<SubCategoryList> subCategoryList) {
this.subCategoryList = subCategoryList;
}


@Override
public List<SubCategoryList> getChildItemList() {
// Returns mChildItemList, not subCategoryList, so a parsed item shows no children until
// setChildItemList is called.
return mChildItemList;
}

@Override
public boolean isInitiallyExpanded() {
// Every item reports that it starts collapsed.
return false;
}

/**
 * Stores the passed list by reference, so later changes to that list show up here.
 */
public void setChildItemList(List<SubCategoryList> list) {
mChildItemList = list;
}

// sort by id, descending
public static Comparator<SubcategoryParentListItem>
sortOrderId=new Comparator<SubcategoryParentListItem>() {
public int compare(SubcategoryParentListItem a, SubcategoryParentListItem b) {
// Unboxes orderId, so an item with a null orderId throws NullPointerException. For ids 5 and 9 it
// returns 9 - 5 = 4, which puts the item with id 9 first.
int Id1=a.getOrderId();
int Id2=b.getOrderId();
return Id2 - Id1;
}
};

// sort by id, ascending
public static Comparator<SubcategoryParentListItem>
sortDataBased=new Comparator<SubcategoryParentListItem>() {
public int compare(SubcategoryParentListItem a, SubcategoryParentListItem b) {
// For ids 5 and 9 it returns 5 - 9 = -4, which puts id 5 first; a null orderId throws on unboxing
// here as well.
int Id1=a.getOrderId();
int Id2=b.getOrderId();
return  Id1- Id2  ;
}
};
}
