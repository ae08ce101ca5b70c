/*
 * Creates ProvinceAndCityViewModel with a repository obtained from
 * ProvinceAndCityRepository.getInstance over a new ProvinceAndCityDataSource; any other requested
 * class makes create throw IllegalArgumentException.
 */
package com.dortemex.usedcar.auction.feature.personal.data;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class ProvinceAndCityViewModelFactory implements ViewModelProvider.Factory {

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        AppMethodBeat.i(968);
        // isAssignableFrom also accepts supertypes, so asking for ViewModel itself returns this
        // model too.
        if (modelClass.isAssignableFrom(ProvinceAndCityViewModel.class)) {
            ProvinceAndCityViewModel model = new ProvinceAndCityViewModel(ProvinceAndCityRepository.getInstance(new ProvinceAndCityDataSource()));
            AppMethodBeat.o(968);
            return (T) model;
        }
        IllegalArgumentException iae = new IllegalArgumentException("Unknow ViewModel Class");
        AppMethodBeat.o(968);
        throw iae;
    }
}
