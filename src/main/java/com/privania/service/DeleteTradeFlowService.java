/*
 * Handles the deleteTradeFlow request by deleting one trade flow row chosen by tradeFlowId. The
 * annotation declares an AES-encrypted simple-map request from a logged-in web terminal and a
 * plain JSON reply with no data. It also lists the trade flow columns for validation, among them
 * the type codes 1 to 5 and the status codes 1, 0 and 3. execute builds a PrimaryKey from the id
 * alone, calls delete on the tradeFlow DAO, and either signals success() or throws
 * RollBackException.
 */
package com.privania.service;

import com.privania.entity.TradeFlow;
import com.framework.annotation.Field;
import com.framework.annotation.ServiceConfig;
import com.framework.context.ApplicationContext;
import com.framework.entity.dao.EntityDao;
import com.framework.entity.pojo.PrimaryKey;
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
 * 标题：DeleteTradeFlowService<br/>
 * 功能： 删除TradeFlow操作<br/>
 * 
 */
@ServiceConfig(act = "deleteTradeFlow", description = "删除TradeFlow操作", importantParameters = {
		"session", "encryptType", "tradeFlowId" }, requestEncrypt = CryptEnum.AES, parametersWrapperType = ParameterWrapperTypeEnum.SIMPLE_MAP, responseType = ResponseTypeEnum.NO_DATA_JSON, terminalType = TerminalTypeEnum.WEB, responseEncrypt = CryptEnum.PLAIN, requireLogin = LoginEnum.REQUIRE, validateParameters = {
		@Field(fieldName = "tradeFlowId", fieldType = FieldTypeEnum.BIG_INT, description = ""),
		@Field(fieldName = "userId", fieldType = FieldTypeEnum.BIG_INT, description = "操作人id"),
		@Field(fieldName = "operatorName", fieldType = FieldTypeEnum.CHAR24, description = "操作人名称"),
		@Field(fieldName = "tradeFlowType", fieldType = FieldTypeEnum.BIG_INT, description = "交易类型（操作类型）1-充值2-投资3-收益4-回收本金5-体现"),
		@Field(fieldName = "tradeFlowAbstract", fieldType = FieldTypeEnum.CHAR128, description = "交易的摘要说明"),
		@Field(fieldName = "tradeFlowAmount", fieldType = FieldTypeEnum.BIG_INT, description = "交易的金额"),
		@Field(fieldName = "feeAmount", fieldType = FieldTypeEnum.DOUBLE, description = "税收"),
		@Field(fieldName = "projectId", fieldType = FieldTypeEnum.BIG_INT, description = "项目id"),
		@Field(fieldName = "claimsId", fieldType = FieldTypeEnum.BIG_INT, description = "债权转让id"),
		@Field(fieldName = "tradeFlowStatus", fieldType = FieldTypeEnum.TYINT, description = "交易状态1-成功 0-失败 3-部分成功"),
		@Field(fieldName = "tradeFlowTime", fieldType = FieldTypeEnum.DATETIME, description = "交易时间"),
		@Field(fieldName = "session", fieldType = FieldTypeEnum.CHAR1024, description = "sesion信息"),
		@Field(fieldName = "encryptType", fieldType = FieldTypeEnum.TYINT, description = "加密类型") })
public class DeleteTradeFlowService implements Service {
	/**
	 * 日志
	 */
	private Logger logger = LogFactory.getInstance().getLogger(
			DeleteTradeFlowService.class);

	@Override
	public void execute() {
		// The static context supplies the request map, the DAO and the success call used below.
		ApplicationContext applicationContext = ApplicationContext.CTX;
		Map<String, String> parameters = applicationContext.getSimpleMapParameters();
		// The PrimaryKey is filled by name, so the field name given to putKeyField must match the
		// key name the tradeFlow DAO uses.
		PrimaryKey primaryKey = new PrimaryKey();
		// None of the other validated fields, such as userId or tradeFlowStatus, take part in the
		// delete; a missing id becomes the text "null" through String.valueOf.
		String tradeFlowId = parameters.get("tradeFlowId");
		// 保存主键信息
		primaryKey.putKeyField("tradeFlowId", String.valueOf(tradeFlowId));
		// The DAO is looked up by the entity name "tradeFlow", and its type parameter must agree
		// with the TradeFlow entity, because the lookup is not checked against it here.
		EntityDao<TradeFlow> entityDAO = applicationContext
				.getEntityDAO("tradeFlow");
		// The key carries no session user field, so the row matched depends on the tradeFlowId
		// value alone.
		boolean isDelete = entityDAO.delete(primaryKey);
		// A true result means the DAO reports the delete as done, and only then is success()
		// called.
		if (isDelete) {
			applicationContext.success();
		} else {
			// Throwing here, rather than returning, keeps the request from ending in a success
			// reply; the message 操作失败 is fixed and does not say why delete returned false.
			throw new RollBackException("操作失败");
		}
	}
}
