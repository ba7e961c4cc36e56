/*
 * Adds to the inflated tab page a button whose click sends the name field to ResultActivity as the
 * "name" extra; the layout must contain editName and buttonJieming.
 */
package com.cyvotec.qiming;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

/**
 * The 解名 tab: a full name, analysed by ResultActivity.
 */
public class JiemingFragment extends TitleFragment {

    public static JiemingFragment newInstance(String title, int layout) {
        return newInstance(new JiemingFragment(), title, layout);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        final EditText name = view.findViewById(R.id.editName);

        view.findViewById(R.id.buttonJieming).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResultActivity.class);
                // Trimmed so surrounding spaces don't reach the server query; an empty field is
                // still sent, as an empty string.
                intent.putExtra("name", name.getText().toString().trim());
                startActivity(intent);
            }
        });
        return view;
    }
}
