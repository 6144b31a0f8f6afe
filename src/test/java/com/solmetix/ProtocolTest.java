package com.solmetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.solmetix.action.AccountAction;
import com.solmetix.action.AssetAction;
import com.solmetix.model.ResultObjectVO;
import com.solmetix.uitils.Constant;

import org.json.JSONObject;
import org.junit.Test;

/** The encrypted parm reaches the stand-in, and Uitil.paseResult gives its reply as code, msg and data. */
public class ProtocolTest extends AppTest {

	@Test
	public void encryptedCallsRoundTrip() throws Exception {
		ResultObjectVO r = new AssetAction(null).getNewsOrReportList(Constant.about_service, Constant.getNewsOrReportList,
				enc("{\"type\":\"NOTICE\",\"orderby\":\"\",\"startIndex\":2,\"endIndex\":10}"));
		assertEquals("success", r.getCode());
		JSONObject data = new JSONObject(r.getData());
		assertEquals(1, data.getJSONArray("data").length());
		assertEquals("关于新手红包的公告", data.getJSONArray("data").getJSONObject(0).getString("TITLE"));

		r = new AccountAction(null).getVersionCode(Constant.setting_service, Constant.getVersionCode, enc("{\"version\":\"0.9\"}"));
		assertEquals("success", r.getCode());
		assertEquals("发现新版本 1.0", r.getMsg());
		assertNull(r.getData());

		r = new AccountAction(null).getVersionCode(Constant.setting_service, "noSuchMethod", enc("{}"));
		assertEquals("error", r.getCode());
		assertNull(r.getData());
	}
}
