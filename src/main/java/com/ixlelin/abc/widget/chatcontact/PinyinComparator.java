/*
 * Comparator for group members. "#" entries sort after all others and tie with each other, and
 * other letters compare as plain strings.
 */
package com.ixlelin.abc.widget.chatcontact;

import com.ixlelin.abc.ui.model.GroupMemberModel;

import java.util.Comparator;

/**
 * Orders members by their sort letter A..Z, with "#" last.
 */
public class PinyinComparator implements Comparator<GroupMemberModel.LISTBean> {

    @Override
    public int compare(GroupMemberModel.LISTBean o1, GroupMemberModel.LISTBean o2) {
        boolean other1 = "#".equals(o1.getSortLetters()), other2 = "#".equals(o2.getSortLetters());
        if (other1 || other2) {
            return other1 == other2 ? 0 : other1 ? 1 : -1;
        }
        // Both letters must be non-null here. Plain String order puts "A" before "Z".
        return o1.getSortLetters().compareTo(o2.getSortLetters());
    }
}
