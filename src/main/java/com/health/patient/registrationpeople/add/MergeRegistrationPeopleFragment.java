/*
 * Dialog that lists candidate people to merge with and reports the chosen one to its host. The
 * caller passes the model through setData before the view is created, and onViewCreated then sets
 * the title from its head and fills the list from its person entries. The hosting context must
 * implement MergeRegistrationPeopleListener. Picking a row dismisses the dialog and hands that
 * row's data to the listener, while cancel only dismisses.
 */
package com.health.patient.registrationpeople.add;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.health.im.R;
import com.evtario.patientbase.bean.MergerRegistrationPeopleModel;
import com.seldafen.app.BaseDialogFragment;

public class MergeRegistrationPeopleFragment extends BaseDialogFragment implements AdapterView.OnItemClickListener {


    public static MergeRegistrationPeopleFragment newInstance() {

        return  new MergeRegistrationPeopleFragment();
    }

    @BindView(com.seldafen.R.id.title)
    TextView mTitleView;
    @BindView(R.id.list_view)
    ListView mListView;
    private MergeRegistrationPeopleListener mListener;
    private MergerRegistrationPeopleModel mData;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a context that does not implement the listener throws.
        if (context instanceof MergeRegistrationPeopleListener) {
            mListener = (MergeRegistrationPeopleListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement" + this.getClass().getSimpleName());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window title bar is dropped, so only the layout's own title view shows.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(com.linhe.people.R.layout.fragment_merge_registration_people, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        // If setData was not called first, the title keeps its layout text and initData leaves the
        // list without an adapter.
        if (mData != null && mTitleView != null) {
            mTitleView.setText(mData.getHead());
        }
    }

    protected void initData() {
        if (mData != null && mListView != null) {
            final MergeRegistrationPeopleAdapter adapter = new MergeRegistrationPeopleAdapter(getActivity());
            mListView.setAdapter(adapter);
            mListView.setOnItemClickListener(this);
            adapter.alertData(mData.getPerson_info());
        }
    }

    public void setData(MergerRegistrationPeopleModel mData) {
        this.mData = mData;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that a click arriving after detach is not delivered to the departed host.
        mListener = null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dismisses first, then reads the data from the clicked row's view instead of from the
        // adapter.
        dismiss();
        final MergeRegistrationPeopleItemView itemView = (MergeRegistrationPeopleItemView) view;
        MergerRegistrationPeopleModel.PersonBasicInfo basicInfo = itemView.getData();
        if(mListener != null) {
            mListener.onItemSelected(basicInfo);
        }
    }

    public interface MergeRegistrationPeopleListener {
        public void onItemSelected(MergerRegistrationPeopleModel.PersonBasicInfo basicInfo);
    }

    @OnClick(com.linhe.people.R.id.cancel_btn)
    public void onCancelBtnClicked(){
        dismiss();
    }
}
