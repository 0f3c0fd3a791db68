/*
 * Serves a single dictionary entry looked up by dictionaryId. The request's flat string map is
 * taken from ApplicationContext.CTX, and the id becomes the only field of a PrimaryKey. The
 * "dictionary" DAO returns the matching Dictionary or null. A match is set as the context's entity
 * data followed by success(), and null leads to a RollBackException.
 */
package com.privania.service;

import com.privania.entity.Dictionary;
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
 * dictionaryStatus is documented as 1 for enabled and 0 for disabled. execute builds its key from
 * dictionaryId alone and passes no status condition, so the entry comes back whatever its status.
 */
@ServiceConfig(act = "inquireDictionaryById",
importantParameters = {"session","encryptType","dictionaryId"},
requestEncrypt=CryptEnum.AES,
parametersWrapperType=ParameterWrapperTypeEnum.SIMPLE_MAP,
responseEncrypt=CryptEnum.AES,
responseType=ResponseTypeEnum.ENTITY_JSON,
terminalType=TerminalTypeEnum.WEB,
returnParameters = {"dictionaryId","dictionaryName","dictionaryKey","dictionaryValue","dictionaryType","dictionaryStatus","dictionaryDesc","createTime"},
description="查询Dictionary详细内容",
validateParameters={
@Field(fieldName = "dictionaryId", fieldType = FieldTypeEnum.BIG_INT, description="字典id"),
@Field(fieldName = "dictionaryName", fieldType = FieldTypeEnum.CHAR24, description=""),
@Field(fieldName = "dictionaryKey", fieldType = FieldTypeEnum.CHAR24, description="字典key值"),
@Field(fieldName = "dictionaryValue", fieldType = FieldTypeEnum.CHAR256, description="字典的value值"),
@Field(fieldName = "dictionaryType", fieldType = FieldTypeEnum.INT, description="字典的类型"),
@Field(fieldName = "dictionaryStatus", fieldType = FieldTypeEnum.TYINT, description="字典的启用状态1-启用 0-未启用"),
@Field(fieldName = "dictionaryDesc", fieldType = FieldTypeEnum.CHAR256, description="字典的描述"),
@Field(fieldName = "createTime", fieldType = FieldTypeEnum.DATETIME, description="字典创建的时间"),
@Field(fieldName = "session", fieldType = FieldTypeEnum.CHAR1024, description="session类型"),
@Field(fieldName = "encryptType", fieldType = FieldTypeEnum.TYINT, description="加密类型")
})
public class InquireDictionaryByIdService implements Service{
	private Logger logger = LogFactory.getInstance().getLogger(InquireDictionaryByIdService.class);
	@Override
	public void execute() {
		ApplicationContext ctx = ApplicationContext.CTX;
		Map<String,String> parameters = ctx.getSimpleMapParameters();
		// Only the parameter names reach the log, never their values.
		logger.debug("parameters={}", parameters == null ? null : parameters.keySet());
		PrimaryKey key = new PrimaryKey();
		String dictionaryId = parameters.get("dictionaryId");
		// The id stays a string all the way to the DAO. For a missing id, String.valueOf yields
		// "null", and that text is used as the key value.
		key.putKeyField("dictionaryId", String.valueOf(dictionaryId));
		EntityDao<Dictionary> dictionaryDAO = ctx.getEntityDAO("dictionary");
		Dictionary dictionary = dictionaryDAO.inqurieByKey(key);
		// The entity is set on the context, then success() is called. When nothing matches,
		// neither happens and execute ends by throwing.
		if(dictionary != null){
			ctx.setEntityData(dictionary);
			ctx.success();
		}else{
			throw new RollBackException("操作失败");
		}
	}

}
