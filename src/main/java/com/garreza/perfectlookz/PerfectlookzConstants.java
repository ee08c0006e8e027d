/*
 * Shared constants: a preference key for the wallet balance, plus HTTP status codes 404 and 400
 * under readable names.
 */
package com.garreza.perfectlookz;

public class PerfectlookzConstants {

    public static final String WALLET_BALANCE = "wallet_balance";

    public static final int SERVER_NOT_FOUND = 404;
    public static final int authentication_error = 400;


}
