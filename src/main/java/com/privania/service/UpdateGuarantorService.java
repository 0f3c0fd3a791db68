/*
 * Applies an edit to one guarantor record for the "updateGuarantor" act, with the same login, AES
 * request and plain no-data reply settings as the other update services here. guarantorId is the
 * key; name, description, agreement, advice and creation time are optional. execute forwards the
 * request map to the guarantor DAO and reports success only when the DAO returns an entity.
 */
package com.privania.service;

import com.privania.entity.Guarantor;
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
* 功能:修改Guarantor
*/
@ServiceConfig(
		act = "updateGuarantor",
		importantParameters = { "session", "encryptType", "guarantorId" },
		minorParameters = { "guarantorName", "guarantorDesc", "guarantorAgreenment",
				"guarantorAdvice", "createTime" },
		requestEncrypt = CryptEnum.AES,
		parametersWrapperType = ParameterWrapperTypeEnum.SIMPLE_MAP,
		responseEncrypt = CryptEnum.PLAIN,
		responseType = ResponseTypeEnum.NO_DATA_JSON,
		terminalType = TerminalTypeEnum.WEB,
		requireLogin = LoginEnum.REQUIRE,
		description="修改Guarantor",
		validateParameters = {
				@Field(fieldName = "guarantorId", fieldType = FieldTypeEnum.BIG_INT, description = "担保公司id"),
				@Field(fieldName = "guarantorName", fieldType = FieldTypeEnum.CHAR64, description = "担保机构名称"),
				@Field(fieldName = "guarantorDesc", fieldType = FieldTypeEnum.CHAR1024, description = ""),
				@Field(fieldName = "guarantorAgreenment", fieldType = FieldTypeEnum.CHAR512, description = "战略合作协议"),
				@Field(fieldName = "guarantorAdvice", fieldType = FieldTypeEnum.CHAR1024, description = "担保公司意见"),
				@Field(fieldName = "createTime", fieldType = FieldTypeEnum.DATETIME, description = "担保公司创建时间"),
    			@Field(
                        fieldName = "session",
                        fieldType = FieldTypeEnum.CHAR1024,
                        description = "session信息"),
                 @Field(
                               fieldName = "encryptType",
                               fieldType = FieldTypeEnum.TYINT,
                               description = "加密类型")
	})

public class UpdateGuarantorService implements Service {
	private Logger logger=LogFactory.getInstance().getLogger(UpdateGuarantorService.class);

	@Override
	public void execute() {
		ApplicationContext context = ApplicationContext.CTX;
		// Values stay strings here; this method converts nothing to the declared field types
		// before the DAO sees them.
		Map<String, String> parameters = context.getSimpleMapParameters();

		logger.debug("parameters={}", parameters == null ? null : parameters.keySet());

		// The string key picks the DAO; it has to name the Guarantor entity for the declared
		// generic type to match.
		EntityDao<Guarantor> entityDAO=context.getEntityDAO("guarantor");

		Guarantor entity = entityDAO.update(parameters);

		// The returned Guarantor serves only as a success test and is not read further.
		if (entity != null) {
			context.success();
			return;
		}
		// Reached only when update returned null; the request ends with this exception instead of
		// a success mark.
		throw new RollBackException("操作失败");
	}

}
