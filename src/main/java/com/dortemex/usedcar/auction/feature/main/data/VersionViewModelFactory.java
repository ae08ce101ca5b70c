/*
 * Builds VersionViewModel instances for ViewModelProvider and wires each one to the shared
 * VersionRepository. A request for any unrelated class makes create throw
 * IllegalArgumentException.
 */
package com.dortemex.usedcar.auction.feature.main.data;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class VersionViewModelFactory implements ViewModelProvider.Factory {

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom also matches a supertype of VersionViewModel, such as ViewModel itself,
        // and a VersionViewModel is returned in that case too.
        if (modelClass.isAssignableFrom(VersionViewModel.class)) {
            return (T) new VersionViewModel(VersionRepository.getInstance(new VersionDataSource()));
        } else {
            throw new IllegalArgumentException("Unknow ViewModel class");
        }
    }
}
