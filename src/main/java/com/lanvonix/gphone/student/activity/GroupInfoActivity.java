package com.lanvonix.gphone.student.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.lanvonix.gphone.student.R;
import com.lanvonix.gphone.student.bean.GroupInfoBean;
import com.lanvonix.gphone.student.inter.AsyncCallBack;
import com.lanvonix.gphone.student.requestTask.RequestGroupInfoTask;

/**
 * Shows the name of the group that it is opened with, or why it could not be loaded.
 */
public class GroupInfoActivity extends Activity implements AsyncCallBack {
    public static final String EXTRA_GROUP_ID = "groupId";
    private TextView tvGroupInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_info);
        tvGroupInfo = findViewById(R.id.tv_group_info);
        new RequestGroupInfoTask(this, getIntent().getStringExtra(EXTRA_GROUP_ID), this).start();
    }

    @Override
    public void update(Object data) {
        tvGroupInfo.setText(((GroupInfoBean) data).getName());
    }

    @Override
    public void dataError(int code, String message) {
        tvGroupInfo.setText(getString(R.string.group_info_error, code, message == null ? "" : message));
    }
}
