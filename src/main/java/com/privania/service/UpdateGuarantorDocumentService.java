/*
 * Updates one guarantor document record for the "updateGuarantorDocument" act, called by a
 * logged-in web client that sends AES-encrypted parameters and gets a plain reply with no data.
 * guarantorDocumentId, session and encryptType are the important parameters, while the owning
 * guarantor, name, type, URL and creation time are optional and typed for validation. execute
 * takes the flat string map from the shared context, hands it whole to the guarantorDocument DAO,
 * and turns the DAO result into success or an exception.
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

import java.util.Map;

import org.slf4j.Logger;

/**
* 功能:修改GuarantorDocument
*/
@ServiceConfig(
		act = "updateGuarantorDocument",
		importantParameters = { "session", "encryptType", "guarantorDocumentId" },
		minorParameters = { "guarantorId", "guarantorDocumentName", "guarantorDocumenType",
				"guarantorDocumentURL", "createTime" },
		requestEncrypt = CryptEnum.AES,
		parametersWrapperType = ParameterWrapperTypeEnum.SIMPLE_MAP,
		responseEncrypt = CryptEnum.PLAIN,
		responseType = ResponseTypeEnum.NO_DATA_JSON,
		terminalType = TerminalTypeEnum.WEB,
		requireLogin = LoginEnum.REQUIRE,
		description="修改GuarantorDocument",
		validateParameters = {
				@Field(fieldName = "guarantorDocumentId", fieldType = FieldTypeEnum.BIG_INT, description = "担保公司附件id"),
				@Field(fieldName = "guarantorId", fieldType = FieldTypeEnum.BIG_INT, description = "担保公司id"),
				@Field(fieldName = "guarantorDocumentName", fieldType = FieldTypeEnum.CHAR64, description = "附件名字"),
				@Field(fieldName = "guarantorDocumenType", fieldType = FieldTypeEnum.TYINT, description = "担保公司附件类型1-资质2-合作协议"),
				@Field(fieldName = "guarantorDocumentURL", fieldType = FieldTypeEnum.CHAR128, description = "附件的地址"),
				@Field(fieldName = "createTime", fieldType = FieldTypeEnum.DATETIME, description = "创建时间"),
    			@Field(
    	                fieldName = "session",
    	                fieldType = FieldTypeEnum.CHAR1024,
    	                description = "session信息"),
                 @Field(
                               fieldName = "encryptType",
                               fieldType = FieldTypeEnum.TYINT,
                               description = "加密类型")
    })

public class UpdateGuarantorDocumentService implements Service {
	private Logger logger=LogFactory.getInstance().getLogger(UpdateGuarantorDocumentService.class);

	@Override
	public void execute() {
		ApplicationContext context = ApplicationContext.CTX;
		Map<String, String> parameters = context.getSimpleMapParameters();

		// Only the key set is written, so values such as the session string stay out of the log;
		// the null check keeps a missing map from failing at this line.
		logger.debug("parameters={}", parameters == null ? null : parameters.keySet());

		EntityDao<GuarantorDocument> entityDAO=context.getEntityDAO("guarantorDocument");

		// The map is passed unfiltered, so session and encryptType travel with the entity fields
		// into the DAO call.
		GuarantorDocument entity = entityDAO.update(parameters);

		if (entity != null) {
			context.success();
			// Without this return, control would fall through to the throw after success was
			// already marked.
			return;
		}
		throw new RollBackException("操作失败");
	}

}
