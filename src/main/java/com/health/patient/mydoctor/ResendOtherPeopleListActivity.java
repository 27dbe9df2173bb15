/*
 * Lets the user pick a doctor as the target for resending a message. onCreate puts a single
 * MyAttentionDoctorFragment, given the same from_type, into a view pager, and the pick comes back
 * through onDoctorSelected. That method builds a RecentChat for the doctor and hands it to the
 * base class's showDialog. With from-type 7 the message is replaced by one carrying the intent's
 * h5_send_json, and dealAfterSend then opens the chat screen. A ResendOtherPeopleEndEvent closes
 * the activity.
 */
package com.health.patient.mydoctor;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.linhe.people.R;
import com.evtario.patientbase.MyFragmentPagerAdapter;
import com.evtario.patientbase.bean.DoctorInfo;
import com.garbenor.event.ResendOtherPeopleEndEvent;
import com.garbenor.im.RecentChat;
import com.garbenor.im.XMessage;
import com.garbenor.im.ui.ActivityType;
import com.garbenor.im.ui.IMGlobalSetting;
import com.garbenor.im.ui.ResendBaseActivity;
import com.seldafen.widget.SystemTitle;

import java.util.ArrayList;

public class ResendOtherPeopleListActivity extends ResendBaseActivity implements
        MyAttentionDoctorFragment.OnDoctorSelectedListener {
    private int mFromType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resend_other_people_list);
        this.initTitle();
        ViewPager mPager = (ViewPager) findViewById(com.health.im.R.id.viewpager);
        ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
        Bundle bd = new Bundle();
        // Defaults to 6 when the intent has no from_type; the fragment receives the same value.
        mFromType = getIntent().getIntExtra("from_type",
                6);
        bd.putInt("from_type", mFromType);
        Fragment first = MyAttentionDoctorFragment.newInstance(bd);
        fragmentList.add(first);
        MyFragmentPagerAdapter mPagerAdapter = new MyFragmentPagerAdapter(
                getSupportFragmentManager(), fragmentList);
        mPager.setAdapter(mPagerAdapter);
    }

    private void initTitle() {
        SystemTitle systemTitle = (SystemTitle) findViewById(R.id.system_title);
        if (null != systemTitle) {
            systemTitle.setTitle(getString(com.health.im.R.string.resend_select_people_title));
            systemTitle.setLeftBtn(getString(R.string.back), backClickListener);
        }
    }

    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof ResendOtherPeopleEndEvent) {
            finish();
        }
    }

    /**
     * The base class asks this; the answer is true only for from-type 7.
     */
    @Override
    protected boolean isSendReport() {
        return mFromType == 7;
    }

    @Override
    public void onDoctorSelected(DoctorInfo doctorInfo) {
        if (mFromType == 7) {
            String h5_send_json = getIntent().getStringExtra(
                    "h5_send_json");
            // A fresh message with a new id and type argument 12 is built, and its content is set
            // to the intent's JSON. This happens before showDialog, so the dialog works with this
            // message.
            setmMessage(IMGlobalSetting.msgFactory.createXMessage(XMessage.buildMessageId(),
                    12));
            mMessage.setContent(h5_send_json);
        }
        // Recipient is the doctor's xbkp user, with activity type 1 and the doctor's name as
        // label.
        RecentChat rc = new RecentChat(doctorInfo.getXbkp_user());
        rc.setActivityType(1);
        rc.setName(doctorInfo.getDoctor_name());
        showDialog(rc);
    }

    @Override
    protected void dealAfterSend(RecentChat chat) {
        // After a from-type 7 send, opens the chat using the recipient's id and name; other types
        // do nothing here.
        if (mFromType == 7) {
            ActivityType.launchChatActivity(this, 1, chat.getId(),
                    chat.getName());
        }
    }

}
