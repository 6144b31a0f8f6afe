/*
 * Builds fixed FAQ content as parallel lists, where each get...Questions method fills a list of
 * prompts and the matching get...Answers method fills the answer for the same index. The class
 * keeps one question list and one answer list. Every getter empties its list through a helper,
 * refills it, and returns that same instance. Callers should therefore take a question list and
 * its answer list together, or copy the first result before the next call of the same kind, which
 * would overwrite it.
 */
package com.solmetix.uitils;

import java.util.ArrayList;

public class QAUtil{

	/**
	 * Shared by every question getter and by getHotGroupQuestions, so a reference returned earlier
	 * is cleared and refilled when any later question getter runs.
	 */
	private ArrayList<String> mGroupList;
	/**
	 * Shared by every answer getter and by getHotChildAnswer. A stored earlier result changes when
	 * any later answer getter runs.
	 */
	private ArrayList<String> mChildList;
	
	public ArrayList<String> getSMQuestions(){
		// After this call the list is empty, so it ends with exactly 15 entries, index 0 to 14,
		// lining up one for one with the 15 answers from getSMAnswers.
		checkGoupList();
		
		mGroupList.add("借款人");
		mGroupList.add("投资人");
		mGroupList.add("放款");
		mGroupList.add("先息后本");
		mGroupList.add("等额本息");
		mGroupList.add("流标");
		mGroupList.add("帐户总额");
		mGroupList.add("可用金额");
		mGroupList.add("冻结金额");
		mGroupList.add("充值");
		mGroupList.add("提现");
		mGroupList.add("第三方支付");
		mGroupList.add("罚息");
		mGroupList.add("年化利率");
		mGroupList.add("实名认证");
		return this.mGroupList;
	}
	
	public ArrayList<String> getSMAnswers(){
		// Adds 15 answers in the same order as getSMQuestions. Inserting or moving one line
		// without the matching question shifts every later pairing.
		checkChildList();
		
		mChildList.add("借款人是指在信贷活动中以自身的信用或财产作保证，或者以第三者作为担保而从借款人处借得货币资金的企事业单位或个人。");
		mChildList.add("投资人是指投入现金购买某种资产以期望获取利益或利润的自然人和法人。");
		mChildList.add("指散标募集完成且已符合放款标准后，示例平台将把所筹资金打入借款人在示例平台的账户中，即成功借款。");
		mChildList.add("每月还利息，到期一次还本金，还包括最后一期的利息。");
		mChildList.add("在还款期内，每月偿还同等数额的贷款(包括本金和利息)，等额本息还款公式为：每月还款额=[贷款本金×月利率×（1+月利率）^还款月数]÷[（1+月利率）^还款月数－1]。");
		mChildList.add("是指标的投标期限已过，但是借款没有足额筹集齐或者在规定期限内未签约成功，即借款失败。");
		mChildList.add("指用户账户的所有金额（含冻结金额、可用金额和未转结金额）。");
		mChildList.add("是指用户可自由支配的金额。");
		mChildList.add("暂不可支配金额，如投资人购买某标的后，在此标的的募集结束之前，这部分金额将被锁定，即为“冻结金额");
		mChildList.add("用户将资金从自有的银行卡充入在第三方平台设立的资金账户的操作");
		mChildList.add("用户将资金从第三方平台设立的资金账户转移到绑定的银行卡的操作");
		mChildList.add("所谓第三方支付，就是一些和产品所在国家以及国外各大银行签约、并具备一定实力和信誉保障的第三方独立机构提供的交易支持平台。在通过第三方支付平台的交易中，买方选购商品后，使用第三方平台提供的账户进行货款支付，由第三方通知卖家货款到达、进行发货；买方检验物品后，就可以通知付款给卖家，第三方再将款项转至卖家账户。");
		mChildList.add("罚息是指借款人没有在规定时间内还款造成逾期;月还款部分的逾期，将以日为单位计算利息。 罚息的计算公式为：罚息 = 剩余借款本金×罚息利率×逾期天数。");
		mChildList.add("指把当前收益率（日收益率、周收益率、月收益率）换算成年从而得出的收益率。");
		mChildList.add("为了确保用户的资金安全，示例平台用实名认证证明用户的真实身份，在绑定银行卡时必须输入正确的身份信息。");
		return this.mChildList;
	}
	
	public ArrayList<String> getMoneyQuestions(){
		// Yields 3 entries, matching the 3 from getMoneyAnswers.
		checkGoupList();
		
		mGroupList.add("提现后多久可以到账？");
		mGroupList.add("提现手续费如何收取？");
		mGroupList.add("最多能取多少现金？");
		return this.mGroupList;
	}
	
	public ArrayList<String> getMoneyAnswers(){
		checkChildList();
		
		mChildList.add("答：工作日四点之前选择提现，到账日期为T+1，四点之后到账日期为T+2，非工作日顺延。具体时间以到账时间为准，如超过24小时请拨打客服电话400-1234-567");
		mChildList.add("答：单笔收取2块钱。");
		mChildList.add("答：根据每个银行规定的提现上线为准。");
		return this.mChildList;
	}
	
	public ArrayList<String> getRechargeQuestions(){
		// Yields 4 entries, matching the 4 from getRechargeAnswers.
		checkGoupList();
		
		mGroupList.add("充值是否有上下限？");
		mGroupList.add("可以使用信用卡给账户充值吗？");
		mGroupList.add("为什么会充值失败？");
		mGroupList.add("我充值的资金具体什么时间到账？");
		return this.mGroupList;
	}
	
	public ArrayList<String> getRechargeAnswers(){
		checkChildList();
		
		mChildList.add("答：有，每日的充值限额以各银行限额为准");
		mChildList.add("答：不可以。");
		// The embedded newlines split this answer into four numbered lines when shown as plain
		// text.
		mChildList.add("答：1、客户的银行卡中的金额小于提交充值申请的金额，会导致充值失败\n2、客户要充值的金额超过充值的限额\n3、银行卡过期会导致客户充值失败\n4、充值金额超出客户设置的支付方式的限额");
		mChildList.add("答：当日到账，若到日未到账，请致电客服400—1234—567");
		return this.mChildList;
	}
	
	public ArrayList<String> getTransferQuestions(){
		// Yields 10 entries, matching the 10 from getTransferAnswers.
		checkGoupList();

		mGroupList.add("自己够买的转让标可以再次进行转让吗？");
		mGroupList.add("转让中会出现哪些费用？");
		mGroupList.add("转让标可以多人购买吗？");
		mGroupList.add("转让标在线上显示多久？");
		mGroupList.add("购买的散标的什么时候开始计息？");
		mGroupList.add("散标会出现流标吗？流标后怎么办？");
		mGroupList.add("购买的租赁标什么时候开始计息？");
		mGroupList.add("租赁标会出现流标吗？流标后怎么办？");
		mGroupList.add("租赁标可以转让吗？");
		mGroupList.add("散标转让规则是什么？");
		return this.mGroupList;
	}
	
	public ArrayList<String> getTransferAnswers(){
		checkChildList();
		
		mChildList.add("答：可以，自己购买的转让标可以进行再次的转让，只是散标会有封闭期，过了封闭期之后才可以进行操作。（不同的产品会有不同的封闭期）");
		mChildList.add("答：散标在转让过程中会有一个千分之三的手续费和千分之二的折扣费");
		mChildList.add("答：不可以，转让标只能一人购买（自己的转让标自己不能购买）");
		mChildList.add("答：2天。两天之后转让标若无人购买，则转让人的转让标无效。");
		mChildList.add("答：合同生效后开始计息。");
		mChildList.add("答：有可能产生流标，如果流标理财人资金将会退回到账户余额。");
		mChildList.add("答：当日购买，当日计息，次日生效。");
		mChildList.add("答：租赁标不会出现流标的情况。");
		mChildList.add("答：不可以。");
		mChildList.add("答：1、有效投资1个月后方可进行债权转让。\n2、当前标转让期间回款，转让自动失效。\n3、2天后转让没成交则自动失效。\n4、转让标有效期两天之内，如客户回款，则有效期截止时间以回款当天0点为准。\n5、散标到期不足一个月，不允许转让。");
		return this.mChildList;
	}
	
	public ArrayList<String> getSettingQuestions(){
		// Yields 11 entries, matching the 11 from getSettingAnswers.
		checkGoupList();
		
		mGroupList.add("注册的用户名有什么要求吗？");
		mGroupList.add("设置密码有什么要求吗？");
		mGroupList.add("获取短信验证码失败怎么办？");
		mGroupList.add("为什么会登录失败？");
		mGroupList.add("登录密码和提现密码忘记怎么办？");
		mGroupList.add("认证成功后，是否可以更换证件号码？");
		mGroupList.add("使用护照号、军官证等是否可以认证？");
		mGroupList.add("银行卡绑定之后是否可以更换？");
		mGroupList.add("认证的银行卡是否需要开通网银功能？");
		mGroupList.add("是否无论是投资人还是借贷人认证时都需要认证银行卡？");
		mGroupList.add("银行认证时的对填写的手机号码有要求吗？");
		return this.mGroupList;
	}
	
	public ArrayList<String> getSettingAnswers(){
		checkChildList();
		
		mChildList.add("答：注册的用户名为用户的手机号必须是唯一的、有效的、真实的且未在示例平台注册过的。");
		mChildList.add("答：密码必须包含数字和英文字母（区分大小写），至少6位字符，不超过16位字符。为了您的账户安全，密码不可设置为纯字母或纯数字形式。");
		mChildList.add("答：当在示例平台网站进行注册操作获取短信验证码失败时，可再等60秒后重新点击【发送校验码】，校验码一天只能使用6次。");
		mChildList.add("答：请您核对以下几点，这些可能是导致您登录失败的原因：\n①　请您确认输入的用户名是否正确；\n②　请您确认输入的密码是否正确（注意密码大、小写）。\n③　请您确认输入的验证码是否正确。如果看不清楚，可以点击重新获取；\n④　网络问题也会造成登录失败，如果提示网页有错误，建议您稍后尝试");
		mChildList.add("答：登录密码和提现密码均可通过手机号码找回");
		mChildList.add("答：不可以");
		mChildList.add("答：不可以");
		mChildList.add("答：可以（更换银行卡流程繁琐，请谨慎绑卡）");
		mChildList.add("答：如您通过网银转账方式进行认证，该银行卡需开通网银功能才可以在网上转账；\n如您通过密码验证方式进行认证，无须开通网银。但需确认银行预留手机号可用（能正常接收短信），以及银行卡状态正常（无冻结、密码锁定、过期等卡异常情况）。");
		mChildList.add("答：投资人只有完成银行卡认证，才可以进行充值、提现及投资。对于借款人，在网站平台进行身份认证时，不需要认证银行卡，只需要完成身份信息的填写，并确保身份信息填写准确即可");
		mChildList.add("答：有，银行卡认证时所需要填写的手机号码是开卡时在银行预留的手机号码。如手机号码有变更请与我们的客服联系");
		return this.mChildList;
	}

	public ArrayList<String> getHotGroupQuestions() {
		// Fills the same shared list as the category getters, so calling this after
		// getSettingQuestions replaces those 11 entries with these 4.
		checkGoupList();
		
		mGroupList.add("登录失败怎们办？");
		mGroupList.add("登录密码和提现密码忘记怎么办？");
		mGroupList.add("我充值的资金具体什么时间到账？");
		mGroupList.add("提现后多久可以到账？");
		return this.mGroupList;
	}
	
	public ArrayList<String> getHotChildAnswer(){
		// Yields 4 answers paired by index with getHotGroupQuestions. Several repeat text used in
		// other answer getters, so edits there are not picked up here automatically.
		checkChildList();
		
		mChildList.add("答：请您核对以下几点，这些可能是导致您登录失败的原因：\n①　请您确认输入的用户名是否正确；\n②　请您确认输入的密码是否正确（注意密码大、小写）。\n③　请您确认输入的验证码是否正确。如果看不清楚，可以点击重新获取；\n④　网络问题也会造成登录失败，如果提示网页有错误，建议您稍后尝试");
		mChildList.add("答：登录密码和提现密码均可通过手机号码找回。");
		mChildList.add("答：当日到账，若到日未到账，请致电客服400—1234—567");
		mChildList.add("答：工作日四点之前选择提现，到账日期为T+1，四点之后到账日期为T+2，非工作日顺延。具体时间以到账时间为准，如超过24小时请拨打客服电话400-1234-567");
		return this.mChildList;
	}
	
	/**
	 * Creates the list on first use and empties it on every later call. Without the clear, calling
	 * getMoneyQuestions twice would return 6 entries and break index pairing with the answers.
	 */
	private void checkGoupList(){
		if(mGroupList == null){
			mGroupList = new ArrayList<String>();
		}else{
			mGroupList.clear();
		}
	}
	
	/**
	 * Same reset for the answer list. This keeps each answer getter's count equal to its question
	 * getter's count no matter which getter ran before.
	 */
	private void checkChildList(){
		if(mChildList == null){
			mChildList = new ArrayList<String>();
		}else{
			mChildList.clear();
		}
	}
}
