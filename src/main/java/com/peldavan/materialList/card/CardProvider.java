package com.peldavan.materialList.card;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.TextViewCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtario.appbase.R;
import com.seldavio.utils.ImageUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Describes what a card shows: its layout, a title, subtitle and description, an image, a divider
 * and the actions bound to view ids. {@link #render} fills the card's views from it; a layout
 * takes part through the ids title, subtitle, description, image and divider, and any view it
 * lacks is skipped. Subclasses add their own fields and extend render.
 * <p>
 * Every setter returns the provider itself (typed T), so a card is configured in one chain that
 * ends with {@link #endConfig}. Setters called after the card is in a list redraw it.
 *
 * @param <T> the concrete provider type the setters return
 */
@SuppressWarnings("unchecked")
public class CardProvider<T extends CardProvider> {

    private Card.Builder mBuilder;
    private Card mCard;
    private Context mContext;

    private int mLayoutId;

    private CharSequence mTitle;
    /**
     * Null means no colour is applied and the layout's own colour stays; this is why it is an
     * Integer.
     */
    private Integer mTitleColor;
    /**
     * 0 means no text appearance is applied.
     */
    private int mTitleTextAppearance;

    private CharSequence mSubtitle;
    private Integer mSubtitleColor;
    private int mSubtitleTextAppearance;

    private CharSequence mDescription;

    private int mDrawableRes;
    private String mDrawableUrl;

    /**
     * Null, the value until setDividerVisible is called, leaves the divider as the layout has it.
     */
    private Boolean mDividerVisible;

    /**
     * Kept in insertion order, so actions render in the order they were first added. Replacing an
     * action keeps its place.
     */
    private final Map<Integer, Action> mActions = new LinkedHashMap<>();

    /**
     * Called by {@link Card.Builder#withProvider}.
     */
    void attach(Card.Builder builder, Card card, Context context) {
        // Resource-id setters need the context set here, so they must follow withProvider.
        mBuilder = builder;
        mCard = card;
        mContext = context;
    }

    /**
     * The context of the screen the card was built in.
     */
    public Context getContext() {
        return mContext;
    }

    /**
     * Ends the provider's configuration and returns to the card's builder.
     */
    public Card.Builder endConfig() {
        // Null if the provider was never attached through a builder.
        return mBuilder;
    }

    public T setLayout(int layoutId) {
        mLayoutId = layoutId;
        notifyDataSetChanged();
        return (T) this;
    }

    public int getLayout() {
        return mLayoutId;
    }

    /**
     * An empty title hides the title view; null leaves it as the layout has it.
     */
    public T setTitle(CharSequence title) {
        mTitle = title;
        notifyDataSetChanged();
        return (T) this;
    }

    public T setTitle(int titleResId) {
        // The string is resolved now, through the card's context.
        return setTitle(mContext.getString(titleResId));
    }

    public T setTitleResourceColor(int colorResId) {
        // The resolved colour is stored, not the resource id.
        mTitleColor = ContextCompat.getColor(mContext, colorResId);
        notifyDataSetChanged();
        return (T) this;
    }

    public T setTitleTextAppearance(int styleResId) {
        mTitleTextAppearance = styleResId;
        notifyDataSetChanged();
        return (T) this;
    }

    /**
     * An empty subtitle hides the subtitle view; null leaves it as the layout has it.
     */
    public T setSubtitle(CharSequence subtitle) {
        mSubtitle = subtitle;
        notifyDataSetChanged();
        return (T) this;
    }

    public T setSubtitle(int subtitleResId) {
        return setSubtitle(mContext.getString(subtitleResId));
    }

    /**
     * @param color a colour value, not a resource id
     */
    public T setSubtitleColor(int color) {
        mSubtitleColor = color;
        notifyDataSetChanged();
        return (T) this;
    }

    public T setSubtitleResourceColor(int colorResId) {
        return setSubtitleColor(ContextCompat.getColor(mContext, colorResId));
    }

    public T setSubtitleTextAppearance(int styleResId) {
        mSubtitleTextAppearance = styleResId;
        notifyDataSetChanged();
        return (T) this;
    }

    /**
     * An empty description hides the description view; null leaves it as the layout has it.
     */
    public T setDescription(CharSequence description) {
        mDescription = description;
        notifyDataSetChanged();
        return (T) this;
    }

    /**
     * The image shown when no image url is set, and while an url loads. 0 means none.
     */
    public T setDrawable(int drawableRes) {
        mDrawableRes = drawableRes;
        notifyDataSetChanged();
        return (T) this;
    }

    /**
     * An image loaded from the url; it takes precedence over the drawable resource.
     */
    public T setDrawable(String drawableUrl) {
        mDrawableUrl = drawableUrl;
        notifyDataSetChanged();
        return (T) this;
    }

    /**
     * Shows or hides the divider view of the layout.
     */
    public T setDividerVisible(boolean visible) {
        mDividerVisible = visible;
        notifyDataSetChanged();
        return (T) this;
    }

    /**
     * Binds the action to the view with this id in the card's layout; a second action for the
     * same id replaces the first.
     */
    public T addAction(int viewId, Action action) {
        mActions.put(viewId, action);
        notifyDataSetChanged();
        return (T) this;
    }

    /**
     * Asks the list holding the card to draw it again. Does nothing while the card is in no list.
     */
    public void notifyDataSetChanged() {
        // The card is null until attach runs.
        if (mCard != null) {
            mCard.notifyDataSetChanged();
        }
    }

    /**
     * Fills the card's view from this provider and binds the actions.
     *
     * @param view the root view inflated from {@link #getLayout}
     * @param card the card being drawn
     */
    public void render(View view, Card card) {
        renderText(view.findViewById(R.id.title), mTitle, mTitleColor, mTitleTextAppearance);
        renderText(view.findViewById(R.id.subtitle), mSubtitle, mSubtitleColor, mSubtitleTextAppearance);
        // The description has no colour or appearance setter, so neither is applied.
        renderText(view.findViewById(R.id.description), mDescription, null, 0);
        renderImage(view.findViewById(R.id.image));

        View divider = view.findViewById(R.id.divider);
        if (divider != null && mDividerVisible != null) {
            divider.setVisibility(mDividerVisible ? View.VISIBLE : View.GONE);
        }

        // Runs on every render, so an action is handed a view again each time the card is drawn.
        // Ids the layout lacks are skipped.
        for (Map.Entry<Integer, Action> entry : mActions.entrySet()) {
            View actionView = view.findViewById(entry.getKey());
            if (actionView != null && entry.getValue() != null) {
                entry.getValue().onRender(actionView, card);
            }
        }
    }

    private void renderText(View view, CharSequence text, Integer color, int textAppearance) {
        // This also covers a missing id, for which findViewById returned null.
        if (!(view instanceof TextView)) {
            return;
        }
        TextView textView = (TextView) view;
        // The appearance goes first, so that an explicit colour wins over the style's.
        if (textAppearance != 0) {
            TextViewCompat.setTextAppearance(textView, textAppearance);
        }
        if (color != null) {
            textView.setTextColor(color);
        }
        // Null leaves the text and visibility as they are; empty hides the view; anything else
        // shows it.
        if (text != null) {
            if (TextUtils.isEmpty(text)) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
                textView.setText(text);
            }
        }
    }

    private void renderImage(View view) {
        if (!(view instanceof ImageView)) {
            return;
        }
        ImageView imageView = (ImageView) view;
        // The url takes precedence, and the resource id is passed along with it, 0 included.
        if (!TextUtils.isEmpty(mDrawableUrl)) {
            ImageUtils.setImage(mDrawableUrl, imageView, mDrawableRes);
        } else if (mDrawableRes != 0) {
            imageView.setImageResource(mDrawableRes);
        }
    }
}
