/*
 * Implements the updateQuestion action by forwarding the request's parameter map, unchanged, to
 * the update method of the DAO fetched under the name question. execute works in three steps: it
 * fetches the parameters from ApplicationContext.CTX, updates through the DAO, then calls success
 * on a non-null entity or throws RollBackException on null. The only state the class holds between
 * calls is its logger.
 */
package com.privania.service;

import com.privania.entity.Question;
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
		act = "updateQuestion", //
		importantParameters = { "session", "encryptType", "questionId" }, //
		minorParameters = { "questionName", "questionContent", "questionIndex", "questionType", "questionnaireId",
				"createTime" }, //
		requestEncrypt = CryptEnum.AES, //
		parametersWrapperType = ParameterWrapperTypeEnum.SIMPLE_MAP, //
		responseEncrypt = CryptEnum.PLAIN, //
		responseType = ResponseTypeEnum.NO_DATA_JSON, //
		terminalType = TerminalTypeEnum.WEB, //
		requireLogin = LoginEnum.REQUIRE, //
		description = "修改Question", //
		validateParameters = { //
				@Field(fieldName = "questionId", fieldType = FieldTypeEnum.BIG_INT, description = "问题id"), //
				@Field(fieldName = "questionName", fieldType = FieldTypeEnum.CHAR64, description = "问题名称"), //
				@Field(fieldName = "questionContent", fieldType = FieldTypeEnum.CHAR256, description = "问题内容"), //
				@Field(fieldName = "questionIndex", fieldType = FieldTypeEnum.BIG_INT, description = "问题序号"), //
				@Field(fieldName = "questionType", fieldType = FieldTypeEnum.TYINT, description = "问题类型1-目标用户群2资者投资的态度方式3对投资的了解程度"), //
				@Field(fieldName = "questionnaireId", fieldType = FieldTypeEnum.BIG_INT, description = ""), //
				@Field(fieldName = "createTime", fieldType = FieldTypeEnum.DATETIME, description = "创建时间"), //
				@Field(fieldName = "session", fieldType = FieldTypeEnum.CHAR1024, description = "session信息"), //
				@Field(fieldName = "encryptType", fieldType = FieldTypeEnum.TYINT, description = "加密类型"), //
		})
public class UpdateQuestionService implements Service {

	private Logger logger = LogFactory.getInstance().getLogger(UpdateQuestionService.class);

	@Override
	public void execute() {
		ApplicationContext ctx = ApplicationContext.CTX;
		// This covers assigning the context's map to the Map<String, String> type, which the
		// compiler cannot check.
		@SuppressWarnings("unchecked")
		Map<String, String> parameters = ctx.getSimpleMapParameters();
		logger.debug("parameters={}", parameters == null ? null : parameters.keySet());

		EntityDao<Question> questionDAO = ctx.getEntityDAO("question");
		// A null return is the only failure signal checked; any entity, whatever its contents,
		// counts as success.
		Question entity = questionDAO.update(parameters);
		if (entity != null) {
			ctx.success();
			return;
		}
		throw new RollBackException("操作失败");
	}
}
