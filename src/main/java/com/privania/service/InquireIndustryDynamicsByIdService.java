/*
 * Fetches one industry news item by its id and publishes it as the response entity. The annotation
 * declares the action, AES on both directions and a twelve-field reply that includes the validity
 * window and the pin flag. At run time execute takes the parameter map from the static context
 * ApplicationContext.CTX and keys a lookup on industryDynamicsId. It queries the
 * "industryDynamics" DAO and writes the result back into that same context. A lookup that finds
 * nothing ends in RollBackException, so success is only reported when an entity was actually set.
 */
package com.privania.service;

import com.privania.entity.IndustryDynamics;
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
 * Besides the lookup id, only session and encryptType are listed as important; the remaining
 * validateParameters entries describe the fields of the returned record, such as isFirst, whose
 * description gives 0 as the default and 1 for pinned.
 */
@ServiceConfig(act = "inquireIndustryDynamicsById", importantParameters = { "session", "encryptType",
		"industryDynamicsId" },

requestEncrypt = CryptEnum.AES, parametersWrapperType = ParameterWrapperTypeEnum.SIMPLE_MAP, responseEncrypt = CryptEnum.AES, responseType = ResponseTypeEnum.ENTITY_JSON, terminalType = TerminalTypeEnum.WEB,

returnParameters = { "industryDynamicsId", "industryDynamicsTitle", "industryDynamicsContent", "newsCategoryId",
		"isFirst", "operatorId", "operatorName", "effectiveStartTime", "effectiveEndTime", "createTime", "source",
		"operateTime" },

description = "查询IndustryDynamics详细内容",

validateParameters = { @Field(fieldName = "industryDynamicsId", fieldType = FieldTypeEnum.BIG_INT, description = "行业动态id"),
		@Field(fieldName = "industryDynamicsTitle", fieldType = FieldTypeEnum.CHAR64, description = "行业动态的标题"),
		@Field(fieldName = "industryDynamicsContent", fieldType = FieldTypeEnum.CHAR2048, description = ""),
		@Field(fieldName = "newsCategoryId", fieldType = FieldTypeEnum.BIG_INT, description = "操作人姓名"),
		@Field(fieldName = "isFirst", fieldType = FieldTypeEnum.TYINT, description = "是否置顶默认0，1表示置顶"),
		@Field(fieldName = "operatorId", fieldType = FieldTypeEnum.BIG_INT, description = "操作人id"),
		@Field(fieldName = "operatorName", fieldType = FieldTypeEnum.CHAR24, description = "操作人姓名"),
		@Field(fieldName = "effectiveStartTime", fieldType = FieldTypeEnum.DATETIME, description = "生效时间开始时间"),
		@Field(fieldName = "effectiveEndTime", fieldType = FieldTypeEnum.DATETIME, description = "生效结束时间"),
		@Field(fieldName = "createTime", fieldType = FieldTypeEnum.DATETIME, description = "发布的时间"),
		@Field(fieldName = "source", fieldType = FieldTypeEnum.CHAR64, description = "来源"),
		@Field(fieldName = "operateTime", fieldType = FieldTypeEnum.DATETIME, description = "修改时间"),
		@Field(fieldName = "session", fieldType = FieldTypeEnum.CHAR1024, description = "session类型"),
		@Field(fieldName = "encryptType", fieldType = FieldTypeEnum.TYINT, description = "加密类型") }

)
public class InquireIndustryDynamicsByIdService implements Service {
	// Each service instance gets its own logger named after this class; it is used only for the
	// parameter trace in execute.
	private Logger logger = LogFactory.getInstance().getLogger(InquireIndustryDynamicsByIdService.class);

	@Override
	public void execute() {
		ApplicationContext applicationContext = ApplicationContext.CTX;
		Map<String, String> parameters = applicationContext.getSimpleMapParameters();
		// Logging parameters.keySet() records which names arrived, for example [session,
		// encryptType, industryDynamicsId], without their values.
		logger.debug("parameters={}", parameters == null ? null : parameters.keySet());
		PrimaryKey primaryKey = new PrimaryKey();
		String industryDynamicsId = parameters.get("industryDynamicsId");

		// The key holds exactly one field, named the same as the request parameter; a null id
		// becomes the literal text "null" through String.valueOf.
		primaryKey.putKeyField("industryDynamicsId", String.valueOf(industryDynamicsId));

		EntityDao<IndustryDynamics> entityDAO = applicationContext.getEntityDAO("industryDynamics");
		// The DAO is looked up by the entity name string "industryDynamics", and its key-based
		// query returns the matching record or null.
		IndustryDynamics entity = entityDAO.inqurieByKey(primaryKey);

		if (null != entity) {

			// setEntityData comes before success so the entity is already in the context when the
			// call is marked successful.
			applicationContext.setEntityData(entity);

			applicationContext.success();

		} else {

			throw new RollBackException("操作失败");

		}
	}
}
