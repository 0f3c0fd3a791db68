/*
 * Inserts one expected-interest record from the request's flat string map and reports success, or
 * throws RollBackException when the insert returns no entity. The annotation declares the action
 * "insertExpectedInterest". Its minor parameters tie the record to a project, a direct-investment
 * or subscription relation, a user and an account, with the amount, month and type. It also sets
 * AES requests, a plain no-data JSON response and a required login. execute takes the parameters
 * and the DAO from the shared static ApplicationContext.CTX.
 */
package com.privania.service;

import com.privania.entity.ExpectedInterest;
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

@ServiceConfig(
    act = "insertExpectedInterest",
    importantParameters={"session","encryptType"},
    minorParameters = {"projectId","projectUserRelationId","claimsUserRelationId","userId","accountNo",
            "expectedInterestAmount","expectedInterestMonth","expectedInterestType","createTime"},
    requestEncrypt=CryptEnum.AES,
    parametersWrapperType=ParameterWrapperTypeEnum.SIMPLE_MAP,
    responseEncrypt=CryptEnum.PLAIN,
    responseType=ResponseTypeEnum.NO_DATA_JSON,
    terminalType = TerminalTypeEnum.WEB ,
    requireLogin=LoginEnum.REQUIRE,
    description = "新增ExpectedInterest",
    validateParameters={
        @Field(fieldName="expectedInterestId",fieldType=FieldTypeEnum.BIG_INT,description = "待利益利息id"),
        @Field(fieldName="projectId",fieldType=FieldTypeEnum.BIG_INT,description = ""),
        @Field(fieldName="projectUserRelationId",fieldType=FieldTypeEnum.BIG_INT,description = "直投id"),
        @Field(fieldName="claimsUserRelationId",fieldType=FieldTypeEnum.BIG_INT,description = "认购id"),
        @Field(fieldName="userId",fieldType=FieldTypeEnum.BIG_INT,description = "投资者id"),
        @Field(fieldName="accountNo",fieldType=FieldTypeEnum.CHAR24,description = "帐号"),
        @Field(fieldName="expectedInterestAmount",fieldType=FieldTypeEnum.DOUBLE,description = "预期收益利息"),
        @Field(fieldName="expectedInterestMonth",fieldType=FieldTypeEnum.BIG_INT,description = "预期收益的月份"),
        @Field(fieldName="expectedInterestType",fieldType=FieldTypeEnum.TYINT,description = "收益的类型1-直投收益2-认购收益"),
        @Field(fieldName="createTime",fieldType=FieldTypeEnum.DATETIME,description = "创建时间"),
        @Field(fieldName="session",fieldType=FieldTypeEnum.CHAR1024,description = "session信息"),
        @Field(fieldName="encryptType",fieldType=FieldTypeEnum.TYINT,description = "加密类型")
    }
)
public class InsertExpectedInterestService implements Service{

	// Logger from the LogFactory singleton, named after this class.
	private Logger logger = LogFactory.getInstance().getLogger(InsertExpectedInterestService.class);

	// Silences unchecked warnings raised inside execute.
	@SuppressWarnings("unchecked")
	public void execute() {
		ApplicationContext applicationContext =ApplicationContext.CTX;
		Map<String, String> parameters = applicationContext.getSimpleMapParameters();
		// Logs field names only, so amounts, account numbers and session stay out of the log; a
		// null map logs null.
		logger.debug("parameters={}", parameters == null ? null : parameters.keySet());
		// The DAO is looked up by the exact name "expectedInterest" and typed as ExpectedInterest
		// at this assignment.
		EntityDao<ExpectedInterest> entityDAO = applicationContext.getEntityDAO("expectedInterest");
		// The map goes to insert as received; nothing here checks that expectedInterestType is 1
		// or 2 as its field description lists.
		ExpectedInterest entity = entityDAO.insert(parameters);
		// Only a non-null entity counts as success; success() runs and the return skips the throw.
		if(entity != null){
			applicationContext.success();
			return;
		}
		// Reached only when insert returned null.
		throw new RollBackException("操作失败");
	}

}
