/*
 * Looks up one FAQ record by the fAQId request parameter and sets it on the shared context as the
 * response entity. execute() reads the string parameter map from ApplicationContext.CTX, wraps the
 * id in a PrimaryKey, and fetches the row through the entity DAO registered as "fAQ". It then
 * either stores the entity and calls success(), or throws RollBackException when no row matches.
 * The class keeps no state besides its logger, so all per-call data lives in the context.
 */
package com.privania.service;

import com.privania.entity.FAQ;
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
 * The annotation sets the call's options: AES on both request and response, a flat string map for
 * parameters, an entity-JSON response, a web terminal, and a declared type for each field, with
 * fAQId as a BIG_INT.
 */
@ServiceConfig(act="inquireFAQById", importantParameters={"session","encryptType","fAQId"},
requestEncrypt = CryptEnum.AES, parametersWrapperType=ParameterWrapperTypeEnum.SIMPLE_MAP,
responseEncrypt=CryptEnum.AES,responseType=ResponseTypeEnum.ENTITY_JSON,terminalType=TerminalTypeEnum.WEB,
returnParameters={"fAQId","fAQTitle","fAQContent","fAQCategoryId","operatorId","operatorName","effectiveStartTime","effectiveEndTime","createTime"},
description="查询FAQ详细内容",
validateParameters={@Field(fieldName="fAQId",fieldType=FieldTypeEnum.BIG_INT,description=""),
					@Field(fieldName="fAQTitle",fieldType=FieldTypeEnum.CHAR64,description="常见问题的标题"),
					@Field(fieldName="fAQContent",fieldType=FieldTypeEnum.CHAR1024,description="常见问题的内容"),
					@Field(fieldName="fAQCategoryId",fieldType=FieldTypeEnum.BIG_INT,description="分类id"),
					@Field(fieldName="operatorId",fieldType=FieldTypeEnum.BIG_INT,description="操作人"),
					@Field(fieldName="operatorName",fieldType=FieldTypeEnum.CHAR24,description="操作人名称"),
					@Field(fieldName="effectiveStartTime",fieldType=FieldTypeEnum.DATETIME,description="生效的开始时间"),
					@Field(fieldName="effectiveEndTime",fieldType=FieldTypeEnum.DATETIME,description="生效的结束时间"),
					@Field(fieldName="createTime",fieldType=FieldTypeEnum.DATETIME,description="创建时间"),
					@Field(fieldName="session",fieldType=FieldTypeEnum.CHAR1024,description="session类型"),
					@Field(fieldName="encryptType",fieldType=FieldTypeEnum.TYINT,description="加密类型")})
public class InquireFAQByIdService implements Service{
	
	private Logger logger = LogFactory.getInstance().getLogger(InquireFAQByIdService.class);
	
	@Override
	public void execute() {
		ApplicationContext ctx = ApplicationContext.CTX;
		Map<String,String> parameters = ctx.getSimpleMapParameters();
		// Only the key set is logged, so parameter values such as the session are not written to
		// the debug log.
		logger.debug("parameters={}", parameters == null ? null : parameters.keySet());
		
		PrimaryKey pKey = new PrimaryKey();
		String FAQId = parameters.get("fAQId");
		// String.valueOf turns a missing id into the text "null", so the lookup runs with that
		// value instead of failing here; an id of "42" goes in unchanged as fAQId="42".
		pKey.putKeyField("fAQId", String.valueOf(FAQId));
		
		EntityDao<FAQ> entityDAO = ctx.getEntityDAO("fAQ");
		FAQ entity = entityDAO.inqurieByKey(pKey);
		
		// The entity is set on the context before success(), so the response carries it; when the
		// DAO returns null, the exception below means success() is never called.
		if(entity!=null){
			ctx.setEntityData(entity);
			ctx.success();
		}else{
			throw new RollBackException("操作失败");
		}
	}

}
