/*
 * Models an order as Gson-mapped fields: contact details, address, service date and time, the
 * chosen SubCategory items, an optional coupon and wallet settings. Callers fill it through
 * setters, and toString gives a readable summary of most fields.
 */
package com.garreza.perfectlookz.been;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class OrderPojo {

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
@SerializedName("couponCode")
private String couponCode;
@Expose
@SerializedName("email")
private String email;
@Expose
@SerializedName("pinCode")
private String pinCode;
@Expose
@SerializedName("serviceDate")
private String serviceDate;
@Expose
@SerializedName("serviceTime")
private String serviceTime;
@Expose
private List<SubCategory> subCategoryList = new ArrayList<SubCategory>();
/**
 * A primitive boolean, so it is false until set and is written as false in that case.
 */
@SerializedName("useWallat")
private boolean useWallat;
/**
 * A primitive int, so an unset amount is 0.
 */
@SerializedName("wallatAmountToUse")
private int wallatAmountToUse;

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
this.couponCode = couponCode;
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
public String getServiceTime() {
return serviceTime;
}

/**
*
* @param serviceTime
* The serviceTime
*/
public void setServiceTime(String serviceTime) {
this.serviceTime = serviceTime;
}

/**
*
* @return
* The subCategoryList
*/
public List<SubCategory> getSubCategory() {
// Named getSubCategory but returns subCategoryList; Gson reads fields, not getters, so the name
// does not change the JSON.
return subCategoryList;
}

/**
*
* @param subCategoryList
* The subCategoryList
*/
public void setSubCategoryList(List<SubCategory> subCategoryList) {
this.subCategoryList = subCategoryList;
}

public boolean isUseWallat() {
return useWallat;
}

public void setUseWallat(boolean useWallat) {
this.useWallat = useWallat;
}

public void setWallatAmountToUse(int wallatAmountToUse) {
this.wallatAmountToUse = wallatAmountToUse;
}
@Override
public String toString() {
// Covers contact, address, schedule and items; couponCode and both wallet fields are left out of
// the summary.
String toString = "{, contactNumber:"+contactNumber+ ", email:"+email+", addressLine1:"+addressLine1+", addressLine2:"+addressLine2+", pinCode:"+pinCode+", addressSameAsCustomer:"+addressSameAsCustomer+", serviceDate:"+serviceDate+", serviceTime:"+serviceTime+", subCategoryList:["+subCategoryList.toString()+"]}";
return toString;
}

/**
 * Getter for wallatAmountToUse, without the usual get prefix.
 */
public int wallatAmountToUse() {
return wallatAmountToUse;
}
}
