/*
 * Shows one category of frequently asked questions in an expandable list, chosen by the "tab"
 * extra, and offers two ways to reach support. setView reads the "title" and "tab" extras and
 * creates the QAUtil, and initView looks up the views. initEvent then uses both to set the title
 * and pick the question and answer lists, so it depends on those two having run first. Clicks on
 * back, service and phone all come back to onClick, which either opens a confirmation dialog for a
 * contact or closes the screen.
 */
package com.solmetix.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.solmetix.R;
import com.solmetix.adapter.QAAdapter;
import com.solmetix.uitils.Constant;
import com.solmetix.uitils.QAUtil;
import com.solmetix.uitils.Uitil;

/**
 *
 * 其它常见问题
 */
public class ElseAQActivity extends BaseActivity {
    private ImageView mBack;
    private TextView mTitle, mService, mTel;
    private ExpandableListView expandableListView;
    private QAAdapter mAdapter;
    /**
     * Category code from the launching intent. It is 0 when the extra is absent, and 0 matches no
     * case in initEvent.
     */
    private int tab;
    private QAUtil qaUtil;// 常见问题工具类
    private String title;// 标题

    @Override
    public void setView() {
        setContentView(R.layout.activity_elseqa);
        title = getIntent().getStringExtra("title");
        tab = getIntent().getIntExtra("tab", 0);
        qaUtil = new QAUtil();
    }

    @Override
    public void initView() {
        mBack = (ImageView) findViewById(R.id.iv_back);
        mTitle = (TextView) findViewById(R.id.tv_title);
        expandableListView = (ExpandableListView) findViewById(R.id.el_elseqa);
        mService = (TextView) findViewById(R.id.tv_elseqa_service);
        mTel = (TextView) findViewById(R.id.tv_elseqa_tel);
    }

    @Override
    public void initEvent() {
        mTitle.setText(title);
        mBack.setOnClickListener(this);
        mService.setOnClickListener(this);
        mTel.setOnClickListener(this);
        // Each known code pairs a question list with its matching answer list from QAUtil; for
        // example, tab 12 uses the transfer lists. Any other code leaves mAdapter null, so the
        // list gets no adapter and shows nothing.
        switch (tab) {
            case 11:
                mAdapter = new QAAdapter(this, qaUtil.getSettingQuestions(), qaUtil.getSettingAnswers());
                break;
            case 12:
                mAdapter = new QAAdapter(this, qaUtil.getTransferQuestions(), qaUtil.getTransferAnswers());
                break;
            case 13:
                mAdapter = new QAAdapter(this, qaUtil.getRechargeQuestions(), qaUtil.getRechargeAnswers());
                break;
            case 21:
                mAdapter = new QAAdapter(this, qaUtil.getMoneyQuestions(), qaUtil.getMoneyAnswers());
                break;
            case 22:
                mAdapter = new QAAdapter(this, qaUtil.getSMQuestions(), qaUtil.getSMAnswers());
                break;
            default:
                break;
        }
        expandableListView.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_elseqa_service:
                // The positive button only hands off to the chat app when Uitil.isAppInstalled
                // finds the package named by Constant.QQ. Otherwise a toast asks the user to
                // install it, and the dialog is dismissed in either case.
                new AlertDialog.Builder(ElseAQActivity.this, R.style.AppTheme_Dialog).setMessage("\"示例应用\"想打开\"QQ\"").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("打开", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (Uitil.isAppInstalled(ElseAQActivity.this, Constant.QQ)) {
                            Uitil.gotoChat(ElseAQActivity.this, Constant.QQ_URL);
                        } else {
                            Uitil.makeToast(ElseAQActivity.this, "您尚未安装手机QQ,请先安装。");
                        }
                        dialog.dismiss();
                    }
                }).create().show();
                break;
            case R.id.tv_elseqa_tel:
                new AlertDialog.Builder(ElseAQActivity.this, R.style.AppTheme_Dialog).setMessage("拨打客服电话\n" +
                        "400-0123-456\n" +
                        "客服服务时间:工作日9:00-17:30").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_DIAL only opens the dialer with the number filled in, and the
                        // user still has to place the call, so no call permission is needed. The
                        // digits are the number shown in the message without its dashes.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + "4000123456");
                        intent.setData(data);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                }).create().show();
                break;
            // Back just finishes, returning to the previous screen.
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
