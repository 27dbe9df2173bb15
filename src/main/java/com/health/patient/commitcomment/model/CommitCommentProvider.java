/*
 * Card provider that renders a comment input with a live character counter and exposes the typed
 * text. render stores the EditText in a field, so getCommitComment returns null until a card has
 * been rendered. After that it returns the trimmed text of the most recently rendered input.
 */
package com.health.patient.commitcomment.model;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.CardProvider;
import com.linhe.people.R;

public class CommitCommentProvider extends CardProvider<CommitCommentProvider> {

    private EditText comment;

    public String getCommitComment() {
        String commentContent = null;
        if (comment != null) {
            commentContent = comment.getText().toString().trim();
        }
        return commentContent;
    }

    @Override
    public void render(@NonNull View view, @NonNull Card card) {
        super.render(view, card);
        final Context context = view.getContext();

        final TextView commentLimit = (TextView) view.findViewById(R.id.comment_limit);
        // The limit comes from a string resource and must parse as an integer, or render throws
        // NumberFormatException.
        final int limit = Integer.parseInt(context.getString(R.string.symptom_limit));
        final String defaultLimit = String.format(context.getString(com.health.im.R.string.feedback_content_words_hint), String.valueOf(limit));
        commentLimit.setText(defaultLimit);

        comment = (EditText) view.findViewById(R.id.comment);
        // Each render adds a new watcher to the EditText it finds. The counter uses the untrimmed
        // length. For example, a limit of 200 with 15 characters typed shows 185, and an empty
        // field shows the full default text again.
        comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                int inputCount = comment.getText().length();
                if (inputCount == 0) {
                    commentLimit.setText(defaultLimit);
                } else {
                    commentLimit.setText(String.format(context.getString(com.health.im.R.string.feedback_content_words_hint), limit - inputCount));
                }
            }
        });
    }
}
