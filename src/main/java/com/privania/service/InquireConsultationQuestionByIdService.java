/*
 * Reads one consultation question by consultationId and puts it on the shared context as the
 * response entity. execute pulls the id from the flat request map held by ApplicationContext.CTX
 * and builds a one-field PrimaryKey. It then asks the "consultationQuestion" DAO for the row. It
 * either publishes the row and signals success, or throws a RollBackException when nothing
 * matches.
 */
package com.privania.service;

import com.privania.entity.ConsultationQuestion;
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
 * The key is consultationId, so the request parameter, the PrimaryKey field and returnParameters
 * all use that spelling. proccessStatus is documented as 0 for unprocessed and 1 for processed,
 * and execute returns whatever value is stored without checking it.
 */
@ServiceConfig(act = "inquireConsultationQuestionById",
importantParameters = {"session","encryptType","consultationId"},
requestEncrypt=CryptEnum.AES,
parametersWrapperType=ParameterWrapperTypeEnum.SIMPLE_MAP,
responseEncrypt=CryptEnum.AES,
responseType=ResponseTypeEnum.ENTITY_JSON,
terminalType=TerminalTypeEnum.WEB,
returnParameters = {"consultationId","consultationTitle","consultationContent","userId","consultationType","proccessStatus","proccessTime","submitTime"},
description="查询ConsultationQuestion详细内容",
validateParameters={
@Field(fieldName = "consultationId", fieldType = FieldTypeEnum.BIG_INT, description="咨询反馈id"),
@Field(fieldName = "consultationTitle", fieldType = FieldTypeEnum.CHAR64, description="反馈的标题"),
@Field(fieldName = "consultationContent", fieldType = FieldTypeEnum.CHAR512, description="反馈的内容"),
@Field(fieldName = "userId", fieldType = FieldTypeEnum.BIG_INT, description="提交的人"),
@Field(fieldName = "consultationType", fieldType = FieldTypeEnum.TYINT, description="咨询问题类型"),
@Field(fieldName = "proccessStatus", fieldType = FieldTypeEnum.TYINT, description="处理状态0-未处理 1-已处理"),
@Field(fieldName = "proccessTime", fieldType = FieldTypeEnum.DATETIME, description="处理时间"),
@Field(fieldName = "submitTime", fieldType = FieldTypeEnum.DATETIME, description="提交时间"),
@Field(fieldName = "session", fieldType = FieldTypeEnum.CHAR1024, description="session类型"),
@Field(fieldName = "encryptType", fieldType = FieldTypeEnum.TYINT, description="加密类型")
})
public class InquireConsultationQuestionByIdService implements Service{
	private Logger logger = LogFactory.getInstance().getLogger(InquireConsultationQuestionByIdService.class);
	@Override
	public void execute() {
		ApplicationContext ctx = ApplicationContext.CTX;
		Map<String,String> parameters = ctx.getSimpleMapParameters();
		// Only parameter names are logged, so a request with consultationId, session and
		// encryptType logs those three names and none of their values.
		logger.debug("parameters={}", parameters == null ? null : parameters.keySet());
		PrimaryKey key = new PrimaryKey();
		String consultationId = parameters.get("consultationId");
		// An id missing from the map is stored as the string "null" rather than as a null key
		// field, because String.valueOf renders a null reference that way.
		key.putKeyField("consultationId", String.valueOf(consultationId));
		EntityDao<ConsultationQuestion> consultationQuestionDAO = ctx.getEntityDAO("consultationQuestion");
		ConsultationQuestion consultationQuestion = consultationQuestionDAO.inqurieByKey(key);
		// The found entity is attached first, then success() is called. A null result skips both
		// and throws with the message "操作失败".
		if(consultationQuestion != null){
			ctx.setEntityData(consultationQuestion);
			ctx.success();
		}else{
			throw new RollBackException("操作失败");
		}
	}

}
