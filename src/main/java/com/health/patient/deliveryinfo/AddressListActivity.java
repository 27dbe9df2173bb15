/*
 * Lists the receivers of a delivery info passed in the intent and returns the one the user picks.
 * After the layout is set, the list is built with pull-to-refresh turned off. The serialized
 * DeliveryInfoList is then read from the extras, and its receivers are loaded into the adapter.
 * Picking a row posts a RefreshDeliveryInfoEvent carrying that entry on the event bus and closes
 * the screen.
 */
package com.health.patient.deliveryinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.health.im.R;
import com.evtario.appbase.bean.DeliveryInfo;
import com.evtario.appbase.bean.DeliveryInfoList;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.event.RefreshDeliveryInfoEvent;
import com.seldafen.util.Logger;

public class AddressListActivity extends PatientBaseActivity
{

    private AddressAdapter mAddressAdapter;

    @BindView(R.id.lv_address_list)
    PullToRefreshListView mPullRefreshListView;

    private DeliveryInfoList mInfo;

    private static final String TAG = AddressListActivity.class.getSimpleName();

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );

        setContentView( R.layout.activity_address_list );
    }

    @Override
    public void onContentChanged()
    {
        super.onContentChanged();
        // initView must run before initData, since refreshUI hands the data to the adapter created
        // in initView.
        initView();
        initData();
    }


    private void initView()
    {
        initTitle();
        mPullRefreshListView.setMode( PullToRefreshBase.Mode.DISABLED );
        ListView mListView = mPullRefreshListView.getRefreshableView();
        mAddressAdapter = new AddressAdapter( this );
        mListView.setAdapter( mAddressAdapter );
        mListView.setOnItemClickListener( onAddressItemClickListener );
    }

    private void initTitle()
    {
        decodeSystemTitle( R.string.title_address_list, backClickListener );
    }

    private void initData()
    {
        Bundle bundle = getIntent().getExtras();
        // With no extras there is nothing to show, so the screen closes at once.
        if ( bundle == null )
        {
            Logger.d( TAG, "Order info is empty, just finish." );
            finish();
        }
        else
        {
            mInfo = (DeliveryInfoList) bundle.getSerializable( "intent_param_key_delivery_info" );
            refreshUI();
        }
    }

    private void refreshUI()
    {
        // A missing extra leaves mInfo null, and the list stays empty.
        if(mInfo != null)
        {
            mAddressAdapter.alertData( mInfo.getReceiverInfo() );
        }
    }

    private final AdapterView.OnItemClickListener onAddressItemClickListener = new AdapterView.OnItemClickListener()
    {

        @Override
        public void onItemClick( AdapterView< ? > parent, View view, int position, long id )
        {
            // Rows come from the adapter as AddressItemViews; the entry is taken from the parent's
            // adapter by position before the screen finishes.
            if ( view instanceof AddressItemView )
            {
                postEventBus(new RefreshDeliveryInfoEvent(( (DeliveryInfo) parent.getAdapter().getItem( position ) )));
                finish();
            }
        }
    };
}
