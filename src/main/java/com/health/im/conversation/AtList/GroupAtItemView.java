/*
 * Inflates the member row layout into this item view and fills it from a GroupChatMember. The
 * member is kept, so whoever handles the row can read it back through getMember. The avatar and
 * name views are looked up once in init, so setData works only after construction.
 */
package com.health.im.conversation.AtList;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.health.im.R;
import com.health.im.chat.domain.GroupChatMember;
import com.seldafen.app.SNSItemView;

/**
 * A row in the @ list: one group member's avatar and nickname.
 */
public class GroupAtItemView extends SNSItemView {
    private ImageView mAvatarView;
    private TextView mNameView;
    private GroupChatMember mMember;

    public GroupAtItemView(Context context) {
        super(context);
        init();
    }

    private void init() {
        // Inflating with this view as root attaches the layout to it, so the lookups below search
        // the new children.
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.group_at_item, this);
        mAvatarView = (ImageView) convertView.findViewById(R.id.member_avatar);
        mNameView = (TextView) convertView.findViewById(R.id.member_name);
    }

    public void setData(GroupChatMember member) {
        mMember = member;
        // A null member resets the name and avatar, so the row keeps nothing of a member set
        // earlier.
        if (member == null) {
            mNameView.setText("");
            mAvatarView.setImageResource(R.drawable.default_avatar);
            return;
        }
        mNameView.setText(member.getNickName());
        // A null or empty avatar address skips the image load and shows the bundled default.
        if (TextUtils.isEmpty(member.getAvatar())) {
            mAvatarView.setImageResource(R.drawable.default_avatar);
        } else {
            displayImage(member.getAvatar(), mAvatarView);
        }
    }

    public GroupChatMember getMember() {
        return mMember;
    }
}
