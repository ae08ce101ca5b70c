/*
 * Builds a CarSubscriptionViewModel for ViewModelProvider and wires it to the shared repository.
 * Any other requested class is rejected with an IllegalArgumentException.
 */
package com.dortemex.usedcar.auction.feature.carSubscription.data;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class CarSubscriptionViewModelFactory implements ViewModelProvider.Factory {

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        AppMethodBeat.i(1204);
        // isAssignableFrom is also true for supertypes. For example, requesting ViewModel.class
        // returns a CarSubscriptionViewModel.
        if (modelClass.isAssignableFrom(CarSubscriptionViewModel.class)) {
            CarSubscriptionViewModel viewModel = new CarSubscriptionViewModel(
                    CarSubscriptionRepository.getInstance(new CarSubscriptionDataSource()));
            T t = (T) viewModel;
            AppMethodBeat.o(1204);
            return t;
        }
        IllegalArgumentException exception = new IllegalArgumentException("Unknow ViewModel Class");
        AppMethodBeat.o(1204);
        throw exception;
    }

}
