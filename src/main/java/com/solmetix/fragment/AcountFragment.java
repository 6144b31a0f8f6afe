/*
 * Shows the signed-in user's asset summary and opens the account screens when their entries are
 * tapped. On resume, when the app-wide update flag is set, or on a pull-to-refresh, it builds a
 * JSON request from the stored account name and password and encrypts it. An AssetTask then
 * reports back to myHandler under the threadtag_assetinfo tag. The handler closes the dialog and
 * the refresh header, parses the reply into assetVO, clears the flag and fills the text fields.
 * onDestroy cancels the task and nulls gson, and the handler checks gson before doing anything
 * else.
 */
package com.solmetix.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solmetix.MyApplication;
import com.solmetix.R;
import com.solmetix.activity.AccountRecordActivity;
import com.solmetix.activity.CardInfoActivity;
import com.solmetix.activity.GetMoneyActivity;
import com.solmetix.activity.MyVestActivity;
import com.solmetix.activity.RechargeActivity;
import com.solmetix.activity.RedPacageActivity;
import com.solmetix.model.AssetVO;
import com.solmetix.model.ResultObjectVO;
import com.solmetix.task.AssetTask;
import com.solmetix.uitils.Constant;
import com.solmetix.uitils.Uitil;
import com.solmetix.view.MyDialog;
import com.solmetix.view.pullview.AbPullToRefreshView;

import org.json.JSONException;
import org.json.JSONObject;

public class AcountFragment extends BaseFragment implements AbPullToRefreshView.OnHeaderRefreshListener{
    private View view;
    private ImageView mHeadCon;
    private LinearLayout mRecharge, mMyVest, mGetMoney, mCheckAcount, mPacage;
    private TextView mName, mAllMoney, mLeft, mDongjie, mWeizhuanjie, mDaishou, mVest, mIncome, mBanlance;
    private Gson gson;
    private ResultObjectVO resultObjectVO;
    private AssetVO assetVO;
    private MyDialog dialog;
    private JSONObject jsonObject;
    private AssetTask assetTask;

    private AbPullToRefreshView mPulltoFresh;
    /**
     * This is true only between a pull gesture and the next reply, so the handler finishes the
     * refresh header only for requests that a refresh started.
     */
    private boolean isPulltoFresh=false;


    private Handler myHandler = new Handler(){
        @Override
        public void dispatchMessage(Message msg) {
            if (gson == null) {
                return; // 界面已销毁，不再处理迟到的回复
            }
            int what = msg.what;
            // A null object means the task produced no result, and the switch then shows a network
            // error toast.
            resultObjectVO = (ResultObjectVO) msg.obj;
            // Every reply closes the dialog and any open refresh header before the switch runs,
            // whatever its tag.
            if (dialog != null) {
                dialog.dismiss();
            }
            if(isPulltoFresh){
                mPulltoFresh.onHeaderRefreshFinish();
                isPulltoFresh=false;
            }
            switch (what){
                case R.id.threadtag_assetinfo:
                    if (resultObjectVO != null) {
                        // The flag is cleared only after a non-null result, so a failed load is
                        // tried again on the next onResume.
                        assetVO = gson.fromJson(resultObjectVO.getData(), AssetVO.class);
                        MyApplication.ACCOUT_NEED_UPDATE=false;
                        changeUI();
                    } else {
                        Uitil.makeToast(getActivity(),"网络异常");
                    }
                    break;
            }
        }
    };


    @Override
    public View getMyView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_account, null);
        dialog = new MyDialog(getActivity());
        // gson is created here and nulled in onDestroy, which makes it the handler's sign that the
        // fragment is still alive.
        gson = new Gson();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (assetTask != null) {
            // Cancelling the running task and nulling gson together keep a late reply from
            // touching views that are already gone.
            assetTask.cancel(true);
        }
        gson=null;
        dialog=null;
        jsonObject=null;
    }

    @Override
    public void initView(View view) {
        mHeadCon = (ImageView) view.findViewById(R.id.iv_account_icon);
        mRecharge = (LinearLayout) view.findViewById(R.id.ll_acount_recharge);
        mMyVest = (LinearLayout) view.findViewById(R.id.ll_acount_myvest);
        mGetMoney = (LinearLayout) view.findViewById(R.id.ll_acount_getmoney);
        mCheckAcount = (LinearLayout) view.findViewById(R.id.ll_acount_check);
        mPacage = (LinearLayout) view.findViewById(R.id.ll_acount_redpacage);
        mName = (TextView) view.findViewById(R.id.tv_acount_name);
        mAllMoney = (TextView) view.findViewById(R.id.tv_acount_allmoney);
        mLeft = (TextView) view.findViewById(R.id.tv_acount_left);
        mDongjie = (TextView) view.findViewById(R.id.tv_acount_dongjie);
        mWeizhuanjie = (TextView) view.findViewById(R.id.tv_acount_weizhuanjie);
        mDaishou = (TextView) view.findViewById(R.id.tv_acount_daishou);
        mVest = (TextView) view.findViewById(R.id.tv_acount_vest);
        mIncome = (TextView) view.findViewById(R.id.tv_acount_income);
        mBanlance = (TextView) view.findViewById(R.id.tv_acount_banlance);


        mPulltoFresh = (AbPullToRefreshView) view.findViewById(R.id.ab_account);
        // Only the header pull is used: loading more is turned off and the footer is removed.
        mPulltoFresh.setLoadMoreEnable(false);
        mPulltoFresh.clearFooter();
        mPulltoFresh.setOnHeaderRefreshListener(this);
    }


    @Override
    public void initEvent() {
        mRecharge.setOnClickListener(this);
        mMyVest.setOnClickListener(this);
        mGetMoney.setOnClickListener(this);
        mCheckAcount.setOnClickListener(this);
        mPacage.setOnClickListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("LOG_TAG","Accoutfragment resume");
        // The fetch runs only while MyApplication.ACCOUT_NEED_UPDATE is set, so returning to this
        // screen reloads nothing until the flag is set again.
        if (MyApplication.ACCOUT_NEED_UPDATE) {
            // The progress dialog is shown only when Uitil.checkDialog returns true for it.
            if(Uitil.checkDialog(dialog)){
                dialog.show();
            }
            jsonObject = new JSONObject();
            try {
                jsonObject.put("userAccount", Constant.userName);
                jsonObject.put("userPwd", Uitil.getmd5(Constant.userPwd));

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The JSON text is encrypted with Constant.SECRETKEY before the task receives it, and
            // passing R.id.threadtag_assetinfo makes the reply arrive with that what value.
            assetTask = new AssetTask(Constant.asset_servicre, Constant.asset, Uitil.EncryptAsDoNet(jsonObject.toString(), Constant.SECRETKEY), R.id.threadtag_assetinfo, myHandler);
            assetTask.execute();
            // The request object is dropped after use, and each request builds a fresh one.
            jsonObject = null;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.ll_acount_recharge:
                // Recharging needs a bound card. With no card held by the application, a dialog
                // offers to open CardInfoActivity, and the return keeps the recharge screen from
                // opening.
                if (MyApplication.getInstance().getCardVO()==null) {
                    new AlertDialog.Builder(getActivity()).setTitle("提示").setMessage("尚未绑定银行卡，是否绑定？").setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(getActivity(), CardInfoActivity.class);
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
                    return;
                }
                // The intent declared here is shared across the switch's scope and reused by the
                // later cases.
                Intent intent = new Intent(getActivity(), RechargeActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_acount_myvest:
                intent = new Intent(getActivity(), MyVestActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_acount_getmoney:
                if (MyApplication.getInstance().getCardVO()==null) {
                    new AlertDialog.Builder(getActivity()).setTitle("提示").setMessage("尚未绑定银行卡，是否绑定？").setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(getActivity(), CardInfoActivity.class);
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
                    return;
                }
                // Withdrawal also waits until an asset summary has loaded, so a tap before that
                // does nothing.
                if (assetVO != null) {
                    intent = new Intent(getActivity(), GetMoneyActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_acount_check:
                intent = new Intent(getActivity(), AccountRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_acount_redpacage:
                intent = new Intent(getActivity(), RedPacageActivity.class);
                startActivity(intent);
                break;
        }
    }


    private void changeUI(){
        // When parsing yields null nothing changes, and the previous values stay on screen.
        if(assetVO!=null){
            // The formatted available balance is also stored app-wide in MyApplication.LEFT_MONEY.
            MyApplication.LEFT_MONEY=Uitil.doubleformat(assetVO.getCa_balance());
            mName.setText(assetVO.getUsername());
            mAllMoney.setText("¥ "+Uitil.doubleformat(assetVO.getAllassettotal()));
            mLeft.setText("¥ "+Uitil.doubleformat(assetVO.getCa_balance()));
            mDongjie.setText("¥ "+Uitil.doubleformat(assetVO.getCf_balance()));
            mWeizhuanjie.setText("¥ "+Uitil.doubleformat(assetVO.getCu_balanc()));
            mDaishou.setText("¥ "+Uitil.doubleformat(assetVO.getAssettotal()));
            mVest.setText("¥ "+Uitil.doubleformat(assetVO.getInvesttotal()));
            mIncome.setText("¥ "+Uitil.doubleformat(assetVO.getInteresttotal()));
            mBanlance.setText("¥ "+Uitil.doubleformat(assetVO.getCt_balance()));
        }
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        // A refresh sends the same request as onResume, but it ignores the update flag and shows
        // no dialog; this flag tells the handler to close the header.
        isPulltoFresh=true;
        jsonObject = new JSONObject();
        try {
            jsonObject.put("userAccount", Constant.userName);
            jsonObject.put("userPwd", Uitil.getmd5(Constant.userPwd));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        assetTask = new AssetTask(Constant.asset_servicre, Constant.asset, Uitil.EncryptAsDoNet(jsonObject.toString(), Constant.SECRETKEY), R.id.threadtag_assetinfo, myHandler);
        assetTask.execute();
        jsonObject = null;

    }
}
