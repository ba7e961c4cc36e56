/*
 * Base of the tab pages: newInstance stores title and layout in the fragment's argument Bundle,
 * and onCreateView reads them back, which keeps them when the framework recreates the fragment.
 */
package com.cyvotec.qiming;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A tab page: shows the layout passed to newInstance, with the title in its R.id.title view.
 */
public class TitleFragment extends Fragment {

    static <T extends TitleFragment> T newInstance(T fragment, String title, int layout) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("layout", layout);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain a TextView with id title, or the next line throws on null.
        View view = inflater.inflate(getArguments().getInt("layout"), container, false);
        ((TextView) view.findViewById(R.id.title)).setText(getArguments().getString("title"));
        return view;
    }
}
