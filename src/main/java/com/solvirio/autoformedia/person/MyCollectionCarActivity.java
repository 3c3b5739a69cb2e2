package com.solvirio.autoformedia.person;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvirio.autoformedia.R;

public class MyCollectionCarActivity extends AppCompatActivity implements CarModelsFragment.OnDeleteClickListener, View.OnClickListener {

    @BindView(R.id.tab_panel)
    RadioGroup radioGroup;


    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.tab_vehcle)
    RadioButton tabVehicle;
    @BindView(R.id.tab_car_model)
    RadioButton tabCarModel;
    private VehicleFragment vehicleFragment = null;
    private CarModelsFragment carModelsFragment = null;
    public static final int TAB_VEHICLE = 1;
    public static final int TAB_CAR_MODEL = 2;
    protected int mCurrentTabType = TAB_VEHICLE;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_car);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initView();
    }

    private void initView() {
        mCurrentTabType = getIntent().getIntExtra("tab", TAB_VEHICLE);
        tabVehicle.setOnClickListener(this);
        tabCarModel.setOnClickListener(this);
        // a recreated activity gets its fragments back from the fragment manager: only a new one adds them
        vehicleFragment = (VehicleFragment) getSupportFragmentManager().findFragmentByTag("vehicle");
        carModelsFragment = (CarModelsFragment) getSupportFragmentManager().findFragmentByTag("carModels");
        if (vehicleFragment == null || carModelsFragment == null) {
            vehicleFragment = new VehicleFragment();
            carModelsFragment = new CarModelsFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.content_layout, vehicleFragment, "vehicle").add(R.id.content_layout, carModelsFragment, "carModels").commit();
        }
        showCurrentFragment();

    }

    /**
     * 显示
     */
    private void showCurrentFragment() {
        if (mCurrentTabType == TAB_VEHICLE) {
            ((RadioButton) findViewById(R.id.tab_vehcle)).setChecked(true);
            getSupportFragmentManager().beginTransaction().hide(carModelsFragment).show(vehicleFragment).commit();
        } else {
            ((RadioButton) findViewById(R.id.tab_car_model)).setChecked(true);
            getSupportFragmentManager().beginTransaction().hide(vehicleFragment).show(carModelsFragment).commit();
        }

    }

    @Override
    public void setOnItemClickListener(View view, int position) {

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_vehcle:
                mCurrentTabType = TAB_VEHICLE;
                showCurrentFragment();
                break;
            case R.id.tab_car_model:
                mCurrentTabType = TAB_CAR_MODEL;
                showCurrentFragment();

                break;
        }
    }
}
