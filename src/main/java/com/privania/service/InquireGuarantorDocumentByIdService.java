/*
 * Looks up a single guarantor document by its id and returns it to the caller through the shared
 * application context. The annotation registers the action and its request and response handling.
 * execute reads the string parameters from ApplicationContext.CTX and builds a one-field primary
 * key from the id. It fetches the row through the "guarantorDocument" DAO, then either stores the
 * entity and signals success or throws RollBackException when no row matches.
 */
package com.privania.service;

import com.privania.entity.GuarantorDocument;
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
 * Declares the action name "inquireGuarantorDocumentById", AES on both the request and the
 * response, a flat string map for parameters and an entity JSON reply for web terminals; session,
 * encryptType and the id are marked as important parameters.
 */
@ServiceConfig(act = "inquireGuarantorDocumentById", importantParameters = { "session", "encryptType",
		"guarantorDocumentId" },

requestEncrypt = CryptEnum.AES, parametersWrapperType = ParameterWrapperTypeEnum.SIMPLE_MAP, responseEncrypt = CryptEnum.AES, responseType = ResponseTypeEnum.ENTITY_JSON, terminalType = TerminalTypeEnum.WEB,

returnParameters = { "guarantorDocumentId", "guarantorId", "guarantorDocumentName", "guarantorDocumenType",
		"guarantorDocumentURL", "createTime" },

description = "查询GuarantorDocument详细内容",

validateParameters = { @Field(fieldName = "guarantorDocumentId", fieldType = FieldTypeEnum.BIG_INT, description = "担保公司附件id"),
		@Field(fieldName = "guarantorId", fieldType = FieldTypeEnum.BIG_INT, description = "担保公司id"),
		@Field(fieldName = "guarantorDocumentName", fieldType = FieldTypeEnum.CHAR64, description = "附件名字"),
		@Field(fieldName = "guarantorDocumenType", fieldType = FieldTypeEnum.TYINT, description = "担保公司附件类型1-资质2-合作协议"),
		@Field(fieldName = "guarantorDocumentURL", fieldType = FieldTypeEnum.CHAR128, description = "附件的地址"),
		@Field(fieldName = "createTime", fieldType = FieldTypeEnum.DATETIME, description = "创建时间"),
		@Field(fieldName = "session", fieldType = FieldTypeEnum.CHAR1024, description = "session类型"),
		@Field(fieldName = "encryptType", fieldType = FieldTypeEnum.TYINT, description = "加密类型") }

)
public class InquireGuarantorDocumentByIdService implements Service {
	private Logger logger = LogFactory.getInstance().getLogger(InquireGuarantorDocumentByIdService.class);

	@Override
	public void execute() {
		ApplicationContext applicationContext = ApplicationContext.CTX;
		Map<String, String> parameters = applicationContext.getSimpleMapParameters();
		// Only the key set is logged, so parameter values such as the session string never reach
		// the debug output.
		logger.debug("parameters={}", parameters == null ? null : parameters.keySet());
		PrimaryKey primaryKey = new PrimaryKey();
		String guarantorDocumentId = parameters.get("guarantorDocumentId");

		// String.valueOf turns a missing id into the text "null" rather than failing at this step;
		// an id of "15" is stored unchanged as key value "15".
		primaryKey.putKeyField("guarantorDocumentId", String.valueOf(guarantorDocumentId));

		EntityDao<GuarantorDocument> entityDAO = applicationContext.getEntityDAO("guarantorDocument");
		GuarantorDocument entity = entityDAO.inqurieByKey(primaryKey);

		// The entity must be stored before success is signalled; when the lookup returns null
		// neither call happens and the request ends with the exception instead.
		if (null != entity) {

			applicationContext.setEntityData(entity);

			applicationContext.success();

		} else {

			throw new RollBackException("操作失败");

		}
	}
}
