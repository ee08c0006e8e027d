/*
 * Holds the sign-up form fields, which can only be set.
 */
package com.garreza.perfectlookz.been;

/**
 * The sign-up form, sent as the addCustomer JSON body.
 */
public class AddCustomer {

    /**
     * There are no getters, so the field names become the JSON keys when the fields are read for
     * the body; renaming one changes the request. A field that is never set stays null.
     */
    private String firstName;
    private String lastName;
    private String contactNumber;
    private String email;
    private String addressLine1;
    private String addressLine2;
    private String pinCode;
    private String password;
    private String referredCoupon;

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setReferredCoupon(String referredCoupon) {
        this.referredCoupon = referredCoupon;
    }
}
