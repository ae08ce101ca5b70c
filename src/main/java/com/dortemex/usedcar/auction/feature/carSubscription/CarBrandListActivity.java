/*
 * Lets the user pick up to three car brands from an alphabetised list and hands the picks back to
 * the caller as a result. onCreate sets up the view model observer and the adapter, asks for the
 * brands of the dealer stored in preferences, and then preloads any brands the caller passed in.
 * The observer flattens the grouped response into one list of letter headers and brand rows, which
 * the adapter shows and the side letter index searches. Taps toggle entries in chosenCarBrandList,
 * Reset clears it, and Confirm returns it under EXT_CAR_BRAND with RESULT_OK.
 */
package com.dortemex.usedcar.auction.feature.carSubscription;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.framework.util.SPUtil;
import com.dortemex.usedcar.auction.core.AppBaseActivity;
import com.dortemex.usedcar.auction.databinding.ActivityCarBrandListBinding;
import com.dortemex.usedcar.auction.feature.carSubscription.adapter.CarBrandAdapter;
import com.dortemex.usedcar.auction.feature.carSubscription.data.CarSubscriptionViewModel;
import com.dortemex.usedcar.auction.feature.carSubscription.data.CarSubscriptionViewModelFactory;
import com.dortemex.usedcar.auction.feature.carSubscription.data.model.CarBrandInfo;
import com.dortemex.usedcar.auction.feature.personal.data.model.DealerDetailInfo;

import java.util.ArrayList;

public class CarBrandListActivity extends AppBaseActivity {
    private CarBrandAdapter adapter;
    /**
     * Flat list mixing String letter headers with CarBrandInfo.Response rows, e.g. "A", the A
     * brand rows, "B", the B brand rows; the letter-index jump finds headers by checking
     * instanceof String.
     */
    private ArrayList<Object> list = new ArrayList<>();
    /**
     * Brand names picked so far, capped at three when added by tapping; the adapter was handed
     * this same list, so every change is made in place and followed by notifyDataSetChanged.
     */
    private ArrayList<String> chosenCarBrandList = new ArrayList<>();
    ActivityCarBrandListBinding binding;
    private CarSubscriptionViewModel viewModel;

    /**
     * Extra key used both for the brands passed in and for the result returned on Confirm.
     */
    public static String EXT_CAR_BRAND = "carBrand";
    public static int REQUEST_CODE = 10001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(1071);
        super.onCreate(savedInstanceState);
        binding = ActivityCarBrandListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this, new CarSubscriptionViewModelFactory())
                .get(CarSubscriptionViewModel.class);
        initTitle("车源订阅");
        initView();
        getCarList();
        // getExtraData runs after initView because it notifies the adapter, and initView is what
        // creates it.
        Intent intent = getIntent();
        getExtraData(intent);
        AppMethodBeat.o(1071);
    }

    private void initView() {
        AppMethodBeat.i(1078);
        registerObserver();
        adapter = new CarBrandAdapter(this, list, chosenCarBrandList);
        binding.rvList.setLayoutManager(new LinearLayoutManager(this));
        binding.rvList.setAdapter(adapter);
        // Toggles the tapped brand: a case-insensitive match removes it, otherwise it is added
        // only while fewer than three are chosen. With A, B and C chosen, tapping b removes index
        // 1, while tapping D shows the at-most-three toast and changes nothing.
        adapter.setClickListener((position) -> {
            AppMethodBeat.i(1142);
            CarBrandInfo.Response response = (CarBrandInfo.Response) list.get(position);
            String brand = response.getBrand();
            int i;
            int index = -1;
            for (i = 0; i < chosenCarBrandList.size(); i++) {
                String selectBrand = chosenCarBrandList.get(i);
                if (!TextUtils.isEmpty(selectBrand) && brand.equalsIgnoreCase(selectBrand)) {
                    index = i;
                    break;
                }
            }
            if (index == -1) {
                // not choosen
                if (chosenCarBrandList.size() < 3) {
                    chosenCarBrandList.add(brand);
                } else {
                    Toast.makeText(this, "至多选择3项", Toast.LENGTH_LONG).show();
                }
            } else {
                chosenCarBrandList.remove(index);
            }
            adapter.notifyDataSetChanged();
            AppMethodBeat.o(1142);
        });
        bindEventListener();
        AppMethodBeat.o(1078);
    }

    private void registerObserver() {
        AppMethodBeat.i(1086);

        // Each emission rebuilds the list: every group adds its letter as a header followed by its
        // brand rows, and the same letters, in order, feed the side index. A null emission leaves
        // the current rows. LiveData delivers only once the activity is started, which is after
        // initView has created the adapter.
        viewModel.carBrandList.observe(this, carBrandInfos -> {
            AppMethodBeat.i(1128);
            if (carBrandInfos == null) {
                AppMethodBeat.o(1128);
                return;
            }
            this.list.clear();
            ArrayList<String> letters = new ArrayList<>();
            for (CarBrandInfo carBrandInfo : carBrandInfos) {
                this.list.add(carBrandInfo.getLetter());
                this.list.addAll(carBrandInfo.getResponse());
                letters.add(carBrandInfo.getLetter());
            }
            adapter.notifyDataSetChanged();
            binding.letterSideView.setAlphabet(letters);
            AppMethodBeat.o(1128);

        });

        AppMethodBeat.o(1086);
    }


    private void getCarList() {
        AppMethodBeat.i(1092);
        // The dealer id comes from the JSON stored under DEALER in the user preferences; with
        // nothing stored no request is made and the list stays empty.
        String json = SPUtil.getInstance("user").getString("DEALER");
        if (!TextUtils.isEmpty(json)) {
            DealerDetailInfo dealerDetailInfo = new Gson().fromJson(json, DealerDetailInfo.class);
            viewModel.getCarBrandListAction(dealerDetailInfo.getDealerId());
        }
        AppMethodBeat.o(1092);
    }

    private void bindEventListener() {
        AppMethodBeat.i(1098);
        binding.btnReset.setOnClickListener((v) -> {
            AppMethodBeat.i(1118);
            chosenCarBrandList.clear();
            adapter.notifyDataSetChanged();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            AppMethodBeat.o(1118);
        });
        binding.btnConfirm.setOnClickListener((v) -> {
            AppMethodBeat.i(1116);
            Intent intent = new Intent();
            // Returns the current picks, which may be empty after Reset, before closing the
            // screen.
            intent.putStringArrayListExtra(EXT_CAR_BRAND, chosenCarBrandList);
            setResult(RESULT_OK, intent);
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            AppMethodBeat.o(1116);
        });
        // Scrolls to the first header equal to the touched letter, ignoring case; a letter with no
        // header does nothing.
        binding.letterSideView.setOnLetterTouchedChangeListener((letter) -> {
            AppMethodBeat.i(1110);
            int letterPosition = -1;
            for (int i = 0; i < list.size(); i++) {
                Object item = list.get(i);
                if (item instanceof String && ((String) item).equalsIgnoreCase(letter)) {
                    letterPosition = i;
                    break;
                }
            }
            if (letterPosition != -1) {
                binding.rvList.scrollToPosition(letterPosition);
            }

            AppMethodBeat.o(1110);
        });
        AppMethodBeat.o(1098);
    }

    private void getExtraData(Intent intent) {
        AppMethodBeat.i(1102);
        // Brands passed by the caller replace any current picks, so they show as selected once the
        // list loads.
        if (intent.hasExtra(EXT_CAR_BRAND)) {
            ArrayList<String> str = intent.getStringArrayListExtra(EXT_CAR_BRAND);
            chosenCarBrandList.clear();
            chosenCarBrandList.addAll(str);
            adapter.notifyDataSetChanged();
        }
        AppMethodBeat.o(1102);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Passes focus changes to the Matrix tracer, matching the AppMethodBeat i/o pairs that
        // bracket each method body here.
        AppMethodBeat.at(this, hasFocus);
    }
}
