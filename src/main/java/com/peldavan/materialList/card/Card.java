package com.peldavan.materialList.card;

import android.content.Context;

import java.util.Observable;

/**
 * One entry of a MaterialListView. What the card shows (layout, texts, image, actions) is
 * described by its {@link CardProvider}; the card itself only carries a tag and whether it may
 * be removed. The list adapter observes each card it holds and redraws it when the provider
 * reports a change.
 */
public class Card extends Observable {

    private Object mTag;
    private boolean mDismissible;
    private CardProvider mProvider;

    /**
     * Cards are made only through Builder.
     */
    private Card() {
    }

    /**
     * The tag the card was built with; the list adapter finds cards by it.
     */
    public Object getTag() {
        return mTag;
    }

    public CardProvider getProvider() {
        return mProvider;
    }

    public boolean isDismissible() {
        return mDismissible;
    }

    /**
     * Only a dismissible card is taken out by the adapter's remove.
     */
    public void setDismissible(boolean dismissible) {
        mDismissible = dismissible;
    }

    /**
     * Tells the list holding this card to draw it again.
     */
    void notifyDataSetChanged() {
        // setChanged must come first; without it notifyObservers tells no observer.
        setChanged();
        notifyObservers();
    }

    /**
     * Builds a card: set the tag, then choose the provider with withProvider, configure it, and
     * come back here with its endConfig to build.
     */
    public static class Builder {
        private final Context mContext;
        private final Card mCard = new Card();

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTag(Object tag) {
            mCard.mTag = tag;
            return this;
        }

        /**
         * Attaches the provider to the card under construction and returns it for configuration.
         */
        public <T extends CardProvider> T withProvider(T provider) {
            // The provider is attached before it is configured. Its resource-id setters need the
            // context given here, and its changes reach this card.
            mCard.mProvider = provider;
            provider.attach(this, mCard, mContext);
            return provider;
        }

        public Card build() {
            // Returns the same card on every call; building twice gives one shared card, not two.
            return mCard;
        }
    }
}
