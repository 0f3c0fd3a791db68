/*
 * Handles the updateUserAccount request for a logged-in web user, with an AES-encrypted request
 * and a plain, data-free JSON reply. execute reads the flat parameter map and the userAccount DAO
 * from the shared context. It then asks the context whether the record named by accountId belongs
 * to the session user, and only after that passes the map to the DAO's update. A failed ownership
 * check and a null update result end in the same RollBackException with the same message.
 */
package com.privania.service;

import com.privania.entity.UserAccount;
import com.framework.annotation.Field;
import com.framework.annotation.ServiceConfig;
import com.framework.context.ApplicationContext;
import com.framework.entity.dao.EntityDao;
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
 * @description: 修改UserAccount
 * @params accountId 账号id
 * @params accountName 账号名称
 * @params accountNo 账号
 * @params accountPassword 支付密码
 * @params userId 账号id
 * @params accountBalance 账号余钱
 * @params accountType 账号类型1-RMB 
 * @params accountStatus 账号状态1-正常 0-暂停 2-冻结
 * @params createTime 账号创建时间
 * @params session session信息
 * @params encryptType 加密类型
 */
@ServiceConfig(act = "updateUserAccount", description = "修改UserAccount", importantParameters = { "session",
		"encryptType", "accountId" }, minorParameters = { "accountName", "accountNo", "accountPassword", "userId",
				"accountBalance", "accountType", "accountStatus", "createTime" }, requireLogin = LoginEnum.REQUIRE, terminalType = TerminalTypeEnum.WEB, requestEncrypt = CryptEnum.AES, responseEncrypt = CryptEnum.PLAIN, parametersWrapperType = ParameterWrapperTypeEnum.SIMPLE_MAP, responseType = ResponseTypeEnum.NO_DATA_JSON, validateParameters = {
				@Field(fieldName = "accountId", fieldType = FieldTypeEnum.BIG_INT, description = "帐号id"),
				@Field(fieldName = "accountName", fieldType = FieldTypeEnum.CHAR24, description = "帐号名称"),
				@Field(fieldName = "accountNo", fieldType = FieldTypeEnum.CHAR24, description = "帐号"),
				@Field(fieldName = "accountPassword", fieldType = FieldTypeEnum.CHAR64, description = "支付密码"),
				@Field(fieldName = "userId", fieldType = FieldTypeEnum.BIG_INT, description = "帐号id"),
				@Field(fieldName = "accountBalance", fieldType = FieldTypeEnum.DOUBLE, description = "帐号余钱"),
				@Field(fieldName = "accountType", fieldType = FieldTypeEnum.TYINT, description = "帐号类型1-RMB "),
				@Field(fieldName = "accountStatus", fieldType = FieldTypeEnum.TYINT, description = "帐号状态1-正常 "
						+ "0-暂停 2-冻结"),
				@Field(fieldName = "createTime", fieldType = FieldTypeEnum.DATETIME, description = "帐号创建时间"),
				@Field(fieldName = "session", fieldType = FieldTypeEnum.CHAR1024, description = "session信息"),
				@Field(fieldName = "encryptType", fieldType = FieldTypeEnum.TYINT, description = "加密类型") })
public class UpdateUserAccountService implements Service {

	// Logger for this service; it records parameter names only.
	private Logger logger = LogFactory.getInstance().getLogger(UpdateUserAccountService.class);

	// The order of steps matters: the ownership check has to run before dao.update, because no
	// later step looks at who owns the record.
	@Override
	public void execute() {
		// 获取上下文信息
		ApplicationContext ac = ApplicationContext.CTX;
		// 获取参数
		Map<String, String> parameters = ac.getSimpleMapParameters();
		// Keys only, so the payment password and the balance stay out of the debug log.
		logger.debug("parameters={}", parameters == null ? null : parameters.keySet());
		// The DAO is fetched before the check because isOwnRecord needs it to look up the stored
		// account by its id.
		EntityDao<UserAccount> dao = ac.getEntityDAO("userAccount");
		// 只能修改本人的记录，userId 也不能改为他人
		if (!ac.isOwnRecord(dao, "accountId")) {
			// This uses the same message as a failed update, so a caller cannot tell a foreign
			// account from a missing or unchanged one.
			throw new RollBackException("操作失败");
		}
		// All parameters, including any new userId, go straight into the update once the check has
		// passed.
		UserAccount entity = dao.update(parameters);
		// A null entity means the DAO did not produce an updated record.
		if (entity != null) {
			// 操作成功
			ac.success();
			// Return so success never reaches the rollback throw.
			return;
		}
		// 操作失败
		throw new RollBackException("操作失败");
	}

}
