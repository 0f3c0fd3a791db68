/*
 * Updates a Resource record for the updateResource action, the widest of these services with
 * twelve minor parameters. The framework calls execute, which reads the string parameter map from
 * ApplicationContext.CTX, logs only its key names, and gives the whole map to the update method of
 * the resource EntityDao. A non-null entity is answered with ctx.success(), and a null one raises
 * RollBackException. Tree fields such as superId and isLeaf are passed through as strings, with no
 * check here of how they relate.
 */
package com.privania.service;

import com.privania.entity.Resource;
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
		act = "updateResource", //
		importantParameters = { "session", "encryptType", "resourceId" }, //
		minorParameters = { "resourceName", "resourceLevel", "resourceType", "resourceIndex", "resourceTarget", "memo",
				"status", "superId", "isLeaf", "operatorId", "operatorName", "createTime" }, //
		requestEncrypt = CryptEnum.AES, //
		parametersWrapperType = ParameterWrapperTypeEnum.SIMPLE_MAP, //
		responseEncrypt = CryptEnum.PLAIN, //
		responseType = ResponseTypeEnum.NO_DATA_JSON, //
		terminalType = TerminalTypeEnum.WEB, //
		requireLogin = LoginEnum.REQUIRE, //
		description = "修改Resource", //
		validateParameters = { //
				@Field(fieldName = "resourceId", fieldType = FieldTypeEnum.BIG_INT, description = "资源id"), //
				@Field(fieldName = "resourceName", fieldType = FieldTypeEnum.CHAR64, description = "资源名称"), //
				@Field(fieldName = "resourceLevel", fieldType = FieldTypeEnum.TYINT, description = "级别，从1开始"), //
				@Field(fieldName = "resourceType", fieldType = FieldTypeEnum.TYINT, description = "资源类型（1.菜单，2.url，3.按钮，4.快捷菜单，5.Portlet"), //
				@Field(fieldName = "resourceIndex", fieldType = FieldTypeEnum.BIG_INT, description = "资源序列，用于排序 一个级别两位，最大支持8层级别"), //
				@Field(fieldName = "resourceTarget", fieldType = FieldTypeEnum.CHAR256, description = "目标地址（如菜单URL）"), //
				@Field(fieldName = "memo", fieldType = FieldTypeEnum.CHAR512, description = "描述"), //
				@Field(fieldName = "status", fieldType = FieldTypeEnum.TYINT, description = "状态（1.正常 0.失效）"), //
				@Field(fieldName = "superId", fieldType = FieldTypeEnum.BIG_INT, description = "父资源 根节点没有父资源为-1"), //
				@Field(fieldName = "isLeaf", fieldType = FieldTypeEnum.TYINT, description = "是否叶子 0.非叶子 1.叶子"), //
				@Field(fieldName = "operatorId", fieldType = FieldTypeEnum.BIG_INT, description = "操作人id"), //
				@Field(fieldName = "operatorName", fieldType = FieldTypeEnum.CHAR64, description = "操作人"), //
				@Field(fieldName = "createTime", fieldType = FieldTypeEnum.DATETIME, description = "创建时间"), //
				@Field(fieldName = "session", fieldType = FieldTypeEnum.CHAR1024, description = "session信息"), //
				@Field(fieldName = "encryptType", fieldType = FieldTypeEnum.TYINT, description = "加密类型"), //
		})
public class UpdateResourceService implements Service {

	private Logger logger = LogFactory.getInstance().getLogger(UpdateResourceService.class);

	@Override
	public void execute() {
		ApplicationContext ctx = ApplicationContext.CTX;
		// Assigning the context's map to Map<String, String> is unchecked at compile time, and
		// this annotation silences that warning for this one declaration only.
		@SuppressWarnings("unchecked")
		Map<String, String> parameters = ctx.getSimpleMapParameters();
		logger.debug("parameters={}", parameters == null ? null : parameters.keySet());

		// Fetched fresh on each call by the name resource; the service keeps no DAO reference
		// between requests.
		EntityDao<Resource> resourceDAO = ctx.getEntityDAO("resource");
		Resource entity = resourceDAO.update(parameters);
		// Any non-null entity counts as success; its fields are not compared with the request.
		if (entity != null) {
			ctx.success();
			return;
		}
		throw new RollBackException("操作失败");
	}
}
