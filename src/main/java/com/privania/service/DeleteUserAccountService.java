/*
 * Handles the deleteUserAccount request by deleting an account row that belongs to the logged-in
 * user. The annotation declares an AES-encrypted simple-map request from a web terminal that
 * requires login, and a plain JSON reply with no data. execute builds a two-field PrimaryKey:
 * accountId from the request and userId from the session. It passes that key to the userAccount
 * DAO, calls success() when delete returns true, and throws RollBackException otherwise.
 */
package com.privania.service;

import com.privania.entity.UserAccount;
import com.framework.annotation.Field;
import com.framework.annotation.ServiceConfig;
import com.framework.context.ApplicationContext;
import com.framework.entity.dao.EntityDao;
import com.framework.entity.pojo.PrimaryKey;
import com.framework.enumeration.CryptEnum;
import com.framework.enumeration.FieldTypeEnum;
import com.framework.enumeration.LoginEnum;
import com.framework.enumeration.ParameterWrapperTypeEnum;
import com.framework.enumeration.ResponseTypeEnum;
import com.framework.enumeration.TerminalTypeEnum;
import com.framework.exception.RollBackException;
import com.framework.service.api.Service;
import com.frameworkLog.factory.LogFactory;

import java.util.Map;

import org.slf4j.Logger;

/**
 * 标题：DeleteUserAccountService<br/>
 * 功能： 删除UserAccount操作<br/>
 * 
 */
@ServiceConfig(act = "deleteUserAccount", description = "删除UserAccount操作", importantParameters = {
		"session", "encryptType", "accountId" }, requestEncrypt = CryptEnum.AES, parametersWrapperType = ParameterWrapperTypeEnum.SIMPLE_MAP, responseType = ResponseTypeEnum.NO_DATA_JSON, terminalType = TerminalTypeEnum.WEB, responseEncrypt = CryptEnum.PLAIN, requireLogin = LoginEnum.REQUIRE, validateParameters = {
		@Field(fieldName = "accountId", fieldType = FieldTypeEnum.BIG_INT, description = "帐号id"),
		@Field(fieldName = "accountName", fieldType = FieldTypeEnum.CHAR24, description = "帐号名称"),
		@Field(fieldName = "accountNo", fieldType = FieldTypeEnum.CHAR24, description = "帐号"),
		@Field(fieldName = "accountPassword", fieldType = FieldTypeEnum.CHAR64, description = "支付密码"),
		@Field(fieldName = "userId", fieldType = FieldTypeEnum.BIG_INT, description = "帐号id"),
		@Field(fieldName = "accountBalance", fieldType = FieldTypeEnum.DOUBLE, description = "帐号余钱"),
		@Field(fieldName = "accountType", fieldType = FieldTypeEnum.TYINT, description = "帐号类型1-RMB "),
		@Field(fieldName = "accountStatus", fieldType = FieldTypeEnum.TYINT, description = "帐号状态1-正常 0-暂停 2-冻结"),
		@Field(fieldName = "createTime", fieldType = FieldTypeEnum.DATETIME, description = "帐号创建时间"),
		@Field(fieldName = "session", fieldType = FieldTypeEnum.CHAR1024, description = "sesion信息"),
		@Field(fieldName = "encryptType", fieldType = FieldTypeEnum.TYINT, description = "加密类型") })
public class DeleteUserAccountService implements Service {
	/**
	 * 日志
	 */
	private Logger logger = LogFactory.getInstance().getLogger(
			DeleteUserAccountService.class);

	@Override
	public void execute() {
		// The same static context gives the request map, the session user id and the DAO, so all
		// three refer to the current request.
		ApplicationContext applicationContext = ApplicationContext.CTX;
		Map<String, String> parameters = applicationContext.getSimpleMapParameters();
		// The key is filled in two steps below: first the requested accountId, then the session
		// userId that limits the match to the caller's own rows.
		PrimaryKey primaryKey = new PrimaryKey();
		// A userId sent in the request is validated but never read; the owner always comes from
		// the session, so a client cannot name another user in the key.
		String accountId = parameters.get("accountId");
		// 保存主键信息
		primaryKey.putKeyField("accountId", String.valueOf(accountId));
		// 只能删除本人的记录
		primaryKey.putKeyField("userId", applicationContext.getSessionUserId());
		// With both fields in the key, a request such as accountId 7 from session user 3 only
		// matches a row whose accountId is 7 and whose userId is 3.
		EntityDao<UserAccount> entityDAO = applicationContext
				.getEntityDAO("userAccount");
		// When the id exists but belongs to another user, the key has no match; if delete returns
		// false, the request fails the same way as for an unknown id.
		boolean isDelete = entityDAO.delete(primaryKey);
		if (isDelete) {
			applicationContext.success();
		} else {
			// The fixed message 操作失败 is the same for every false result, so callers cannot tell a
			// wrong owner from a missing row.
			throw new RollBackException("操作失败");
		}
	}
}
