/*
 * Fills one card layout from a single Data item. A caller stores the item with setIssuedCards,
 * which returns the provider so calls can be chained. Each render runs the base CardProvider
 * rendering, then copies the item's icon, head, title and content into the views head,
 * right_title, middle_title and content. The stored item is shared by the setter, the getter and
 * render, so it should be set before the card is drawn. With no item set, render leaves those four
 * views untouched.
 */
package com.health.patient.tabsummary.provider;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.CardProvider;
import com.linhe.people.R;
import com.seldavio.utils.ImageUtils;
import com.evtario.appbase.bean.Data;

public class IssuedCardOneStyleProvider extends CardProvider<IssuedCardOneStyleProvider> {

    /**
     * Item shown by render; null until setIssuedCards is called.
     */
    private Data mIssuedCard;
    private String mAvatarUrl;

    public IssuedCardOneStyleProvider setIssuedCards(Data issueds) {
        mIssuedCard = issueds;
        return this;
    }

    public Data getIssuedCard() {
        return mIssuedCard;
    }

    public IssuedCardOneStyleProvider() {
        super();
    }

    @Override
    public void render(@NonNull View view, @NonNull Card card) {
        // The base rendering runs first, then this item's values are written over it.
        super.render(view, card);
        initIssued(view, mIssuedCard);
    }

    /**
     * A null issued leaves every view as it was. Empty fields hide their view as INVISIBLE, so the
     * layout keeps its space. A filled field makes its view visible again.
     */
    private void initIssued(View view, Data issued) {
        ImageView head = (ImageView) view.findViewById(R.id.head);
        TextView title = (TextView) view.findViewById(R.id.right_title);
        TextView subTitle = (TextView) view.findViewById(R.id.middle_title);
        TextView content = (TextView) view.findViewById(R.id.content);
        if (issued != null) {
            // Only the first non-null icon seen is kept; later renders with another item do not
            // replace it.
            if (mAvatarUrl == null) {
                mAvatarUrl = issued.getIcon();
            }
            // An empty icon skips the load, so the head view keeps whatever image it already
            // shows.
            if (!TextUtils.isEmpty(issued.getIcon())) {
                ImageUtils.setRoundAvatar(issued.getIcon(), head,R.drawable.icon_default_style_1);
            }

            if (TextUtils.isEmpty(issued.getHead())) {
                title.setVisibility(View.INVISIBLE);
            } else {
                title.setVisibility(View.VISIBLE);
                title.setText(issued.getHead());
            }


            if (TextUtils.isEmpty(issued.getTitle())) {
                subTitle.setVisibility(View.INVISIBLE);
            } else {
                subTitle.setVisibility(View.VISIBLE);
                subTitle.setText(issued.getTitle());
            }

            if (TextUtils.isEmpty(issued.getContent())) {
                content.setVisibility(View.INVISIBLE);
            } else {
                content.setVisibility(View.VISIBLE);
                content.setText(issued.getContent());
            }
        }
    }
}
