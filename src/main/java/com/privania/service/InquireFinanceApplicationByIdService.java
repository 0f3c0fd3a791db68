/*
 * Returns a single finance application, selected by financeApplicationId, as the response entity
 * of the shared context. execute() reads the string parameter map from ApplicationContext.CTX and
 * builds a one-field PrimaryKey. It asks the "financeApplication" entity DAO for the row, then
 * either stores it with setEntityData and calls success(), or throws RollBackException. The entity
 * type, DAO name and key field are each written out by hand, so a change to one must be matched in
 * the others.
 */
package com.privania.service;

import com.privania.entity.FinanceApplication;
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
 * returnParameters spans two lines and lists nine fields, among them loadMoneyAmount and
 * loadMoneyPeriod typed as BIG_INT. proccessStatus is a TYINT described as 1 processed and 2
 * unprocessed.
 */
@ServiceConfig(act="inquireFinanceApplicationById", importantParameters={"session","encryptType","financeApplicationId"},
requestEncrypt = CryptEnum.AES, parametersWrapperType=ParameterWrapperTypeEnum.SIMPLE_MAP,
responseEncrypt=CryptEnum.AES,responseType=ResponseTypeEnum.ENTITY_JSON,terminalType=TerminalTypeEnum.WEB,
returnParameters={"financeApplicationId","loadMoneyAmount","loadMoneyPeriod","loadMoneyUsage",
		"lendMoneySource","proccessStatus","companyId","proccessTime","submitTime"},
description="查询FinanceApplication详细内容",
validateParameters={@Field(fieldName="financeApplicationId",fieldType=FieldTypeEnum.BIG_INT,description="融资申请id"),
					@Field(fieldName="loadMoneyAmount",fieldType=FieldTypeEnum.BIG_INT,description="借口金额"),
					@Field(fieldName="loadMoneyPeriod",fieldType=FieldTypeEnum.BIG_INT,description="借款周期"),
					@Field(fieldName="loadMoneyUsage",fieldType=FieldTypeEnum.CHAR512,description="借款用途"),
					@Field(fieldName="lendMoneySource",fieldType=FieldTypeEnum.CHAR512,description="还款来源"),
					@Field(fieldName="proccessStatus",fieldType=FieldTypeEnum.TYINT,description="处理状态1-已处理 2-未处理"),
					@Field(fieldName="companyId",fieldType=FieldTypeEnum.BIG_INT,description="公司id"),
					@Field(fieldName="proccessTime",fieldType=FieldTypeEnum.DATETIME,description="处理时间"),
					@Field(fieldName="submitTime",fieldType=FieldTypeEnum.DATETIME,description="提交时间"),
					@Field(fieldName="session",fieldType=FieldTypeEnum.CHAR1024,description="session类型"),
					@Field(fieldName="encryptType",fieldType=FieldTypeEnum.TYINT,description="加密类型")})
public class InquireFinanceApplicationByIdService implements Service{

	// Created when the service object is built, using the framework's LogFactory.
	private Logger logger = LogFactory.getInstance().getLogger(InquireFinanceApplicationByIdService.class);
	@Override
	public void execute() {
		ApplicationContext ctx = ApplicationContext.CTX;
		Map<String,String> parameters = ctx.getSimpleMapParameters();
		logger.debug("parameters={}", parameters == null ? null : parameters.keySet());
		
		PrimaryKey pKey = new PrimaryKey();
		String financeApplicationId = parameters.get("financeApplicationId");
		// The key field uses the same name as the request parameter. An absent parameter reaches
		// the DAO as the text "null" because of String.valueOf.
		pKey.putKeyField("financeApplicationId", String.valueOf(financeApplicationId));
		
		EntityDao<FinanceApplication> entityDAO = ctx.getEntityDAO("financeApplication");
		FinanceApplication entity = entityDAO.inqurieByKey(pKey);
		
		if(entity!=null){
			ctx.setEntityData(entity);
			ctx.success();
		}else{
			// Thrown in place of success() when no application has the given id; the message means
			// "operation failed".
			throw new RollBackException("操作失败");
		}
	}

}
