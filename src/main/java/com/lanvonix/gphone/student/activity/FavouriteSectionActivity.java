package com.lanvonix.gphone.student.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ExpandableListView;

import com.lanvonix.gphone.student.R;
import com.lanvonix.gphone.student.adapter.FavouriteSectionAdapter;
import com.lanvonix.gphone.student.bean.SectionMistakeBean;

/**
 * Lists the chapters and sections that hold favourites; opened with a SectionMistakeBean.
 */
public class FavouriteSectionActivity extends Activity {
    public static final String EXTRA_SECTION = "section";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_section);
        ExpandableListView mExpandableListView = findViewById(R.id.elv_section);
        FavouriteSectionAdapter mAdapter = new FavouriteSectionAdapter(this);
        mAdapter.setmExpandableListView(mExpandableListView);
        mExpandableListView.setAdapter(mAdapter);
        mAdapter.setList((SectionMistakeBean) getIntent().getSerializableExtra(EXTRA_SECTION));
    }
}
