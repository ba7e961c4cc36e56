/*
 * Hosts the app's four bottom-navigation tabs, each a fragment in the FramePage container created
 * the first time it is needed, and may prompt the user to rate the app. onCreate shows the first
 * tab, starts a background thread that fetches a server flag into ifrate, and wires up the
 * navigation listener. That thread never touches the UI; it posts message 1 to mHandler, which
 * shows the rating dialog on the main thread and calls rate() on the positive button. Every tab
 * switch runs hideAllFragment and resetToDefaultIcon before adding or showing the chosen fragment,
 * all in one transaction.
 */
package com.cyvotec.qiming;

import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;

public class MainActivity extends AppCompatActivity {

    private TextView mTextMessage;
    BottomNavigationView bottomNavigationView;

    private QimingFragment f1;
    private JiemingFragment f2;
    private XingshiFragment f3;
    private AboutFragment f4;

    /**
     * Written by the background thread and read by mHandler. "0" means no prompt, and it starts as
     * "0" so nothing shows before the fetch finishes.
     */
    String ifrate="0";
    String rateurl="http://naming-server.example/ratexiaominew.txt";//服务器控制是否显示好评提示

    /**
     * Built during construction on the main thread, so its messages are handled there. This is
     * what lets the network thread's result open a dialog.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Rechecks the flag even though the sender only posts when it is not "0", so a
                    // message alone never opens the dialog.
                    if(!ifrate.equals("0")) {
                        //提示评分
                        new AlertDialog.Builder(MainActivity.this)
                                .setTitle("提示")
                                .setMessage("五星好评获得免费机会")
                                .setPositiveButton("好评", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,  int which) {
                                        rate();
                                    }
                                }).setNegativeButton("取消", null).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setTitle("宝宝起名");
        mTextMessage = findViewById(R.id.message);
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        bottomNavigationView =  findViewById(R.id.navigation);

        //始终显示导航标签
        bottomNavigationView.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);



        // On a fresh launch f1 is null, so the first tab is put in with replace, which also
        // removes any fragment already in the container.
        if (f1 == null) {
            f1 = QimingFragment.newInstance("起名",R.layout.fragment_qiming);
            transaction.replace(R.id.FramePage, f1);
            transaction.commit();
        }


        //是否五星好评
        new Thread(new Runnable() {
            @Override
            public void run()
            {
                ifrate=HttpUtil.httpGet2(rateurl);
                // An empty or whitespace-only reply is treated as "0", so only a non-blank value
                // other than "0" triggers the prompt.
                if(ifrate.trim().equals("") ) ifrate="0";
                if(!ifrate.equals("0")){
                    Message msg = new Message();
                    msg.what = 1;
                    mHandler.sendMessage(msg);
                }
            }
        }).start();
        // A null tint list keeps the drawables' own colours, which the selected/default icon swaps
        // below rely on to mark the current tab.
        bottomNavigationView.setItemIconTintList(null);

        //导航事件
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull  MenuItem item) {

                Log.d("123", "onNavigationItemSelected is click: ");
                FragmentManager fm = getFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                //先隐藏掉全部fragment
                hideAllFragment(transaction);
                // All four icons go back to their default drawable; the matching case then sets
                // the selected drawable on the chosen item only.
                resetToDefaultIcon();
                switch (item.getItemId()) {
                    case R.id.navigation_qiming:
                        item.setIcon(R.drawable.bottombtn0101);

                        if (f1 == null) {
                            f1 = QimingFragment.newInstance("起名",R.layout.fragment_qiming);
                            transaction.add(R.id.FramePage, f1);
                        } else {
                            transaction.show(f1);
                        }
                        break;
                    case R.id.navigation_jieming:
                        item.setIcon(R.drawable.bottombtn0201);

                        if (f2 == null) {
                            f2 =JiemingFragment.newInstance("解名",R.layout.fragment_jieming);
                            transaction.add(R.id.FramePage, f2);
                        } else {
                            transaction.show(f2);
                        }
                        break;
                    case R.id.navigation_xingshi:
                        item.setIcon(R.drawable.bottombtn0301);

                        if (f3 == null) {
                            f3 =XingshiFragment.newInstance("姓氏",R.layout.fragment_xingshi);
                            transaction.add(R.id.FramePage, f3);
                        } else {
                            transaction.show(f3);
                        }
                        break;
                    case R.id.navigation_about:
                        item.setIcon(R.drawable.bottombtn0401);

                        if (f4 == null) {
                            f4 =AboutFragment.newInstance("关于",R.layout.fragment_about);
                            transaction.add(R.id.FramePage, f4);
                        } else {
                            transaction.show(f4);
                        }
                        break;
                }
                transaction.commit();
                // Returning false tells BottomNavigationView not to mark the item as selected, so
                // the current tab is shown only through the icon swap above.
                return false;
            }

        });

    }


    //五星好评
    public void rate(){
        // Opens the store listing for this app's own package through the market: scheme, as a new
        // task.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void resetToDefaultIcon() {
        bottomNavigationView.getMenu().findItem(R.id.navigation_qiming).setIcon(R.drawable.bottombtn0102);
        bottomNavigationView.getMenu().findItem(R.id.navigation_jieming).setIcon(R.drawable.bottombtn0202);
        bottomNavigationView.getMenu().findItem(R.id.navigation_xingshi).setIcon(R.drawable.bottombtn0302);
        bottomNavigationView.getMenu().findItem(R.id.navigation_about).setIcon(R.drawable.bottombtn0402);
    }



    /**
     * The null checks skip tabs whose fragment has not been created yet, since f2 to f4 exist only
     * after their tab is first chosen.
     */
    public void hideAllFragment(FragmentTransaction transaction) {
        if (f1 != null) {
            transaction.hide(f1);
        }
        if (f2 != null) {
            transaction.hide(f2);
        }
        if (f3 != null) {
            transaction.hide(f3);
        }
        if (f4 != null) {
            transaction.hide(f4);
        }
    }

}
