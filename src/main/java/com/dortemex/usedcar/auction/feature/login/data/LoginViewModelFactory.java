/*
 * Builds LoginViewModel for ViewModelProvider and wires it to the shared LoginRepository.
 */
package com.dortemex.usedcar.auction.feature.login.data;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * ViewModel provider factory to instantiate LoginViewModel.
 * Required given LoginViewModel has a non-empty constructor
 */
public class LoginViewModelFactory implements ViewModelProvider.Factory {

    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        AppMethodBeat.i(1329);
        // isAssignableFrom also matches a request for a supertype of LoginViewModel. Each call
        // creates a new view model, while the repository stays the single shared instance.
        if (modelClass.isAssignableFrom(LoginViewModel.class)) {
            LoginViewModel loginViewModel = new LoginViewModel(LoginRepository.getInstance(new LoginDataSource()));
            AppMethodBeat.o(1329);
            return (T) loginViewModel;
        }
        // The exception is built before AppMethodBeat.o, so the trace closes before the throw.
        IllegalArgumentException e = new IllegalArgumentException("Unknown ViewModel class");
        AppMethodBeat.o(1329);
        throw e;
    }
}
