/*
 * Looks up one channel by channelId and hands it back as the response entity. execute reads the
 * request parameters from the shared ApplicationContext, builds a single-field key and queries the
 * channel DAO. A match is placed on the context and marked successful, and otherwise a
 * RollBackException ends the call. Unlike the bank-account lookup, the key holds only channelId,
 * so the lookup is not tied to the session user.
 */
package com.privania.service;

import com.privania.entity.Channel;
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
 * returnParameters are the six channel fields sent back, while validateParameters also covers
 * session and encryptType.
 */
@ServiceConfig(act = "inquireChannelById", importantParameters = { "session", "encryptType", "channelId" }, requestEncrypt = CryptEnum.AES, parametersWrapperType = ParameterWrapperTypeEnum.SIMPLE_MAP, responseEncrypt = CryptEnum.AES, responseType = ResponseTypeEnum.ENTITY_JSON, terminalType = TerminalTypeEnum.WEB, returnParameters = {
		"channelId", "channelName", "channelCode", "operateId", "operatorName", "operateTime" }, description = "查询Channel详细内容", validateParameters = {
				@Field(fieldName = "channelId", fieldType = FieldTypeEnum.BIG_INT, description = "渠道id"),
				@Field(fieldName = "channelName", fieldType = FieldTypeEnum.CHAR24, description = "渠道名称"),
				@Field(fieldName = "channelCode", fieldType = FieldTypeEnum.CHAR24, description = "渠道标号"),
				@Field(fieldName = "operateId", fieldType = FieldTypeEnum.BIG_INT, description = "操作人id"),
				@Field(fieldName = "operatorName", fieldType = FieldTypeEnum.CHAR24, description = "操作人姓名"),
				@Field(fieldName = "operateTime", fieldType = FieldTypeEnum.DATETIME, description = "操作时间"),
				@Field(fieldName = "session", fieldType = FieldTypeEnum.CHAR1024, description = "session类型"),
				@Field(fieldName = "encryptType", fieldType = FieldTypeEnum.TYINT, description = "加密类型"), })
public class InquireChannelByIdService implements Service {

	private Logger logger = LogFactory.getInstance().getLogger(InquireChannelByIdService.class);

	@Override
	public void execute() {
		ApplicationContext ctx = ApplicationContext.CTX;
		Map<String, String> map = ctx.getSimpleMapParameters();
		// Only the parameter names are logged.
		logger.debug("parameters={}", map == null ? null : map.keySet());
		PrimaryKey primaryKey = new PrimaryKey();
		String id = map.get("channelId");
		// A missing channelId becomes the string "null" here rather than a null value.
		primaryKey.putKeyField("channelId", String.valueOf(id));
		EntityDao<Channel> entityDAO = ctx.getEntityDAO("channel");
		Channel entity = entityDAO.inqurieByKey(primaryKey);
		if (entity != null) {
			// Set the entity before calling success(), and the return keeps the throw below from
			// running.
			ctx.setEntityData(entity);
			ctx.success();
			return;
		}
		// Reached only when no channel matches the key.
		throw new RollBackException("操作失败");
	}

}
