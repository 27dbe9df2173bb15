/*
 * Shows one medal's detail: its text, the sender's name and the sender's avatar, all taken from
 * string extras of the launching intent. The views are looked up right after setContentView, the
 * title is set, and then the extras fill them.
 */
package com.health.im.conversation;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.health.im.R;
import com.garbenor.im.VCardProvider;
import com.seldafen.app.BaseActivity;

public class MedalDetailActivity extends BaseActivity {

    TextView medal_detail_content;
    ImageView medal_detail_sender_avatar;
    TextView medal_detail_sender_name;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medal_detail);
        medal_detail_content = (TextView) ButterKnife.findById(this, R.id.medal_detail_content);
        medal_detail_sender_avatar = (ImageView) ButterKnife.findById(this, R.id.medal_detail_sender_avatar);
        medal_detail_sender_name = (TextView) ButterKnife.findById(this, R.id.medal_detail_sender_name);

        initTitle();

        Intent intent = getIntent();
        // A missing extra arrives as null and is passed on as is. The avatar is looked up by
        // sender id, not by name.
        if(intent != null){
            String medalDetail = intent.getStringExtra("medal_detail_content");
            String senderId = intent.getStringExtra("medal_sender_id");
            String senderName = intent.getStringExtra("medal_sender_name");

            medal_detail_content.setText(medalDetail);
            medal_detail_sender_name.setText(senderName);
            VCardProvider.getInstance().setAvatar(medal_detail_sender_avatar, senderId);
        }

    }

    private void initTitle(){
        decodeSystemTitle(R.string.title_medal_detail, backClickListener);
    }
}
