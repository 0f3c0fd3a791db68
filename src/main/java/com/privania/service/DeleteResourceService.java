/*
 * Deletes a single resource entry by resourceId through the "resource" entity DAO, as a web action
 * that needs a login, with AES-encrypted parameters and a plain no-data JSON reply. execute takes
 * the id from the string parameter map and wraps it in a primary key. It calls delete and then
 * either reports success or throws RollBackException when the DAO returns false.
 */
package com.privania.service;

import com.privania.entity.Resource;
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
 * Of the many validated fields, execute uses only resourceId. The rest describe a resource tree: a
 * level that starts at 1, a type code, an index with two digits per level for up to eight levels,
 * a status, a leaf flag, and superId, where -1 marks a root with no parent.
 */
@ServiceConfig(	act = "deleteResource", 
		importantParameters = { "session", "encryptType", "resourceId" }, requestEncrypt = CryptEnum.AES, 
		parametersWrapperType = ParameterWrapperTypeEnum.SIMPLE_MAP, 
		responseEncrypt = CryptEnum.PLAIN, 
		responseType = ResponseTypeEnum.NO_DATA_JSON, 
		terminalType = TerminalTypeEnum.WEB, 
		requireLogin = LoginEnum.REQUIRE, 
		description = "删除Resource操作", 
		validateParameters = { 
				@com.framework.annotation.Field(fieldName = "resourceId", fieldType = FieldTypeEnum.BIG_INT, description = "资源id"), 
				@com.framework.annotation.Field(fieldName = "resourceName", fieldType = FieldTypeEnum.CHAR64, description = "资源名称"), 
				@com.framework.annotation.Field(fieldName = "resourceLevel", fieldType = FieldTypeEnum.TYINT, description = "级别，从1开始"), 
				@com.framework.annotation.Field(fieldName = "resourceType", fieldType = FieldTypeEnum.TYINT, description = "资源类型（1.菜单，2.url，3.按钮，4.快捷菜单，5.Portlet"), 
				@com.framework.annotation.Field(fieldName = "resourceIndex", fieldType = FieldTypeEnum.BIG_INT, description = "资源序列，用于排序 一个级别两位，最大支持8层级别"), 
				@com.framework.annotation.Field(fieldName = "resourceTarget", fieldType = FieldTypeEnum.CHAR256, description = "目标地址（如菜单URL）"), 
				@com.framework.annotation.Field(fieldName = "memo", fieldType = FieldTypeEnum.CHAR512, description = "描述"), 
				@com.framework.annotation.Field(fieldName = "status", fieldType = FieldTypeEnum.TYINT, description = "状态（1.正常 0.失效）"), 
				@com.framework.annotation.Field(fieldName = "superId", fieldType = FieldTypeEnum.BIG_INT, description = "父资源 根节点没有父资源为-1"), 
				@com.framework.annotation.Field(fieldName = "isLeaf", fieldType = FieldTypeEnum.TYINT, description = "是否叶子 0.非叶子 1.叶子"), 
				@com.framework.annotation.Field(fieldName = "operatorId", fieldType = FieldTypeEnum.BIG_INT, description = "操作人id"), 
				@com.framework.annotation.Field(fieldName = "operatorName", fieldType = FieldTypeEnum.CHAR64, description = "操作人"), 
				@com.framework.annotation.Field(fieldName = "createTime", fieldType = FieldTypeEnum.DATETIME, description = "创建时间"), 
				@com.framework.annotation.Field(fieldName = "session", fieldType = FieldTypeEnum.CHAR1024, description = "sesion信息"), 
				@com.framework.annotation.Field(fieldName = "encryptType", fieldType = FieldTypeEnum.TYINT, description = "加密类型") } 
				)
public class DeleteResourceService implements Service {
	
    // Class-scoped logger from the LogFactory singleton.
    private Logger logger = LogFactory.getInstance().getLogger(DeleteResourceService.class);
	
	// This method deletes only the one row whose key matches. It does not touch other resources
	// whose superId points at this one, and it does not change the isLeaf flag of the parent, so
	// tree fields are left as they are unless the DAO does something more.
	@Override
	public void execute() {
		ApplicationContext applicationContext = ApplicationContext.CTX;
		Map<String, String> parameters = applicationContext.getSimpleMapParameters();
		PrimaryKey primaryKey = new PrimaryKey();
		
		String resourceId = parameters.get("resourceId");
		// The key holds the string form of the id, so "120" becomes resourceId=120, and a missing
		// parameter becomes the text "null".
		primaryKey.putKeyField("resourceId", String.valueOf(resourceId));		

		EntityDao<Resource> entityDAO = applicationContext.getEntityDAO("resource");
		boolean isDelete = entityDAO.delete(primaryKey);
		if (isDelete) {
			// success() is reached only on a confirmed delete. A false result from the DAO goes to
			// the RollBackException branch with a failure message.
			applicationContext.success();
		} else {
			throw new RollBackException("操作失败");
		}
	}

}
