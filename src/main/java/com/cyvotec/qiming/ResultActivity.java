/*
 * Shows the name at once, then fetches jiemingapi in GetData: onPreExecute shows the spinner,
 * doInBackground calls HttpUtil.httpGet2 off the main thread, and onPostExecute closes the spinner
 * and fills the three text views from the parsed Jieming. url and progressDialog must be set in
 * onCreate before execute, because the task reads them.
 */
package com.cyvotec.qiming;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.net.URLEncoder;

/**
 * Shows the server's analysis of the name passed in the intent.
 */
public class ResultActivity extends AppCompatActivity {

    String name;
    String url;

    TextView textViewZi;
    TextView textViewGe;
    TextView textViewSaicai;

    private ProgressDialog progressDialog;//显示等待框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        textViewZi = findViewById(R.id.textViewZi);
        textViewGe = findViewById(R.id.textViewGe);
        textViewSaicai = findViewById(R.id.textViewSaicai);

        // A "name" extra is required, since URLEncoder.encode throws on null.
        name = this.getIntent().getStringExtra("name");
        ((TextView) findViewById(R.id.textViewName)).setText(name);

        // encode(String) uses the platform's default charset, which is UTF-8 on Android, so
        // Chinese characters reach the query as percent escapes of their UTF-8 bytes.
        url = "http://naming-server.example/jiemingapi?name=" + URLEncoder.encode(name);
        progressDialog = new ProgressDialog(this);
        new GetData().execute();
    }

    class GetData extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setTitle("提示");
            progressDialog.setMessage("解名中，请稍后...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // httpGet2 returns "" rather than null on failure, so onPostExecute gets a string
            // either way.
            return HttpUtil.httpGet2(url);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Dismissed before parsing, so the spinner closes even when the reply is empty.
            progressDialog.dismiss();
            // fastjson returns null for the "" of a failed request, which leads to the early
            // return below.
            Jieming jm = JSON.parseObject(result, Jieming.class);
            // An empty or failed reply leaves the views as they were.
            if (jm == null) {
                return;
            }

            // One label:value pair per line; a getter returning null is printed as "null" by
            // string concatenation.
            textViewZi.setText("拼音:" + jm.getPinyin() + "\n繁体:" + jm.getFanti() + "\n笔画:" + jm.getBihua()
                    + "\n五行:" + jm.getWuhang() + "\n解释:" + jm.getJieshi());
            textViewGe.setText("天格:" + jm.getTiange() + " " + jm.getTiangeDesc()
                    + "\n人格:" + jm.getRenge() + " " + jm.getRengeDesc()
                    + "\n地格:" + jm.getDige() + " " + jm.getDigeDesc()
                    + "\n外格:" + jm.getWaige() + " " + jm.getWaigeDesc()
                    + "\n总格:" + jm.getZongge() + " " + jm.getZonggeDesc());
            textViewSaicai.setText("三才:" + jm.getSaicai() + "\n简介:" + jm.getSaicaiJianjie() + "\n说明:" + jm.getSaicaiDesc()
                    + "\n基础运:" + jm.getJcy() + "\n成功运:" + jm.getCgy() + "\n人际关系:" + jm.getRjgx()
                    + "\n性格:" + jm.getXg() + "\n得分:" + jm.getDefen());
        }
    }
}
