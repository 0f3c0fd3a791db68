/*
 * Updates a RiskControlMeasure record for the updateRiskControlMeasure action. Data flows from the
 * request, decoded into a string map by the framework, through execute to the update method of the
 * riskControlMeasure DAO. execute only checks whether that call returns an entity. A result means
 * ctx.success() and an early return, and no result means RollBackException.
 */
package com.privania.service;

import com.privania.entity.RiskControlMeasure;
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
 * Unlike the sibling update services, this one neither lists nor types createTime. Its six minor
 * parameters cover project, guarantor and mortgage fields, and both content fields allow CHAR512.
 */
@ServiceConfig(//
		act = "updateRiskControlMeasure", //
		importantParameters = { "session", "encryptType", "riskControlMeasureId" }, //
		minorParameters = { "projectId", "riskControlMeasureContent", "guarantorId", "guarantorName",
				"mortgageContent", "mortgageId" }, //
		requestEncrypt = CryptEnum.AES, //
		parametersWrapperType = ParameterWrapperTypeEnum.SIMPLE_MAP, //
		responseEncrypt = CryptEnum.PLAIN, //
		responseType = ResponseTypeEnum.NO_DATA_JSON, //
		terminalType = TerminalTypeEnum.WEB, //
		requireLogin = LoginEnum.REQUIRE, //
		description = "修改RiskControlMeasure", //
		validateParameters = { //
				@Field(fieldName = "riskControlMeasureId", fieldType = FieldTypeEnum.BIG_INT, description = "风控措施id"), //
				@Field(fieldName = "projectId", fieldType = FieldTypeEnum.BIG_INT, description = "项目id"), //
				@Field(fieldName = "riskControlMeasureContent", fieldType = FieldTypeEnum.CHAR512, description = "风控措施内容"), //
				@Field(fieldName = "guarantorId", fieldType = FieldTypeEnum.BIG_INT, description = "担保公司id"), //
				@Field(fieldName = "guarantorName", fieldType = FieldTypeEnum.CHAR64, description = "担保公司名称"), //
				@Field(fieldName = "mortgageContent", fieldType = FieldTypeEnum.CHAR512, description = "抵押信息"), //
				@Field(fieldName = "mortgageId", fieldType = FieldTypeEnum.BIG_INT, description = "抵押id"), //
				@Field(fieldName = "session", fieldType = FieldTypeEnum.CHAR1024, description = "session信息"), //
				@Field(fieldName = "encryptType", fieldType = FieldTypeEnum.TYINT, description = "加密类型"), //
		})
public class UpdateRiskControlMeasureService implements Service {

	private Logger logger = LogFactory.getInstance().getLogger(UpdateRiskControlMeasureService.class);

	@Override
	public void execute() {
		ApplicationContext ctx = ApplicationContext.CTX;
		@SuppressWarnings("unchecked")
		Map<String, String> parameters = ctx.getSimpleMapParameters();
		// Parameter keys, not values, go to the debug log; a null map is logged as null instead of
		// throwing here.
		logger.debug("parameters={}", parameters == null ? null : parameters.keySet());

		EntityDao<RiskControlMeasure> riskControlMeasureDAO = ctx.getEntityDAO("riskControlMeasure");
		// The whole map, session and encryptType included, is passed to update without filtering.
		RiskControlMeasure entity = riskControlMeasureDAO.update(parameters);
		if (entity != null) {
			ctx.success();
			return;
		}
		// Throwing, rather than returning quietly, keeps a null update from being reported as
		// success.
		throw new RollBackException("操作失败");
	}
}
