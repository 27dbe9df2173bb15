package com.evtario.appbase.sort;

/**
 * Base for items ordered by pin yin; the comparator may write a placeholder back through
 * setPinyin.
 */
public abstract class CommonInfo {

    /**
     * get pin yin
     */
    public abstract String getPinyin();

    /**
     * set pin yin
     */
    public abstract void setPinyin(String pinyin);

}
