/*
 * Handles the updateSpreadRecord request. The annotation declares AES-encrypted simple-map input,
 * a plain no-data JSON reply, a web terminal and a required login. It validates nine fields:
 * spreadRecordId, session and encryptType are important, while the person name, the registerCount
 * and investCount integers, the awardPer and totalAward doubles and createTime are minor. execute
 * reads ApplicationContext.CTX, takes the map, gets the spreadRecord DAO and passes the map to
 * update. totalAward is stored as sent rather than derived from awardPer and the counts. A
 * non-null result gives ctx.success(), and null a thrown RollBackException.
 */
package com.privania.service;

import com.privania.entity.SpreadRecord;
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
 * 修改SpreadRecord的service实现类
 * 
 */
@ServiceConfig(act = "updateSpreadRecord", importantParameters = {"session", "encryptType", "spreadRecordId"}, minorParameters = {"spreadPersonName", "registerCount", "investCount", "awardPer", "totalAward", "createTime"}, requestEncrypt = CryptEnum.AES, parametersWrapperType = ParameterWrapperTypeEnum.SIMPLE_MAP, responseEncrypt = CryptEnum.PLAIN, responseType = ResponseTypeEnum.NO_DATA_JSON, terminalType = TerminalTypeEnum.WEB, requireLogin = LoginEnum.REQUIRE, description = "修改SpreadRecord", validateParameters = {
			@Field(fieldName = "spreadRecordId", fieldType = FieldTypeEnum.BIG_INT, description = "推广记录id"),
			@Field(fieldName = "spreadPersonName", fieldType = FieldTypeEnum.CHAR24, description = "推广人名称"),
			@Field(fieldName = "registerCount", fieldType = FieldTypeEnum.BIG_INT, description = "注册数"),
			@Field(fieldName = "investCount", fieldType = FieldTypeEnum.BIG_INT, description = "投资数"),
			@Field(fieldName = "awardPer", fieldType = FieldTypeEnum.DOUBLE, description = "每个奖励的数量"),
			@Field(fieldName = "totalAward", fieldType = FieldTypeEnum.DOUBLE, description = "总共奖励"),
			@Field(fieldName = "createTime", fieldType = FieldTypeEnum.DATETIME, description = "创建时间"),
			@Field(fieldName = "session", fieldType = FieldTypeEnum.CHAR1024, description = "session信息"),
			@Field(fieldName = "encryptType", fieldType = FieldTypeEnum.TYINT, description = "加密类型") })
public class UpdateSpreadRecordService implements Service {

	/*********************************************************************************************************************************************************************************************************
	 * general
	 ********************************************************************************************************************************************************************************************************/
	/**
	 * logger
	 */
	private Logger logger = LogFactory.getInstance().getLogger(UpdateSpreadRecordService.class);

	/*******************************************************************************************************************************************************************************
	 * standard interface
	 ******************************************************************************************************************************************************************************/
	/*
	 * (non-Javadoc)
	 * @see com.framework.service.api.Service#execute()
	 */
	public void execute() {
		/**
		 * step1 获取上下文环境<br>
		 */
		ApplicationContext ctx = ApplicationContext.CTX;
		/**
		 * step2 获取请求参数<br>
		 */
		Map<String, String> params = ctx.getSimpleMapParameters();
		// Only parameter names are logged, never their values. For spreadRecordId=3 and
		// totalAward=12.5, the line prints parameters=[spreadRecordId, totalAward] in the map's
		// iteration order. The null check keeps this call from throwing when the context returns
		// no map.
		logger.debug("parameters={}", params == null ? null : params.keySet());
		/**
		 * step3 获取dao<br>
		 */
		EntityDao<SpreadRecord> spreadRecordDao = ctx.getEntityDAO("spreadRecord");
		/**
		 * step4 修改操作<br>
		 */
		SpreadRecord spreadRecord = spreadRecordDao.update(params);
		// The returned SpreadRecord only decides success or failure. Its amounts are not read or
		// checked against each other, and the reply carries no record data.
		if (spreadRecord != null) {
			/**
			 * step5 成功响应<br>
			 */
			ctx.success();
		} else {
			/**
			 * step6 异常响应<br>
			 */
			throw new RollBackException("操作失败");
		}
	}
}
