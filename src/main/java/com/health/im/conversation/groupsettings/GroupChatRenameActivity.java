/*
 * Lets the user edit a group chat's name and save it. The current name and the group id arrive as
 * string extras, and setup runs in onContentChanged, which installs a length and character filter
 * on the text field before filling it. The title's save button checks the input and hands it to
 * the rename presenter, which reports back through the view callbacks. On success the new name
 * goes back to the caller with RESULT_OK and the activity finishes.
 */
package com.health.im.conversation.groupsettings;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.health.im.R;
import com.health.im.conversation.groupsettings.rename.RenameGroupChatPresenter;
import com.health.im.conversation.groupsettings.rename.RenameGroupChatPresenterImpl;
import com.health.im.conversation.groupsettings.rename.RenameGroupChatView;
import com.evtario.appbase.AppBaseActivity;
import com.seldafen.util.ToastUtil;
import com.seldafen.util.UiUtils;
import com.seldafen.widget.SystemTitle;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GroupChatRenameActivity extends AppBaseActivity implements RenameGroupChatView {

    /**
     * This key is used both to read the incoming name and to return the saved name in the result
     * intent.
     */
    public static final String KEY_GROUP_CHAT_NAME = "groupName";
    public static final String KEY_GROUP_CHAT_ID = "groupId";
    private final InputFilter nameFilter = new MyInputFilter();
    private EditText mGroupNameView;
    private String mGroupId;
    private SystemTitle mSystemTitle;
    private RenameGroupChatPresenter mRenamePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_chat_rename);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();

        String groupName = getIntent().getStringExtra(KEY_GROUP_CHAT_NAME);
        mGroupId = getIntent().getStringExtra(KEY_GROUP_CHAT_ID);

        initTitle();

        mGroupNameView = (EditText) findById(R.id.new_group_chat_name);
        // The filter is installed before setText, so the initial name is filtered too: it is cut
        // to 20 characters, or becomes empty if it contains any character outside the allowed set.
        mGroupNameView.setFilters(new InputFilter[]{nameFilter});
        mGroupNameView.setText(groupName);
        UiUtils.moveCursorEndForEditText(mGroupNameView);

        mRenamePresenter = new RenameGroupChatPresenterImpl(this, this);

    }

    private void initTitle() {
        mSystemTitle = (SystemTitle) findById(R.id.system_title);
        decodeSystemTitle(R.string.group_chat_name, backClickListener);
        overrideTitleActionBtn(R.string.save, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String newName = mGroupNameView.getText().toString();
                if (TextUtils.isEmpty(newName)) {
                    ToastUtil.getInstance(GroupChatRenameActivity.this).makeText(R.string.group_chat_name_not_empty);
                    return;
                }

                // A missing id shows no message; the save simply does nothing.
                if (TextUtils.isEmpty(mGroupId)) {
                    return;
                }

                hideSoftInputFromWindow();
                mRenamePresenter.renameGroupChat(mGroupId, newName);
            }
        });
    }

    @Override
    public void showProgress() {
        // The save button stays disabled until hideProgress, so it cannot be pressed again while a
        // rename is in progress.
        mSystemTitle.setRightBtnEnable(false);
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        mSystemTitle.setRightBtnEnable(true);
        dismissLoadingView();
    }

    @Override
    public void onRenameSuccess(String successMessage) {
        Intent intent = new Intent();
        // The name is read from the field again rather than kept from the click, so the result
        // holds whatever the field contains when success arrives.
        intent.putExtra(KEY_GROUP_CHAT_NAME, mGroupNameView.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onRenameFailure(String errorMessage) {
        ToastUtil.getInstance(this).makeText(errorMessage);
    }

    /**
     * 隐藏软键盘
     */
    private void hideSoftInputFromWindow() {
        // peekDecorView returns null if the window's decor has not been created yet, and then
        // there is no window to hide the keyboard from.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(
                    INPUT_METHOD_SERVICE);

            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private static class MyInputFilter implements InputFilter {

        private static final int MAX_NAME_LENGTH = 20;

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // keep is the number of characters that may still be inserted: 20 minus the text that
            // remains outside the replaced range. For example, with 18 characters present and 5
            // typed at the cursor, keep is 2, so only the first two are kept.
            int keep = MAX_NAME_LENGTH - (dest.length() - (dend - dstart));

            String regCharset = "^[\\s\u4e00-\u9fa5A-Za-z0-9_]+$";
            Pattern p = Pattern.compile(regCharset);
            Matcher m = p.matcher(source);
            // The source must consist only of whitespace, the common CJK ideograph range, ASCII
            // letters, digits and underscore, or the whole insertion is rejected. A deletion
            // passes an empty source, which fails this match, but returning an empty string still
            // lets the deletion happen.
            if (!m.find()) {
                return "";
            }

            if (keep <= 0) {
                return "";
            } else if (keep >= end - start) {
                return null; // keep original
            } else {
                return source.subSequence(start, start + keep);
            }
        }
    }
}
