package com.health.patient.registrationpeople;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import com.health.patient.registrationpeople.view.PersonItemView;
import com.health.patient.registrationpeople.view.RegistrationCardItemView;
import com.health.patient.registrationpeople.view.VirtualRegistrationCardItemView;
import com.evtario.patientbase.bean.Person;
import com.evtario.patientbase.bean.RegistrationCard;
import com.seldafen.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Expandable list with one group per Person and one child per card of that person. Group and child
 * lists are kept index-aligned by alertData.
 */
public class RegistrationPeopleAdapter extends BaseExpandableListAdapter {
    private static final String TAG = RegistrationPeopleAdapter.class.getSimpleName();
    /**
     * Constant shared outside this class; the adapter itself does not use it.
     */
    public static final int ENABLE = 1;

    private final int mStatus;
    private final Context mContext;
    private final ExpandableListView mExpandableListView;
    private final List<Person> mPersonList;
    private final List<List<RegistrationCard>> mRegistrationCardList;

    private final View.OnClickListener mOnVirtualRegistrationCardInfoListener;

    private final View.OnClickListener mOnRebindRegistrationCardInfoListener;

    /**
     * Values of getIs_virtual_card that choose the child view type; any other value falls through
     * to logging.
     */
    private static final int VIRTUAL_CARD = 1;
    private static final int NO_VIRTUAL_CARD = 0;

    public RegistrationPeopleAdapter(Context mContext, int mStatus, ExpandableListView mExpandableListView,
                                     View.OnClickListener onVirtualRegistrationCardInfoListener,
                                     View.OnClickListener onRebindRegistrationCardInfoListener) {
        this.mContext = mContext;
        this.mStatus = mStatus;
        this.mExpandableListView = mExpandableListView;
        this.mOnVirtualRegistrationCardInfoListener = onVirtualRegistrationCardInfoListener;
        this.mOnRebindRegistrationCardInfoListener = onRebindRegistrationCardInfoListener;
        this.mPersonList = new ArrayList<Person>();
        this.mRegistrationCardList = new ArrayList<List<RegistrationCard>>();
    }

    /**
     * @return the number of groups in the list
     */
    @Override
    public int getGroupCount() {
        return mPersonList.size();
    }

    /**
     * @param groupPosition the position of the group for which the children
     *                      count should be returned
     * @return the amount of registration card in the specified group
     * of the list
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns the card list by reference, so a null card_info for a person throws here.
        return mRegistrationCardList.get(groupPosition).size();
    }

    /**
     * Gets the data associated with the given group
     *
     * @param groupPosition the position of the group for which the
     *                      need to get data
     * @return the data of the specified group
     */
    @Override
    public Person getGroup(int groupPosition) {
        return mPersonList.get(groupPosition);
    }

    /**
     * Gets the data associated with the given child within the given
     * group
     *
     * @param groupPosition the position of the group that the child
     *                      is in
     * @param childPosition the position of the child with respect to
     *                      other children in the group
     * @return the data of the child
     */
    @Override
    public RegistrationCard getChild(int groupPosition, int childPosition) {
        return mRegistrationCardList.get(groupPosition).get(childPosition);
    }

    /**
     * Gets the ID for the group at the given position.
     *
     * @param groupPosition the position of the group for which the ID is wanted
     * @return the ID associated with the group
     */
    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so they change whenever the data changes, which is why
        // hasStableIds is false.
        return groupPosition;
    }

    /**
     * Gets the ID for the given child within the given group.
     *
     * @param groupPosition the position of the group that contains the child
     * @param childPosition the position of the child within the group for which
     *                      the ID is wanted
     * @return the ID associated with the child
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Whether the child and group IDs are stable across changes to the
     * underlying data.
     *
     * @return whether or not the same ID always refers to the same object
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Gets a Person View
     *
     * @param groupPosition the position of the group for which the view is returned
     * @param isExpanded    whether the group is expanded or collapsed
     * @param convertView   the old view to reuse, if possible. You should check
     *                      that this view is non-null and of an appropriate type before
     *                      using. If it is not possible to convert this view to display
     *                      the correct data, this method can create a new view.
     * @param parent        the parent that this view will eventually be attached to
     * @return the View corresponding to the Person
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final Person person = getGroup(groupPosition);
        PersonViewHolder holder;
        View returnView;
        // Any recycled PersonItemView is reused. Its tag has to be the PersonViewHolder set below,
        // or the cast fails.
        if (convertView instanceof PersonItemView) {
            returnView = convertView;
            holder = (PersonViewHolder) returnView.getTag();
        } else {
            final PersonItemView itemView = new PersonItemView(mContext, person, mStatus, mOnRebindRegistrationCardInfoListener);
            itemView.setTag(holder = new PersonViewHolder(itemView));
            returnView = itemView;
        }
        holder.setData(person);
        return returnView;
    }


    /**
     * Gets a ChildView Relating to the medical card
     *
     * @param groupPosition the position of the group that contains the child
     * @param childPosition the position of the child (for which the View is
     *                      returned) within the group
     * @param isLastChild   Whether the child is the last child within the group
     * @param convertView   the old view to reuse, if possible. You should check
     *                      that this view is non-null and of an appropriate type before
     *                      using. If it is not possible to convert this view to display
     *                      the correct data, this method can create a new view.
     * @param parent        the parent that this view will eventually be attached to
     * @return the RegistrationCardView of current registration card
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final RegistrationCard registrationCard = getChild(groupPosition, childPosition);
        View returnView = convertView;
        // Each card kind needs its own view class, and instanceof keeps a recycled view of the
        // other kind from being reused.
        if (NO_VIRTUAL_CARD == registrationCard.getIs_virtual_card()) {
            RegistrationCardViewHolder holder;
            if (returnView instanceof RegistrationCardItemView) {
                holder = (RegistrationCardViewHolder) returnView.getTag();
            } else {
                final RegistrationCardItemView itemView = new RegistrationCardItemView(mContext, registrationCard, mStatus);
                holder = new RegistrationCardViewHolder(itemView);
                itemView.setTag(holder);
                returnView = itemView;
            }
            holder.setData(registrationCard);
        } else if (VIRTUAL_CARD == registrationCard.getIs_virtual_card()) {
            VirtualRegistrationCardViewHolder holder;
            if (returnView instanceof VirtualRegistrationCardItemView) {
                holder = (VirtualRegistrationCardViewHolder) returnView.getTag();
            } else {
                final VirtualRegistrationCardItemView itemView = new VirtualRegistrationCardItemView(mContext,
                        registrationCard, mStatus, mOnVirtualRegistrationCardInfoListener);
                holder = new VirtualRegistrationCardViewHolder(itemView);
                itemView.setTag(holder);
                returnView = itemView;
            }
            holder.setData(registrationCard);
        } else {
            // Hands back convertView unchanged, which may be null or a view still showing another
            // card.
            Logger.e(TAG, "Unknown type of medical card");
        }
        return returnView;
    }

    /**
     * Whether the child at the specified position is selectable.
     *
     * @param groupPosition the position of the group that contains the child
     * @param childPosition the position of the child within the group
     * @return whether the child is selectable.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Reports that not all items are enabled.
     *
     * @return always false
     */
    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    /**
     * Called when a group is expanded.
     *
     * @param groupPosition The group being expanded.
     */
    @Override
    public void onGroupExpanded(int groupPosition) {
    }

    /**
     * Called when a group is collapsed.
     *
     * @param groupPosition The group being collapsed.
     */
    @Override
    public void onGroupCollapsed(int groupPosition) {
    }

    /**
     * Combined child IDs are not used.
     *
     * @param groupId the group of the child
     * @param childId the child within the group
     * @return always 0
     */
    @Override
    public long getCombinedChildId(long groupId, long childId) {
        return 0;
    }

    /**
     * Combined group IDs are not used.
     *
     * @param groupId the group
     * @return always 0
     */
    @Override
    public long getCombinedGroupId(long groupId) {
        return 0;
    }

    /**
     * Use the new data package
     *
     * @param personList the person entity list to alter data
     */
    public void alertData(List<Person> personList) {
        // Both lists are cleared and refilled together so the index of a person matches the index
        // of its card list.
        mPersonList.clear();
        mRegistrationCardList.clear();
        for (final Person person : personList) {
            mPersonList.add(person);
            // Stores the person's own card list, not a copy. A null list here makes
            // getChildrenCount throw later.
            mRegistrationCardList.add(person.getCard_info());
        }
        notifyDataSetChanged();
    }

    /**
     * Notifies the attached observers that the underlying data has been changed,
     * then collapses and re-expands every group.
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Collapses and re-expands every group so all cards stay visible after a reload. It
        // depends on super having already told the list about the new group count.
        for (int i = 0; i < getGroupCount(); ++i) {
            mExpandableListView.collapseGroup(i);
            mExpandableListView.expandGroup(i);
        }
    }

    /**
     * @return always false, the list is never reported as empty
     */
    @Override
    public boolean isEmpty() {
        // Reporting non-empty stops ExpandableListView from swapping in its empty view; the
        // fragments show empty states on their own.
        return false;
    }

    /**
     * Keeps the created item view so a recycled row can be rebound without a lookup.
     */
    private static final class RegistrationCardViewHolder {
        private final RegistrationCardItemView view;

        RegistrationCardViewHolder(RegistrationCardItemView view) {
            this.view = view;
        }

        void setData(RegistrationCard registrationCard) {
            view.setRegistrationCard(registrationCard);
        }
    }

    // container of VirtualRegistrationCardItemView
    private static final class VirtualRegistrationCardViewHolder {
        private final VirtualRegistrationCardItemView view;

        VirtualRegistrationCardViewHolder(VirtualRegistrationCardItemView view) {
            this.view = view;
        }

        void setData(RegistrationCard registrationCard) {
            view.setVirtualRegistrationCard(registrationCard);
        }
    }

    private static final class PersonViewHolder {
        private final PersonItemView view;

        PersonViewHolder(PersonItemView view) {
            this.view = view;
        }

        void setData(Person person) {
            view.setPerson(person);
        }
    }
}
