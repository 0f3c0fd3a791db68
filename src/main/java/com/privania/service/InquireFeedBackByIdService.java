/*
 * Loads one user feedback entry by feedBackId and places it in the shared context as the response
 * entity. ApplicationContext.CTX supplies the request as a string map, and the id is wrapped in a
 * PrimaryKey. The "feedBack" DAO fetches the matching row. execute() ends either with
 * setEntityData followed by success(), or with a RollBackException when the lookup yields null. No
 * fields besides the logger are kept between calls.
 */
package com.privania.service;

import com.privania.entity.FeedBack;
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
 * The validation list types proccessStatus as a TYINT, described as 0 unprocessed and 1 processed,
 * and feedBackContent as CHAR256. Requests and responses are AES-encrypted, and the response is
 * entity JSON.
 */
@ServiceConfig(act="inquireFeedBackById", importantParameters={"session","encryptType","feedBackId"},
requestEncrypt = CryptEnum.AES, parametersWrapperType=ParameterWrapperTypeEnum.SIMPLE_MAP,
responseEncrypt=CryptEnum.AES,responseType=ResponseTypeEnum.ENTITY_JSON,terminalType=TerminalTypeEnum.WEB,
returnParameters={"feedBackId","feedBackContent","userId","userName","proccessStatus","operatorId","operatorName","proccessTime","createTime"},
description="查询FeedBack详细内容",
validateParameters={@Field(fieldName="feedBackId",fieldType=FieldTypeEnum.BIG_INT,description="反馈id"),
					@Field(fieldName="feedBackContent",fieldType=FieldTypeEnum.CHAR256,description="反馈内容"),
					@Field(fieldName="userId",fieldType=FieldTypeEnum.BIG_INT,description="反馈用户id"),
					@Field(fieldName="userName",fieldType=FieldTypeEnum.CHAR24,description="用户名称"),
					@Field(fieldName="proccessStatus",fieldType=FieldTypeEnum.TYINT,description="处理状态0-未处理1-已处理"),
					@Field(fieldName="operatorId",fieldType=FieldTypeEnum.BIG_INT,description="处理人Id"),
					@Field(fieldName="operatorName",fieldType=FieldTypeEnum.CHAR24,description="处理人名称"),
					@Field(fieldName="proccessTime",fieldType=FieldTypeEnum.DATETIME,description="处理时间"),
					@Field(fieldName="createTime",fieldType=FieldTypeEnum.DATETIME,description="创建时间"),
					@Field(fieldName="session",fieldType=FieldTypeEnum.CHAR1024,description="session类型"),
					@Field(fieldName="encryptType",fieldType=FieldTypeEnum.TYINT,description="加密类型")})
public class InquireFeedBackByIdService implements Service{
	
	private Logger logger = LogFactory.getInstance().getLogger(InquireFeedBackByIdService.class);

	@Override
	public void execute() {
		ApplicationContext ctx = ApplicationContext.CTX;
		Map<String,String> parameters = ctx.getSimpleMapParameters();
		logger.debug("parameters={}", parameters == null ? null : parameters.keySet());
		
		PrimaryKey pKey = new PrimaryKey();
		String feedBackId = parameters.get("feedBackId");
		// With feedBackId "1001", the key holds feedBackId="1001". Without the parameter,
		// String.valueOf produces "null", and that text is looked up.
		pKey.putKeyField("feedBackId", String.valueOf(feedBackId));
		
		EntityDao<FeedBack> entityDAO = ctx.getEntityDAO("feedBack");
		FeedBack entity = entityDAO.inqurieByKey(pKey);
		
		// The entity is placed on the context first, so it is set by the time success() is called.
		if(entity!=null){
			ctx.setEntityData(entity);
			ctx.success();
		}else{
			// Reached only when no feedback row has the given id; the message means "operation
			// failed".
			throw new RollBackException("操作失败");
		}
	}

}
