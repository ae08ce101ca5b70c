/*
 * Lets the user create or edit a car-source subscription from three filters: brands, license-plate
 * locations and a car-age range. Brand and location are picked in child activities started for a
 * result, whose returned string lists replace chosenCarBrand and chosenCarLocation and refresh the
 * row labels, while the age slider writes lowYear and bigYear directly. When started with both an
 * ID and a JSON params extra, the screen prefills the filters and switches to update mode through
 * a nonzero subscribeId. Confirm sends the filters and the stored dealer id to the view model,
 * whose LiveData, observed from initView, closes the loading tip and then leaves the screen or
 * shows the error.
 */
package com.dortemex.usedcar.auction.feature.carSubscription;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.framework.util.SPUtil;
import com.dortemex.usedcar.auction.core.AppBaseActivity;
import com.dortemex.usedcar.auction.databinding.ActivityCarSubscriptionBinding;
import com.dortemex.usedcar.auction.feature.carSubscription.data.CarSubscriptionViewModel;
import com.dortemex.usedcar.auction.feature.carSubscription.data.CarSubscriptionViewModelFactory;
import com.dortemex.usedcar.auction.feature.carSubscription.data.model.CarParamsInfo;
import com.dortemex.usedcar.auction.feature.personal.data.model.DealerDetailInfo;

import java.util.ArrayList;
import java.util.List;

public class CarSubscriptionActivity extends AppBaseActivity {


    ActivityCarSubscriptionBinding binding;
    private ArrayList<String> chosenCarBrand = new ArrayList<>();

    private ArrayList<String> chosenCarLocation = new ArrayList<>();

    private CarSubscriptionViewModel viewModel;

    /**
     * Age bounds sent to the server: 0 as the lower value and 50 as the upper value mean no limit
     * on that side, while the slider's own top position is 18.
     */
    private int lowYear = 0;
    private int bigYear = 50;

    private String dealerId;

    /**
     * Zero means a new subscription is saved; any other value is the id of the subscription being
     * updated.
     */
    private int subscribeId;

    public static String EXTRA_ID = "ID";
    public static String EXTRA_PARAMS = "PARAMS";
    public static int REQUEST_CODE = 1005;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(1076);
        super.onCreate(savedInstanceState);
        binding = ActivityCarSubscriptionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        viewModel = new ViewModelProvider(this, new CarSubscriptionViewModelFactory()).get(CarSubscriptionViewModel.class);


        initTitle("车源订阅");
        // Runs before initView so dealerId is already read when a confirm click can happen;
        // without a stored dealer it stays null and is passed on as is.
        setDealerId();
        initView();
        // Runs after initView, which registers the observers and sets up the bindings that the
        // prefill writes to.
        getExtraData(getIntent());
        AppMethodBeat.o(1076);
    }



    private void initView() {
        AppMethodBeat.i(1084);
        registerObserver();

        // Maps the slider ends to a label and stored bounds; for example (0,18) gives no limit and
        // 0..50, (0,10) gives "10年以下" and 0..10, (3,18) gives "3年以上" and 3..50, and (3,10) gives
        // "3-10年" and 3..10. A range of (0,0) falls to the last branch and is stored as 0..0.
        binding.carYear.setOnRangeListener((low, big) -> {
            AppMethodBeat.i(1195);
            if (low == 0 && big == 18) {
                binding.tvCarYear.setText("不限车龄");
                lowYear = 0;
                bigYear = 50;

            } else if (low == 0 && big != 0) {
                binding.tvCarYear.setText(big + "年以下");
                lowYear = 0;
                bigYear = big;

            } else if (low != 0 && big == 18) {
                binding.tvCarYear.setText(low + "年以上");
                lowYear = low;
                bigYear = 50;

            } else {
                binding.tvCarYear.setText(low + "-" + big + "年");
                lowYear = low;
                bigYear = big;
            }
            AppMethodBeat.o(1195);
        });

        //选择品牌
        binding.llBrand.setOnItemClickListener(() -> {
            AppMethodBeat.i(1178);
            Intent intent = new Intent(CarSubscriptionActivity.this, CarBrandListActivity.class);
            intent.putStringArrayListExtra(CarBrandListActivity.EXT_CAR_BRAND, chosenCarBrand);
            startActivityForResult(intent, CarBrandListActivity.REQUEST_CODE);
            AppMethodBeat.o(1178);
        });

        //选择车牌地
        binding.llLocation.setOnItemClickListener(() -> {
            AppMethodBeat.i(1176);
            Intent intent = new Intent(CarSubscriptionActivity.this, LicensePlateLocationActivity.class);
            // LicensePlateLocationActivity copies this list into its own selection, so the user
            // edits the current choice instead of starting empty.
            intent.putStringArrayListExtra(LicensePlateLocationActivity.EXT_CAR_LOCATION, chosenCarLocation);
            startActivityForResult(intent, LicensePlateLocationActivity.REQUEST_CODE);
            AppMethodBeat.o(1176);
        });
        //保存
        binding.btnConfirm.setOnClickListener(v -> {
            AppMethodBeat.i(1171);
            // All four values at their defaults means no filter was chosen, so nothing is sent.
            // The early return repeats the closing tracking calls so they stay paired as on the
            // normal path.
            if (lowYear == 0 && bigYear == 50 && chosenCarLocation.size() == 0 && chosenCarBrand.size() == 0) {
                Toast.makeText(this, "请至少选择一项", Toast.LENGTH_LONG).show();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                AppMethodBeat.o(1171);
                return;
            }
            if (subscribeId == 0) {
                showLoadingTips("请求中...");
                viewModel.saveCarSubscribe(chosenCarBrand, chosenCarLocation, lowYear, bigYear, dealerId);

            } else {
                showLoadingTips("请求中...");
                viewModel.updateCarSubscribe(chosenCarBrand, chosenCarLocation, lowYear, bigYear, dealerId, subscribeId);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            AppMethodBeat.o(1171);
        });

        AppMethodBeat.o(1084);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppMethodBeat.i(1096);
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so leaving a picker by back keeps the previous selection.
        // Lists are replaced as a whole, and an empty returned list resets the label to "不限".
        if (resultCode == RESULT_OK) {
            if (requestCode == CarBrandListActivity.REQUEST_CODE) {
                chosenCarBrand.clear();
                chosenCarBrand.addAll(data.getStringArrayListExtra(CarBrandListActivity.EXT_CAR_BRAND));
                setCarBrandValue();

            } else if (requestCode == LicensePlateLocationActivity.REQUEST_CODE) {
                chosenCarLocation.clear();
                chosenCarLocation.addAll(data.getStringArrayListExtra(LicensePlateLocationActivity.EXT_CAR_LOCATION));
                setCarLocation();
            }

        }

        AppMethodBeat.o(1096);
    }

    /**
     * Joins the brands with commas and drops the final one, e.g. [A, B] builds "A,B," and shows
     * "A,B". The non-empty branch always appends at least one comma, so deleteCharAt always has a
     * character to remove.
     */
    private void setCarBrandValue() {
        AppMethodBeat.i(1104);
        if (chosenCarBrand.size() == 0) {
            binding.llBrand.setValue("不限");
        } else {
            StringBuilder strb = new StringBuilder();
            for (String s : chosenCarBrand) {
                strb.append(s).append(",");
            }
            strb.deleteCharAt(strb.length() - 1);
            String str = strb.toString();
            binding.llBrand.setValue(str);
        }
        AppMethodBeat.o(1104);
    }

    /**
     * Same joining as setCarBrandValue, applied to the location row.
     */
    private void setCarLocation() {
        AppMethodBeat.i(1115);
        if (chosenCarLocation.size() == 0) {
            binding.llLocation.setValue("不限");
        } else {
            StringBuilder strb = new StringBuilder();
            for (String s : chosenCarLocation) {
                strb.append(s).append(",");
            }
            strb.deleteCharAt(strb.length() - 1);
            String loc = strb.toString();
            binding.llLocation.setValue(loc);
        }
        AppMethodBeat.o(1115);
    }

    private void getExtraData(Intent intent) {
        AppMethodBeat.i(1127);
        // Both extras are required; the ID is read even when the JSON is empty, which still
        // switches the screen to update mode and relabels the button.
        if (intent.hasExtra(EXTRA_ID) && intent.hasExtra(EXTRA_PARAMS)) {
            String jsonParams = intent.getStringExtra(EXTRA_PARAMS);
            subscribeId = intent.getIntExtra(EXTRA_ID, 0);
            if (!TextUtils.isEmpty(jsonParams)) {
                Gson gson = new Gson();
                CarParamsInfo carParamsInfo = gson.fromJson(jsonParams, CarParamsInfo.class);
                int left = carParamsInfo.getCarLeftAge();
                int right = carParamsInfo.getCarRightAge();
                List<String> brandList = carParamsInfo.getBrandList();
                List<String> carNumList = carParamsInfo.getCarNumList();
                // A missing or empty list in the saved params leaves that selection at its default
                // empty state and its label unchanged.
                if (brandList != null && brandList.size() > 0) {
                    chosenCarBrand.clear();
                    chosenCarBrand.addAll(brandList);
                    setCarBrandValue();
                }
                if (carNumList != null && carNumList.size() > 0) {
                    chosenCarLocation.clear();
                    chosenCarLocation.addAll(carNumList);
                    setCarLocation();
                }
                setYearValue(left, right);
            }
            binding.btnConfirm.setText("保存");
        }
        AppMethodBeat.o(1127);
    }


    /**
     * 设置年份左右值
     */
    private void setYearValue(int left, int right) {
        // The values are applied in the first global-layout callback, after which the listener
        // removes itself so later layouts do not overwrite the user's changes. Until that callback
        // runs, lowYear and bigYear keep their defaults. An upper value of 50 is shown at the
        // slider top of 18 and a value of 18 is stored as 50; e.g. (2,50) puts the slider at 2..18
        // and stores 2..50.
        AppMethodBeat.i(1134);
        binding.carYear.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                AppMethodBeat.i(1189);
                if (right == 50) {
                    binding.carYear.setLowAndBigValue(left, 18);
                } else {
                    binding.carYear.setLowAndBigValue(left, right);
                }
                lowYear = left;
                bigYear = right == 18 ? 50 : right;
                binding.carYear.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                AppMethodBeat.o(1189);
            }
        });

        AppMethodBeat.o(1134);
    }

    /**
     * 网络回调
     */
    private void registerObserver() {
        AppMethodBeat.i(1140);
        // The emitted value is not read. A new subscription opens CarListActivity, while an edit
        // returns RESULT_OK to its caller; both then close this screen.
        viewModel.saveStatus.observe(this, obj -> {
            AppMethodBeat.i(1161);
            dismissLoadingTips();
            if (subscribeId == 0) {
                startActivity(new Intent(CarSubscriptionActivity.this, CarListActivity.class));
            } else {
                setResult(RESULT_OK);
            }
            finish();


            AppMethodBeat.o(1161);
        });
        // On failure the loading tip is closed and the business message is shown, and the screen
        // stays open so the user can retry.
        viewModel.exceptionLiveData.observe(this, appException -> {
            AppMethodBeat.i(1157);
            dismissLoadingTips();
            Toast.makeText(this, appException.getBizMsg(), Toast.LENGTH_LONG).show();

            AppMethodBeat.o(1157);
        });
        AppMethodBeat.o(1140);
    }

    /**
     * 设置dealerId
     */
    private void setDealerId() {
        AppMethodBeat.i(1150);
        // The dealer is stored as JSON under "DEALER" in the "user" preferences; only its dealer
        // id is kept here.
        String str = SPUtil.getInstance("user").getString("DEALER");
        if (!TextUtils.isEmpty(str)) {
            DealerDetailInfo info = new Gson().fromJson(str, DealerDetailInfo.class);
            dealerId = info.getDealerId();
        }
        AppMethodBeat.o(1150);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }
}
