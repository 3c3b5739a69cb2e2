/*
 * Shows the signed-in member's forum replies in a list, using two chained HTTP requests. initData
 * first asks the server how many replies the member has. Only when that count is positive does
 * getList fetch the replies, turn each JSON entry into a MyReplyBean, append it to the shared list
 * and hand that list to the adapter. Both network callbacks run off the main thread, so each reads
 * the body there and then posts its JSON parsing and all adapter work through runOnUiThread.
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
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvirio.autoformedia.R;
import com.solvirio.autoformedia.bean.MyReplyBean;
import com.solvirio.autoformedia.manger.LoginInfoManager;
import com.solvirio.autoformedia.person.adpter.MyReplyAdapter;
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

public class MyReplyActivity extends AppCompatActivity {
    /**
     * Reply total parsed from the first response; its only use is deciding whether getList runs.
     */
    int count;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycleview_reply)
    RecyclerView recyclerView;
    @BindView(R.id.list_empty)
    LinearLayout listEmpty;
    MyReplyAdapter adapter;
    /**
     * Backing rows for the adapter; created fresh in initData and only appended to by getList.
     */
    private List<MyReplyBean> list;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply_layout);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The count request starts before the adapter exists. This works because its result is
        // posted to the main thread and cannot run until onCreate has returned, by which time
        // adapter is assigned.
        initData();
        adapter = new MyReplyAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecycleViewDivider(this, 0));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemListener(new MyReplyAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(View view, int position) {
                // Shows the tapped row's index, for example "2" for the third row.
                Toast.makeText(MyReplyActivity.this, "" + position, Toast.LENGTH_SHORT).show();
            }
        });
    }
    private void initData() {
        // Resetting the list here means each load starts empty before getList appends to it.
        list = new ArrayList<>();
        OkHttpClient mOkHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .url("http://bbs.forum.example/get_res_subs_count_by_uid.php?uid=" + LoginInfoManager.getBBSUid(this))
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body, which blocks, so it is done here on the callback
                // thread and only the finished text crosses to the UI thread.
                final String result = response.body().string();
                if (response.isSuccessful()) {
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(result);
                            // The server sends count as a JSON string, so it is read with
                            // getString and parsed. For example, "3" gives 3 and triggers getList,
                            // while "0" leaves the list empty and makes no second request.
                            count = Integer.parseInt(jsonObject.getString("count"));
                            if (count > 0) {
                                // Runs on the main thread, but getList enqueues its own call, so
                                // its network work again happens in the background.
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
                .url("http://bbs.forum.example/get_res_subs_by_uid_2.php?uid=" + LoginInfoManager.getBBSUid(this))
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
                            // Replies sit under the "tlist" array. A missing key or field in any
                            // entry throws JSONException and ends the loop, so setList below is
                            // skipped and the adapter is not updated, even if some rows were
                            // already appended.
                            JSONArray jsonArray = jsonObject.getJSONArray("tlist");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                MyReplyBean itemBean = new MyReplyBean();
                                itemBean.setMessage(jsonObject1.getString("message"));
                                itemBean.setSubject(jsonObject1.getString("subject"));
                                itemBean.setFloor(jsonObject1.getString("floor"));
                                itemBean.setTid(jsonObject1.getString("tid"));
                                itemBean.setReply(jsonObject1.getString("reply"));
                                itemBean.setUpdatedate(jsonObject1.getString("updatedate"));
                                list.add(itemBean);
                            }
                            // The same list instance is handed over, and notifyDataSetChanged
                            // redraws every row because no finer change events are sent.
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
            // The Up arrow enabled in onCreate arrives as android.R.id.home and closes this
            // screen; any other item gets the default handling.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
