package com.lanvonix.gphone.student.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.lanvonix.gphone.student.R;
import com.lanvonix.gphone.student.adapter.MistakeSectionAdapter;
import com.lanvonix.gphone.student.bean.DataTeacherEntity;
import com.lanvonix.gphone.student.bean.DataWrongNumEntity;
import com.lanvonix.gphone.student.bean.SectionMistakeBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MistakeSectionTest {
    static final String PAD4 = "\u00a0\u00a0\u00a0\u00a0";

    /** A chapter or section; no children given means none (null). */
    static DataTeacherEntity entity(String id, String wrongNum, String favoriteNum, DataTeacherEntity... children) {
        DataTeacherEntity entity = new DataTeacherEntity();
        entity.setId(id);
        entity.setName("Name " + id);
        DataWrongNumEntity counts = new DataWrongNumEntity();
        counts.setWrongNum(wrongNum);
        counts.setFavoriteNum(favoriteNum);
        entity.setData(counts);
        entity.setChildren(children.length == 0 ? null : new ArrayList<>(Arrays.asList(children)));
        return entity;
    }

    static <T extends Activity> ExpandableListView open(Class<T> screen, DataTeacherEntity... chapters) {
        SectionMistakeBean bean = new SectionMistakeBean();
        bean.setData(new ArrayList<>(Arrays.asList(chapters)));
        Intent intent = new Intent().putExtra(MistakeSectionActivity.EXTRA_SECTION, bean);
        return Robolectric.buildActivity(screen, intent).setup().get().findViewById(R.id.elv_section);
    }

    static View groupRow(ExpandableListView list, int group) {
        return list.getExpandableListAdapter().getGroupView(group, list.isGroupExpanded(group), null, list);
    }

    static String text(View row, int id) {
        TextView view = row.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "(hidden)";
    }

    static int background(View row) {
        return shadowOf(row.findViewById(R.id.fl_middle).getBackground()).getCreatedFromResId();
    }

    @Test
    public void rowsShowNamesAndPaddedCounts() {
        ExpandableListView list = open(MistakeSectionActivity.class,
                entity("1", "7", null, entity("11", "12", null), entity("12", "123", null)),
                entity("2", "0", null, entity("21", null, null)),
                entity("3", null, null));
        View row = groupRow(list, 0);
        assertEquals("Name 1", text(row, R.id.tv_exa_father));
        assertEquals("Mistakes: " + PAD4 + "7", text(row, R.id.tv_exa_error));
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_right_row).getVisibility());
        View child = list.getExpandableListAdapter().getChildView(0, 0, false, null, list);
        assertEquals("Name 11", text(child, R.id.tv_exa_child));
        assertEquals("Mistakes: \u00a0\u00a012", text(child, R.id.tv_exa_error));
        assertEquals("Mistakes: 123", text(list.getExpandableListAdapter().getChildView(0, 1, true, null, list), R.id.tv_exa_error));
        assertEquals("(hidden)", text(list.getExpandableListAdapter().getChildView(1, 0, true, null, list), R.id.tv_exa_error));

        for (int group = 1; group <= 2; group++) {
            row = groupRow(list, group);
            assertEquals("(hidden)", text(row, R.id.tv_exa_error));
            assertEquals(View.INVISIBLE, row.findViewById(R.id.iv_right_row).getVisibility());
        }
        assertEquals(R.drawable.examination_no_data, background(groupRow(list, 2)));

        ((DataTeacherEntity) list.getExpandableListAdapter().getChild(1, 0)).setData(null);
        assertEquals("Name 21", text(list.getExpandableListAdapter().getChildView(1, 0, true, child, list), R.id.tv_exa_child));
    }

    @Test
    public void tapOnChapterExpandsThenCollapses() {
        ExpandableListView list = open(MistakeSectionActivity.class, entity("1", "7", null, entity("11", "2", null)));
        View row = groupRow(list, 0);
        assertEquals(R.drawable.examination_up, background(row));
        row.findViewById(R.id.rl_left_examination).performClick();
        assertTrue(list.isGroupExpanded(0));
        row = groupRow(list, 0);
        assertEquals(R.drawable.examination_down, background(row));
        row.findViewById(R.id.rl_left_examination).performClick();
        assertFalse(list.isGroupExpanded(0));
    }

    @Test
    public void updateRemovesSectionsAndChaptersThenFinishes() {
        ExpandableListView list = open(MistakeSectionActivity.class,
                entity("1", "7", null, entity("11", "12", null), entity("12", "3", null)),
                entity("2", "0", null, entity("21", "5", null)),
                entity("3", "4", null));
        MistakeSectionAdapter adapter = (MistakeSectionAdapter) list.getExpandableListAdapter();
        Activity screen = (Activity) list.getContext();

        adapter.updateErrorSection("1", "11");
        assertEquals(1, adapter.getChildrenCount(0));
        assertEquals("12", adapter.getChild(0, 0).getId());
        adapter.updateErrorSection("2", "21");
        assertEquals(2, adapter.getGroupCount());
        adapter.updateErrorSection("3", "");
        assertEquals(1, adapter.getGroupCount());
        adapter.updateErrorSection("1", "0");
        assertEquals("0", adapter.getGroup(0).getData().getWrongNum());
        assertEquals("(hidden)", text(groupRow(list, 0), R.id.tv_exa_error));
        assertFalse(screen.isFinishing());
        adapter.updateErrorSection("1", "12");
        assertEquals(0, adapter.getGroupCount());
        assertTrue(screen.isFinishing());
    }
}
