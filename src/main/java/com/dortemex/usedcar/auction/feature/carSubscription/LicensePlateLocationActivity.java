/*
 * Shows the plate locations from Constants.CAR_LOCATION_LIST in a four-column grid and lets the
 * user toggle up to three of them. The result is returned under EXT_CAR_LOCATION with RESULT_OK.
 * The adapter is given the same chosenCarLocation list that the click handler changes, so
 * notifyDataSetChanged is enough to redraw the selection. initView must run before getExtraData,
 * because getExtraData notifies the adapter that initView creates.
 */
package com.dortemex.usedcar.auction.feature.carSubscription;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.usedcar.auction.core.AppBaseActivity;
import com.dortemex.usedcar.auction.core.Constants;
import com.dortemex.usedcar.auction.databinding.ActivityLicensePlateLocationBinding;
import com.dortemex.usedcar.auction.feature.carSubscription.adapter.LocationAdapter;

import java.util.ArrayList;

public class LicensePlateLocationActivity extends AppBaseActivity {

    public static String EXT_CAR_LOCATION = "carLocation";

    ActivityLicensePlateLocationBinding binding;

    private ArrayList<String> list = new ArrayList<>();

    private ArrayList<String> chosenCarLocation = new ArrayList<>();

    private LocationAdapter adapter;

    public static int REQUEST_CODE = 10002;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(1177);
        super.onCreate(savedInstanceState);
        binding = ActivityLicensePlateLocationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initTitle("选择车牌地");
        initView();
        getExtraData(getIntent());
        AppMethodBeat.o(1177);
    }

    private void initView() {
        AppMethodBeat.i(1184);
        list.clear();
        list.addAll(Constants.CAR_LOCATION_LIST);
        adapter = new LocationAdapter(this, list, chosenCarLocation);
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Each location takes one of the four columns.
                return 1;
            }
        });
        adapter.setOnItemClickListener(position -> {
            AppMethodBeat.i(1245);
            String loc = list.get(position);
            int ret = -1;
            // Looks for the tapped location in the selection, ignoring case. A match is removed;
            // otherwise it is added unless three are already chosen, in which case a toast is
            // shown and nothing changes. For example, with [A, B, C], tapping D shows the toast
            // and tapping B leaves [A, C].
            for (int i = 0; i < chosenCarLocation.size(); i++) {
                if (loc.equalsIgnoreCase(chosenCarLocation.get(i))) {
                    ret = i;
                    break;
                }
            }
            if (ret != -1) {
                chosenCarLocation.remove(ret);

            } else {
                if (chosenCarLocation.size() >= 3) {
                    Toast.makeText(LicensePlateLocationActivity.this, "至多选择3项", Toast.LENGTH_LONG).show();

                } else {
                    chosenCarLocation.add(loc);
                }
            }
            adapter.notifyDataSetChanged();

            AppMethodBeat.o(1245);
        });
        binding.rvList.setLayoutManager(manager);
        binding.rvList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        bindEventListener();
        AppMethodBeat.o(1184);
    }

    private void getExtraData(Intent intent) {
        AppMethodBeat.i(1193);
        // The caller's list replaces the selection; without the extra the selection starts empty.
        if (intent.hasExtra(EXT_CAR_LOCATION)) {
            ArrayList<String> tmp = intent.getStringArrayListExtra(EXT_CAR_LOCATION);
            chosenCarLocation.clear();
            chosenCarLocation.addAll(tmp);
            adapter.notifyDataSetChanged();
        }
        AppMethodBeat.o(1193);
    }

    private void bindEventListener() {
        AppMethodBeat.i(1198);
        //重置
        binding.btnReset.setOnClickListener(v -> {
            AppMethodBeat.i(1206);
            // Clears only the selection and stays on the screen; the caller sees the change only
            // after confirm.
            chosenCarLocation.clear();
            adapter.notifyDataSetChanged();

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            AppMethodBeat.o(1206);
        });

        //确认
        binding.btnConfirm.setOnClickListener(v -> {
            AppMethodBeat.i(1201);
            Intent intent = new Intent();
            // Sends the current selection, which may be empty, as the result; closing by back
            // sends no result.
            intent.putStringArrayListExtra(EXT_CAR_LOCATION, chosenCarLocation);
            setResult(RESULT_OK, intent);
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            AppMethodBeat.o(1201);
        });
        AppMethodBeat.o(1198);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }
}
