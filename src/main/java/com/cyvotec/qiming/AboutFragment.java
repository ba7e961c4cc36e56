/*
 * Creates its page through TitleFragment.newInstance, which stores title and layout as arguments.
 */
package com.cyvotec.qiming;

/**
 * The 关于 tab.
 */
public class AboutFragment extends TitleFragment {

    public static AboutFragment newInstance(String title, int layout) {
        return newInstance(new AboutFragment(), title, layout);
    }
}
