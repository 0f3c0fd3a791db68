/*
 * Drives the Dispatcher through Client with requests that must be refused or filtered. Each test
 * checks the answer's success flag and message, and it reads tables directly to prove nothing
 * changed. A refusal comes back as a JSON answer with success false, not as an exception. All
 * tests share one in-memory database in no fixed order. So they compare row counts before and
 * after, find newly added rows by the largest key, and use keys such as 424242 that are expected
 * to be absent.
 */
package com.framework.dispatcher;

import com.framework.annotation.ServiceConfig;
import com.framework.context.ApplicationContext;
import com.framework.enumeration.CryptEnum;
import com.framework.enumeration.ParameterWrapperTypeEnum;
import com.framework.enumeration.ResponseTypeEnum;
import com.framework.enumeration.TerminalTypeEnum;
import com.framework.exception.RollBackException;
import com.framework.service.api.Service;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;

import org.junit.jupiter.api.Test;

import static com.framework.dispatcher.Client.call;
import static com.framework.dispatcher.Client.count;
import static com.framework.dispatcher.Client.row;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class RefusalsTest {

	/** 新增后抛出 RollBackException 的服务，只在测试中注册 */
	@ServiceConfig(act = "rollbackProbe", importantParameters = { "realName" }, requestEncrypt = CryptEnum.PLAIN,
			responseEncrypt = CryptEnum.PLAIN, responseType = ResponseTypeEnum.NO_DATA_JSON,
			terminalType = TerminalTypeEnum.WEB, parametersWrapperType = ParameterWrapperTypeEnum.SIMPLE_MAP,
			description = "测试回滚")
	public static class RollbackProbeService implements Service {
		@Override
		public void execute() {
			// The insert runs before the throw, so an unchanged row count afterwards shows the
			// insert was undone, not skipped.
			ApplicationContext.CTX.getEntityDAO("userInfo").insert(ApplicationContext.CTX.getSimpleMapParameters());
			throw new RollBackException("操作失败");
		}
	}

	private static void assertRefused(String message, JsonObject answer) {
		// The whole answer is the failure message, so a wrong refusal shows what actually came
		// back.
		assertEquals(false, answer.get("success").getAsBoolean(), answer.toString());
		assertEquals(message, answer.get("message").getAsString());
	}

	@Test
	void requestsThatCannotBeReadAreRefused() throws Exception {
		// Three unreadable bodies are tried. The first is an unknown act with an empty body, whose
		// answer is parsed as plain JSON because the act is not in CONFIGS. The second is form
		// text sent without encryption. The third is Base64 that decodes to plain text rather than
		// AES ciphertext.
		assertRefused("服务不存在：noSuchAct", Client.answer("noSuchAct", Client.DISPATCHER.dispatch("noSuchAct", "")));
		String plain = Client.form(Map.of("session", Client.SESSION, "encryptType", "1", "userInfoId", "1"));
		assertRefused("请求解密失败", Client.answer("inquireUserInfoById", Client.DISPATCHER.dispatch("inquireUserInfoById", plain)));
		String notEncrypted = Base64.getEncoder().encodeToString(plain.getBytes(StandardCharsets.UTF_8));
		assertRefused("请求解密失败", Client.answer("deleteUserInfo", Client.DISPATCHER.dispatch("deleteUserInfo", notEncrypted)));
	}

	@Test
	void missingImportantParameterIsRefusedByName() throws Exception {
		// With no extra parameters, userInfoId is missing. In the second call the empty
		// encryptType overrides call's default "1" and counts as missing, while userInfoId is
		// present, so only encryptType is named.
		assertRefused("缺少必要参数：userInfoId", call("deleteUserInfo", Map.of()));
		assertRefused("缺少必要参数：encryptType", call("deleteUserInfo", Map.of("encryptType", "", "userInfoId", "1")));
	}

	@Test
	void onlyDeclaredParametersGoOn() throws Exception {
		long before = count("userInfo");
		// The client-supplied key 987654 is expected to be dropped: the insert succeeds and adds
		// one row, but no row has that key.
		assertTrue(call("insertUserInfo", Map.of("userInfoId", "987654", "realName", "甲")).get("success").getAsBoolean());
		assertEquals(before + 1, count("userInfo"));
		assertNull(row("userInfo", "userInfoId", 987654));
	}

	@Test
	void valueThatDoesNotMatchItsFieldTypeIsRefused() throws Exception {
		// Each value breaks its field's format. "128" is refused for monthIncome while "-128"
		// passes below, and a 12-digit mobile is refused while 11 digits pass. 2024-02-30 is not a
		// real date, since February 2024 has 29 days. The T-separated createTime and the comma
		// decimal are refused as well.
		Map<String, String> cases = new LinkedHashMap<String, String>();
		cases.put("userId", "12a");
		cases.put("monthIncome", "128");
		cases.put("questionnaireScore", "1,5");
		cases.put("birthday", "2024-02-30");
		cases.put("createTime", "2024-01-01T10:00:00");
		cases.put("mobile", "123456789012");
		long before = count("userInfo");
		for (Map.Entry<String, String> bad : cases.entrySet()) {
			// Each bad value is sent alone, so the message has to name exactly that field.
			assertRefused("参数格式错误：" + bad.getKey(), call("insertUserInfo", Map.of(bad.getKey(), bad.getValue())));
		}
		// No refused insert may have left a row behind.
		assertEquals(before, count("userInfo"));
		// 3000000000 is above Integer.MAX_VALUE (2147483647).
		assertRefused("参数格式错误：dictionaryType", call("insertDictionary", Map.of("dictionaryType", "3000000000")));
		assertTrue(call("insertUserInfo", Map.of("monthIncome", "-128", "mobile", "12345678901")).get("success").getAsBoolean());
	}

	@Test
	void signInIsCheckedOnlyWhereRequired() throws Exception {
		// Built by hand because call() would always send the signed-in SESSION.
		Map<String, String> parameters = Map.of("session", "not-signed-in", "encryptType", "1", "realName", "乙");
		long before = count("userInfo");
		String body = Client.aes(Cipher.ENCRYPT_MODE, Client.form(parameters));
		assertRefused("用户未登录", Client.answer("insertUserInfo", Client.DISPATCHER.dispatch("insertUserInfo", body)));
		assertEquals(before, count("userInfo"));

		// The dictionary row is created with the signed-in session and then read with the unknown
		// one. The read is expected to succeed, because inquireDictionaryById does not require
		// sign-in.
		call("insertDictionary", Map.of("dictionaryName", "乙"));
		String id = String.valueOf(Client.lastId("dictionary", "dictionaryId"));
		body = Client.aes(Cipher.ENCRYPT_MODE, Client.form(Map.of("session", "not-signed-in", "encryptType", "1", "dictionaryId", id)));
		JsonObject answer = Client.answer("inquireDictionaryById", Client.DISPATCHER.dispatch("inquireDictionaryById", body));
		assertEquals("乙", answer.getAsJsonObject("data").get("dictionaryName").getAsString());
	}

	/** 他人（userId 2，user 为 0）的记录不能查询、修改（改为本人的也不行）、删除；本人的记录不能改为他人的 */
	@Test
	void anotherUsersRecordsAreRefused() throws Exception {
		// Maps each table to its key column; userAccount's key is accountId. Map.of iteration
		// order is unspecified, but each table is checked independently.
		Map<String, String> keys = Map.of("bankAccount", "bankAccountId", "autoInvestment", "autoInvestmentId",
				"userAccount", "accountId", "userInfo", "userInfoId", "userDocument", "userDocumentId", "accountFlow", "accountFlowId");
		for (Map.Entry<String, String> table : keys.entrySet()) {
			// Written by direct SQL with userId 2, bypassing the dispatcher's owner checks.
			String id = String.valueOf(Client.insertBySql(table.getKey(), table.getValue(), Map.of("userId", "2")));
			Map<String, String> stored = row(table.getKey(), table.getValue(), id);
			// "bankAccount" becomes "BankAccount", giving inquireBankAccountById,
			// updateBankAccount and deleteBankAccount. Any of these acts that is not registered is
			// skipped.
			String type = Character.toUpperCase(table.getKey().charAt(0)) + table.getKey().substring(1);
			for (String act : new String[] { "inquire" + type + "ById", "update" + type, "delete" + type }) {
				if (Client.CONFIGS.containsKey(act)) {
					// userId is also set to the caller, so an update that tries to take over the
					// record must be refused too.
					assertRefused("操作失败", call(act, Map.of(table.getValue(), id, "userId", Client.USER_ID)));
				}
			}
			// After the read, update and delete attempts, the row must be byte-for-byte unchanged,
			// and it must still exist.
			assertEquals(stored, row(table.getKey(), table.getValue(), id), table.getKey());
		}
		Client.insertBySql("user", "userId", Map.of("userId", "0", "email", "b@x"));
		assertRefused("操作失败", call("updateUser", Map.of("userId", "0", "email", "a@x")));
		assertRefused("操作失败", call("deleteUser", Map.of("userId", "0")));
		assertEquals("b@x", row("user", "userId", 0).get("email"));

		call("insertUserInfo", Map.of("userId", Client.USER_ID));
		long own = Client.lastId("userInfo", "userInfoId");
		// The caller owns this record but may not hand it to user 2; the owner must stay USER_ID.
		assertRefused("操作失败", call("updateUserInfo", Map.of("userInfoId", String.valueOf(own), "userId", "2")));
		assertEquals(Client.USER_ID, row("userInfo", "userInfoId", own).get("userId"));
	}

	/** 身份证、手机、邮箱的验证标志不由客户端设置 */
	@Test
	void verificationFlagsAreNotTakenFromTheClient() throws Exception {
		Map<String, String> flags = Map.of("userId", Client.USER_ID, "isIDNoValidation", "1", "isMobileValidation", "1", "isEmailValidation", "1");
		// The flags are sent on both insert and update, and both succeed. The flags are expected
		// to be dropped silently rather than refused, leaving the columns null.
		assertTrue(call("insertUserInfo", flags).get("success").getAsBoolean());
		long id = Client.lastId("userInfo", "userInfoId");
		Map<String, String> update = new LinkedHashMap<String, String>(flags);
		update.put("userInfoId", String.valueOf(id));
		assertTrue(call("updateUserInfo", update).get("success").getAsBoolean());
		Map<String, String> stored = row("userInfo", "userInfoId", id);
		for (String flag : List.of("isIDNoValidation", "isMobileValidation", "isEmailValidation")) {
			assertNull(stored.get(flag), flag);
		}
	}

	/** 帐号密码不在应答中；session 与身份信息不写入日志（测试中这三个服务的 debug 日志开启） */
	@Test
	void secretsStayOutOfAnswersAndLogs() throws Exception {
		call("insertCompanyAccount", Map.of("companyAccountPassword", "pw-0001"));
		String id = String.valueOf(Client.lastId("companyAccount", "companyAccountId"));
		// toString covers the whole answer, so the password must not appear in any field.
		assertFalse(call("inquireCompanyAccountById", Map.of("companyAccountId", id)).toString().contains("pw-0001"));

		PrintStream err = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		// Log output is captured from System.err. It is restored in finally, so a failing call
		// cannot leave later tests writing into this buffer.
		System.setErr(new PrintStream(log, true, StandardCharsets.UTF_8));
		try {
			call("insertUserInfo", Map.of("userId", Client.USER_ID, "idNO", "110101199001011234"));
			call("insertUserAccount", Map.of("userId", Client.USER_ID));
			call("insertUserDocument", Map.of("userId", Client.USER_ID));
		} finally {
			System.setErr(err);
		}
		String logged = log.toString(StandardCharsets.UTF_8);
		// Proves the logs were actually captured, so the two absence checks below cannot pass
		// vacuously.
		assertTrue(logged.contains("parameters="), logged);
		assertFalse(logged.contains(Client.SESSION), logged);
		assertFalse(logged.contains("110101199001011234"), logged);
	}

	@Test
	void missingKeyFailsAndChangesNothing() throws Exception {
		call("insertUserInfo", Map.of("realName", "丙"));
		long id = Client.lastId("userInfo", "userInfoId");
		Map<String, String> stored = row("userInfo", "userInfoId", id);
		long before = count("userInfo");
		// Update, delete and inquire on an absent key must each be refused and leave the count and
		// the existing row unchanged.
		assertRefused("操作失败", call("updateUserInfo", Map.of("userInfoId", "424242", "realName", "丁")));
		assertRefused("操作失败", call("deleteUserInfo", Map.of("userInfoId", "424242")));
		assertRefused("操作失败", call("inquireUserInfoById", Map.of("userInfoId", "424242")));
		assertEquals(before, count("userInfo"));
		assertEquals(stored, row("userInfo", "userInfoId", id));
	}

	@Test
	void failedServiceIsRolledBack() throws Exception {
		long before = count("userInfo");
		// Sent unencrypted because the probe's requestEncrypt is PLAIN; the body is URL-encoded
		// form text holding one realName.
		assertRefused("操作失败", Client.answer("rollbackProbe", Client.DISPATCHER.dispatch("rollbackProbe", "realName=%E4%B8%81")));
		assertEquals(before, count("userInfo"));
	}
}
