/*
 * Shows naming results for a surname, sex and birth time passed in as the Intent extras "xing",
 * "xingbie" and "date". onCreate fills the header fields, turns the birth time into a lunar date
 * line, maps the sex to a request code, rebuilds url and starts GetData. GetData fetches the url
 * off the main thread behind a progress dialog and parses the reply into NameResult. It then fills
 * the chart text views and hands the comma-split names to setData, which lays them out as buttons,
 * three per row. Tapping a button opens ResultActivity with that name.
 */
package com.cyvotec.qiming;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class NameListActivity extends AppCompatActivity  implements View.OnClickListener{


    String[] names;

    String bazi;
    String wuhang;
    String xishen;
    String wxtonglei;
    String wxyilei;
    String fenxi;

    TextView xinxi;

    private GridLayout gridLayout;

    private ProgressDialog progressDialog;//显示等待框


    String chusheng;//选择的出生时间
    String xingshi;//选择的姓氏
    String xingbie;//选择的性别


    /**
     * Evaluated at construction, while xingshi, xingbie and chusheng are still null, so the text
     * contains "null". onCreate replaces it before GetData reads it.
     */
    String url="http://naming-server.example/qimingapi?xing="+xingshi+"&sex="+xingbie+"&time="+chusheng+":00&order=1234";

    TextView textViewGongli;
    TextView textViewnongli;
    TextView textViewbazi;
    TextView textViewwuhang;
    TextView textViewxishen;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        gridLayout = findViewById(R.id.grid_layout);

        xinxi=findViewById(R.id.textViewXinxi);
        textViewGongli=findViewById(R.id.textViewGongli);
        textViewnongli=findViewById(R.id.textViewNongli);
        textViewbazi=findViewById(R.id.textViewBazi);
        textViewwuhang=findViewById(R.id.textViewWuhang);
        textViewxishen=findViewById(R.id.textViewXishen);



        xingshi=this.getIntent().getStringExtra("xing");
        xingbie=this.getIntent().getStringExtra("xingbie");
        chusheng=this.getIntent().getStringExtra("date");

        xinxi.setText("姓氏:"+xingshi+","+"性别:"+xingbie);
        textViewGongli.setText(chusheng);

        // The pattern below needs seconds, so a date extra in "yyyy-MM-dd HH:mm" form gets ":00"
        // appended.
        String dateStr = chusheng+":00";

        Calendar calendar = Calendar.getInstance();

        SimpleDateFormat sdFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // A parse failure is swallowed and the calendar keeps the current time, so the lunar line
        // then describes now rather than the birth time.
        try {
            calendar.setTime(sdFormat.parse(dateStr));
        }catch (Exception ex){}

        LunarDate lunarDate=new LunarDate(calendar);
        String daStr=lunarDate.year + "年 "
                + lunarDate.month + "月 "
                + LunarDate.getChinaDayString(lunarDate.day) + "  "
                + lunarDate.animalsYear() + "年";


        textViewnongli.setText(daStr);


        progressDialog = new ProgressDialog(this);


        // The request takes a code rather than the label: "男" becomes "1" and any other value
        // becomes "2". This runs after xinxi has already shown the original label.
        if(xingbie.equals("男")){
            xingbie="1";
        }else{
            xingbie="2";
        }

        // Surname and time are URL-encoded, so the space in the time becomes "+". The ":00" is
        // appended after encoding and goes out as is.
        url="http://naming-server.example/qimingapi?xing="+ URLEncoder.encode(xingshi)+"&sex="+xingbie+"&time="+URLEncoder.encode(chusheng)+":00&order=1234";

        new GetData().execute();

    }


    public int Dp2Px(float dp) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dp / scale + 0.5f);
    }

    public void setData(String[] mnames) {

        int row, col = 3;

        //名字数除3 求得行数
        row = (int) Math.floor(mnames.length / col) + 1;

        gridLayout.setRowCount(row);

        gridLayout.setColumnCount(col);

        for (int i = 0; i < row; i++) {
            for (int j = 0; j < col; j++) {
                // Names fill the grid row by row: name k lands at row k/3, column k%3, and cells
                // past the end of the array are skipped.
                if ((j + i * col) < mnames.length) {

                    Button b = new Button(this);
                    b.setBackgroundResource(R.drawable.shape_bule_button2); //圆角按钮背景
                    b.setPadding(Dp2Px(15), Dp2Px(5), 0, 0);
                    b.setWidth(Dp2Px(200));
                    b.setHeight(Dp2Px(100));
                    b.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                    b.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    b.setText(mnames[j + i * col]);
                    b.setTextColor(Color.WHITE);

                    //设置点击效果
                    b.setOnClickListener(this);

                    // A weight of 1 on both specs spreads spare width and height evenly across the
                    // cells.
                    GridLayout.Spec rowSpec = GridLayout.spec(i, 1f);
                    GridLayout.Spec columnSpec = GridLayout.spec(j, 1f);
                    GridLayout.LayoutParams params = new GridLayout.LayoutParams(rowSpec, columnSpec);

                    //按钮对齐方式
                    switch (j) {
                        case 0:
                            params.setGravity(Gravity.LEFT); // 左对齐
                            break;
                        case 1:
                            params.setGravity(Gravity.CENTER);
                            break;
                        case 2:
                            params.setGravity(Gravity.RIGHT);
                            break;
                        default:
                            params.setGravity(Gravity.CENTER);
                            break;
                    }
                    //四周留空
                    params.bottomMargin = Dp2Px(11);
                    params.topMargin = Dp2Px(11);

                    //将button加入到gridlayout中演示
                    gridLayout.addView(b, params);
                }
            }

        }
    }

    @Override
    public void onClick(View v) {
        // Only the name buttons from setData register this listener, so the cast holds and the
        // button text is the name passed on.
        String name=((Button)v).getText().toString();

        Intent intent = new Intent(NameListActivity.this, ResultActivity.class);
        intent.putExtra("name", name);
        startActivity(intent);
    }


    class GetData extends  AsyncTask<String,Integer,String> {
        //onPreExecute方法用于在执行后台任务前做一些UI操作
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setTitle("提示");
            progressDialog.setMessage("起名中，请稍后...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.show();
        }
        //doInBackground方法内部执行后台任务,不可在此方法内修改UI

        @Override
        protected String doInBackground(String... params) {

            Log.e("NAME",url);
            String result = HttpUtil.httpGet(url);
            // A null reply becomes "", which fastjson parses to null, so onPostExecute returns
            // early after dismissing the dialog.
            if (result == null) {

                return "";
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            NameResult na = JSON.parseObject(result,NameResult.class);
            if (na == null) {
                return;
            }

            textViewbazi.setText(na.getBazi());
            textViewwuhang.setText(na.getWuhang());
            textViewxishen.setText("喜神为:"+na.getXishen()+"\n五行同类综合:"+na.getWxtonglei()+"\n五行异类总和:"+na.getWxyilei()+"\n"+na.getFenxi());

            if(na.getNames()!=null) {
                // A names value with no commas yields one button; an empty string yields a single
                // button with empty text.
                String[] nameList = na.getNames().split(",");
                setData(nameList);
            }
        }
    }


}
