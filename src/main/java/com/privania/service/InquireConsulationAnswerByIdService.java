/*
 * Fetches a single consultation answer by consulationAnswerId and returns it as the response
 * entity. The id is read from the flat parameter map on ApplicationContext.CTX and wrapped in a
 * PrimaryKey under the same field name. It is then passed to the "consulationAnswer" DAO. A hit is
 * placed on the context and success is signalled, while a miss throws a RollBackException.
 */
package com.privania.service;

import com.privania.entity.ConsulationAnswer;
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
 * Of the declared fields, execute reads only consulationAnswerId. The rest describe the returned
 * entity, whose six fields returnParameters lists with these exact spellings, such as
 * resopnseContent.
 */
@ServiceConfig(act = "inquireConsulationAnswerById",
importantParameters = {"session","encryptType","consulationAnswerId"},
requestEncrypt=CryptEnum.AES,
parametersWrapperType=ParameterWrapperTypeEnum.SIMPLE_MAP,
responseEncrypt=CryptEnum.AES,
responseType=ResponseTypeEnum.ENTITY_JSON,
terminalType=TerminalTypeEnum.WEB,
returnParameters = {"consulationAnswerId","consultationId","resopnseContent","operatorId","operatorName","createTime"},
description="查询ConsulationAnswer详细内容",
validateParameters={
@Field(fieldName = "consulationAnswerId", fieldType = FieldTypeEnum.BIG_INT, description="回复内容id"),
@Field(fieldName = "consultationId", fieldType = FieldTypeEnum.BIG_INT, description="回复的问题id"),
@Field(fieldName = "resopnseContent", fieldType = FieldTypeEnum.CHAR512, description="回复内容"),
@Field(fieldName = "operatorId", fieldType = FieldTypeEnum.BIG_INT, description="回复人的id"),
@Field(fieldName = "operatorName", fieldType = FieldTypeEnum.CHAR24, description="回复人的姓名"),
@Field(fieldName = "createTime", fieldType = FieldTypeEnum.DATETIME, description="回复时间"),
@Field(fieldName = "session", fieldType = FieldTypeEnum.CHAR1024, description="session类型"),
@Field(fieldName = "encryptType", fieldType = FieldTypeEnum.TYINT, description="加密类型")
})
public class InquireConsulationAnswerByIdService implements Service{
	private Logger logger = LogFactory.getInstance().getLogger(InquireConsulationAnswerByIdService.class);
	@Override
	public void execute() {
		ApplicationContext ctx = ApplicationContext.CTX;
		Map<String,String> parameters = ctx.getSimpleMapParameters();
		// Logging keySet rather than the map keeps the values, including the session string, out
		// of the debug output.
		logger.debug("parameters={}", parameters == null ? null : parameters.keySet());
		PrimaryKey key = new PrimaryKey();
		String consulationAnswerId = parameters.get("consulationAnswerId");
		// The key field is named exactly like the request parameter. An absent id reaches the DAO
		// as the text "null", because String.valueOf maps a null reference to that string.
		key.putKeyField("consulationAnswerId", String.valueOf(consulationAnswerId));
		EntityDao<ConsulationAnswer> consulationAnswerDAO = ctx.getEntityDAO("consulationAnswer");
		ConsulationAnswer consulationAnswer = consulationAnswerDAO.inqurieByKey(key);
		// The entity is set before success() is called. On a miss, the method exits by exception
		// and no entity data is set.
		if(consulationAnswer != null){
			ctx.setEntityData(consulationAnswer);
			ctx.success();
		}else{
			throw new RollBackException("操作失败");
		}
	}

}
