/*
 * Looks up one guarantor by guarantorId and returns it as the context's response entity. The
 * string parameter map from ApplicationContext.CTX supplies the id, which goes into a PrimaryKey
 * for the "guarantor" entity DAO. A found row is set on the context before success(), and a null
 * result raises RollBackException.
 */
package com.privania.service;

import com.privania.entity.Guarantor;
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
 * The annotation lists six return fields, from guarantorId through createTime. It types
 * guarantorDesc and guarantorAdvice as CHAR1024 and guarantorAgreenment as CHAR512.
 */
@ServiceConfig(act="inquireGuarantorById", importantParameters={"session","encryptType","guarantorId"},
requestEncrypt = CryptEnum.AES, parametersWrapperType=ParameterWrapperTypeEnum.SIMPLE_MAP,
responseEncrypt=CryptEnum.AES,responseType=ResponseTypeEnum.ENTITY_JSON,terminalType=TerminalTypeEnum.WEB,
returnParameters={"guarantorId","guarantorName","guarantorDesc","guarantorAgreenment","guarantorAdvice","createTime"},
description="查询Guarantor详细内容",
validateParameters={@Field(fieldName="guarantorId",fieldType=FieldTypeEnum.BIG_INT,description="担保公司id"),
					@Field(fieldName="guarantorName",fieldType=FieldTypeEnum.CHAR64,description="担保机构名称"),
					@Field(fieldName="guarantorDesc",fieldType=FieldTypeEnum.CHAR1024,description=""),
					@Field(fieldName="guarantorAgreenment",fieldType=FieldTypeEnum.CHAR512,description="战略合作协议"),
					@Field(fieldName="guarantorAdvice",fieldType=FieldTypeEnum.CHAR1024,description="担保公司意见"),
					@Field(fieldName="createTime",fieldType=FieldTypeEnum.DATETIME,description="担保公司创建时间"),
					@Field(fieldName="session",fieldType=FieldTypeEnum.CHAR1024,description="session类型"),
					@Field(fieldName="encryptType",fieldType=FieldTypeEnum.TYINT,description="加密类型")})
public class InquireGuarantorByIdService implements Service{

	
	private Logger logger = LogFactory.getInstance().getLogger(InquireGuarantorByIdService.class);
	@Override
	public void execute() {
		ApplicationContext ctx = ApplicationContext.CTX;
		Map<String,String> parameters = ctx.getSimpleMapParameters();
		// Only parameter names go to the debug log.
		logger.debug("parameters={}", parameters == null ? null : parameters.keySet());
		
		PrimaryKey pKey = new PrimaryKey();
		String guarantorId = parameters.get("guarantorId");
		// For guarantorId "12", the key becomes guarantorId="12"; if the parameter is missing,
		// String.valueOf gives the text "null" for the lookup.
		pKey.putKeyField("guarantorId", String.valueOf(guarantorId));
		
		EntityDao<Guarantor> entityDAO = ctx.getEntityDAO("guarantor");
		Guarantor entity = entityDAO.inqurieByKey(pKey);
		
		// The null check is the only not-found test, and success() runs only after the entity is
		// stored.
		if(entity!=null){
			ctx.setEntityData(entity);
			ctx.success();
		}else{
			throw new RollBackException("操作失败");
		}
	}

}
