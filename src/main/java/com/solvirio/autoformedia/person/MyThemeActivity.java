/*
 * Lists the forum threads the signed-in member has started, loading them in two steps. initData
 * asks the server for the member's thread count and calls getList only when that count is above
 * zero. getList then downloads the threads, builds a ThemeItemBean from each JSON entry, appends
 * it to the shared list and passes that list to the adapter. OkHttp delivers each response on a
 * background thread, so the body is read there and everything that touches JSON parsing or the
 * adapter is posted to the main thread.
 */
package com.solvirio.autoformedia.person;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvirio.autoformedia.R;
import com.solvirio.autoformedia.bean.ThemeItemBean;
import com.solvirio.autoformedia.manger.LoginInfoManager;
import com.solvirio.autoformedia.person.adpter.MyThemeAdapter;
import com.solvirio.autoformedia.person.adpter.RecycleViewDivider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyThemeActivity extends AppCompatActivity {
    /**
     * Thread total from the first request; a value of 0 or less means getList is never called.
     */
    int count;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycleview_theme)
    RecyclerView recyclerView;
    MyThemeAdapter adapter;
    /**
     * Rows shown by the adapter; initData replaces it with a new empty list and getList adds to
     * it.
     */
    private List<ThemeItemBean> list;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_layout);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Safe to call before the adapter is created below: the response handler is posted to the
        // main thread and runs only after onCreate finishes.
        initData();
        adapter = new MyThemeAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecycleViewDivider(this, 0));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemListener(new MyThemeAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(View view, int position) {

            }
        });
    }
    private void initData() {
        list = new ArrayList<>();
        OkHttpClient mOkHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .url("http://bbs.forum.example/get_subs_count_by_uid.php?uid=" + LoginInfoManager.getBBSUid(this))
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The blocking body read stays on OkHttp's callback thread; only the resulting
                // string is used inside the posted Runnable.
                final String result = response.body().string();
                if (response.isSuccessful()) {
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(result);
                            // count arrives as a string field, so "5" is parsed to 5 and starts
                            // the second request, while "0" leaves the screen with no rows.
                            count = Integer.parseInt(jsonObject.getString("count"));
                            if (count > 0) {
                                getList();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });

            }

            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });
    }
    private void getList() {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .url("http://bbs.forum.example/get_subs_by_uid.php?uid=" + LoginInfoManager.getBBSUid(this))
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                if (response.isSuccessful()) {
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // Each element of "tlist" becomes one row. Any absent field raises
                            // JSONException, which is only logged, and the adapter update below is
                            // then skipped.
                            JSONArray jsonArray = jsonObject.getJSONArray("tlist");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                ThemeItemBean itemBean = new ThemeItemBean();
                                itemBean.setId(jsonObject1.getString("id"));
                                itemBean.setContent(jsonObject1.getString("content"));
                                itemBean.setSubject(jsonObject1.getString("subject"));
                                itemBean.setFloor(jsonObject1.getString("floor"));
                                itemBean.setViews(jsonObject1.getString("views"));
                                itemBean.setReplies(jsonObject1.getString("replies"));
                                itemBean.setUpdatedate(jsonObject1.getString("updatedate"));
                                list.add(itemBean);
                            }
                            // The adapter receives the list itself, and a full
                            // notifyDataSetChanged redraws all rows.
                            adapter.setList(list);
                            adapter.notifyDataSetChanged();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });

            }
        });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // android.R.id.home is the Up arrow turned on in onCreate; it ends this activity, and
            // other items fall through to the superclass.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
