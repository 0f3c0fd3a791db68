/*
 * Returns one expected-interest record chosen by expectedInterestId. execute reads the id from the
 * simple parameter map on ApplicationContext.CTX and puts it as the single field of a PrimaryKey.
 * It then queries the "expectedInterest" DAO. The resulting ExpectedInterest is set as entity data
 * and success() is called, or a RollBackException is thrown when the DAO gives back null.
 */
package com.privania.service;

import com.privania.entity.ExpectedInterest;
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
 * expectedInterestType is documented as 1 for direct-investment income and 2 for subscription
 * income. These line up with the descriptions of projectUserRelationId and claimsUserRelationId.
 * The record is returned whole, whichever type it has.
 */
@ServiceConfig(act = "inquireExpectedInterestById",
importantParameters = {"session","encryptType","expectedInterestId"},
requestEncrypt=CryptEnum.AES,
parametersWrapperType=ParameterWrapperTypeEnum.SIMPLE_MAP,
responseEncrypt=CryptEnum.AES,
responseType=ResponseTypeEnum.ENTITY_JSON,
terminalType=TerminalTypeEnum.WEB,
returnParameters = {"expectedInterestId","projectId","projectUserRelationId","claimsUserRelationId","userId","accountNo","expectedInterestAmount","expectedInterestMonth","expectedInterestType","createTime"},
description="查询ExpectedInterest详细内容",
validateParameters={
@Field(fieldName = "expectedInterestId", fieldType = FieldTypeEnum.BIG_INT, description="待利益利息id"),
@Field(fieldName = "projectId", fieldType = FieldTypeEnum.BIG_INT, description=""),
@Field(fieldName = "projectUserRelationId", fieldType = FieldTypeEnum.BIG_INT, description="直投id"),
@Field(fieldName = "claimsUserRelationId", fieldType = FieldTypeEnum.BIG_INT, description="认购id"),
@Field(fieldName = "userId", fieldType = FieldTypeEnum.BIG_INT, description="投资者id"),
@Field(fieldName = "accountNo", fieldType = FieldTypeEnum.CHAR24, description="帐号"),
@Field(fieldName = "expectedInterestAmount", fieldType = FieldTypeEnum.DOUBLE, description="预期收益利息"),
@Field(fieldName = "expectedInterestMonth", fieldType = FieldTypeEnum.BIG_INT, description="预期收益的月份"),
@Field(fieldName = "expectedInterestType", fieldType = FieldTypeEnum.TYINT, description="收益的类型1-直投收益2-认购收益"),
@Field(fieldName = "createTime", fieldType = FieldTypeEnum.DATETIME, description="创建时间"),
@Field(fieldName = "session", fieldType = FieldTypeEnum.CHAR1024, description="session类型"),
@Field(fieldName = "encryptType", fieldType = FieldTypeEnum.TYINT, description="加密类型")
})
public class InquireExpectedInterestByIdService implements Service{
	// The logger is created per service instance from the shared LogFactory and is bound to this
	// class.
	private Logger logger = LogFactory.getInstance().getLogger(InquireExpectedInterestByIdService.class);
	@Override
	public void execute() {
		ApplicationContext ctx = ApplicationContext.CTX;
		Map<String,String> parameters = ctx.getSimpleMapParameters();
		// The debug line names the keys only, so for a request with expectedInterestId, session
		// and encryptType, those names appear without their values.
		logger.debug("parameters={}", parameters == null ? null : parameters.keySet());
		PrimaryKey key = new PrimaryKey();
		String expectedInterestId = parameters.get("expectedInterestId");
		// The request value is passed through unchanged as text. When the parameter is absent,
		// String.valueOf turns the null into "null", and that string becomes the key.
		key.putKeyField("expectedInterestId", String.valueOf(expectedInterestId));
		EntityDao<ExpectedInterest> expectedInterestDAO = ctx.getEntityDAO("expectedInterest");
		ExpectedInterest expectedInterest = expectedInterestDAO.inqurieByKey(key);
		// Both context calls run only for a found record, entity first and success second.
		// Otherwise the exception with message "操作失败" ends execute.
		if(expectedInterest != null){
			ctx.setEntityData(expectedInterest);
			ctx.success();
		}else{
			throw new RollBackException("操作失败");
		}
	}

}
