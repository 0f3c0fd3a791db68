/*
 * Edits one interest flow record for the "updateInterestFlow" act, limited to logged-in web
 * callers sending AES-encrypted parameters. interestFlowId is the key; project id,
 * claimsUserRelationId, projectUserRelationId, user, account number, amount, month, interest type
 * and creation time are optional and typed for validation. execute forwards the request map
 * unchanged to the interestFlow DAO and reports success if an entity comes back, throwing
 * otherwise.
 */
package com.privania.service;

import com.privania.entity.InterestFlow;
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
* 功能:修改InterestFlow
*/
@ServiceConfig(
		act = "updateInterestFlow",
		importantParameters = { "session", "encryptType", "interestFlowId" },
		minorParameters = { "projectId", "claimsUserRelationId", "projectUserRelationId",
				"userId", "accountNo", "interestAmount", "interestMonth", "interestType",
				"createTime" },
		requestEncrypt = CryptEnum.AES,
		parametersWrapperType = ParameterWrapperTypeEnum.SIMPLE_MAP,
		responseEncrypt = CryptEnum.PLAIN,
		responseType = ResponseTypeEnum.NO_DATA_JSON,
		terminalType = TerminalTypeEnum.WEB,
		requireLogin = LoginEnum.REQUIRE,
		description="修改InterestFlow",
		validateParameters = {
				@Field(fieldName = "interestFlowId", fieldType = FieldTypeEnum.BIG_INT, description = "利润流水id"),
				@Field(fieldName = "projectId", fieldType = FieldTypeEnum.BIG_INT, description = "项目id"),
				@Field(fieldName = "claimsUserRelationId", fieldType = FieldTypeEnum.BIG_INT, description = "认购id"),
				@Field(fieldName = "projectUserRelationId", fieldType = FieldTypeEnum.BIG_INT, description = "值投id"),
				@Field(fieldName = "userId", fieldType = FieldTypeEnum.BIG_INT, description = "投资者id"),
				@Field(fieldName = "accountNo", fieldType = FieldTypeEnum.CHAR24, description = "帐号"),
				@Field(fieldName = "interestAmount", fieldType = FieldTypeEnum.BIG_INT, description = "利息"),
				@Field(fieldName = "interestMonth", fieldType = FieldTypeEnum.BIG_INT, description = "收益的月份"),
				@Field(fieldName = "interestType", fieldType = FieldTypeEnum.TYINT, description = "收益的类型1-投资利息收益2-债券转让收益"),
				@Field(fieldName = "createTime", fieldType = FieldTypeEnum.DATETIME, description = "记录创建时间"),
    			@Field(
                        fieldName = "session",
                        fieldType = FieldTypeEnum.CHAR1024,
                        description = "session信息"),
                 @Field(
                               fieldName = "encryptType",
                               fieldType = FieldTypeEnum.TYINT,
                               description = "加密类型")
	})

public class UpdateInterestFlowService implements Service {
	private Logger logger=LogFactory.getInstance().getLogger(UpdateInterestFlowService.class);

	@Override
	public void execute() {
		// Parameters, the DAO and the success mark all come from this static context.
		ApplicationContext context = ApplicationContext.CTX;
		Map<String, String> parameters = context.getSimpleMapParameters();

		// Only parameter names are logged, keeping amounts, account numbers and the session out of
		// the log.
		logger.debug("parameters={}", parameters == null ? null : parameters.keySet());

		// The string key has to name the InterestFlow entity for the generic DAO type to match.
		EntityDao<InterestFlow> entityDAO=context.getEntityDAO("interestFlow");

		// interestAmount and interestMonth are passed as sent; this method derives or checks
		// neither.
		InterestFlow entity = entityDAO.update(parameters);

		// A null result from update is the one failure case handled.
		if (entity != null) {
			context.success();
			// The response type carries no data, so success is all the caller gets.
			return;
		}
		// Reached only when update returned null.
		throw new RollBackException("操作失败");
	}

}
