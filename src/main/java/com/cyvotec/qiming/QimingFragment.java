/*
 * Adds a form to the inflated tab page, and its click handler turns the three fields into the
 * string extras xing, xingbie and date of an intent. The layout passed to newInstance must contain
 * editXing, radioNan, editDate and buttonQiming.
 */
package com.cyvotec.qiming;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The 起名 tab: surname, sex and birth time, sent on to NameListActivity.
 */
public class QimingFragment extends TitleFragment {

    public static QimingFragment newInstance(String title, int layout) {
        return newInstance(new QimingFragment(), title, layout);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        final EditText xing = view.findViewById(R.id.editXing);
        final RadioButton nan = view.findViewById(R.id.radioNan);
        // editDate is filled with the current time in yyyy-MM-dd HH:mm form, and whatever is left
        // there is sent as typed, with no parsing here.
        final EditText date = view.findViewById(R.id.editDate);
        //出生时间默认为现在
        date.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));

        view.findViewById(R.id.buttonQiming).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), NameListActivity.class);
                intent.putExtra("xing", xing.getText().toString().trim());
                // 女 is sent whenever radioNan is unchecked, including when neither button is
                // checked.
                intent.putExtra("xingbie", nan.isChecked() ? "男" : "女");
                intent.putExtra("date", date.getText().toString().trim());
                startActivity(intent);
            }
        });
        return view;
    }
}
