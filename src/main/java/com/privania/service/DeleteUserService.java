/*
 * Deletes the caller's own User record. execute reads the simple-map parameters from the shared
 * ApplicationContext.CTX and first checks that the requested userId equals the session user id. It
 * then deletes by primary key through the "user" entity DAO and calls success() only when delete
 * returns true. @ServiceConfig declares an AES-encrypted request, a login requirement and a
 * NO_DATA_JSON response, so no entity data is set. Every failure path throws RollBackException
 * with the same message.
 */
package com.privania.service;

import com.privania.entity.User;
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
 * <pre>
 * 
 * deleteUser<br/>
 * 删除User
 *
 *                	参数名                                类型                说明
Request:     	userId                             bigint              用户id
         nickName                           char(64)            昵称
         userName                           char(64)            用户名称
         password                           char(64)            密码
         token                              char(128)           
         thirdPartyType                     tyint               第三方类型1-新浪2-qq
         recommenderId                      bigint              推荐人
         email                              char(64)            邮箱
         mobile                             char(24)            手机号
         createTime                         datetime            创建时间
         session                            char(1024)          sesion信息
         encryptType                        tyint               加密类型
 *   </pre>
 */
@ServiceConfig(
		act="deleteUser",
		importantParameters={ 
				"session",
				"encryptType",
				"userId"
		},
		requestEncrypt=CryptEnum.AES,
		parametersWrapperType=ParameterWrapperTypeEnum.SIMPLE_MAP,
		responseEncrypt=CryptEnum.PLAIN,
		responseType=ResponseTypeEnum.NO_DATA_JSON,
		terminalType=TerminalTypeEnum.WEB,
		description = "删除User操作"
		,requireLogin=LoginEnum.REQUIRE,
		validateParameters={
			@Field(fieldName="userId",fieldType=FieldTypeEnum.BIG_INT,description="用户id")
			,@Field(fieldName="nickName",fieldType=FieldTypeEnum.CHAR64,description="昵称")
			,@Field(fieldName="userName",fieldType=FieldTypeEnum.CHAR64,description="用户名称")
			,@Field(fieldName="password",fieldType=FieldTypeEnum.CHAR64,description="密码")
			,@Field(fieldName="token",fieldType=FieldTypeEnum.CHAR128,description="")
			,@Field(fieldName="thirdPartyType",fieldType=FieldTypeEnum.TYINT,description="第三方类型1-新浪2-qq")
			,@Field(fieldName="recommenderId",fieldType=FieldTypeEnum.BIG_INT,description="推荐人")
			,@Field(fieldName="email",fieldType=FieldTypeEnum.CHAR64,description="邮箱")
			,@Field(fieldName="mobile",fieldType=FieldTypeEnum.CHAR24,description="手机号")
			,@Field(fieldName="createTime",fieldType=FieldTypeEnum.DATETIME,description="创建时间")
			,@Field(fieldName="session",fieldType=FieldTypeEnum.CHAR1024,description="sesion信息")
			,@Field(fieldName="encryptType",fieldType=FieldTypeEnum.TYINT,description="加密类型")
		}
)

public class DeleteUserService implements Service {
	private Logger logger = LogFactory.getInstance().getLogger(DeleteUserService.class);
	
	@SuppressWarnings({"unchecked" })
	@Override
	public void execute() {
		//删除操作
		ApplicationContext applicationContext = ApplicationContext.CTX;
		Map<String, String> parameters = applicationContext.getSimpleMapParameters();
		PrimaryKey primaryKey = new PrimaryKey();
		// Null when the request has no userId. String.valueOf then yields the text "null", which
		// fails the check below for any real session id.
		String userIdStr = parameters.get("userId");
		// 只能删除本人
		if (!String.valueOf(userIdStr).equals(applicationContext.getSessionUserId())) {
			// The ownership check runs before any DAO access. With userId "42" and session user
			// "42" the call goes on; with session user "7" it stops here and nothing is deleted.
			throw new RollBackException("操作失败");
		}
		// The key holds only userId, and after the check above it equals the session user's id.
		primaryKey.putKeyField("userId", String.valueOf(userIdStr));
		EntityDao<User> entityDAO = applicationContext.getEntityDAO("user");
		// delete reports its outcome through the boolean it returns, so a false result has to be
		// turned into the failure below.
		boolean isDelete = entityDAO.delete(primaryKey);
		if(isDelete) {
			applicationContext.success();
		}else {
			// Uses the same message as the ownership failure, so the caller cannot tell a refused
			// delete from one that removed nothing.
			throw new RollBackException("操作失败");
		}
	}
	
}
