/*
 * Reads one points account record by its id and returns it as the response entity. The annotation
 * registers "inquireIntegrationAccountById" with AES for input and output and lists six return
 * fields, among them the balance and the account status. execute pulls integrationAccountId from
 * the context's parameter map and wraps it in a PrimaryKey. It loads the row through the
 * "integrationAccount" DAO, puts it in the shared context and reports success, or throws
 * RollBackException if no row exists.
 */
package com.privania.service;

import com.privania.entity.IntegrationAccount;
import com.framework.annotation.Field;
import com.framework.annotation.ServiceConfig;
import com.framework.context.ApplicationContext;
import com.framework.entity.dao.EntityDao;
import com.framework.entity.pojo.PrimaryKey;
import com.framework.enumeration.CryptEnum;
import com.framework.enumeration.FieldTypeEnum;
import com.framework.enumeration.ParameterWrapperTypeEnum;
import com.framework.enumeration.ResponseTypeEnum;
import com.framework.enumeration.TerminalTypeEnum;
import com.framework.exception.RollBackException;
import com.framework.service.api.Service;
import com.frameworkLog.factory.LogFactory;

import java.util.Map;

import org.slf4j.Logger;

/**
 * The returnParameters list names the six record fields exposed for this action; the status
 * description gives 1 as normal and 2 as frozen.
 */
@ServiceConfig(act = "inquireIntegrationAccountById", importantParameters = { "session", "encryptType",
		"integrationAccountId" },

requestEncrypt = CryptEnum.AES, parametersWrapperType = ParameterWrapperTypeEnum.SIMPLE_MAP, responseEncrypt = CryptEnum.AES, responseType = ResponseTypeEnum.ENTITY_JSON, terminalType = TerminalTypeEnum.WEB,

returnParameters = { "integrationAccountId", "integrationAccountNo", "userId", "integrationBalance",
		"integrationAccountStatus", "createTime" },

description = "查询IntegrationAccount详细内容",

validateParameters = { @Field(fieldName = "integrationAccountId", fieldType = FieldTypeEnum.BIG_INT, description = "积分id"),
		@Field(fieldName = "integrationAccountNo", fieldType = FieldTypeEnum.CHAR64, description = "帐号"),
		@Field(fieldName = "userId", fieldType = FieldTypeEnum.BIG_INT, description = "创建时间"),
		@Field(fieldName = "integrationBalance", fieldType = FieldTypeEnum.BIG_INT, description = "积分值"),
		@Field(fieldName = "integrationAccountStatus", fieldType = FieldTypeEnum.TYINT, description = "帐号的状态1-正常2-冻结"),
		@Field(fieldName = "createTime", fieldType = FieldTypeEnum.DATETIME, description = "创建时间"),
		@Field(fieldName = "session", fieldType = FieldTypeEnum.CHAR1024, description = "session类型"),
		@Field(fieldName = "encryptType", fieldType = FieldTypeEnum.TYINT, description = "加密类型") }

)
public class InquireIntegrationAccountByIdService implements Service {
	private Logger logger = LogFactory.getInstance().getLogger(InquireIntegrationAccountByIdService.class);

	@Override
	public void execute() {
		ApplicationContext applicationContext = ApplicationContext.CTX;
		Map<String, String> parameters = applicationContext.getSimpleMapParameters();
		// The ternary keeps the debug line from dereferencing a null map; only parameter names are
		// written, never the values.
		logger.debug("parameters={}", parameters == null ? null : parameters.keySet());
		PrimaryKey primaryKey = new PrimaryKey();
		String integrationAccountId = parameters.get("integrationAccountId");

		// For a request carrying integrationAccountId "42", the key ends up with the single entry
		// integrationAccountId = "42".
		primaryKey.putKeyField("integrationAccountId", String.valueOf(integrationAccountId));

		EntityDao<IntegrationAccount> entityDAO = applicationContext.getEntityDAO("integrationAccount");
		IntegrationAccount entity = entityDAO.inqurieByKey(primaryKey);

		// A null result means no account has that id; success is then skipped and the
		// RollBackException message "操作失败" is raised instead.
		if (null != entity) {

			applicationContext.setEntityData(entity);

			applicationContext.success();

		} else {

			throw new RollBackException("操作失败");

		}
	}
}
