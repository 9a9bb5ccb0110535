package com.lanvonix.gphone.student.activity;

import static com.lanvonix.gphone.student.activity.MistakeSectionTest.PAD4;
import static com.lanvonix.gphone.student.activity.MistakeSectionTest.entity;
import static com.lanvonix.gphone.student.activity.MistakeSectionTest.groupRow;
import static com.lanvonix.gphone.student.activity.MistakeSectionTest.open;
import static com.lanvonix.gphone.student.activity.MistakeSectionTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ExpandableListView;

import com.lanvonix.gphone.student.R;
import com.lanvonix.gphone.student.adapter.FavouriteSectionAdapter;
import com.lanvonix.gphone.student.bean.DataTeacherEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The favourites screen counts favourites, never mistakes. */
@RunWith(RobolectricTestRunner.class)
public class FavouriteSectionTest {
    @Test
    public void rowsShowFavouriteCounts() {
        ExpandableListView list = open(FavouriteSectionActivity.class,
                entity("1", "5", "42", entity("11", "9", "3")),
                entity("2", "6", null, entity("21", "8", null)));
        View row = groupRow(list, 0);
        assertEquals("Name 1", text(row, R.id.tv_exa_father));
        assertEquals("Favourites: \u00a0\u00a042", text(row, R.id.tv_exa_error));
        assertEquals("Favourites: " + PAD4 + "3", text(list.getExpandableListAdapter().getChildView(0, 0, true, null, list), R.id.tv_exa_error));
        row = groupRow(list, 1);
        assertEquals("(hidden)", text(row, R.id.tv_exa_error));
        assertEquals(View.INVISIBLE, row.findViewById(R.id.iv_right_row).getVisibility());
        View child = list.getExpandableListAdapter().getChildView(1, 0, true, null, list);
        assertEquals("(hidden)", text(child, R.id.tv_exa_error));

        ((DataTeacherEntity) list.getExpandableListAdapter().getChild(0, 0)).setData(null);
        assertEquals("Name 11", text(list.getExpandableListAdapter().getChildView(0, 0, true, child, list), R.id.tv_exa_child));
    }

    @Test
    public void updateFollowsFavouriteCounts() {
        ExpandableListView list = open(FavouriteSectionActivity.class,
                entity("1", "0", "2", entity("11", "0", "1")),
                entity("2", "4", "0", entity("21", "4", "1")),
                entity("3", "0", "3"));
        FavouriteSectionAdapter adapter = (FavouriteSectionAdapter) list.getExpandableListAdapter();
        Activity screen = (Activity) list.getContext();

        adapter.updateErrorSection("2", "21");
        assertEquals(2, adapter.getGroupCount());
        adapter.updateErrorSection("1", "");
        assertEquals("0", adapter.getGroup(0).getData().getFavoriteNum());
        assertEquals("(hidden)", text(groupRow(list, 0), R.id.tv_exa_error));
        adapter.updateErrorSection("1", "11");
        assertEquals(1, adapter.getGroupCount());
        assertFalse(screen.isFinishing());
        adapter.updateErrorSection("3", "0");
        assertTrue(screen.isFinishing());
    }
}
