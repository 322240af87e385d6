/*
 * Shows a CSV file, whose path arrives in the path intent extra, as a table. initView sets
 * filePath and creates the adapter, and both are used later by initData and the handler, so
 * initView has to have run first. initData reads the file on a new thread and keeps lines with at
 * least five comma-separated fields. It then posts them to handler as JSON, and the handler parses
 * them back, may take the user name from them, and gives the list to the adapter.
 */
package com.obbevan.en.ui.profile.pdf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.databinding.PdfViewerBinding;
import app.profile.csv.CsvRecord;

import lib.base.core.data.local.UserManager;
import lib.base.core.adapter.BaseAdapter;
import lib.base.core.adapter.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.galrilio.baselibrary.ui.BaseActivity;
import com.obbevan.en.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class CsvPreviewActivity extends BaseActivity<PdfViewerBinding> {


    /**
     * Created in initView. The handler's setData call needs it to be set already.
     */
    public BaseAdapter<CsvRecord, BaseViewHolder> adapter;

    public String filePath = "";

    /**
     * Starts as the logged-in user's name, read when the activity object is built. The handler may
     * replace it with the name in the second parsed row.
     */
    public String userName = UserManager.getInstance().getUserInfo().getName();
    /**
     * Bound to the looper of the thread that builds the activity. Messages from the reader thread
     * are therefore handled, and the adapter updated, on that thread.
     */
    public final Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // The reader thread sends only what 1, and that message carries the rows as a JSON
            // string.
            if (msg.what == 1) {
                Gson gson = new Gson();
                String json = msg.obj.toString();
                // A TypeToken is needed so that Gson rebuilds a List of CsvRecord rather than
                // generic maps.
                List<CsvRecord> items = gson.fromJson(json, new TypeToken<List<CsvRecord>>() {
                }.getType());
                // the first row is the header, the name is taken from the first data row
                if (items.size() > 1) {
                    if (items.get(1).getName() != null) {
                        userName = items.get(1).getName();
                    }
                }
                // The header row stays in the list, so it is bound as position 0.
                adapter.setData(items);
            }
        }
    };

    public static String getUserName(CsvPreviewActivity activity) {
        return activity.userName;
    }

    public static String setUserName(CsvPreviewActivity activity, String userName) {
        activity.userName = userName;
        return userName;
    }

    /**
     * Sets params.width to newWidth truncated to an int and returns the same object. The caller
     * still has to apply it to the view.
     */
    public static ViewGroup.LayoutParams resizeParams(CsvPreviewActivity activity, ViewGroup.LayoutParams params, float newWidth) {
        activity.setParamsWidth(params, newWidth);
        return params;
    }

    public static BaseAdapter<CsvRecord, BaseViewHolder> getAdapter(CsvPreviewActivity activity) {
        return activity.adapter;
    }

    public static Handler getHandler(CsvPreviewActivity activity) {
        return activity.handler;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_csv_preview;
    }

    @Override
    public void initData() {
        // The file is read off the calling thread. Results reach the adapter only through handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                File csvFile = new File(filePath);
                List<CsvRecord> items = new ArrayList<>();
                FileInputStream inputStream = null;
                try {
                    inputStream = new FileInputStream(csvFile);
                    InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                    BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

                    String line = "";
                    while ((line = bufferedReader.readLine()) != null) {
                        Log.e("line -->", line);
                        // String.split drops trailing empty fields. A line such as a,b,c,d, yields
                        // four fields and is skipped.
                        String[] dataItem = line.split(",");
                        // Lines with fewer than five fields are dropped, and any fields after the
                        // fifth are ignored.
                        if (dataItem.length >= 5) {
                            CsvRecord csvRecord = new CsvRecord(dataItem[0], dataItem[1], dataItem[2], dataItem[3], dataItem[4]);
                            items.add(csvRecord);
                        }
                    }
                    Message msg = Message.obtain();
                    msg.what = 1;
                    msg.obj = new Gson().toJson(items);
                    handler.sendMessage(msg);
                } catch (IOException e) {
                    // If opening or reading fails, no message is posted and the adapter is never
                    // given data.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void initView() {
        // This must be set before initData's thread reads filePath.
        filePath = getIntent().getStringExtra("path");
        binding.recyclerView.setEnableScale(true);
        adapter = new CsvAdapter(this, this);
        binding.recyclerView.setAdapter(adapter);
    }

    public final ViewGroup.LayoutParams setParamsWidth(ViewGroup.LayoutParams params, float newWidth) {
        // The cast truncates toward zero, so a measured 123.9 becomes 123 px.
        params.width = (int) newWidth;
        return params;
    }

    @Override
    public void doClick(View v) {
        super.doClick(v);
        // Any click that reaches doClick closes the screen.
        onBackPressed();
    }
}
