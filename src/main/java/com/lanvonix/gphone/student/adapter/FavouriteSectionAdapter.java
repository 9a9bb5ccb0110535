/*
 * Feeds a two-level ExpandableListView of chapters and their sections, where each row shows a name
 * and, when it is not zero, a favourite count in red. setList supplies a SectionMistakeBean: its
 * getData() list holds the chapter entries, and each entry's getChildren() holds that chapter's
 * sections. getGroupView and getChildView read both levels on every bind. setmExpandableListView
 * must be called before a chapter row is tapped, because the tap handler expands and collapses
 * through that list. updateErrorSection either zeroes a chapter's count or drops a section,
 * finishes the hosting Activity once nothing countable remains, and then refreshes the list.
 */
package com.lanvonix.gphone.student.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvonix.gphone.student.R;
import com.lanvonix.gphone.student.bean.DataTeacherEntity;
import com.lanvonix.gphone.student.bean.DataWrongNumEntity;
import com.lanvonix.gphone.student.bean.SectionMistakeBean;
import com.lanvonix.gphone.student.utils.LogInfo;

import java.util.ArrayList;
import java.util.Iterator;

public class FavouriteSectionAdapter extends BaseExpandableListAdapter {
    /**
     * The source data. It is null until setList is called, and every count and getter below treats
     * a null bean or null list as empty.
     */
    private SectionMistakeBean mSectionFavouriteBean;
    private Context mContext;
    /**
     * Set through setmExpandableListView and used only by the tap handler on group rows.
     */
    private ExpandableListView mExpandableListView;
    private LayoutInflater layoutInflater;
    /**
     * Reassigned on each getGroupView call to the holder of the row being bound, so it only means
     * something during that call.
     */
    private ViewHolder holder;

    public FavouriteSectionAdapter(Context mContext) {
        this.mContext = mContext;
        layoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * Replaces the data and redraws. Passing null empties the list, because getGroupCount then
     * reports 0.
     */
    public void setList(SectionMistakeBean mSectionFavouriteBean) {
        this.mSectionFavouriteBean = mSectionFavouriteBean;
        notifyDataSetChanged();
    }

    public void setmExpandableListView(ExpandableListView mExpandableListView) {
        this.mExpandableListView = mExpandableListView;
    }

    @Override
    public int getGroupCount() {
        return mSectionFavouriteBean != null && mSectionFavouriteBean.getData() != null ? mSectionFavouriteBean.getData().size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int childCount = 0;
        // A null chapter entry or a null section list both give 0 sections, which getGroupView
        // then draws with the no-data background.
        if (mSectionFavouriteBean != null && mSectionFavouriteBean.getData() != null && mSectionFavouriteBean.getData().get(groupPosition) != null) {
            ArrayList<DataTeacherEntity> children = mSectionFavouriteBean.getData().get(groupPosition).getChildren();
            if (children != null)
                childCount = children.size();
        }

        return childCount;
    }

    @Override
    public DataTeacherEntity getGroup(int groupPosition) {
        // The position must lie within getGroupCount, because the list lookup itself is not
        // range-checked. A null bean or null list returns null.
        return mSectionFavouriteBean != null && mSectionFavouriteBean.getData() != null && mSectionFavouriteBean.getData().get
                (groupPosition) != null ? mSectionFavouriteBean.getData().get(groupPosition) : null;
    }

    @Override
    public DataTeacherEntity getChild(int groupPosition, int childPosition) {
        // Positions must be ones reported by getGroupCount and getChildrenCount. A null bean, list
        // or chapter entry returns null.
        return mSectionFavouriteBean != null && mSectionFavouriteBean.getData() != null && mSectionFavouriteBean.getData().get
                (groupPosition) != null ? mSectionFavouriteBean.getData().get(groupPosition).getChildren().get(childPosition) : null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, and hasStableIds returns false, so the list does not rely on
        // them across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // The row's views are inflated and looked up only once. A recycled convertView reuses
            // the ViewHolder stored in its tag.
            convertView = layoutInflater.inflate(R.layout.examination_father_item, null);
            holder = new ViewHolder();
            holder.frameLayout = convertView.findViewById(R.id.fl_middle);
            holder.txtFather = convertView.findViewById(R.id.tv_exa_father);
            holder.txtError = convertView.findViewById(R.id.tv_exa_error);
            holder.rightArrow = convertView.findViewById(R.id.iv_right_row);
            holder.txtError.setVisibility(View.VISIBLE);
            holder.rlLeftExamination = convertView.findViewById(R.id.rl_left_examination);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The listener is set again on every bind so it captures this row's current position and
        // expanded state. A tap expands the group with animation when it is collapsed and
        // collapses it when it is expanded.
        holder.rlLeftExamination.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isExpanded) {
                    mExpandableListView.expandGroup(groupPosition, true);
                } else {
                    mExpandableListView.collapseGroup(groupPosition);
                }
            }
        });

        // Picks one of three backgrounds: no sections, expanded, or collapsed. For example, an
        // expanded chapter with 3 sections gets examination_down, while a chapter with 0 sections
        // gets examination_no_data whether or not it is expanded.
        int childCount = getChildrenCount(groupPosition);
        if (childCount == 0) {
            holder.frameLayout.setBackgroundResource(R.drawable.examination_no_data);
        } else if (isExpanded) {
            holder.frameLayout.setBackgroundResource(R.drawable.examination_down);
        } else {
            holder.frameLayout.setBackgroundResource(R.drawable.examination_up);
        }

        if (getGroup(groupPosition) != null) {
            if (getGroup(groupPosition).getData() != null) {
                String favouriteNum = getGroup(groupPosition).getData().getFavoriteNum();
                // A null or "0" count hides both the count and the arrow. Visibility is set on
                // every bind because a recycled row may still carry the previous chapter's state.
                if (favouriteNum == null || "0".equals(favouriteNum)) {
                    holder.txtError.setVisibility(View.INVISIBLE);
                    holder.rightArrow.setVisibility(View.INVISIBLE);
                } else {
                    // Pad short counts with non-breaking spaces so the numbers line up
                    String numStr = favouriteNum;
                    // For example, "7" gets four non-breaking spaces in front, "12" gets two, and
                    // three or more digits are left as they are. Html.fromHtml turns each &#160;
                    // into a real non-breaking space.
                    if (numStr.length() == 1) {
                        numStr = "&#160;&#160;&#160;&#160;" + numStr;
                    } else if (numStr.length() == 2) {
                        numStr = "&#160;&#160;" + numStr;
                    }
                    holder.rightArrow.setVisibility(View.VISIBLE);
                    holder.txtError.setVisibility(View.VISIBLE);
                    // The label is the favourite_edition_num_txt string resource followed by the
                    // padded count inside a red font tag, and Html.fromHtml parses the whole
                    // string.
                    holder.txtError.setText(Html.fromHtml(mContext.getResources().getString(R.string.favourite_edition_num_txt) + "<font color='#ff0000'>" + numStr + "</font>"));
                }
            } else {
                // A chapter with no count data is shown the same way as one with a zero count.
                holder.rightArrow.setVisibility(View.INVISIBLE);
                holder.txtError.setVisibility(View.INVISIBLE);
            }
            holder.txtFather.setText(getGroup(groupPosition).getName());
        }
        return convertView;
    }

    /**
     * chapterId picks the chapter by getId().equals(chapterId), so every chapter entry needs a
     * non-null id. Does nothing but redraw when the bean or its list is null.
     */
    public void updateErrorSection(String chapterId, String sectionId) {
        boolean isSectionRemoved = false;
        if (mSectionFavouriteBean != null && mSectionFavouriteBean.getData() != null) {
            // An empty or "0" sectionId targets the whole chapter; any other value targets that
            // one section inside the chapter.
            if (TextUtils.isEmpty(sectionId) || "0".equals(sectionId)) {
                // Whole chapter: reset its count if it still has sections, otherwise drop it
                for (int i = 0, size = mSectionFavouriteBean.getData().size(); i < size; i++) {
                    DataTeacherEntity mDataTeacherEntity = mSectionFavouriteBean.getData().get(i);
                    // Only the first matching chapter is changed. The break right after remove(i)
                    // also keeps the loop, which uses the size captured before the change, from
                    // reading past the shortened list.
                    if (mDataTeacherEntity.getId().equals(chapterId)) {
                        if (mDataTeacherEntity.getChildren() != null && mDataTeacherEntity.getChildren().size() > 0) {
                            // A new count entity holding only "0" replaces the chapter's data, so
                            // getGroupView hides its count and arrow while its sections stay
                            // listed.
                            DataWrongNumEntity mDataWrongNumEntity = new DataWrongNumEntity();
                            mDataWrongNumEntity.setFavoriteNum("0");
                            mSectionFavouriteBean.getData().get(i).setData(mDataWrongNumEntity);
                        } else {
                            mSectionFavouriteBean.getData().remove(i);
                        }
                        break;
                    }
                }

            } else {

                LogInfo.log("sectionlog", "chapterId =" + chapterId + "  sectionId=" + sectionId);
                DataTeacherEntity mDataTeacherEntity;
                int index;
                // dataIndex and index track the positions of the chapter and the section, because
                // removal is done on the lists by position rather than through the iterators.
                int dataIndex = 0;
                for (Iterator<DataTeacherEntity> it = mSectionFavouriteBean.getData().iterator(); it.hasNext(); ) {
                    mDataTeacherEntity = it.next();
                    // Reset for each chapter. Only a removal inside a matching chapter ends the
                    // outer loop; otherwise the search goes on to later chapters.
                    isSectionRemoved = false;
                    if (mDataTeacherEntity.getId().equals(chapterId)) {
                        if (mDataTeacherEntity.getChildren() != null) {
                            index = 0;
                            for (Iterator<DataTeacherEntity> it2 = mDataTeacherEntity.getChildren().iterator(); it2.hasNext(); ) {
                                DataTeacherEntity mChildDataTeacherEntity = it2.next();
                                // Example: chapters [A, B], where B has id "5" and sections [s1,
                                // s2]. Calling updateErrorSection("5", "s2") reaches dataIndex 1
                                // and index 1 and removes s2.
                                if (sectionId.equals(mChildDataTeacherEntity.getId())) {
                                    LogInfo.log("sectionlog", "remove mChildDataTeacherEntity index=" + index);
                                    mDataTeacherEntity.getChildren().remove(index);
                                    isSectionRemoved = true;
                                    // When the chapter has count data that is null or "0", the
                                    // whole chapter is removed at dataIndex, even if other
                                    // sections remain. Continuing the example with B's count at
                                    // "0", the list becomes [A]. A chapter with no count data is
                                    // kept.
                                    if (mDataTeacherEntity.getData() != null) {
                                        String favouriteNum = mDataTeacherEntity.getData().getFavoriteNum();
                                        if (favouriteNum == null || "0".equals(favouriteNum)) {
                                            mSectionFavouriteBean.getData().remove(dataIndex);
                                            break;
                                        }
                                    }
                                    // Stops after the first matching section. Together with the
                                    // outer break, neither iterator is advanced after its list has
                                    // changed.
                                    break;
                                }
                                index++;
                            }
                        }
                        if (isSectionRemoved) {
                            break;
                        }
                    }
                    dataIndex++;
                }
            }
            // Close the screen once nothing is left to show
            boolean haveData = false;
            // A chapter keeps the screen open if its own count is non-null and not "0", or if it
            // still lists any section; section counts are not checked. Example: a single remaining
            // chapter with count "0" and an empty section list leaves haveData false.
            for (int i = 0, size = mSectionFavouriteBean.getData().size(); i < size; i++) {
                DataTeacherEntity mDataTeacherEntity = mSectionFavouriteBean.getData().get(i);
                if (mDataTeacherEntity != null && mDataTeacherEntity.getData() != null) {

                    String favouriteNum = mDataTeacherEntity.getData().getFavoriteNum();
                    if (favouriteNum != null && !"0".equals(favouriteNum)) {
                        haveData = true;
                    }
                }
                if (mDataTeacherEntity != null && mDataTeacherEntity.getChildren() != null && mDataTeacherEntity.getChildren().size
                        () > 0) {
                    haveData = true;
                }

            }
            // mContext must be an Activity whenever this can be reached, because it is cast to one
            // to finish the screen.
            if (!haveData) {
                ((Activity) mContext).finish();
            }
        }
        // Redraws even when the bean or list was null and nothing changed.
        notifyDataSetChanged();

    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolderChild mViewHolderChild;
        if (convertView == null) {
            // Inflated only when no recycled view is given. The ViewHolderChild stored in the tag
            // saves repeated findViewById calls.
            convertView = layoutInflater.inflate(R.layout.examination_child_item, null);
            mViewHolderChild = new ViewHolderChild();
            mViewHolderChild.txtChild = convertView.findViewById(R.id.tv_exa_child);
            mViewHolderChild.txtError = convertView.findViewById(R.id.tv_exa_error);
            mViewHolderChild.txtError.setVisibility(View.VISIBLE);
            convertView.setTag(mViewHolderChild);
        } else {
            mViewHolderChild = (ViewHolderChild) convertView.getTag();
        }
        // The name is always written; the count only when the section has count data, otherwise it
        // is hidden.
        if (getChild(groupPosition, childPosition) != null) {
            if (getChild(groupPosition, childPosition).getData() != null) {
                String favouriteNum = getChild(groupPosition, childPosition).getData().getFavoriteNum();
                // A null or "0" count hides only the count, since section rows have no arrow.
                if (favouriteNum == null || "0".equals(favouriteNum)) {
                    mViewHolderChild.txtError.setVisibility(View.INVISIBLE);
                } else {
                    String numStr = favouriteNum;
                    // Uses the same padding as the chapter rows: four non-breaking spaces before
                    // one digit, two before two digits, and none before longer counts.
                    if (numStr.length() == 1) {
                        numStr = "&#160;&#160;&#160;&#160;" + numStr;
                    } else if (numStr.length() == 2) {
                        numStr = "&#160;&#160;" + numStr;
                    }
                    mViewHolderChild.txtError.setVisibility(View.VISIBLE);
                    // The label is the favourite_edition_num_txt string resource plus the padded
                    // count in red, parsed by Html.fromHtml.
                    mViewHolderChild.txtError.setText(Html.fromHtml(mContext.getResources().getString(R.string.favourite_edition_num_txt) + "<font color='#ff0000'>" + numStr + "</font>"));
                }
            } else {
                mViewHolderChild.txtError.setVisibility(View.INVISIBLE);
            }
            mViewHolderChild.txtChild.setText(getChild(groupPosition, childPosition).getName());
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Holds the chapter row's views in the row's tag. rlLeftExamination is the tap target for
     * expanding and collapsing, and frameLayout carries the state background.
     */
    public final class ViewHolder {
        FrameLayout frameLayout;
        TextView txtFather;
        TextView txtError;
        ImageView rightArrow;
        RelativeLayout rlLeftExamination;
    }

    /**
     * Holds the section row's name and count views in the row's tag.
     */
    public final class ViewHolderChild {
        TextView txtChild;
        TextView txtError;
    }
}
