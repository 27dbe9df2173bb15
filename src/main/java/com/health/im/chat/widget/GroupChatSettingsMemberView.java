/*
 * Draws one cell of a group settings member grid from a GroupChatMember, which is either a real
 * member or an add, delete or blank placeholder. The flags set by setIsDelete, setDeleteBtnEnable
 * and setShowRoleView are read only inside setUI, and only setGroupChatMember calls setUI. So set
 * the flags first, then the member, or the cell shows stale state. In delete mode the add and
 * delete placeholders hide their images, and every real member except the creator shows a delete
 * icon.
 */
package com.health.im.chat.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.health.im.R;
import com.health.im.chat.domain.GroupChatMember;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.Logger;

public class GroupChatSettingsMemberView extends SNSItemView {
    private TextView mNameView;
    private ImageView mAvatarView;
    private ImageView mDeleteIconView;
    private GroupChatMember mGroupChatMember;
    private boolean mIsDelete;
    /**
     * Picks the enabled or the unavailable delete-button image when the cell is the delete
     * placeholder.
     */
    private boolean mDeleteBtnEnable = true;
    private ImageView mRoleView;
    private boolean mShowRoleView = false;

    public GroupChatSettingsMemberView(Context context) {
        super(context);
        init();
    }

    public void setGroupChatMember(GroupChatMember groupChatMember) {
        mGroupChatMember = groupChatMember;
        setUI();

    }
    public void setIsDelete(boolean isDelete){
        mIsDelete = isDelete;
    }
    public void setDeleteBtnEnable(boolean isEnable){
        mDeleteBtnEnable = isEnable;
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }


    private void init() {
        // Clears any earlier children, so init running from both the constructor and
        // onFinishInflate leaves a single copy of the layout.
        removeAllViews();
        LayoutInflater factory = LayoutInflater.from(mContext);
        View convertView = factory.inflate(R.layout.group_chat_member, null);
        addView(convertView);

        mNameView = (TextView)convertView.findViewById(R.id.member_name);
        mAvatarView = (ImageView)convertView.findViewById(R.id.member_avatar);
        mDeleteIconView = (ImageView)convertView.findViewById(R.id.delete_icon);
        mRoleView = (ImageView)convertView.findViewById(R.id.role_view);
    }

    private void setUI() {
        if (mGroupChatMember == null) {
            Logger.e("GroupChatMember is null");
        } else {
            // Every visibility is reset on each call, because a reused cell may have shown a
            // different kind of member before.
            mNameView.setVisibility(View.VISIBLE);
            mAvatarView.setVisibility(View.VISIBLE);
            mDeleteIconView.setVisibility(View.INVISIBLE);
            mRoleView.setVisibility(View.INVISIBLE);
            // Add placeholder: the avatar image becomes the add button and the name is hidden. In
            // delete mode the button is hidden too, so adding is unavailable while deleting.
            if (mGroupChatMember.isAddBtn()) {
                mAvatarView.setImageResource(R.drawable.btn_group_chat_add_member);
                mAvatarView.setVisibility(mIsDelete ? View.INVISIBLE : View.VISIBLE);
                mNameView.setVisibility(View.INVISIBLE);
            } else if(mGroupChatMember.isDeleteBtn()){
                if(mDeleteBtnEnable){
                    mAvatarView.setImageResource(R.drawable.btn_group_chat_delete_member);
                }else{
                    mAvatarView.setImageResource(R.drawable.btn_delete_member_unavailable);
                }
                mAvatarView.setVisibility(mIsDelete ? View.INVISIBLE : View.VISIBLE);
                mNameView.setVisibility(View.INVISIBLE);
            }else if(mGroupChatMember.isBlankBtn()){
                mAvatarView.setVisibility(View.INVISIBLE);
                mNameView.setVisibility(View.INVISIBLE);
            }else{
                String avatarUrl = mGroupChatMember.getAvatar();
                // A null or empty avatar URL falls back to the default avatar instead of loading
                // an image.
                if(TextUtils.isEmpty(avatarUrl)){
                    mAvatarView.setImageResource(R.drawable.default_avatar);
                }else{
                    displayImage(avatarUrl, mAvatarView);
                }
                // The role icon shows only when enabled; doctor and patient roles each set their
                // own image.
                if(mShowRoleView){
                    mRoleView.setVisibility(View.VISIBLE);
                    if(mGroupChatMember.isDoctor()){
                        mRoleView.setImageResource(R.drawable.role_doctor);
                    }else if(mGroupChatMember.isPatient()){
                        mRoleView.setImageResource(R.drawable.role_patient);
                    }
                }
                mNameView.setText(mGroupChatMember.getNickName());
                if(mIsDelete){
                    // The creator never gets a delete icon, so the creator can't be marked for
                    // removal from this cell.
                    if(!mGroupChatMember.isCreator()){
                        mDeleteIconView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    public void setShowRoleView(boolean show){
        mShowRoleView = show;
    }
}
