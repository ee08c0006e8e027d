package com.garreza.perfectlookz.been;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Order record with address, contact, date, amount and service list. Each annotated field's key
 * string matches its field name.
 */
public class OrderList {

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
/**
 * couponCode and finalAmountAfterDiscount carry no annotations, unlike the fields around them.
 */
private String couponCode;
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
private String orderNumber;
/**
 * Here the amount after discount is kept as a String, while SubcategoryParentListItem keeps it as
 * a Double.
 */
private String finalAmountAfterDiscount;
@Expose
@SerializedName("totalAmount")
private Double totalAmount;
/**
 * The list starts empty, so the getter returns a non-null list until a setter passes null.
 */
@Expose
@SerializedName("subCategoryList")
private List<SubCategoryList> subCategoryList = new ArrayList<SubCategoryList>();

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

public String getCouponCode() {
return couponCode;
}


public void setCouponCode(String couponCode) {
this.couponCode =couponCode;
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
@SerializedName("orderNumber")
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
*
* @return
* The orderNumber
*/
public String getOrderNumber() {
return orderNumber;
}

/**
*
* @param orderNumber
* The orderNumber
*/
public void setOrderNumber(String orderNumber) {
this.orderNumber = orderNumber;
}

public String getFinalAmountAfterDiscount() {
return finalAmountAfterDiscount;
}


public void setFinalAmountAfterDiscount(String FinalAmountAfterDiscount) {
this.finalAmountAfterDiscount=FinalAmountAfterDiscount;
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
public List<SubCategoryList>getSubCategoryList() {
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

}
