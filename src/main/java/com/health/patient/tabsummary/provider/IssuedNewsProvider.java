/*
 * Renders a news card from one News item that is set with setNewsIssuedCards. After the base
 * rendering, it loads the item's URL as the logo image and writes its name into new_title. Missing
 * values are logged as warnings and not drawn. A null item stops render before any view lookup.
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
import com.evtario.patientbase.bean.News;
import com.seldafen.util.Logger;

public class IssuedNewsProvider extends CardProvider<IssuedNewsProvider> {

    private News mNews;

    public IssuedNewsProvider setNewsIssuedCards(News news) {
        mNews = news;
        return this;
    }

    public News getIssuedCard() {
        return mNews;
    }

    public IssuedNewsProvider() {
        super();
    }

    @Override
    public void render(@NonNull View view, @NonNull Card card) {
        super.render(view, card);
        if(mNews == null) {
            Logger.w("news is null");
            return;
        }
        ImageView imageView = (ImageView) view.findViewById(R.id.logo);
        // With no URL the logo is not loaded, so the view keeps the drawable it already has and
        // the default_news placeholder is not applied.
        if(TextUtils.isEmpty(mNews.getUrl()) ) {
            Logger.w("news's url is null");
        } else {
            ImageUtils.setAvatar(mNews.getUrl(), imageView, R.drawable.default_news);
        }

        TextView newTitle = (TextView) view.findViewById(R.id.new_title);
        // An empty name leaves the title's previous text in place.
        if(TextUtils.isEmpty(mNews.getName())) {
            Logger.w("news's title is null");
        } else {
            newTitle.setText(mNews.getName());
        }
    }
}
