/*
 * Backs a grid of group chat members in which real members share the list with placeholder
 * entries: an add button, a delete button and blank fillers. setData loads the members, moves the
 * creator to the front, then appends add and delete entries according to the current member's
 * rights. Those rights come from mCurrentMemberGuid and isManager, so both must be set before
 * setData, and the current member must be in the loaded list. Delete status pads the last grid row
 * with blanks sized by mNumColumns, and common status removes them. getData returns only the real
 * members.
 */
package com.health.im.chat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.health.im.chat.domain.GroupChatMember;
import com.health.im.chat.widget.GroupChatSettingsMemberView;
import com.seldafen.app.MyBaseAdapter;
import com.seldafen.util.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class GroupChatMembersAdapter extends MyBaseAdapter<GroupChatMember>{
    private final String TAG = GroupChatMembersAdapter.class.getSimpleName();

    private static final String STR_GUID = "guid ";
    private static final String STR_NOT_EXIST = " not exist";

    /**
     * Grid column count; it must be set to a non-zero value before toDeleteMemberStatus, because
     * createBlankButtons divides by it.
     */
    private int mNumColumns;
    private String mCurrentMemberGuid;
    private boolean isManager = false;
    private boolean isDeleteStatus = false;
    /**
     * Turned on whenever a non-empty member list arrives, and turned off only when common status
     * finds no real members left.
     */
    private boolean mDeleteBtnEnable = false;
    private boolean mShowRoleView = false;

    public GroupChatMembersAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View returnView = convertView;
        // Reads mList directly, so the position must be within the list.
        GroupChatMember member = mList.get(position);
        if (returnView instanceof GroupChatSettingsMemberView) {
            // Reused views are always rebound to the member at this position.
            ViewHolder holder = (ViewHolder) returnView.getTag(); // recycle
            if (null != holder.memberView) {
                holder.memberView.setIsDelete(isDeleteStatus);
                holder.memberView.setDeleteBtnEnable(mDeleteBtnEnable);
                holder.memberView.setShowRoleView(mShowRoleView);
                holder.memberView.setGroupChatMember(mList.get(position));
            }
        } else {
            ViewHolder holder = new ViewHolder();
            GroupChatSettingsMemberView memberView = new GroupChatSettingsMemberView(mContext);
            memberView.setIsDelete(isDeleteStatus);
            memberView.setDeleteBtnEnable(mDeleteBtnEnable);
            memberView.setShowRoleView(mShowRoleView);
            memberView.setGroupChatMember(member);
            memberView.setTag(holder);
            holder.memberView = memberView;
            returnView = memberView;
        }
        return returnView;
    }

    public void setData(List<GroupChatMember> list) {
        mList.clear();
        mList.addAll(list);

        // Set from the incoming list before any button entries are appended.
        setDeleteBtnEnable(list);

        // Done before the buttons are added, so the creator leads the grid and the buttons stay at
        // the end.
        moveCreatorToFirst();

        // Both checks look up mCurrentMemberGuid in the list just loaded.
        if (couldAddMember()) {
            mList.add(createAddButton());
        }
        if (couldDeleteMember()) {
            mList.add(createDeleteButton());
        }
        notifyDataSetChanged();
    }

    public void addMembers(List<GroupChatMember> newMemberList) {
        if (newMemberList == null || newMemberList.isEmpty()) {
            return;
        }

        // not contain duplicated group member
        for (ListIterator<GroupChatMember> listIterator = newMemberList.listIterator(); listIterator.hasNext();) {
            GroupChatMember member = listIterator.next();

            // Uses GroupChatMember equality and removes the duplicate from the caller's own list,
            // so that list must allow removal.
            if (mList.contains(member)) {
                listIterator.remove();
            }
        }

        if (!newMemberList.isEmpty()) {
            // New members go in ahead of the trailing buttons. Example: 3 members plus add and
            // delete entries give a count of 5, so the members are inserted at index 3, before the
            // add entry.
            if (couldDeleteMember()) {
                mList.addAll(getCount() - 2, newMemberList);
            } else {
                mList.addAll(getCount() - 1, newMemberList);
            }
            setDeleteBtnEnable(newMemberList);
            notifyDataSetChanged();
        }
    }

    public void removeMember(int position) {
        if (position > -1 && position < getCount()) {
            mList.remove(position);

            // In delete status one blank is appended for each removed entry, so the count stays
            // the same and the grid rows remain filled.
            if (isDeleteStatus()) {
                mList.add(createBlankButton());
            }

            // if empty, then toCommonStatus
            if (getData().isEmpty()) {
                toCommonStatus();
            }
            notifyDataSetChanged();
        }
    }

    private GroupChatMember createAddButton() {
        GroupChatMember addBtn = new GroupChatMember();
        addBtn.setGroupRole("-1");
        addBtn.setXbId("add");
        addBtn.setGuid("add");
        return addBtn;
    }

    private GroupChatMember createDeleteButton() {
        GroupChatMember deleteBtn = new GroupChatMember();
        deleteBtn.setGroupRole("-2");
        deleteBtn.setXbId("delete");
        deleteBtn.setGuid("delete");
        return deleteBtn;
    }

    private void createBlankButtons() {
        // Fills the last row to a multiple of mNumColumns. Example: 4 columns and 6 entries give
        // (4 - 2) % 4 = 2 blanks, for 8 entries in total; 8 entries give (4 - 0) % 4 = 0 blanks.
        int blankCounts = (mNumColumns - getCount() % mNumColumns) % mNumColumns;
        for (int index = 0; index < blankCounts; index++) {
            mList.add(createBlankButton());
        }
    }

    private void removeBlankButtons() {
        for (ListIterator<GroupChatMember> listIterator = mList.listIterator(); listIterator.hasNext();) {
            GroupChatMember blankBtn = listIterator.next();

            if (blankBtn.isBlankBtn()) {
                listIterator.remove();
            }
        }

    }

    private GroupChatMember createBlankButton() {
        GroupChatMember blankMember = new GroupChatMember();
        blankMember.setGroupRole("-3");
        // The id includes the count at creation time. Blanks added one after another therefore get
        // distinct ids, such as blankMember6 and then blankMember7.
        blankMember.setXbId("blankMember" + getCount());
        blankMember.setGuid("blankMember" + getCount());
        return blankMember;
    }

    public void toDeleteMemberStatus() {
        // Does nothing when the list holds only placeholder entries.
        if (getData().isEmpty()) {
            return;
        }
        isDeleteStatus = true;
        createBlankButtons();
        notifyDataSetChanged();
    }

    public void toCommonStatus() {
        isDeleteStatus = false;
        removeBlankButtons();

        // With no real members left, the members' delete buttons are disabled.
        if (getData().isEmpty()) {
            setDeleteBtnEnable(false);
        }
        notifyDataSetChanged();
    }

    public void setNumColumns(int numColumns) {
        mNumColumns = numColumns;
    }

    public boolean isDeleteStatus() {
        return isDeleteStatus;
    }

    /**
     * get real group members, not contains add button, delete button and blank
     * button
     */
    public List<GroupChatMember> getData() {
        // Filters a copy, so mList keeps its placeholders. removeAll matches entries by equals.
        List<GroupChatMember> members = new ArrayList<GroupChatMember>();
        members.addAll(mList);
        List<GroupChatMember> deleteList = new ArrayList<GroupChatMember>();
        for (ListIterator<GroupChatMember> listIterator = members.listIterator(); listIterator.hasNext();) {
            GroupChatMember member = listIterator.next();
            if (member.isAddBtn() || member.isDeleteBtn() || member.isBlankBtn()) {
                deleteList.add(member);
            }
        }
        members.removeAll(deleteList);
        return members;
    }

    /**
     * Moves only the first creator found; if none is found, this is logged and the order is left
     * as it is.
     */
    public void moveCreatorToFirst() {
        GroupChatMember creator = null;
        for (ListIterator<GroupChatMember> listIterator = mList.listIterator(); listIterator.hasNext();) {
            GroupChatMember member = listIterator.next();
            if (member.isCreator()) {
                creator = member;
                listIterator.remove();
                break;
            }
        }
        if (creator == null) {
            Logger.d(TAG, "creator must not be null");
        } else {
            mList.add(0, creator);
        }
    }

    /**
     * Returns the first entry with an equal guid, and this can include placeholder entries such as
     * the ones with guid "add" or "delete".
     */
    public GroupChatMember getItem(String guid) {
        if (null == mList || mList.isEmpty()) {
            Logger.d(TAG, "mList is null or empty");
            return null;
        }
        for (ListIterator<GroupChatMember> listIterator = mList.listIterator(); listIterator.hasNext();) {
            GroupChatMember member = listIterator.next();
            if (member.getGuid().equals(guid)) {
                return member;
            }
        }

        return null;
    }

    public boolean isCreator(String guid) {
        GroupChatMember member = getItem(guid);
        if (null == member) {
            Logger.d(TAG, STR_GUID + guid + STR_NOT_EXIST);
            return false;
        }
        return member.isCreator();
    }

    public boolean isDoctor(String guid) {
        GroupChatMember member = getItem(guid);
        if (null == member) {
            Logger.d(TAG, STR_GUID + guid + STR_NOT_EXIST);
            return false;
        }
        return member.isDoctor();
    }

    public boolean isPatient(String guid) {
        GroupChatMember member = getItem(guid);
        if (null == member) {
            Logger.d(TAG, STR_GUID + guid + STR_NOT_EXIST);
            return false;
        }
        return member.isPatient();
    }

    /**
     * per GuId, to get corresponding xbId
     * @param guid
     * @return xbId corresponding to GuId
     */
    public String getXbId(String guid) {
        GroupChatMember member = getItem(guid);
        if (null == member) {
            Logger.d(TAG, STR_GUID + guid + STR_NOT_EXIST);
            return "";
        }
        return member.getXbId();
    }

    public boolean couldDeleteMember() {
        // Any right that allows deleting also allows adding, so when the delete entry is present
        // the add entry is always present too.
        return isCreator(mCurrentMemberGuid) || isManager;
    }

    /**
     * Doctor, Creator, Administrator, are can add member
     * @return whether could add member
     */
    private boolean couldAddMember() {
        return isCreator(mCurrentMemberGuid) || isDoctor(mCurrentMemberGuid) || isManager;
    }

    public String getCurrentMemberGuid() {
        return mCurrentMemberGuid;
    }

    public void setCurrentMemberGuid(String currentMemberGuid) {
        this.mCurrentMemberGuid = currentMemberGuid;
    }

    public void setIsManager(boolean isManager) {
        this.isManager = isManager;
    }

    /**
     * Can only turn the flag on; setDeleteBtnEnable(boolean) is the only way to turn it off.
     */
    private void setDeleteBtnEnable(List<GroupChatMember> newMemberList) {
        if (!newMemberList.isEmpty()) {
            mDeleteBtnEnable = true;
        }
    }

    private void setDeleteBtnEnable(boolean enable) {
        mDeleteBtnEnable = enable;
    }

    public void setShowRoleView(boolean showRoleView) {
        mShowRoleView = showRoleView;
    }

    // NOTE: holder not contain listener currently
    public static class ViewHolder {
        /**
         * Assigned when the view is created in getView and read back when that view is recycled.
         */
        GroupChatSettingsMemberView memberView;
    }
}
