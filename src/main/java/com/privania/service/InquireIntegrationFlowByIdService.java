/*
 * Retrieves one points transaction entry by its id and exposes it as the reply entity. The
 * ServiceConfig annotation fixes the action name, AES encryption both ways and seven return fields
 * covering the user, action type, balances, amount and owning account. execute gets the request
 * map from ApplicationContext.CTX, keys a lookup on integrationFlowId and queries the
 * "integrationFlow" DAO. On a hit the entity goes into the same context followed by success; on a
 * miss RollBackException is thrown.
 */
package com.privania.service;

import com.privania.entity.IntegrationFlow;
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
 * Every numeric field here, including actionType, currentBalance and integrationAmount, is
 * declared BIG_INT, while operateTime is the only DATETIME field.
 */
@ServiceConfig(act = "inquireIntegrationFlowById", importantParameters = { "session", "encryptType",
		"integrationFlowId" },

requestEncrypt = CryptEnum.AES, parametersWrapperType = ParameterWrapperTypeEnum.SIMPLE_MAP, responseEncrypt = CryptEnum.AES, responseType = ResponseTypeEnum.ENTITY_JSON, terminalType = TerminalTypeEnum.WEB,

returnParameters = { "integrationFlowId", "userId", "actionType", "currentBalance", "integrationAmount",
		"integrationAccountId", "operateTime" },

description = "查询IntegrationFlow详细内容",

validateParameters = { @Field(fieldName = "integrationFlowId", fieldType = FieldTypeEnum.BIG_INT, description = "积分流水id"),
		@Field(fieldName = "userId", fieldType = FieldTypeEnum.BIG_INT, description = "操作人"),
		@Field(fieldName = "actionType", fieldType = FieldTypeEnum.BIG_INT, description = "操作类型"),
		@Field(fieldName = "currentBalance", fieldType = FieldTypeEnum.BIG_INT, description = "当前积分"),
		@Field(fieldName = "integrationAmount", fieldType = FieldTypeEnum.BIG_INT, description = "积分数量"),
		@Field(fieldName = "integrationAccountId", fieldType = FieldTypeEnum.BIG_INT, description = "积分帐号id"),
		@Field(fieldName = "operateTime", fieldType = FieldTypeEnum.DATETIME, description = "操作时间"),
		@Field(fieldName = "session", fieldType = FieldTypeEnum.CHAR1024, description = "session类型"),
		@Field(fieldName = "encryptType", fieldType = FieldTypeEnum.TYINT, description = "加密类型") }

)
public class InquireIntegrationFlowByIdService implements Service {
	private Logger logger = LogFactory.getInstance().getLogger(InquireIntegrationFlowByIdService.class);

	@Override
	public void execute() {
		ApplicationContext applicationContext = ApplicationContext.CTX;
		Map<String, String> parameters = applicationContext.getSimpleMapParameters();
		// Logs the set of parameter names so a missing id can be spotted without printing session
		// data.
		logger.debug("parameters={}", parameters == null ? null : parameters.keySet());
		PrimaryKey primaryKey = new PrimaryKey();
		String integrationFlowId = parameters.get("integrationFlowId");

		// The key field name must equal the parameter name used above; the value passes through
		// String.valueOf, so an absent id is sent as "null".
		primaryKey.putKeyField("integrationFlowId", String.valueOf(integrationFlowId));

		EntityDao<IntegrationFlow> entityDAO = applicationContext.getEntityDAO("integrationFlow");
		// inqurieByKey returns the stored entry for that key or null when none matches.
		IntegrationFlow entity = entityDAO.inqurieByKey(primaryKey);

		if (null != entity) {

			// The entity is attached before success is signalled, so the context already carries
			// the data when the request is marked successful.
			applicationContext.setEntityData(entity);

			applicationContext.success();

		} else {

			throw new RollBackException("操作失败");

		}
	}
}
