/*
 * Looks up one user document row for the web client and returns it as the response entity. execute
 * reads the request map from the shared ApplicationContext, builds a two-field PrimaryKey from the
 * requested userDocumentId and the session's user id, and queries the userDocument DAO with it. A
 * found row is stored on the context and success() is signalled, while no row ends the call with
 * RollBackException. The annotation declares AES for both request and response and limits the
 * returned JSON to the five listed fields.
 */
package com.privania.service;

import com.privania.entity.UserDocument;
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
 * 查询用户资料-详细信息
 */
@ServiceConfig(act = "inquireUserDocumentById", 
			   importantParameters = { "session","encryptType","userDocumentId"}, 
			   requestEncrypt = CryptEnum.AES, 
			   parametersWrapperType = ParameterWrapperTypeEnum.SIMPLE_MAP, 
			   responseEncrypt = CryptEnum.AES, 
			   responseType = ResponseTypeEnum.ENTITY_JSON, 
			   terminalType = TerminalTypeEnum.WEB, 
			   returnParameters = {"userDocumentId","userId","userDocumentType","userDocumentURL","createTime"}, 
			   description = "查询UserDocument详细内容", 
			   validateParameters = { 
				@Field(fieldName = "userDocumentId", fieldType = FieldTypeEnum.BIG_INT, description="用户文档id"),
				@Field(fieldName = "userId", fieldType = FieldTypeEnum.BIG_INT, description="用户id"),
				@Field(fieldName = "userDocumentType", fieldType = FieldTypeEnum.TYINT, description="类型1-身份证2-军官证3-台胞证4-护照"),
				@Field(fieldName = "userDocumentURL", fieldType = FieldTypeEnum.CHAR128, description="附件地址"),
				@Field(fieldName = "createTime", fieldType = FieldTypeEnum.DATETIME, description="创建时间"),
				@Field(fieldName = "session", fieldType = FieldTypeEnum.CHAR1024, description = "session类型"),
				@Field(fieldName = "encryptType", fieldType = FieldTypeEnum.TYINT, description = "加密类型")
			}
			) 
public class InquireUserDocumentByIdService implements Service {
	
	// One logger per service instance, named after this class and taken from the LogFactory
	// singleton.
	private Logger logger = LogFactory.getInstance().getLogger(InquireUserDocumentByIdService.class);

	@SuppressWarnings({ "unchecked" })
	@Override
	public void execute() {
		// execute takes no arguments, so input, output and the success signal all pass through
		// this static context.
		ApplicationContext applicationContext = ApplicationContext.CTX;
		Map<String, String> parameters = applicationContext.getSimpleMapParameters();
		// Only the key names are logged, so parameter values such as the session string stay out
		// of the debug log.
		logger.debug("parameters={}", parameters == null ? null : parameters.keySet());
		PrimaryKey primaryKey = new PrimaryKey();
		String userDocumentId=parameters.get("userDocumentId");
		// String.valueOf turns a missing id into the text "null" rather than a null key value.
		primaryKey.putKeyField("userDocumentId", String.valueOf(userDocumentId));
		// 只能查询本人的记录
		primaryKey.putKeyField("userId", applicationContext.getSessionUserId());
		EntityDao<UserDocument> entityDAO=applicationContext.getEntityDAO("userDocument");
		UserDocument entity=entityDAO.inqurieByKey(primaryKey);
		if(entity!=null){
			applicationContext.setEntityData(entity);
			applicationContext.success();
		}else{
			throw new RollBackException("操作失败");
		}
	}

}
