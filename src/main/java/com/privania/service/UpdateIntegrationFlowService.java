/*
 * Edits one points flow entry for the "updateIntegrationFlow" act, reachable by logged-in web
 * callers with an AES-encrypted request and a plain reply without data. integrationFlowId selects
 * the entry; user, action type, current balance, amount, account id and operate time are optional.
 * execute passes the request map to the integrationFlow DAO and maps a non-null result to success
 * and a null one to an exception.
 */
package com.privania.service;

import com.privania.entity.IntegrationFlow;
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
* 功能:修改IntegrationFlow
*/
@ServiceConfig(
		act = "updateIntegrationFlow",
		importantParameters = { "session", "encryptType", "integrationFlowId" },
		minorParameters = { "userId", "actionType", "currentBalance", "integrationAmount",
				"integrationAccountId", "operateTime" },
		requestEncrypt = CryptEnum.AES,
		parametersWrapperType = ParameterWrapperTypeEnum.SIMPLE_MAP,
		responseEncrypt = CryptEnum.PLAIN,
		responseType = ResponseTypeEnum.NO_DATA_JSON,
		terminalType = TerminalTypeEnum.WEB,
		requireLogin = LoginEnum.REQUIRE,
		description="修改IntegrationFlow",
		validateParameters = {
				@Field(fieldName = "integrationFlowId", fieldType = FieldTypeEnum.BIG_INT, description = "积分流水id"),
				@Field(fieldName = "userId", fieldType = FieldTypeEnum.BIG_INT, description = "操作人"),
				@Field(fieldName = "actionType", fieldType = FieldTypeEnum.BIG_INT, description = "操作类型"),
				@Field(fieldName = "currentBalance", fieldType = FieldTypeEnum.BIG_INT, description = "当前积分"),
				@Field(fieldName = "integrationAmount", fieldType = FieldTypeEnum.BIG_INT, description = "积分数量"),
				@Field(fieldName = "integrationAccountId", fieldType = FieldTypeEnum.BIG_INT, description = "积分帐号id"),
				@Field(fieldName = "operateTime", fieldType = FieldTypeEnum.DATETIME, description = "操作时间"),
    			@Field(
                        fieldName = "session",
                        fieldType = FieldTypeEnum.CHAR1024,
                        description = "session信息"),
                 @Field(
                               fieldName = "encryptType",
                               fieldType = FieldTypeEnum.TYINT,
                               description = "加密类型")
	})

public class UpdateIntegrationFlowService implements Service {
	// Named by this class, so its debug line can be told apart from those of the other update
	// services.
	private Logger logger=LogFactory.getInstance().getLogger(UpdateIntegrationFlowService.class);

	@Override
	public void execute() {
		ApplicationContext context = ApplicationContext.CTX;
		// Values arrive as strings and are handed on unparsed.
		Map<String, String> parameters = context.getSimpleMapParameters();

		logger.debug("parameters={}", parameters == null ? null : parameters.keySet());

		EntityDao<IntegrationFlow> entityDAO=context.getEntityDAO("integrationFlow");

		// currentBalance and integrationAmount are forwarded as sent; nothing here checks them
		// against each other or against the account.
		IntegrationFlow entity = entityDAO.update(parameters);

		// The entity returned by update is the sole success signal.
		if (entity != null) {
			context.success();
			// Returns right after success so the throw below is skipped.
			return;
		}
		// Ends the request with an exception when update returned null.
		throw new RollBackException("操作失败");
	}

}
