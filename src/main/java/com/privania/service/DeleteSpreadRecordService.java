/*
 * Handles the deleteSpreadRecord request by deleting one spread record chosen by its id. The
 * annotation declares the request shape: an AES-encrypted simple string map from a logged-in web
 * terminal, with session, encryptType and spreadRecordId marked important and a plain JSON reply
 * that carries no data. execute reads spreadRecordId, wraps it in a PrimaryKey and passes it to
 * the spreadRecord entity DAO. A true result from delete is reported through success() on the
 * shared ApplicationContext, and a false result throws RollBackException instead.
 */
package com.privania.service;

import com.privania.entity.SpreadRecord;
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
 * 标题：DeleteSpreadRecordService<br/>
 * 功能： 删除SpreadRecord操作<br/>
 * 
 */
@ServiceConfig(act = "deleteSpreadRecord", description = "删除SpreadRecord操作", importantParameters = {
		"session", "encryptType", "spreadRecordId" }, requestEncrypt = CryptEnum.AES, parametersWrapperType = ParameterWrapperTypeEnum.SIMPLE_MAP, responseType = ResponseTypeEnum.NO_DATA_JSON, terminalType = TerminalTypeEnum.WEB, responseEncrypt = CryptEnum.PLAIN, requireLogin = LoginEnum.REQUIRE, validateParameters = {
		@Field(fieldName = "spreadRecordId", fieldType = FieldTypeEnum.BIG_INT, description = "推广记录id"),
		@Field(fieldName = "spreadPersonName", fieldType = FieldTypeEnum.CHAR24, description = "推广人名称"),
		@Field(fieldName = "registerCount", fieldType = FieldTypeEnum.BIG_INT, description = "注册数"),
		@Field(fieldName = "investCount", fieldType = FieldTypeEnum.BIG_INT, description = "投资数"),
		@Field(fieldName = "awardPer", fieldType = FieldTypeEnum.DOUBLE, description = "每个奖励的数量"),
		@Field(fieldName = "totalAward", fieldType = FieldTypeEnum.DOUBLE, description = "总共奖励"),
		@Field(fieldName = "createTime", fieldType = FieldTypeEnum.DATETIME, description = "创建时间"),
		@Field(fieldName = "session", fieldType = FieldTypeEnum.CHAR1024, description = "sesion信息"),
		@Field(fieldName = "encryptType", fieldType = FieldTypeEnum.TYINT, description = "加密类型") })
public class DeleteSpreadRecordService implements Service {
	/**
	 * 日志
	 */
	private Logger logger = LogFactory.getInstance().getLogger(
			DeleteSpreadRecordService.class);

	@Override
	public void execute() {
		// Parameters, the entity DAO and the success signal are all taken from this one static
		// context object.
		ApplicationContext applicationContext = ApplicationContext.CTX;
		Map<String, String> parameters = applicationContext.getSimpleMapParameters();
		PrimaryKey primaryKey = new PrimaryKey();
		// Only the id is read, though the annotation validates several more fields; if the key is
		// absent, get returns null and String.valueOf below turns it into the text "null".
		String spreadRecordId = parameters.get("spreadRecordId");
		// 保存主键信息
		primaryKey.putKeyField("spreadRecordId", String.valueOf(spreadRecordId));
		EntityDao<SpreadRecord> entityDAO = applicationContext
				.getEntityDAO("spreadRecord");
		// The key holds spreadRecordId alone, with no session user field, so which row matches
		// depends only on the id sent.
		boolean isDelete = entityDAO.delete(primaryKey);
		// Only a true result reaches success(); a false one throws with the message 操作失败, so no
		// success reply is written for a delete the DAO reports as not done.
		if (isDelete) {
			applicationContext.success();
		} else {
			throw new RollBackException("操作失败");
		}
	}
}
