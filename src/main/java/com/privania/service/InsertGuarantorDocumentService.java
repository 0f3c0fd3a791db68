/*
 * Adds a guarantor document record for the insertGuarantorDocument action. It pulls the request's
 * string map from ApplicationContext.CTX, debug-logs a session-free copy, and inserts the original
 * map through the "guarantorDocument" entity DAO. Success is reported only when an entity comes
 * back; otherwise RollBackException ends the call.
 */
package com.privania.service;

import com.privania.entity.GuarantorDocument;
import com.framework.annotation.Field;
import com.framework.annotation.ServiceConfig;
import com.framework.context.ApplicationContext;
import com.framework.entity.dao.EntityDao;
import com.framework.enumeration.CryptEnum;
import com.framework.enumeration.FieldTypeEnum;
import com.framework.enumeration.LoginEnum;
import com.framework.enumeration.ParameterWrapperTypeEnum;
import com.framework.enumeration.ResponseTypeEnum;
import com.framework.enumeration.TerminalTypeEnum;
import com.framework.exception.RollBackException;
import com.framework.service.api.Service;
import com.frameworkLog.factory.LogFactory;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;

/**
 * Declares guarantorId as BIG_INT, the document URL as CHAR128 and guarantorDocumenType as TYINT,
 * whose description gives 1 for a qualification document and 2 for a cooperation agreement.
 */
@ServiceConfig(
		act = "insertGuarantorDocument",
		importantParameters = { "session", "encryptType" },
		minorParameters = { "guarantorId", "guarantorDocumentName",
				"guarantorDocumenType", "guarantorDocumentURL", "createTime" },
		requestEncrypt = CryptEnum.AES,
		parametersWrapperType = ParameterWrapperTypeEnum.SIMPLE_MAP,
		responseEncrypt = CryptEnum.PLAIN,
		responseType = ResponseTypeEnum.NO_DATA_JSON,
		terminalType = TerminalTypeEnum.WEB,
		requireLogin = LoginEnum.REQUIRE,
		description = "新增GuarantorDocument",
		validateParameters = {
				@Field(fieldName = "guarantorDocumentId", fieldType = FieldTypeEnum.BIG_INT, description = "担保公司附件id"),
				@Field(fieldName = "guarantorId", fieldType = FieldTypeEnum.BIG_INT, description = "担保公司id"),
				@Field(fieldName = "guarantorDocumentName", fieldType = FieldTypeEnum.CHAR64, description = "附件名字"),
				@Field(fieldName = "guarantorDocumenType", fieldType = FieldTypeEnum.TYINT, description = "担保公司附件类型1-资质2-合作协议"),
				@Field(fieldName = "guarantorDocumentURL", fieldType = FieldTypeEnum.CHAR128, description = "附件的地址"),
				@Field(fieldName = "createTime", fieldType = FieldTypeEnum.DATETIME, description = "创建时间"),
				@Field(fieldName = "session", fieldType = FieldTypeEnum.CHAR1024, description = "session信息"),
				@Field(fieldName = "encryptType", fieldType = FieldTypeEnum.TYINT, description = "加密类型") })
public class InsertGuarantorDocumentService implements Service {

	private Logger logger = LogFactory.getInstance().getLogger(
			InsertGuarantorDocumentService.class);

	// Takes no arguments; everything it needs comes from the shared context.
	@Override
	public void execute() {

		ApplicationContext applicationContext = ApplicationContext.CTX;
		Map<String, String> parameters = applicationContext
				.getSimpleMapParameters();
		Map<String, String> loggedParameters = null;
		if (parameters != null) {
			// The copy keeps the original map intact for insert while the session value is dropped
			// from what is logged.
			loggedParameters = new HashMap<String, String>(parameters);
			// the session token must not reach the log
			loggedParameters.remove("session");
		}
		logger.debug("parameters={}", loggedParameters);
		EntityDao<GuarantorDocument> entityDAO = applicationContext
				.getEntityDAO("guarantorDocument");
		// The session and encryptType entries, if present, are still in the map passed here.
		GuarantorDocument entity = entityDAO.insert(parameters);
		if (null != entity) {
			applicationContext.success();
		} else {
			// A null entity is treated as a failed insert, and this exception takes the place of
			// the success call.
			throw new RollBackException("操作失败");
		}

	}

}
