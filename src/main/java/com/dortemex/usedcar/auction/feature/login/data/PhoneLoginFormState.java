/*
 * Records whether the phone and SMS-code inputs passed validation, and derives one overall flag
 * from them at construction.
 */
package com.dortemex.usedcar.auction.feature.login.data;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Data validation state of the login form.
 */
public class PhoneLoginFormState {
    private boolean phoneValid;
    private boolean smsValid;
    private boolean isValid;

    public PhoneLoginFormState(boolean phoneValid, boolean smsValid) {
        AppMethodBeat.i(1315);
        this.phoneValid = phoneValid;
        this.smsValid = smsValid;

        // isValid is true only when both inputs are true; for example, (true, false) gives false.
        // No getter exposes smsValid.
        if (this.phoneValid && this.smsValid){
            this.isValid = true;
        } else {
            this.isValid = false;
        }
        AppMethodBeat.o(1315);
    }

    public boolean getIsValid() {
        return isValid;
    }

    public boolean getPhoneValid() {
        return phoneValid;
    }
}
