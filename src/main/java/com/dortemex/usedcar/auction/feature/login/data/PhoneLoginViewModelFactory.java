/*
 * Creates PhoneLoginViewModel for ViewModelProvider, wiring in the repository from
 * PhoneLoginRepository.getInstance over a new PhoneLoginDataSource. Any other requested class gets
 * an IllegalArgumentException.
 */
package com.dortemex.usedcar.auction.feature.login.data;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class PhoneLoginViewModelFactory implements ViewModelProvider.Factory {
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        AppMethodBeat.i(1310);
        // True when modelClass is PhoneLoginViewModel or one of its supertypes, which also makes
        // the unchecked cast below valid.
        if (modelClass.isAssignableFrom(PhoneLoginViewModel.class)) {
            PhoneLoginViewModel viewModel = new PhoneLoginViewModel(
                    PhoneLoginRepository.getInstance(new PhoneLoginDataSource()));
            AppMethodBeat.o(1310);
            return (T) viewModel;
        }
        // The exception is built first so AppMethodBeat.o can close the trace pair before the
        // throw.
        IllegalArgumentException exception = new IllegalArgumentException("Unknown ViewModel class");
        AppMethodBeat.o(1310);
        throw exception;
    }
}
