/*
 * Renders a two-panel card from a list of Data items: setIssuedCards stores the list, and render
 * walks it, sending item 0 to left_panel and item 1 to right_panel through initIssued. initIssued
 * loads a round avatar with the style-2 placeholder, shows the head as a dark-colored title and
 * shows the content text. It also remembers the first icon for each side. getLeftIssuedCard and
 * getRightnIssuedCard return the items from the latest render, so they stay null until render has
 * run.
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

import java.util.ArrayList;
import java.util.List;

public class IssuedCardTwoStyleProvider extends CardProvider<IssuedCardTwoStyleProvider> {

    /**
     * Starts as an empty list, so render draws nothing if setIssuedCards is never called; the
     * setter expects a non-null list because render calls size() on it.
     */
    private List<Data> mIssuedCards = new ArrayList<>();
    private Data mLeftIssuedCard;
    private Data mRightnIssuedCard;
    private String mLeftAvatarUrl;
    private String mRightAvatarUrl;

    /**
     * Indexes into the list: 0 fills the left panel, 1 the right panel.
     */
    private static final int LEFT_AVATAR = 0;
    private static final int RIGHT_AVATAR = 1;

    public IssuedCardTwoStyleProvider setIssuedCards(List<Data> issueds) {
        mIssuedCards = issueds;
        return this;
    }

    public List<Data> getIssuedCards() {
        return mIssuedCards;
    }

    public IssuedCardTwoStyleProvider() {
        super();
    }

    @Override
    public void render(@NonNull View view, @NonNull Card card) {
        super.render(view, card);
        View panel = null;
        for (int i = 0; i < mIssuedCards.size(); i++) {
            Data data = mIssuedCards.get(i);
            // Example: a list of two items renders item 0 into left_panel and item 1 into
            // right_panel; with one item only the left panel is filled and the right panel keeps
            // its former content.
            if (i == 0) {
                mLeftIssuedCard = data;
                panel = view.findViewById(R.id.left_panel);
            } else if (RIGHT_AVATAR == i) {
                mRightnIssuedCard = data;
                panel = view.findViewById(R.id.right_panel);
            }
            initIssued(panel, data, i);
        }
    }

    /**
     * Looks up head, title and content inside the given panel, so both panels must contain views
     * with these ids; a null item leaves the panel unchanged.
     */
    private void initIssued(View view, Data issued,int index) {
        ImageView head = (ImageView) view.findViewById(R.id.head);
        TextView title = (TextView) view.findViewById(com.seldafen.R.id.title);
        TextView content = (TextView) view.findViewById(R.id.content);
        if (issued != null) {
            // Each avatar is loaded on every render, as the view may last have shown another card.
            // The first icon of each side is kept in its field.
            if (index == LEFT_AVATAR){
                ImageUtils.setRoundAvatar(issued.getIcon(), head,R.drawable.icon_default_style_2);
                if(mLeftAvatarUrl == null) {
                    mLeftAvatarUrl = issued.getIcon();
                }
            }
            if (RIGHT_AVATAR == index){
                ImageUtils.setRoundAvatar(issued.getIcon(), head,R.drawable.icon_default_style_2);
                if(mRightAvatarUrl == null) {
                    mRightAvatarUrl = issued.getIcon();
                }
            }

            // An empty head hides the title as INVISIBLE, which keeps its space, while an empty
            // content below is set to GONE and gives up its space.
            if (TextUtils.isEmpty(issued.getHead())) {
                title.setVisibility(View.INVISIBLE);
            } else {
                title.setVisibility(View.VISIBLE);
                // The color is resolved through the content view's resources, since the provider
                // holds no Context of its own.
                title.setTextColor(content.getResources().getColor(com.seldafen.R.color.background_material_dark));
                title.setText(issued.getHead());
            }

            if (TextUtils.isEmpty(issued.getContent())) {
                content.setVisibility(View.GONE);
            } else {
                content.setVisibility(View.VISIBLE);
                content.setText(issued.getContent());
            }
        }
    }

    public Data getLeftIssuedCard(){
        return mLeftIssuedCard;
    }

    public Data getRightnIssuedCard(){
        return mRightnIssuedCard;
    }

}
