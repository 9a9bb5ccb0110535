package com.lanvonix.gphone.student.activity;

import static com.lanvonix.gphone.student.activity.MistakeSectionTest.entity;
import static com.lanvonix.gphone.student.activity.MistakeSectionTest.groupRow;
import static com.lanvonix.gphone.student.activity.MistakeSectionTest.open;
import static com.lanvonix.gphone.student.activity.MistakeSectionTest.text;

import android.view.View;
import android.widget.ExpandableListView;

import com.lanvonix.gphone.student.R;
import com.lanvonix.gphone.student.bean.DataTeacherEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start in its host, Robolectric; an example, not a test: mvn -q test -Dtest=AppStart
 * opens each screen and prints what its rows show, the group screen against stubs/GroupServer.java.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void run() throws Exception {
        DataTeacherEntity[] chapters = {
                entity("1", "7", "12", entity("11", "3", "0"), entity("12", "45", "123")),
                entity("2", "0", "5", entity("21", "0", "2")),
                entity("3", "128", "0")};
        System.out.println("Mistakes screen:");
        print(open(MistakeSectionActivity.class, chapters));
        System.out.println("Favourites screen:");
        print(open(FavouriteSectionActivity.class, chapters));

        Process server = GroupInfoTest.startServer();
        try {
            System.out.println("Group screen, group 7: " + GroupInfoTest.showGroup("7").getText());
            System.out.println("Group screen, group 99: " + GroupInfoTest.showGroup("99").getText());
        } finally {
            server.destroy();
        }
    }

    private static void print(ExpandableListView list) {
        for (int group = 0; group < list.getExpandableListAdapter().getGroupCount(); group++) {
            View row = groupRow(list, group);
            System.out.println("  " + text(row, R.id.tv_exa_father) + " | " + text(row, R.id.tv_exa_error) + " | arrow "
                    + (row.findViewById(R.id.iv_right_row).getVisibility() == View.VISIBLE ? "shown" : "hidden"));
            for (int child = 0; child < list.getExpandableListAdapter().getChildrenCount(group); child++) {
                View childRow = list.getExpandableListAdapter().getChildView(group, child, false, null, list);
                System.out.println("    " + text(childRow, R.id.tv_exa_child) + " | " + text(childRow, R.id.tv_exa_error));
            }
        }
    }
}
