/*
 * Applies an update to a RemindSettting record for the updateRemindSettting action. execute pulls
 * the flat parameter map from ApplicationContext.CTX, logs its keys, and passes the map to the
 * update method of the DAO named remindSettting. A returned entity leads to ctx.success(), and a
 * null one leads to RollBackException. The annotation ties the action to AES request decoding, a
 * plain JSON reply without data, web terminals and a required login.
 */
package com.privania.service;

import com.privania.entity.RemindSettting;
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

@ServiceConfig(//
		act = "updateRemindSettting", //
		importantParameters = { "session", "encryptType", "remindSetttingId" }, //
		minorParameters = { "userId", "remindType", "remindActionType", "createTime" }, //
		requestEncrypt = CryptEnum.AES, //
		parametersWrapperType = ParameterWrapperTypeEnum.SIMPLE_MAP, //
		responseEncrypt = CryptEnum.PLAIN, //
		responseType = ResponseTypeEnum.NO_DATA_JSON, //
		terminalType = TerminalTypeEnum.WEB, //
		requireLogin = LoginEnum.REQUIRE, //
		description = "修改RemindSettting", //
		validateParameters = { //
				@Field(fieldName = "remindSetttingId", fieldType = FieldTypeEnum.BIG_INT, description = "提醒设置id"), //
				@Field(fieldName = "userId", fieldType = FieldTypeEnum.BIG_INT, description = "用户id"), //
				@Field(fieldName = "remindType", fieldType = FieldTypeEnum.TYINT, description = "数据字典配置 1-邮件通知 2-短信通知3-app推送"), //
				@Field(fieldName = "remindActionType", fieldType = FieldTypeEnum.TYINT, description = "通知的情形1-充值操作2-提现操作3-奖励兑现4-投资成功5-还本付息6-新项目上线"), //
				@Field(fieldName = "createTime", fieldType = FieldTypeEnum.DATETIME, description = "创建时间"), //
				@Field(fieldName = "session", fieldType = FieldTypeEnum.CHAR1024, description = "session信息"), //
				@Field(fieldName = "encryptType", fieldType = FieldTypeEnum.TYINT, description = "加密类型"), //
		})
public class UpdateRemindSetttingService implements Service {

	private Logger logger = LogFactory.getInstance().getLogger(UpdateRemindSetttingService.class);

	@Override
	public void execute() {
		ApplicationContext ctx = ApplicationContext.CTX;
		@SuppressWarnings("unchecked")
		Map<String, String> parameters = ctx.getSimpleMapParameters();
		logger.debug("parameters={}", parameters == null ? null : parameters.keySet());

		// Looked up by the exact string remindSettting, spelled as the entity class is.
		EntityDao<RemindSettting> remindSetttingDAO = ctx.getEntityDAO("remindSettting");
		RemindSettting entity = remindSetttingDAO.update(parameters);
		if (entity != null) {
			ctx.success();
			return;
		}
		// Reached only when update returns null; no success is recorded before it.
		throw new RollBackException("操作失败");
	}
}
