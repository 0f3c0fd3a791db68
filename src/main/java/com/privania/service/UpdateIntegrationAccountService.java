/*
 * Changes one points account for the "updateIntegrationAccount" act, for logged-in web callers
 * sending AES-encrypted parameters. Besides integrationAccountId, the caller may send account
 * number, user, balance, status and creation time, each typed for validation in the annotation.
 * execute forwards the raw map to the integrationAccount DAO and either records success or throws.
 */
package com.privania.service;

import com.privania.entity.IntegrationAccount;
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
* 功能:修改IntegrationAccount
*/
@ServiceConfig(
		act = "updateIntegrationAccount",
		importantParameters = { "session", "encryptType", "integrationAccountId" },
		minorParameters = { "integrationAccountNo", "userId", "integrationBalance",
				"integrationAccountStatus", "createTime" },
		requestEncrypt = CryptEnum.AES,
		parametersWrapperType = ParameterWrapperTypeEnum.SIMPLE_MAP,
		responseEncrypt = CryptEnum.PLAIN,
		responseType = ResponseTypeEnum.NO_DATA_JSON,
		terminalType = TerminalTypeEnum.WEB,
		requireLogin = LoginEnum.REQUIRE,
		description="修改IntegrationAccount",
		validateParameters = {
				@Field(fieldName = "integrationAccountId", fieldType = FieldTypeEnum.BIG_INT, description = "积分id"),
				@Field(fieldName = "integrationAccountNo", fieldType = FieldTypeEnum.CHAR64, description = "帐号"),
				@Field(fieldName = "userId", fieldType = FieldTypeEnum.BIG_INT, description = "创建时间"),
				@Field(fieldName = "integrationBalance", fieldType = FieldTypeEnum.BIG_INT, description = "积分值"),
				@Field(fieldName = "integrationAccountStatus", fieldType = FieldTypeEnum.TYINT, description = "帐号的状态1-正常2-冻结"),
				@Field(fieldName = "createTime", fieldType = FieldTypeEnum.DATETIME, description = "创建时间"),
    			@Field(
	                fieldName = "session",
	                fieldType = FieldTypeEnum.CHAR1024,
	                description = "session信息"),
                 @Field(
                              fieldName = "encryptType",
                              fieldType = FieldTypeEnum.TYINT,
                              description = "加密类型")
	})

public class UpdateIntegrationAccountService implements Service {
	// Used only for the single debug line in execute.
	private Logger logger=LogFactory.getInstance().getLogger(UpdateIntegrationAccountService.class);

	@Override
	public void execute() {
		ApplicationContext context = ApplicationContext.CTX;
		Map<String, String> parameters = context.getSimpleMapParameters();

		// Logging keys rather than the map keeps balances and the session value out of debug
		// output; a null map logs as null.
		logger.debug("parameters={}", parameters == null ? null : parameters.keySet());

		// Selects the DAO by the entity name string; it must match the IntegrationAccount entity
		// for the declared type to hold.
		EntityDao<IntegrationAccount> entityDAO=context.getEntityDAO("integrationAccount");

		// integrationBalance and integrationAccountStatus are passed as sent; this method computes
		// no balance and checks no status value.
		IntegrationAccount entity = entityDAO.update(parameters);

		if (entity != null) {
			// Marks the request successful; the returned entity is not otherwise used.
			context.success();
			return;
		}
		// Throwing here leaves the request without a success mark.
		throw new RollBackException("操作失败");
	}

}
