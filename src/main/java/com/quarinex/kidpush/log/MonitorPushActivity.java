/*
 * Screen that shows the shared AppLog.logList in a text view, one entry per line. It reads the
 * list on creation and again on each click of the refresh view. When the list is null or empty it
 * shows a placeholder instead.
 */
package com.quarinex.kidpush.log;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quarinex.elbevia.R;

import java.util.ArrayList;
import java.util.List;

import app.log3.AppLog;

public class MonitorPushActivity extends Activity {

    public TextView logView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monitor);
        logView = findViewById(R.id.msgTv);
        displayLogs();

        findViewById(R.id.refreshTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displayLogs();
            }
        });
    }

    private void displayLogs() {
        List<String> lls = AppLog.logList;
        if (lls == null || lls.size() == 0) {
            logView.setText("暂无日志信息");
            return;
        }
        // The loop runs over this snapshot, not over the shared list itself.
        List<String> copyList = new ArrayList<>();
        copyList.addAll(AppLog.logList);
        // Clearing the text first makes each refresh replace the shown log rather than add to it.
        logView.setText("");
        for (String str : copyList) {
            logView.append(str);
            logView.append("\n");
        }
        logView.invalidate();
    }
}
