/*
 * Runs the investment confirmation screen for one product, whose name, amount, rate, term, id and
 * type come from the launching intent. Unless type is 3, it first asks the red-packet service
 * which red packets can be used; the reply is parsed in myHandler and backs the red-packet picker
 * dialog. Pay builds a JSON request for type 2, type 1 or any other type, encrypts it and runs a
 * background task. myHandler gets the reply by its thread-tag id in msg.what and shows a success
 * or insufficient-balance dialog. Selected red-packet ids and names sit in shared MyApplication
 * lists, which setView clears for each new order.
 */
package com.solmetix.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solmetix.MyApplication;
import com.solmetix.R;
import com.solmetix.model.CanUsedRedpacageListVO;
import com.solmetix.model.CanUsedRedpacageVO;
import com.solmetix.model.RedPacageVO;
import com.solmetix.model.ResultObjectVO;
import com.solmetix.task.RedPacageTask;
import com.solmetix.task.VestTask;
import com.solmetix.uitils.Constant;
import com.solmetix.uitils.Uitil;
import com.solmetix.view.MyConfirmDialog;
import com.solmetix.view.MyDialog;
import com.solmetix.view.RedpacageListDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 画面名称:投资确认<br/>
 * 画面描述:投资确认<br/>
 *
 */
public class ConfirmOrderActivity extends BaseActivity implements RedpacageListDialog.MyRedPacageOnItemSelectListener,MyConfirmDialog.MyConfirmListener{

	private TextView mTitle;
	private ImageView mBack;
	private ImageView mIncon;
	private TextView mProjectName;
	private TextView mOrderNum;
	private TextView mMoney;
	private TextView mRate;
	private TextView mLimit;
	private TextView mIncome;
	private TextView mLeft;
	private TextView mSelectRedpacage;
	private EditText mInput;
	private LinearLayout mPay;
	private LinearLayout mDetails;
	
	private MyDialog dialog;
	private Gson gson;
	private JSONObject jsonObject;
	private ResultObjectVO resultObjectVO;
	
	/**
	 * Stays null until the red-packet reply arrives, and always when type is 3, so tapping the
	 * red-packet selector then shows the "暂无红包可用" toast.
	 */
	private CanUsedRedpacageListVO canUsedRedpacageListVO;//可用的红包列表信息
	
	private String mNamestr;//项目名称
	private String mMoneystr;
	private String mRatestr;
	private String mLimitstr;
	private String mInputstr;
	/**
	 * Sent as renPKID, loanPKID or traPKID depending on type; the rent reply branch also parses it
	 * as an int.
	 */
	private String pkID;
	/**
	 * Defaults to -1 when the extra is absent; 1 and 2 choose the loan and rent requests, and
	 * every other value, including 3 and -1, goes down the transfer branch of pay.
	 */
	private int type;
	
	private RedpacageListDialog redpacageListDialog;
	/**
	 * Reused for each picker: it is cleared and refilled from canUsedRedpacageListVO every time
	 * the dialog opens.
	 */
	private ArrayList<CanUsedRedpacageVO> groupList = new ArrayList<CanUsedRedpacageVO>();
	private int myCurrrentPosition  = -1;
	private MyConfirmDialog myConfirmDialog;
	
	@Override
	public void setView() {
		this.setContentView(R.layout.activity_confirmorder);
		
		// These strings are written into the views by initEvent, so they must be read before
		// initEvent runs.
		mNamestr = this.getIntent().getStringExtra("name");
		mMoneystr = this.getIntent().getStringExtra("money");
		mRatestr = this.getIntent().getStringExtra("rate");
		mLimitstr = this.getIntent().getStringExtra("limit");
		mInputstr = this.getIntent().getStringExtra("input");
		pkID = this.getIntent().getStringExtra("pkid");
		type = this.getIntent().getIntExtra("type", -1);
		
		dialog = new MyDialog(this);
		gson = new Gson();
		// Clears the shared selection lists so red packets picked for an earlier order are not
		// sent in this order's redList.
		MyApplication.redPacageVOList.clear();
		MyApplication.redPacageNameList.clear();
		
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		dialog = null;
		// myHandler treats a null gson as the sign that the screen is gone and drops any reply
		// that arrives afterwards.
		gson = null;
		jsonObject = null;
		groupList = null;
	}
	
	@Override
	public void initView() {
		
		mTitle = (TextView) findViewById(R.id.tv_title);
		
		mBack = (ImageView) findViewById(R.id.iv_back);
		mIncon = (ImageView) findViewById(R.id.iv_confirmorder_icon);
		mProjectName = (TextView) findViewById(R.id.tv_confirmorder_name);
		mOrderNum = (TextView) findViewById(R.id.tv_confirmorder_ordernum);
		mMoney = (TextView) findViewById(R.id.tv_confirmorder_money);
		mRate = (TextView) findViewById(R.id.tv_confirmorder_rate);
		mLimit = (TextView) findViewById(R.id.tv_confirmorder_limit);
		mIncome = (TextView) findViewById(R.id.tv_confirmorder_income);
		mLeft = (TextView) findViewById(R.id.tv_confirmorder_banlance);
		mSelectRedpacage = (TextView) findViewById(R.id.tv_confirmorder_select);
		mPay = (LinearLayout) findViewById(R.id.ll_confirmorder_pay);
		mDetails = (LinearLayout) findViewById(R.id.ll_confirmorder_detail);
		mInput = (EditText) findViewById(R.id.et_confirmorder_money);
		
	}

	@Override
	public void initEvent() {
		
		mTitle.setText("投资确认");
		mBack.setOnClickListener(this);
		mIncon.setOnClickListener(this);
		mPay.setOnClickListener(this);
		mSelectRedpacage.setOnClickListener(this);
		
		
		mProjectName.setText(mNamestr);
		mMoney.setText(mMoneystr+"元");
		mRate.setText(mRatestr);
		mLimit.setText(mLimitstr);
		// The field is disabled, so the amount sent on pay is the same intent amount that
		// internet() used to query usable red packets.
		mInput.setText(mInputstr);
		mInput.setEnabled(false);
		
		mLeft.setText(MyApplication.LEFT_MONEY+"元");
		
		
		// For type 3 no red packets are queried, and the transfer request built on pay carries no
		// redList.
		if(type != 3){
			
			internet();
		}
		
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		
			case R.id.iv_back:
				
				finish();
				
				break;

			case R.id.iv_confirmorder_icon://展开详情
				
				// Toggles the details panel and flips the arrow icon to match its new state.
				if(mDetails.getVisibility() == View.GONE)
				{
					mDetails.setVisibility(View.VISIBLE);
					mIncon.setImageResource(R.drawable.qa_up);
					
				}else{
					mDetails.setVisibility(View.GONE);
					mIncon.setImageResource(R.drawable.qa_dowm);
				}
				
				break;
			case R.id.tv_confirmorder_select://选择红包
				
				// The dialog gets groupList rather than the parsed list itself; it reports a
				// selection through redPacageItemselect.
				if(canUsedRedpacageListVO != null&&canUsedRedpacageListVO.getList()!=null){
					
					if(groupList != null )
					{
						groupList.clear();
					}
					
					for(CanUsedRedpacageVO g : canUsedRedpacageListVO.getList())
					{
						this.groupList.add(g);
					}
					
					redpacageListDialog = new RedpacageListDialog(this, groupList,this);
					redpacageListDialog.show();
				}else
				{
					Uitil.makeToast(this, "暂无红包可用");
				}
				
				break;
				
			case R.id.ll_confirmorder_pay://支付
				
				if(type == 2){
					
					// The loading dialog is shown only when Uitil.checkDialog allows it, and
					// myHandler dismisses it on any reply.
					if(Uitil.checkDialog(dialog)){
						
						dialog.show();
					}
					
					jsonObject = new JSONObject();
					try {
						jsonObject.put("userAccount", Constant.userName);
						// The account password is passed through Uitil.getmd5 on each request, not
						// stored hashed.
						jsonObject.put("userPwd", Uitil.getmd5(Constant.userPwd));//md5加密
						jsonObject.put("money",mInput.getText().toString() );
						jsonObject.put("renPKID", pkID);
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
					
					//************************红包
					try {
						// redList is put as a JSON string, not a nested array: an empty list gives
						// "[]", and ids a and b give "[{\"PKID\":\"a\"},{\"PKID\":\"b\"}]"; if the
						// list is null, no redList key is added.
						if(MyApplication.redPacageVOList != null && MyApplication.redPacageVOList.size() == 0)
						{
							jsonObject.put("redList", new JSONArray().toString());
							
						}else if(MyApplication.redPacageVOList != null && MyApplication.redPacageVOList.size() >0)
						{
							JSONArray arr = new JSONArray();
							for(String s : MyApplication.redPacageVOList)
							{
								JSONObject obj = new JSONObject().put("PKID", s);
								arr.put(obj);
							}
							//{"redList":"[{'PKID':'111'}]"}
							jsonObject.put("redList", arr.toString());
						}
					} catch (JSONException e2) {
						e2.printStackTrace();
					}

					// The thread-tag id passed here comes back as msg.what, and myHandler uses it
					// to pick the matching reply branch.
					VestTask task = new VestTask(Constant.rent_service, Constant.buyrent,Uitil.EncryptAsDoNet(jsonObject.toString(),Constant.SECRETKEY),R.id.threadtag_buyrent, myHandler);
					task.execute(new Void[]{});
					
					// Each request builds a fresh JSONObject and drops it once the task holds the
					// encrypted string.
					jsonObject = null;
					
				}else if(type == 1){
					
					
					if(Uitil.checkDialog(dialog)){
						
						dialog.show();
					}
					
					jsonObject = new JSONObject();
					try {
						jsonObject.put("userAccount", Constant.userName);
						jsonObject.put("userPwd", Uitil.getmd5(Constant.userPwd));//md5加密
						jsonObject.put("money",mInput.getText().toString() );
						jsonObject.put("loanPKID", pkID);
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
					
					//************************红包
					try {
						// Same redList encoding as the rent branch; only the id key and the
						// service and method differ.
						if(MyApplication.redPacageVOList != null && MyApplication.redPacageVOList.size() == 0)
						{
							jsonObject.put("redList", new JSONArray().toString());
							
						}else if(MyApplication.redPacageVOList != null && MyApplication.redPacageVOList.size() >0)
						{
							JSONArray arr = new JSONArray();
							for(String s : MyApplication.redPacageVOList)
							{
								JSONObject obj = new JSONObject().put("PKID", s);
								arr.put(obj);
							}
							//{"redList":"[{'PKID':'111'}]"}
							jsonObject.put("redList", arr.toString());
						}
					} catch (JSONException e2) {
						e2.printStackTrace();
					}

					VestTask task = new VestTask(Constant.loan_service, Constant.buyloan,Uitil.EncryptAsDoNet(jsonObject.toString(),Constant.SECRETKEY),R.id.threadtag_buyloan, myHandler);
					task.execute(new Void[]{});
					
					jsonObject = null;
					
				}else{//债券转让
					
					
					if(Uitil.checkDialog(dialog)){
						
						dialog.show();
					}
					
					jsonObject = new JSONObject();
					try {
						jsonObject.put("userAccount", Constant.userName);
						jsonObject.put("userPwd", Uitil.getmd5(Constant.userPwd));//md5加密
						jsonObject.put("money",mInput.getText().toString() );
						jsonObject.put("traPKID", pkID);
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
					
					VestTask task = new VestTask(Constant.transfer_service, Constant.buytransfer,Uitil.EncryptAsDoNet(jsonObject.toString(),Constant.SECRETKEY),R.id.threadtag_buytransfer, myHandler);
					task.execute(new Void[]{});
					
					jsonObject = null;
				}
				
				
				
				break;

			default:
				break;
		}
		
		
	}

	/**
	 * Queries usable red packets for this product: activeRange carries type and money carries the
	 * intent amount, and the reply arrives under threadtag_getApplyRedPacket.
	 */
	private void internet(){
		
		
		if(Uitil.checkDialog(dialog)){
			
			dialog.show();
		}
			
			jsonObject = new JSONObject();
			try {
				jsonObject.put("userAccount", Constant.userName);
				jsonObject.put("userPwd", Uitil.getmd5(Constant.userPwd));//md5加密
				jsonObject.put("productPKID",pkID);
				jsonObject.put("activeRange", type);//产品类型
				jsonObject.put("money", mInputstr);
			
			} catch (JSONException e1) {
				e1.printStackTrace();
			}

			RedPacageTask task = new RedPacageTask(Constant.redpacage_service, Constant.getApplyRedPacket,Uitil.EncryptAsDoNet(jsonObject.toString(),Constant.SECRETKEY),R.id.threadtag_getApplyRedPacket, myHandler);
			task.execute(new Void[]{});
			
			jsonObject = null;
	}
	
	//主线程更新界面
	private Handler myHandler = new Handler(){

		@Override
		public void dispatchMessage(Message msg) {
			if (gson == null) {
				return; // 界面已销毁，不再处理迟到的回复
			}
			
			int id = msg.what;
			// A null result means the task produced no reply, and every purchase branch then shows
			// "购买失败".
			resultObjectVO = (ResultObjectVO) msg.obj;
			
			// Any reply, including the red-packet query, closes the loading dialog before the
			// result is handled.
			if(dialog != null){
				
				dialog.dismiss();
			}
			
			switch (id) {
			
			case R.id.threadtag_buyloan://购买借款
				
				if(resultObjectVO != null)
				{
					Uitil.makeToast(ConfirmOrderActivity.this, resultObjectVO.getMsg());
					
					// On success, mode 1 of the confirm dialog is shown and the investment and
					// account update flags are set so other screens can refresh.
					if("success".equals(resultObjectVO.getCode())){
						
						myConfirmDialog = new MyConfirmDialog(ConfirmOrderActivity.this,R.style.AppTheme_Dialog,1,ConfirmOrderActivity.this);
						myConfirmDialog.show();
						
						//是否更新数据
						MyApplication.VEST_NEED_UPDATE = true;
						MyApplication.ACCOUT_NEED_UPDATE = true;
						
					}else if("余额不足".equals(resultObjectVO.getMsg()))
					{
						myConfirmDialog = new MyConfirmDialog(ConfirmOrderActivity.this,R.style.AppTheme_Dialog,2,ConfirmOrderActivity.this);
						myConfirmDialog.show();
					}
					
				}else
				{
					Uitil.makeToast(ConfirmOrderActivity.this, "购买失败");
				}
				
				break;
				
				//***************************
			case R.id.threadtag_buyrent:
				
				if(resultObjectVO != null)
				{
					Uitil.makeToast(ConfirmOrderActivity.this, resultObjectVO.getMsg());
					
					if("success".equals(resultObjectVO.getCode())){
						
						myConfirmDialog = new MyConfirmDialog(ConfirmOrderActivity.this,R.style.AppTheme_Dialog,1,ConfirmOrderActivity.this);
						myConfirmDialog.show();
						//是否更新数据
						MyApplication.VEST_NEED_UPDATE = true;
						MyApplication.ACCOUT_NEED_UPDATE = true;
						
						// The home screen is flagged for update only when the bought rent
						// product's id equals MyApplication.PK_ID.
						if(Integer.parseInt(pkID) == MyApplication.PK_ID){
							
							MyApplication.HOME_NEED_UPDATE = true;
						}					
						
					}else if("余额不足".equals(resultObjectVO.getMsg()))
					{
						myConfirmDialog = new MyConfirmDialog(ConfirmOrderActivity.this,R.style.AppTheme_Dialog,2,ConfirmOrderActivity.this);
						myConfirmDialog.show();
					}
						
					
				}else
				{
					Uitil.makeToast(ConfirmOrderActivity.this, "购买失败");
				}
	
				break;	
				
				//***************************
			case R.id.threadtag_buytransfer://债权转让
				
				if(resultObjectVO != null)
				{
					Uitil.makeToast(ConfirmOrderActivity.this, resultObjectVO.getMsg());
					
					if("success".equals(resultObjectVO.getCode())){
						
						myConfirmDialog = new MyConfirmDialog(ConfirmOrderActivity.this,R.style.AppTheme_Dialog,1,ConfirmOrderActivity.this);
						myConfirmDialog.show();
						//是否更新数据
						MyApplication.VEST_NEED_UPDATE = true;
						MyApplication.ACCOUT_NEED_UPDATE = true;
					}else if("余额不足".equals(resultObjectVO.getMsg()))
					{
						myConfirmDialog = new MyConfirmDialog(ConfirmOrderActivity.this,R.style.AppTheme_Dialog,2,ConfirmOrderActivity.this);
						myConfirmDialog.show();
					}
						
					
				}else
				{
					Uitil.makeToast(ConfirmOrderActivity.this, "购买失败");
				}
	
				break;	
				
				//********************
			case R.id.threadtag_getApplyRedPacket://获取可使用的红包
				
				if(resultObjectVO != null)
				{
					// The data string of the reply is parsed into the list that the picker later
					// copies.
					canUsedRedpacageListVO = gson.fromJson(resultObjectVO.getData(), CanUsedRedpacageListVO.class);
	
				}else
				{
					Uitil.makeToast(ConfirmOrderActivity.this, "网络异常");
				}
				break;
				
			default:
				break;
			}
			
		}
		
	};
	
	@Override
	public void redPacageItemselect() {
			
			if(MyApplication.redPacageVOList != null && MyApplication.redPacageVOList.size() == 0)
			{
				mSelectRedpacage.setText("不使用红包");
			}else if(MyApplication.redPacageNameList != null && MyApplication.redPacageNameList.size() >0)
			{
				String redpacage = "";
				for(String s : MyApplication.redPacageNameList)
				{
					if(TextUtils.isEmpty(redpacage))
					{
						redpacage +=s;
					}else
					redpacage +=","+s;
				}
				mSelectRedpacage.setText(redpacage);
			}
			
			
	}

	@Override
	public void onConfirmListener(boolean b,int type) {
		
		if(b)
		{
			this.setResult(RESULT_OK);
			this.finish();
		}else{
			
			Intent intent = new Intent(this,RechargeActivity.class);
			startActivity(intent);
			
			this.finish();
		}
	}
}
