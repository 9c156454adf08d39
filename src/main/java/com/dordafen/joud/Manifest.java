/*
 * Holds the app's custom permission name as a string constant under permission.
 */
package com.dordafen.joud;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.dordafen.joud.permission.C2D_MESSAGE";
    }
}
