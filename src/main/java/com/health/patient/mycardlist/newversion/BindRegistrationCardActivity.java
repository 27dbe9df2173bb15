/*
 * Runs two steps against two presenters: doQuery sends the trimmed card number to the query
 * presenter, and a tap on a found card sends that card to the bind presenter. Both answers come
 * back through the view methods here and are read by parseCards from the same shape, a data object
 * holding a card array. The found cards are kept in a list that runs in step with the adapter's
 * display strings, so a tapped position names the card to bind.
 */
package com.health.patient.mycardlist.newversion;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.health.patient.registrationcard.BindRegistrationCardPresenter;
import com.health.patient.registrationcard.BindRegistrationCardPresenterImpl;
import com.health.patient.registrationcard.BindRegistrationCardView;
import com.health.patient.registrationcard.QueryRegistrationCardPresenter;
import com.health.patient.registrationcard.QueryRegistrationCardPresenterImpl;
import com.health.patient.registrationcard.QueryRegistrationCardView;
import com.linhe.people.R;
import com.seldavio.utils.JSonUtils;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.RegistrationCard;
import com.evtario.patientbase.bean.RegistrationCardModel;
import com.evtario.patientbase.event.RefreshRegistrationCardEvent;
import com.seldafen.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen binding an existing registration card: the card number typed is looked up, the cards
 * found are listed, and the card tapped is bound; the card list then shows the cards the bind
 * answers with, and this screen closes.
 */
public class BindRegistrationCardActivity extends PatientBaseActivity implements QueryRegistrationCardView, BindRegistrationCardView {
    private EditText mCardNumEditText;
    private ArrayAdapter<String> mAdapter;
    /**
     * Index-aligned with mAdapter's rows: both are cleared and filled together in
     * dealWithQueryResult, so the position in onItemClick maps to the same card.
     */
    private final List<RegistrationCard> mRegistrationCardList = new ArrayList<RegistrationCard>();
    private QueryRegistrationCardPresenter mQueryRegistrationCardPresenter;
    private BindRegistrationCardPresenter mBindRegistrationCardPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_registration_card);
        decodeSystemTitle(R.string.bind_registration_card_title, backClickListener);

        mCardNumEditText = (EditText) findViewById(R.id.bind_card_edit_card_no);
        mAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        ListView listView = (ListView) findViewById(R.id.bind_card_list);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RegistrationCard card = mRegistrationCardList.get(position);
                showLoadingView();
                // The first argument goes out as card_id, the second as card_no.
                mBindRegistrationCardPresenter.bindRegistrationCard(card.getCard_id(), card.getCard_no());
            }
        });

        mQueryRegistrationCardPresenter = new QueryRegistrationCardPresenterImpl(this, this);
        mBindRegistrationCardPresenter = new BindRegistrationCardPresenterImpl(this, this);
    }

    public void doQuery(View view) {
        // Surrounding spaces are dropped, so a number typed as " 123 " is sent as "123", and input
        // of only spaces counts as empty: the hint toast shows and no request is sent.
        String cardNo = mCardNumEditText.getText().toString().trim();
        if (TextUtils.isEmpty(cardNo)) {
            ToastUtil.getInstance(mContext).makeText(R.string.bind_registration_card_hint);
            return;
        }
        showLoadingView();
        mQueryRegistrationCardPresenter.queryRegistrationCardListByCardID(cardNo);
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    @Override
    public void dealWithQueryResult(String result) {
        // Clearing comes first, so a later query with no match leaves an empty list rather than
        // the previous cards.
        mRegistrationCardList.clear();
        mAdapter.clear();
        List<RegistrationCard> cards = parseCards(result);
        if (cards == null || cards.isEmpty()) {
            ToastUtil.getInstance(mContext).makeText(R.string.bind_registration_card_none);
            return;
        }
        mRegistrationCardList.addAll(cards);
        for (RegistrationCard card : cards) {
            // Each row shows the name and the display number, two spaces apart; the card to bind
            // is still taken from mRegistrationCardList, not from this text.
            mAdapter.add(card.getName() + "  " + card.getDisplay_card_no());
        }
    }

    @Override
    public void dealWithBindResult(String result) {
        List<RegistrationCard> cards = parseCards(result);
        // No parsed cards means no refresh event, but the screen still closes; an empty list is
        // still posted.
        if (cards != null) {
            postEventBus(new RefreshRegistrationCardEvent(cards));
        }
        finish();
    }

    @Override
    public void setHttpException(String error) {
        // Only a toast; the found cards stay listed, so another card can still be tapped.
        ToastUtil.getInstance(mContext).promptServerError(error);
    }

    /**
     * The card_array of the answer's "data", or null when there is none.
     */
    private static List<RegistrationCard> parseCards(String result) {
        // An answer with no "data" object, or one whose model parse gives null, yields null; both
        // callers treat null as no cards.
        JSONObject dataObject = JSONObject.parseObject(result).getJSONObject("data");
        if (dataObject == null) {
            return null;
        }
        RegistrationCardModel registrationCardModel = JSonUtils.parseObjectWithoutException(dataObject.toJSONString(), RegistrationCardModel.class);
        return registrationCardModel == null ? null : registrationCardModel.getCard_array();
    }
}
