/*
 * Deletes a single role, found by roleId, for a logged-in web caller and answers with JSON that
 * has no data. execute reads roleId from the flat parameter map, builds a one-field PrimaryKey
 * from it and calls delete on the DAO registered as "role". When delete returns true the context
 * is marked successful. When it returns false, RollBackException is thrown and success is never
 * recorded.
 */
package com.privania.service;

import com.privania.entity.Role;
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
 * Fields such as roleName, superId, status and roleLevel are listed for validation, but the delete
 * looks only at roleId. The key name "roleId" matters most, because it is the one value execute
 * sends to the DAO.
 */
@ServiceConfig(act = "deleteRole", importantParameters =
{"session", "encryptType", "roleId"},
requestEncrypt = CryptEnum.AES,
parametersWrapperType = ParameterWrapperTypeEnum.SIMPLE_MAP,
responseEncrypt = CryptEnum.PLAIN,
responseType = ResponseTypeEnum.NO_DATA_JSON,
terminalType = TerminalTypeEnum.WEB,
requireLogin = LoginEnum.REQUIRE,
description = "删除Role操作",
validateParameters = 
{
	@com.framework.annotation.Field(fieldName= "roleId", fieldType = FieldTypeEnum.BIG_INT , description = "角色id"),
	@com.framework.annotation.Field(fieldName= "roleName", fieldType = FieldTypeEnum.CHAR36 , description = "角色名称"),
	@com.framework.annotation.Field(fieldName= "superId", fieldType = FieldTypeEnum.BIG_INT , description = "父角色"),
	@com.framework.annotation.Field(fieldName= "status", fieldType = FieldTypeEnum.TYINT , description = "状态（0.正常 1.失效）"),
	@com.framework.annotation.Field(fieldName= "roleType", fieldType = FieldTypeEnum.TYINT , description = "角色类型"),
	@com.framework.annotation.Field(fieldName= "mono", fieldType = FieldTypeEnum.CHAR256 , description = "角色的描述"),
	@com.framework.annotation.Field(fieldName= "roleLevel", fieldType = FieldTypeEnum.TYINT , description = "角色级别（1.集团总部 ）"),
	@com.framework.annotation.Field(fieldName= "operatorId", fieldType = FieldTypeEnum.BIG_INT , description = ""),
	@com.framework.annotation.Field(fieldName= "operatorName", fieldType = FieldTypeEnum.CHAR24 , description = "操作人名称"),
	@com.framework.annotation.Field(fieldName= "createTime", fieldType = FieldTypeEnum.DATETIME , description = "创建时间"),
	@com.framework.annotation.Field(fieldName= "session", fieldType = FieldTypeEnum.CHAR1024 , description = "sesion信息"),
	@com.framework.annotation.Field(fieldName= "encryptType", fieldType = FieldTypeEnum.TYINT , description = "加密类型")
})
public class DeleteRoleService implements Service{
	
	private Logger logger = LogFactory.getInstance().getLogger(DeleteRoleService.class);
	
	@Override
	public void execute() {
		ApplicationContext applicationContext = ApplicationContext.CTX;
		Map<String, String> parameters = applicationContext.getSimpleMapParameters();
		
		PrimaryKey primaryKey = new PrimaryKey();
		String roleId = parameters.get("roleId");
		// When roleId is not in the map, String.valueOf(null) yields the four-character string
		// "null", and that string becomes the key value.
		primaryKey.putKeyField("roleId", String.valueOf(roleId));
		
		// Only the "role" DAO is touched. execute issues no delete against any other DAO, so rows
		// elsewhere that carry this roleId are not removed by this call.
		EntityDao<Role> entityDAO = applicationContext.getEntityDAO("role");
		
		// Example: roleId "3" gives the key {roleId: "3"}; a true result leads to success(), and
		// false leads to the throw.
		boolean isDelete = entityDAO.delete(primaryKey);
		if(isDelete){
			applicationContext.success();
		}else{
			// Throwing is the only failure signal; no partial success is reported.
			throw new RollBackException("操作失败");
		}
		
	}

}
