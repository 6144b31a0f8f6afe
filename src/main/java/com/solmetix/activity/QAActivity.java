/*
 * Shows a help screen with an expandable list of hot questions from QAUtil, five category tabs and
 * two contact shortcuts. All tab clicks go to the activity's onClick, which opens ElseAQActivity
 * with a title and a numeric tab code. The online-service text asks for confirmation, then opens a
 * QQ chat only if QQ is installed. The phone text asks for confirmation, then opens the dialer
 * with the service number filled in. qaUtil is created in setView and must exist before initView
 * builds the adapter.
 */
package com.solmetix.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmetix.R;
import com.solmetix.adapter.QAAdapter;
import com.solmetix.uitils.Constant;
import com.solmetix.uitils.QAUtil;
import com.solmetix.uitils.Uitil;
import com.solmetix.view.CustomExpandableListView;

//智能问答
public class QAActivity extends BaseActivity {
    private ImageView mBack;
    private TextView mTitle;
    //TAB
    private LinearLayout mLLTab11;
    private LinearLayout mLLTab12;
    private LinearLayout mLLTab13;
    private LinearLayout mLLTab21;
    private LinearLayout mLLTab22;
    //可展开的listview
    private CustomExpandableListView mCustomExpandableListView;
    private QAAdapter mAdapter;

    private QAUtil qaUtil;
    private TextView mService;
    //电话客服
    private TextView mTel;


    @Override
    public void setView() {
        setContentView(R.layout.activity_qa);
        // Created here because initView builds the list adapter from it.
        qaUtil = new QAUtil();
    }

    @Override
    public void initView() {
        mBack = (ImageView) findViewById(R.id.iv_back);
        mTitle = (TextView) findViewById(R.id.tv_title);
        mLLTab11 = (LinearLayout) findViewById(R.id.ll_qa_tab11);
        mLLTab12 = (LinearLayout) findViewById(R.id.ll_qa_tab12);
        mLLTab13 = (LinearLayout) findViewById(R.id.ll_qa_tab13);
        mLLTab21 = (LinearLayout) findViewById(R.id.ll_qa_tab21);
        mLLTab22 = (LinearLayout) findViewById(R.id.ll_qa_tab22);
        mCustomExpandableListView = (CustomExpandableListView) findViewById(R.id.el_qa);
        mService = (TextView) findViewById(R.id.tv_qa_service);
        mTel = (TextView) findViewById(R.id.tv_qa_tel);


        mAdapter = new QAAdapter(this, qaUtil.getHotGroupQuestions(), qaUtil.getHotChildAnswer());
        mCustomExpandableListView.setAdapter(mAdapter);


    }

    @Override
    public void initEvent() {
        mTitle.setText("智能问答");
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The five tabs share the activity's onClick, which tells them apart by view id; the back
        // button and the two contact texts use their own listeners.
        mLLTab11.setOnClickListener(this);
        mLLTab12.setOnClickListener(this);
        mLLTab13.setOnClickListener(this);

        mLLTab21.setOnClickListener(this);
        mLLTab22.setOnClickListener(this);

        mService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(QAActivity.this,R.style.AppTheme_Dialog)
                        .setMessage("\"示例应用\"想打开\"QQ\"")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton("打开", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Whether QQ is installed is checked against Constant.QQ only after the
                        // user confirms; if it is missing, a toast asks the user to install it
                        // instead of opening Constant.QQ_URL.
                        if (Uitil.isAppInstalled(QAActivity.this, Constant.QQ)) {
                            Uitil.gotoChat(QAActivity.this, Constant.QQ_URL);
                        } else {
                            Uitil.makeToast(QAActivity.this, "您尚未安装手机QQ,请先安装。");
                        }
                        // The dialog is dismissed in both outcomes.
                        dialog.dismiss();
                    }
                }).create().show();
            }
        });

        mTel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(QAActivity.this,R.style.AppTheme_Dialog)
                .setMessage("拨打客服电话\n400-0000-000\n客服服务时间:工作日9:00-17:30")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_DIAL only opens the dialer with the number filled in, and the
                        // user still places the call, so no call permission is needed.
                        Intent intent=new Intent(Intent.ACTION_DIAL);
                        Uri data=Uri.parse("tel:4000000000");
                        intent.setData(data);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                }).create().show();
            }
        });


    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The intent is built before the switch and started after it, so each case only adds the
        // "title" extra and its "tab" code (11, 12, 13, 21 or 22).
        Intent intent = new Intent(QAActivity.this, ElseAQActivity.class);
        switch (id) {
            case R.id.ll_qa_tab11:
                intent.putExtra("title", "关于设置");
                intent.putExtra("tab", 11);

                break;
            case R.id.ll_qa_tab12:
                intent.putExtra("title", "债券转让");
                intent.putExtra("tab", 12);

                break;
            case R.id.ll_qa_tab13:
                intent.putExtra("title", "充值");
                intent.putExtra("tab", 13);

                break;
            case R.id.ll_qa_tab21:
                intent.putExtra("title", "提现");
                intent.putExtra("tab", 21);

                break;
            case R.id.ll_qa_tab22:
                intent.putExtra("title", "名词解释");
                intent.putExtra("tab", 22);

                break;
            default:
                break;
        }
        // Runs for any id, even one no case matches, with no extras in that case; only the five
        // tab layouts are registered with this listener.
        startActivity(intent);

    }
}
