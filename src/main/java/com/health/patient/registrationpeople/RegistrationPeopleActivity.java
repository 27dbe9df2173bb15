/*
 * Hosts the registration people screens and switches between them by replacing the R.id.content
 * container with one fragment at a time. An int "type" intent extra chooses the first screen, and
 * each screen's bundle gets a "status" int. Fragments call back through the listener interfaces to
 * change screens and to share one PersonModel kept here. The current fragment registers itself so
 * that back presses and bus events reach it.
 */
package com.health.patient.registrationpeople;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.health.patient.IntentUtils;
import com.health.patient.registrationpeople.add.AddRegistrationPeopleListener;
import com.health.patient.registrationpeople.delete.DeleteRegistrationPeopleFragment;
import com.health.patient.registrationpeople.display.DisplayRegistrationPeopleFragment;
import com.health.patient.registrationpeople.selectcards.SelectRegistrationCardsFragment;
import com.health.patient.registrationpeople.selectpeople.SelectRegistrationPeopleFragment;
import com.health.patient.registrationpeople.setdefault.SetDefaultRegistrationCardFragment;
import com.linhe.people.R;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.Person;
import com.evtario.patientbase.bean.PersonModel;
import com.evtario.patientbase.event.AddRegistrationPeopleEvent;

import java.util.ArrayList;
import java.util.List;

public class RegistrationPeopleActivity extends PatientBaseActivity implements
        DisplayRegistrationPeopleFragment.DisplayRegistrationPeopleListener,
        DeleteRegistrationPeopleFragment.DeleteRegistrationPeopleListener,
        SetDefaultRegistrationCardFragment.SetDefaultRegistrationCardListener,
        AddRegistrationPeopleListener, RegistrationPeopleBaseFragment.DataInteractionListener {

    /**
     * These are the "status" values placed in the fragment bundles, a separate scale from the
     * TYPE_ constants: for example TYPE_DELETE_REGISTRATION_PEOPLE (1) maps to STATUS_DELETE_CARDS
     * (4).
     */
    public static final int STATUS_NORMAL = 0; // 表示默认状态
    public static final int STATUS_SELECT_CARDS = 1; // 表示选择就诊卡状态
    public static final int STATUS_SELECT_PEOPLE = 2; // 表示选择就诊人状态
    public static final int STATUS_SET_DEFAULT_CARD = 3; // 设置默认就诊卡状态
    public static final int STATUS_DELETE_CARDS = 4;  // 删除就诊人
    /**
     * initData reads this intent extra key, and its value should be one of the TYPE_ constants
     * below.
     */
    public static final String INTENT_PARAM_TYPE = "type";

    public static final int TYPE_DISPLAY_REGISTRATION_PEOPLE = 0;
    public static final int TYPE_DELETE_REGISTRATION_PEOPLE = 1;
    public static final int TYPE_SET_DEFAULT_REGISTRATION_PEOPLE = 2;
    public static final int TYPE_SELECT_REGISTRATION_CARDS = 3;
    public static final int TYPE_SELECT_REGISTRATION_PEOPLES = 4;

    /**
     * Fragments set this through recordCurrentFragment. While it is null, back presses use the
     * default handling and add events are ignored.
     */
    private RegistrationPeopleBaseFragment mCurrentFragment;
    /**
     * Both select fragments are kept so that later navigation reuses the same instance and only
     * replaces its arguments.
     */
    private SelectRegistrationCardsFragment mSelectRegistrationCardsFragment;
    private SelectRegistrationPeopleFragment mSelectRegistrationPeopleFragment;

    /**
     * Fragments write this with setData and read it with getData, getRegistrationPeopleList and
     * getDeclareEntity.
     */
    private PersonModel mPersonModel; // 联系人数据
    private int mCurType = TYPE_DISPLAY_REGISTRATION_PEOPLE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_registration_card_list);
    }

    /**
     * setContentView in onCreate triggers this, so the layout with R.id.content exists before any
     * fragment transaction runs. A later setContentView call would run both steps again.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // initData must run first, because initView switches on the mCurType that it sets.
        initData();
        initView();
    }

    private void initData() {
        final Bundle extras = getIntent().getExtras();
        if (extras == null) {
            mCurType = TYPE_DISPLAY_REGISTRATION_PEOPLE;
        } else {
            // If there are extras but no "type" key, the display screen is still used through the
            // default argument.
            mCurType = extras.getInt(INTENT_PARAM_TYPE, TYPE_DISPLAY_REGISTRATION_PEOPLE);
        }
    }

    private void initView() {
        Bundle param = getIntent().getExtras();
        // An empty bundle means the goto methods can call putInt without a null check.
        if (param == null) {
            param = new Bundle();
        }
        switch (mCurType) {
            case TYPE_DISPLAY_REGISTRATION_PEOPLE:
                gotoDisplayRegistrationPeopleFragment(param);
                break;

            case TYPE_DELETE_REGISTRATION_PEOPLE:
                gotoDeleteRegistrationPeopleFragment(param);
                break;
            case TYPE_SET_DEFAULT_REGISTRATION_PEOPLE:
                gotoSetDefaultRegistrationCardFragment(param);
                break;
            case TYPE_SELECT_REGISTRATION_CARDS:
                gotoSelectRegistrationCardsFragment(param);
                break;
            case TYPE_SELECT_REGISTRATION_PEOPLES:
                gotoSelectRegistrationPeopleFragment(param);
                break;
            // An unknown type adds no fragment, so the content area stays empty.
            default:
                break;
        }
    }

    @Override
    public void gotoDisplayRegistrationPeopleFragment(Bundle param) {
        // The display screen is not added to the back stack, so it stays the base screen. The
        // delete and set-default screens are pushed on top of it.
        param.putInt("status", STATUS_NORMAL);
        final DisplayRegistrationPeopleFragment displayRegistrationPeopleFragment = DisplayRegistrationPeopleFragment.newInstance(param);
        final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content, displayRegistrationPeopleFragment);
        fragmentTransaction.commit();
    }

    @Override
    public void gotoDeleteRegistrationPeopleFragment(Bundle param) {
        param.putInt("status", STATUS_DELETE_CARDS);
        final DeleteRegistrationPeopleFragment deleteRegistrationPeopleFragment = DeleteRegistrationPeopleFragment.newInstance(param);
        final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content, deleteRegistrationPeopleFragment);
        // The back stack entry is named after the type, here "1".
        fragmentTransaction.addToBackStack(String.valueOf(TYPE_DELETE_REGISTRATION_PEOPLE));
        fragmentTransaction.commit();
    }

    @Override
    public void gotoSetDefaultRegistrationCardFragment(Bundle param) {
        param.putInt("status", STATUS_SET_DEFAULT_CARD);
        final SetDefaultRegistrationCardFragment setDefaultRegistrationCardFragment = SetDefaultRegistrationCardFragment.newInstance(param);
        final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content, setDefaultRegistrationCardFragment);
        fragmentTransaction.addToBackStack(String.valueOf(TYPE_SET_DEFAULT_REGISTRATION_PEOPLE));
        fragmentTransaction.commit();
    }

    public void gotoSelectRegistrationCardsFragment(Bundle param) {
        param.putInt("status", STATUS_SELECT_CARDS);

        // The first call creates the fragment with newInstance. Later calls overwrite the
        // arguments of the cached fragment instead. Neither select screen goes on the back stack.
        if (mSelectRegistrationCardsFragment == null) {
            mSelectRegistrationCardsFragment = SelectRegistrationCardsFragment.newInstance(param);
        } else {
            mSelectRegistrationCardsFragment.setArguments(param);
        }
        final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content, mSelectRegistrationCardsFragment);
        fragmentTransaction.commit();
    }

    public void gotoSelectRegistrationPeopleFragment(Bundle param) {
        param.putInt("status", STATUS_SELECT_PEOPLE);

        if (mSelectRegistrationPeopleFragment == null) {
            mSelectRegistrationPeopleFragment = SelectRegistrationPeopleFragment.newInstance(param);
        } else {
            mSelectRegistrationPeopleFragment.setArguments(param);
        }
        final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content, mSelectRegistrationPeopleFragment);
        fragmentTransaction.commit();
    }

    @Override
    public void addRegistrationPeople() {
        IntentUtils.gotoAddRegistrationPeopleActivity(this);
    }


    @Override
    public void setData(PersonModel mPersonModel) {
        this.mPersonModel = mPersonModel;
    }

    @Override
    public PersonModel getData() {
        return mPersonModel;
    }

    @Override
    public List<Person> getRegistrationPeopleList() {
        // This never returns null: a missing model or person array gives a new empty list. That
        // list is not stored, so anything added to it is lost.
        return (mPersonModel == null || mPersonModel.getPerson_array() == null ? new ArrayList<Person>() : mPersonModel.getPerson_array());
    }

    @Override
    public PersonModel.DeclareEntity getDeclareEntity() {
        // Returns null when no model has been set yet.
        return mPersonModel == null ? null : mPersonModel.getDeclare();
    }

    @Override
    public void recordCurrentFragment(RegistrationPeopleBaseFragment fragment) {
        mCurrentFragment = fragment;
    }

    @Override
    public void onBackPressed() {
        // When a fragment is registered, its onBackBtnPressed takes the place of the default
        // handling completely. The activity then does not pop or finish by itself.
        if (mCurrentFragment == null) {
            super.onBackPressed();
        } else {
            mCurrentFragment.onBackBtnPressed();
        }
    }

    @Override
    public void onEventMainThread(Object object) {
        // The event's PersonModel goes only to the fragment; mPersonModel is not updated here.
        if (object instanceof AddRegistrationPeopleEvent) {
            if (mCurrentFragment != null) {
                refreshUI(((AddRegistrationPeopleEvent) object).getEventData());
            }
        } else if (object instanceof PageStatusReloadEvent) {
            // A reload reaches only fragments that implement RefreshUIable. instanceof is false
            // for null, so no separate null check is needed.
            if (mCurrentFragment instanceof RefreshUIable) {
                ((RefreshUIable) mCurrentFragment).syncData();
            }
        } else {
            // Any other event goes to the base activity's handler.
            super.onEventMainThread(object);
        }
    }


    /**
     * This needs a non-null mCurrentFragment, which the caller checks. A null model shows the
     * error view. A model with an empty person list shows the empty view. A model with at least
     * one person hides the placeholder views, then hands the model to the fragment.
     */
    private void refreshUI(PersonModel object) {
        if (object == null) {
            mCurrentFragment.showErrorResponseView();
        } else {
            final List<Person> tempList = object.getPerson_array();
            // A null person array here counts as empty, as in getRegistrationPeopleList.
            if (tempList == null || tempList.isEmpty()) {
                mCurrentFragment.showEmptyDataView();
            } else {
                mCurrentFragment.hidePageNullOrErrorView();
                mCurrentFragment.refreshUI(object);
            }
        }
    }
}
