/*
 * Builds DealerViewModel for a ViewModelProvider, wiring it to the shared DealerRepository; any
 * other requested class is rejected with IllegalArgumentException.
 */
package com.dortemex.usedcar.auction.feature.personal.data;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class DealerViewModelFactory implements ViewModelProvider.Factory {

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // True when the requested class is DealerViewModel or one of its supertypes.
        if (modelClass.isAssignableFrom(DealerViewModel.class)) {
            // A new DealerDataSource is created on each call, but getInstance only uses the one
            // from its first call.
            return (T) new DealerViewModel(
                    DealerRepository.getInstance(new DealerDataSource()));
        } else {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
