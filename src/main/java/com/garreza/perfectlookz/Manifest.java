/*
 * Holds the name of the app's custom cloud-to-device message permission as a string constant.
 */
package com.garreza.perfectlookz;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.garreza.perfectlookz.permission.C2D_MESSAGE";
    }
}
