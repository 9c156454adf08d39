/*
 * Checks email text against one precompiled pattern shared by all Helper instances; matches()
 * requires the whole string to fit, not just part of it.
 */
package com.dordafen.joud.helper;

import java.util.regex.Pattern;

/**
 * Input checks of the forms.
 */
public class Helper {

    private static final Pattern EMAIL = Pattern.compile("[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}");

    public boolean emailValidator(String email) {
        return EMAIL.matcher(email).matches();
    }
}
