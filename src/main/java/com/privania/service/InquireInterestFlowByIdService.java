/*
 * Loads one interest payout record by its id and returns it to the web caller as entity JSON. The
 * annotation registers the action with AES-encrypted input and output and declares ten return
 * fields linking the payout to a project, a subscription, an investment, a user and an account.
 * execute reads interestFlowId from the parameter map held by ApplicationContext.CTX and builds a
 * single-field primary key. It queries the "interestFlow" DAO and either hands the record to the
 * context and signals success or aborts with RollBackException.
 */
package com.privania.service;

import com.privania.entity.InterestFlow;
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
 * interestType is described with 1 for investment interest income and 2 for bond transfer income;
 * interestMonth and interestAmount are both declared BIG_INT.
 */
@ServiceConfig(act = "inquireInterestFlowById", importantParameters = { "session", "encryptType", "interestFlowId" },

requestEncrypt = CryptEnum.AES, parametersWrapperType = ParameterWrapperTypeEnum.SIMPLE_MAP, responseEncrypt = CryptEnum.AES, responseType = ResponseTypeEnum.ENTITY_JSON, terminalType = TerminalTypeEnum.WEB,

returnParameters = { "interestFlowId", "projectId", "claimsUserRelationId", "projectUserRelationId", "userId",
		"accountNo", "interestAmount", "interestMonth", "interestType", "createTime" },

description = "查询InterestFlow详细内容",

validateParameters = { @Field(fieldName = "interestFlowId", fieldType = FieldTypeEnum.BIG_INT, description = "利润流水id"),
		@Field(fieldName = "projectId", fieldType = FieldTypeEnum.BIG_INT, description = "项目id"),
		@Field(fieldName = "claimsUserRelationId", fieldType = FieldTypeEnum.BIG_INT, description = "认购id"),
		@Field(fieldName = "projectUserRelationId", fieldType = FieldTypeEnum.BIG_INT, description = "值投id"),
		@Field(fieldName = "userId", fieldType = FieldTypeEnum.BIG_INT, description = "投资者id"),
		@Field(fieldName = "accountNo", fieldType = FieldTypeEnum.CHAR24, description = "帐号"),
		@Field(fieldName = "interestAmount", fieldType = FieldTypeEnum.BIG_INT, description = "利息"),
		@Field(fieldName = "interestMonth", fieldType = FieldTypeEnum.BIG_INT, description = "收益的月份"),
		@Field(fieldName = "interestType", fieldType = FieldTypeEnum.TYINT, description = "收益的类型1-投资利息收益2-债券转让收益"),
		@Field(fieldName = "createTime", fieldType = FieldTypeEnum.DATETIME, description = "记录创建时间"),
		@Field(fieldName = "session", fieldType = FieldTypeEnum.CHAR1024, description = "session类型"),
		@Field(fieldName = "encryptType", fieldType = FieldTypeEnum.TYINT, description = "加密类型") }

)
public class InquireInterestFlowByIdService implements Service {
	private Logger logger = LogFactory.getInstance().getLogger(InquireInterestFlowByIdService.class);

	@Override
	public void execute() {
		ApplicationContext applicationContext = ApplicationContext.CTX;
		Map<String, String> parameters = applicationContext.getSimpleMapParameters();
		// Only parameter names are logged; for example a request with session, encryptType and
		// interestFlowId logs exactly those three names.
		logger.debug("parameters={}", parameters == null ? null : parameters.keySet());
		PrimaryKey primaryKey = new PrimaryKey();
		String interestFlowId = parameters.get("interestFlowId");

		// The key carries a single field; an id of "7" becomes interestFlowId = "7", and a missing
		// id becomes the text "null" instead of an error here.
		primaryKey.putKeyField("interestFlowId", String.valueOf(interestFlowId));

		EntityDao<InterestFlow> entityDAO = applicationContext.getEntityDAO("interestFlow");
		// The lookup result decides the outcome: a record leads to success, while null leads to
		// the exception below.
		InterestFlow entity = entityDAO.inqurieByKey(primaryKey);

		if (null != entity) {

			// Setting the entity before success keeps the context in a consistent state, with the
			// data present whenever success has been reported.
			applicationContext.setEntityData(entity);

			applicationContext.success();

		} else {

			// Thrown with the message "操作失败" when no payout record has the requested id, so
			// success is never signalled for a missing record.
			throw new RollBackException("操作失败");

		}
	}
}
