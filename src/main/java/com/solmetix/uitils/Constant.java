/*
 * Shared constants for server calls: service and method names, as in SettingActivity's AcountTask
 * call, plus the key and version used when encrypting request bodies, the page size, record types
 * and input patterns. userName and userPwd are the only mutable fields. They hold the logged-in
 * user's credentials, and SettingActivity clears them to null on logout.
 */
package com.solmetix.uitils;

/**
 * 常量：服务名、方法名、密钥和登录用户
 */
public class Constant {

	// 服务名
	public static final String about_service = "about_service";
	/**
	 * Each value equals its field name and is sent as is, so changing a value changes the request.
	 */
	public static final String account_service = "account_service";
	public static final String asset_servicre = "asset_servicre";
	public static final String borrow_service = "borrow_service";
	public static final String card_service = "card_service";
	public static final String city_service = "city_service";
	public static final String homepage_service = "homepage_service";
	public static final String loan_service = "loan_service";
	public static final String redpacage_service = "redpacage_service";
	public static final String rent_service = "rent_service";
	public static final String setting_service = "setting_service";
	public static final String transfer_service = "transfer_service";

	// 方法名
	public static final String asset = "asset";
	/**
	 * Method names also go to the server as is, paired with a service name.
	 */
	public static final String borrow = "borrow";
	public static final String buyloan = "buyloan";
	public static final String buyrent = "buyrent";
	public static final String buytransfer = "buytransfer";
	public static final String findPwd = "findPwd";
	public static final String getApplyRedPacket = "getApplyRedPacket";
	public static final String getBankCardInfo = "getBankCardInfo";
	public static final String getBaseInfo = "getBaseInfo";
	public static final String getBuyRentalByUser = "getBuyRentalByUser";
	public static final String getBuyTransferByUser = "getBuyTransferByUser";
	public static final String getLoanPro = "getLoanPro";
	public static final String getLoanTransferData = "getLoanTransferData";
	public static final String getNewsOrReportDec = "getNewsOrReportDec";
	public static final String getNewsOrReportList = "getNewsOrReportList";
	public static final String getPayOrWithdraw = "getPayOrWithdraw";
	public static final String getRedPacketListByUser = "getRedPacketListByUser";
	public static final String getRentalDetail = "getRentalDetail";
	public static final String getRepaymentPlanByUserAndProductID = "getRepaymentPlanByUserAndProductID";
	public static final String getcitys = "getcitys";
	public static final String getfyCitys = "getfyCitys";
	public static final String getloan = "getloan";
	public static final String getloandetail = "getloandetail";
	public static final String getrent = "getrent";
	public static final String gettelcode = "gettelcode";
	public static final String gettransfer = "gettransfer";
	public static final String gettransferdetail = "gettransferdetail";
	public static final String homepage = "homepage";
	public static final String login = "login";
	public static final String modifyPwd = "modifyPwd";
	public static final String pay = "pay";
	public static final String publishTransferByUser = "publishTransferByUser";
	public static final String register = "register";
	public static final String selectCheckCode = "selectCheckCode";
	public static final String setBankCardInfo = "setBankCardInfo";
	public static final String setBaseInfo = "setBaseInfo";
	public static final String useRedPacket = "useRedPacket";
	public static final String withdreawa = "withdreawa";
	/**
	 * Version-check method, sent with setting_service by SettingActivity.
	 */
	public static final String getVersionCode = "getVersionCode";

	// 加密密钥（DES，8位）
	public static final String SECRETKEY = "sM7xQ2pL";
	/**
	 * App version string sent as the version field of the encrypted update-check request.
	 */
	public static final String Version = "1.0";
	public static final String OtherInfo = "android";

	// 每页条数
	public static final int Max = 10;

	// 资金记录类型：充值、提现
	public static final String Recharge = "1";
	/**
	 * Recharge is "1" and GetMoney is "2". Both are strings, so compare them with equals.
	 */
	public static final String GetMoney = "2";

	// 充值方式
	public static final String PAYTYPE = "1";

	// 中文姓名
	public static final String ChineseName = "^[\\u4e00-\\u9fa5·]{2,}$";

	// 手机QQ
	public static final String QQ = "com.tencent.mobileqq";
	/**
	 * Opened with Uitil.gotoChat as an ACTION_VIEW intent; see that method for the case where no
	 * app handles it.
	 */
	public static final String QQ_URL = "mqqwpa://im/chat?chat_type=wpa&uin=4000000000";

	// 登录的用户名和密码
	public static String userName;
	/**
	 * Static and mutable, so every screen in the process shares them and they are lost when the
	 * process ends; logout sets both to null.
	 */
	public static String userPwd;
}
