/*
 * Built through TitleFragment.newInstance; the inherited onCreateView inflates that layout and
 * shows the title.
 */
package com.cyvotec.qiming;

/**
 * The 姓氏 tab.
 */
public class XingshiFragment extends TitleFragment {

    public static XingshiFragment newInstance(String title, int layout) {
        return newInstance(new XingshiFragment(), title, layout);
    }
}
