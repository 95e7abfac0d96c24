/*
 * Shows the bundled country list in a ListView and returns the tapped entry to the caller.
 * initData parses the raw JSON with Gson into the countries field and then notifies the adapter.
 * The anonymous BaseAdapter reads that same list for its count, rows and flags. The click listener
 * passes the chosen CountryInfo back with setResult and then finishes, and the list stays empty
 * until initData has run.
 */
package com.milavia.yiqiwan.gps.start.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.milavia.yiqiwan.gps.R;
import com.milavia.yiqiwan.gps.base.OneSimpleActivity;
import com.milavia.yiqiwan.gps.startup.di.DaggerStartComponent;
import com.milavia.yiqiwan.gps.startup.di.StartModule;
import com.lib.base.BaseApp;
import com.lib.base.bean.net.CountryInfo;
import com.lib.base.di.module.ActivityModule;
import com.lib.base.di.module.DialogModule;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The countries and regions a phone number may belong to, from res/raw/start_countries.json.
 * Picking one returns it under key_start_country_selected with result code 1000.
 */
@Route(path = "/gps/start/country")
public class CountryActivity extends OneSimpleActivity {

    /**
     * This is not RESULT_OK (-1), so the caller must compare the result code with this value.
     */
    public static final int RESULT_COUNTRY = 1000;
    public static final String KEY_COUNTRY = "key_start_country_selected";

    /**
     * Filled once in initData; the adapter and the click listener both index it by row position.
     */
    private final List<CountryInfo> countries = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.start_activity_country;
    }

    @Override
    protected void initInjector() {
        DaggerStartComponent.builder().appComponent(BaseApp.appComponent)
                .uiModule(new ActivityModule(this))
                .dialogModule(new DialogModule(this))
                .startModule(new StartModule(this))
                .build().inject(this);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.start_country_title);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ListView list = findViewById(R.id.lv_country);
        // The adapter is a field initializer, so it already exists here even though it is declared
        // further down.
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            Intent data = new Intent();
            // The position indexes countries directly, which holds because no header rows are
            // added to the list.
            data.putExtra(KEY_COUNTRY, countries.get(position));
            setResult(RESULT_COUNTRY, data);
            finish();
        });
    }

    @Override
    protected void initData() {
        // try-with-resources closes the reader even when parsing throws.
        try (Reader reader = new InputStreamReader(getResources().openRawResource(R.raw.start_countries),
                StandardCharsets.UTF_8)) {
            List<CountryInfo> read = new Gson().fromJson(reader, new TypeToken<List<CountryInfo>>() {
            }.getType());
            // An empty file makes fromJson return null, so addAll throws; the catch below takes
            // that too and the list stays empty.
            countries.addAll(read);
        } catch (Exception e) {
            // A read or parse failure is only printed, and the screen stays open with no rows.
            e.printStackTrace();
        }
        // Runs after both the success and the failure path, so the ListView redraws with whatever
        // was loaded.
        adapter.notifyDataSetChanged();
    }

    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return countries.size();
        }

        @Override
        public CountryInfo getItem(int position) {
            return countries.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused; a new row is inflated only when there is none.
            View view = convertView != null ? convertView
                    : getLayoutInflater().inflate(R.layout.start_item_country, parent, false);
            // The flag is looked up by name: locale CN gives mipmap flag_cn. If no such resource
            // exists, getIdentifier returns 0 and setImageResource(0) leaves the row without an
            // image.
            CountryInfo info = countries.get(position);
            ((ImageView) view.findViewById(R.id.iv_flag)).setImageResource(getResources().getIdentifier(
                    "flag_" + info.getLocale().toLowerCase(), "mipmap", getPackageName()));
            ((TextView) view.findViewById(R.id.tv_country_name)).setText(info.getZh());
            ((TextView) view.findViewById(R.id.tv_country_code)).setText(
                    getString(R.string.start_country_code, info.getCode()));
            return view;
        }
    };
}
