/*
 * Carries the result of checking the login form, as either error message resource ids or a valid
 * flag.
 */
package com.dortemex.usedcar.auction.feature.login.data;

import androidx.annotation.Nullable;

/**
 * Data validation state of the password login form.
 */
public class LoginFormState {
    @Nullable
    private Integer usernameError;
    @Nullable
    private Integer passwordError;
    private boolean isDataValid;

    /**
     * Used when a field fails; the form is never valid in this case.
     */
    LoginFormState(@Nullable Integer usernameError, @Nullable Integer passwordError) {
        this.usernameError = usernameError;
        this.passwordError = passwordError;
        this.isDataValid = false;
    }

    /**
     * Used when no field failed, so both error ids stay null.
     */
    LoginFormState(boolean isDataValid) {
        this.isDataValid = isDataValid;
    }

    public boolean isDataValid() {
        return isDataValid;
    }
}
