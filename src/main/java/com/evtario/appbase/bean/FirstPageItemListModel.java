package com.evtario.appbase.bean;

import android.content.Context;

import java.io.Serializable;
import java.util.List;

/**
 * One group of first-page items. card_style picks the card layout and column_number (a number in
 * a string) its grid columns; category is the group title, resolved like an item title.
 */
public class FirstPageItemListModel implements Serializable {
    private static final long serialVersionUID = -5994588368975639324L;
    private String category;
    private String card_style;
    /**
     * Held as text. It must be parsed to get the number of columns, and text that is not a number
     * fails parsing.
     */
    private String column_number;
    private List<FirstPageItemInfo> first_page_array;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCard_style() {
        return card_style;
    }

    public void setCard_style(String card_style) {
        this.card_style = card_style;
    }

    public String getColumn_number() {
        return column_number;
    }

    public void setColumn_number(String column_number) {
        this.column_number = column_number;
    }

    public List<FirstPageItemInfo> getFirst_page_array() {
        return first_page_array;
    }

    public void setFirst_page_array(List<FirstPageItemInfo> first_page_array) {
        this.first_page_array = first_page_array;
    }

    /**
     * Text to show for a category: the string resource it names, or the category itself.
     */
    public static String getCategory(Context context, String category) {
        // Static and given the text, so it does not read this object's own category. Null or empty
        // text comes back unchanged.
        return FirstPageItemInfo.getResourceText(context, category);
    }
}
