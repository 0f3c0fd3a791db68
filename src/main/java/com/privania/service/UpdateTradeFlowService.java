/*
 * Handles the updateTradeFlow request. The annotation marks session, encryptType and tradeFlowId
 * as important parameters and the other trade fields as minor ones, gives each a field type, and
 * sets login, web terminal, AES request, plain response and a no-data JSON reply. At run time
 * execute takes the flat parameter map from the shared ApplicationContext, hands it whole to the
 * tradeFlow DAO's update, and either marks the context successful or throws RollBackException.
 */
package com.privania.service;

import com.privania.entity.TradeFlow;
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
 * @description: 修改TradeFlow
 * @params tradeFlowId 
 * @params userId 操作人id
 * @params operatorName 操作人名称
 * @params tradeFlowType 交易类型（操作类型）1-充值2-投资3-收益4-回收本金5-体现
 * @params tradeFlowAbstract 交易的摘要说明
 * @params tradeFlowAmount 交易的金额
 * @params feeAmount 税收
 * @params projectId 项目id
 * @params claimsId 债权转让id
 * @params tradeFlowStatus 交易状态1-成功 0-失败 3-部分成功
 * @params tradeFlowTime 交易时间
 * @params session session信息
 * @params encryptType 加密类型
 */
@ServiceConfig(act = "updateTradeFlow", description = "修改TradeFlow", importantParameters = { "session",
		"encryptType", "tradeFlowId" }, minorParameters = { "userId", "operatorName", "tradeFlowType",
				"tradeFlowAbstract", "tradeFlowAmount", "feeAmount", "projectId", "claimsId", "tradeFlowStatus",
				"tradeFlowTime" }, requireLogin = LoginEnum.REQUIRE, terminalType = TerminalTypeEnum.WEB, requestEncrypt = CryptEnum.AES, responseEncrypt = CryptEnum.PLAIN, parametersWrapperType = ParameterWrapperTypeEnum.SIMPLE_MAP, responseType = ResponseTypeEnum.NO_DATA_JSON, validateParameters = {
				@Field(fieldName = "tradeFlowId", fieldType = FieldTypeEnum.BIG_INT, description = ""),
				@Field(fieldName = "userId", fieldType = FieldTypeEnum.BIG_INT, description = "操作人id"),
				@Field(fieldName = "operatorName", fieldType = FieldTypeEnum.CHAR24, description = "操作人名称"),
				@Field(fieldName = "tradeFlowType", fieldType = FieldTypeEnum.BIG_INT, description = "交易类型（操作类型）1-充值2-投资3-收益4-回收本金5-体现"),
				@Field(fieldName = "tradeFlowAbstract", fieldType = FieldTypeEnum.CHAR128, description = "交易的摘要说明"),
				@Field(fieldName = "tradeFlowAmount", fieldType = FieldTypeEnum.BIG_INT, description = "交易的金额"),
				@Field(fieldName = "feeAmount", fieldType = FieldTypeEnum.DOUBLE, description = "税收"),
				@Field(fieldName = "projectId", fieldType = FieldTypeEnum.BIG_INT, description = "项目id"),
				@Field(fieldName = "claimsId", fieldType = FieldTypeEnum.BIG_INT, description = "债权转让id"),
				@Field(fieldName = "tradeFlowStatus", fieldType = FieldTypeEnum.TYINT, description = "交易状态1-成功 "
						+ "0-失败 3-部分成功"),
				@Field(fieldName = "tradeFlowTime", fieldType = FieldTypeEnum.DATETIME, description = "交易时间"),
				@Field(fieldName = "session", fieldType = FieldTypeEnum.CHAR1024, description = "session信息"),
				@Field(fieldName = "encryptType", fieldType = FieldTypeEnum.TYINT, description = "加密类型") })
public class UpdateTradeFlowService implements Service {

	// Per-instance logger; it is only used for the debug line that records which parameter names
	// arrived.
	private Logger logger = LogFactory.getInstance().getLogger(UpdateTradeFlowService.class);

	// Returns normally only after ac.success(); every other outcome leaves through a
	// RollBackException carrying the same message.
	@Override
	public void execute() {
		// 获取上下文信息
		ApplicationContext ac = ApplicationContext.CTX;
		// 获取参数
		Map<String, String> parameters = ac.getSimpleMapParameters();
		// Only the key set is logged, so values such as amounts and the session string do not
		// reach the log; the null check keeps the log call itself from failing when the context
		// supplied no map.
		logger.debug("parameters={}", parameters == null ? null : parameters.keySet());
		// The string selects the DAO by entity name, and its type parameter must agree with what
		// the context returns for that name.
		EntityDao<TradeFlow> dao = ac.getEntityDAO("tradeFlow");
		// The map goes to the DAO unchanged, including session and encryptType; a null result is
		// treated as a failed update.
		TradeFlow entity = dao.update(parameters);
		if (entity != null) {
			// 操作成功
			ac.success();
			// Returning here keeps the success path from falling through to the exception below.
			return;
		}
		// 操作失败
		throw new RollBackException("操作失败");
	}

}
