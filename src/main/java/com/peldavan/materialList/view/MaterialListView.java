package com.peldavan.materialList.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldavan.materialList.card.Card;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * A vertical RecyclerView of {@link Card}s. It comes with its own {@link CardAdapter}; screens
 * add, find and remove cards through {@link #getAdapter()}.
 */
public class MaterialListView extends RecyclerView {

    public MaterialListView(Context context) {
        this(context, null);
    }

    public MaterialListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context));
        // getAdapter casts to CardAdapter, so setting an adapter of another type makes getAdapter
        // throw ClassCastException.
        setAdapter(new CardAdapter());
    }

    @Override
    public CardAdapter getAdapter() {
        return (CardAdapter) super.getAdapter();
    }

    /**
     * Holds the cards of the list. Each card is inflated from its provider's layout (the layout is
     * the view type, so only views of the same layout are reused) and drawn by the provider's
     * render. The adapter observes its cards and redraws one when its provider reports a change.
     */
    public static class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardViewHolder> {

        private final List<Card> mCards = new ArrayList<>();

        private final Observer mCardObserver = new Observer() {
            @Override
            public void update(Observable observable, Object data) {
                // The position is looked up at notification time because cards shift as others are
                // inserted or removed. A card no longer in the list is ignored.
                int position = mCards.indexOf(observable);
                if (position >= 0) {
                    notifyItemChanged(position);
                }
            }
        };

        static class CardViewHolder extends RecyclerView.ViewHolder {
            CardViewHolder(View itemView) {
                super(itemView);
            }
        }

        /**
         * Appends the card with the insert animation.
         */
        public void add(Card card) {
            add(card, true);
        }

        /**
         * Appends the card.
         *
         * @param animate true to animate the insertion, false to redraw the list at once
         */
        public void add(Card card, boolean animate) {
            add(mCards.size(), card, animate);
        }

        /**
         * Inserts the card at the position, 0 being the top.
         *
         * @param animate true to animate the insertion, false to redraw the list at once
         */
        public void add(int position, Card card, boolean animate) {
            // Position must be from 0 to the size. Otherwise ArrayList throws before the observer
            // is added or anything is notified.
            mCards.add(position, card);
            // Observable keeps one entry per observer. A card added twice is observed once, and
            // its changes redraw only its first position.
            card.addObserver(mCardObserver);
            if (animate) {
                notifyItemInserted(position);
            } else {
                notifyDataSetChanged();
            }
        }

        /**
         * Appends the cards in their order.
         */
        public void addAll(Collection<Card> cards) {
            int start = mCards.size();
            for (Card card : cards) {
                mCards.add(card);
                card.addObserver(mCardObserver);
            }
            // A single range notification covers all the cards; an empty collection notifies a
            // range of 0.
            notifyItemRangeInserted(start, cards.size());
        }

        /**
         * Takes the card out if it is in the list and dismissible ({@link Card#setDismissible});
         * any other card stays.
         *
         * @param animate true to animate the removal, false to redraw the list at once
         */
        public void remove(Card card, boolean animate) {
            // A card that is not dismissible is never taken out here, animated or not; only
            // clearAll removes it.
            if (!card.isDismissible()) {
                return;
            }
            // Found by equals, and only the first occurrence is removed.
            int position = mCards.indexOf(card);
            if (position < 0) {
                return;
            }
            mCards.remove(position);
            card.deleteObserver(mCardObserver);
            if (animate) {
                notifyItemRemoved(position);
            } else {
                notifyDataSetChanged();
            }
        }

        /**
         * Empties the list, dismissible cards or not.
         */
        public void clearAll() {
            // The cleared cards stop notifying this adapter.
            for (Card card : mCards) {
                card.deleteObserver(mCardObserver);
            }
            mCards.clear();
            notifyDataSetChanged();
        }

        /**
         * The position of the card, or of the first card with the same tag when the given card has
         * a tag; a card built with only a tag thus finds the card it stands for. -1 when none.
         */
        public int getPosition(Card card) {
            Object tag = card.getTag();
            for (int i = 0; i < mCards.size(); i++) {
                Card current = mCards.get(i);
                // Identity is checked first, then the tag. A card without a tag matches only
                // itself. A card tagged "a" matches the first card in the list tagged "a".
                if (current == card || (tag != null && tag.equals(current.getTag()))) {
                    return i;
                }
            }
            return -1;
        }

        /**
         * The card at the position, or null when the position is outside the list (as -1 is).
         */
        public Card getCard(int position) {
            if (position < 0 || position >= mCards.size()) {
                return null;
            }
            return mCards.get(position);
        }

        @Override
        public int getItemCount() {
            return mCards.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The layout resource id is the view type. Providers sharing a layout share recycled
            // views, so render must set every view it uses.
            return mCards.get(position).getProvider().getLayout();
        }

        @Override
        public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The parent is passed only for layout params; RecyclerView attaches the view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            return new CardViewHolder(view);
        }

        @Override
        public void onBindViewHolder(CardViewHolder holder, int position) {
            Card card = mCards.get(position);
            card.getProvider().render(holder.itemView, card);
        }
    }
}
