/*
 * Returns one AccountFlow record by id, keyed to the calling user. execute reads the simple-map
 * parameters from ApplicationContext.CTX and builds a primary key from accountFlowId plus the
 * session user id. It fetches through the "accountFlow" entity DAO, hands a found entity to the
 * context with setEntityData and then calls success(). A null result throws RollBackException.
 * @ServiceConfig declares AES for both request and response and an ENTITY_JSON response limited to
 * twelve returnParameters.
 */
package com.privania.service;

import com.privania.entity.AccountFlow;
import com.framework.annotation.Field;
import com.framework.annotation.ServiceConfig;
import com.framework.context.ApplicationContext;
import com.framework.entity.dao.EntityDao;
import com.framework.entity.pojo.PrimaryKey;
import com.framework.enumeration.CryptEnum;
import com.framework.enumeration.FieldTypeEnum;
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
 * inquireAccountFlowById<br/>
 * 查询AccountFlow详细内容
 *
 *                	参数名                                类型                说明
Request:     	accountFlowId                      bigint              帐号流水id
         firstAccountNo                     char(24)            帐号
         firstAccountId                     bigint              第一个帐号id
         secondAccountNo                    char(24)            第二个帐号
         secondAccountId                    bigint              第二个帐号id
         accountDirection                   tyint               帐号的方向1表示第一帐号转向第二个帐号 0-第二个帐号转向第一个帐号
         userId                             bigint              操作人
         amount                             bigint              操作金额
         currentFirstAccountBalance         bigint              操作前第一个帐号的钱
         currentSecondAccountBalance        bigint              第二个帐号的余钱
         feeAmount                          double              手续费
         operateTime                        datetime            操作时间
         session                            char(1024)          session类型
         encryptType                        tyint               加密类型
         
 *                	参数名                                 类型                说明
Response:     	accountFlowId                      bigint              帐号流水id
 *                	firstAccountNo                     char(24)            帐号
 *                	firstAccountId                     bigint              第一个帐号id
 *                	secondAccountNo                    char(24)            第二个帐号
 *                	secondAccountId                    bigint              第二个帐号id
 *                	accountDirection                   tyint               帐号的方向1表示第一帐号转向第二个帐号 0-第二个帐号转向第一个帐号
 *                	userId                             bigint              操作人
 *                	amount                             bigint              操作金额
 *                	currentFirstAccountBalance         bigint              操作前第一个帐号的钱
 *                	currentSecondAccountBalance        bigint              第二个帐号的余钱
 *                	feeAmount                          double              手续费
 *                	operateTime                        datetime            操作时间
 *   </pre>
 */
@ServiceConfig(
		act="inquireAccountFlowById",
		importantParameters={ 
				"session",
				"encryptType",
				"accountFlowId"
		},
		requestEncrypt=CryptEnum.AES,
		parametersWrapperType=ParameterWrapperTypeEnum.SIMPLE_MAP,
		responseEncrypt=CryptEnum.AES,
		responseType=ResponseTypeEnum.ENTITY_JSON,
		terminalType=TerminalTypeEnum.WEB,
		returnParameters={"accountFlowId","firstAccountNo","firstAccountId","secondAccountNo","secondAccountId","accountDirection","userId","amount","currentFirstAccountBalance","currentSecondAccountBalance","feeAmount","operateTime"},
		description = "查询AccountFlow详细内容"
		,
		validateParameters={
			@Field(fieldName="accountFlowId",fieldType=FieldTypeEnum.BIG_INT,description="帐号流水id")
			,@Field(fieldName="firstAccountNo",fieldType=FieldTypeEnum.CHAR24,description="帐号")
			,@Field(fieldName="firstAccountId",fieldType=FieldTypeEnum.BIG_INT,description="第一个帐号id")
			,@Field(fieldName="secondAccountNo",fieldType=FieldTypeEnum.CHAR24,description="第二个帐号")
			,@Field(fieldName="secondAccountId",fieldType=FieldTypeEnum.BIG_INT,description="第二个帐号id")
			,@Field(fieldName="accountDirection",fieldType=FieldTypeEnum.TYINT,description="帐号的方向1表示第一帐号转向第二个帐号 0-第二个帐号转向第一个帐号")
			,@Field(fieldName="userId",fieldType=FieldTypeEnum.BIG_INT,description="操作人")
			,@Field(fieldName="amount",fieldType=FieldTypeEnum.BIG_INT,description="操作金额")
			,@Field(fieldName="currentFirstAccountBalance",fieldType=FieldTypeEnum.BIG_INT,description="操作前第一个帐号的钱")
			,@Field(fieldName="currentSecondAccountBalance",fieldType=FieldTypeEnum.BIG_INT,description="第二个帐号的余钱")
			,@Field(fieldName="feeAmount",fieldType=FieldTypeEnum.DOUBLE,description="手续费")
			,@Field(fieldName="operateTime",fieldType=FieldTypeEnum.DATETIME,description="操作时间")
			,@Field(fieldName="session",fieldType=FieldTypeEnum.CHAR1024,description="session类型")
			,@Field(fieldName="encryptType",fieldType=FieldTypeEnum.TYINT,description="加密类型")
		}
)

public class InquireAccountFlowByIdService implements Service {
	// Used only by the debug line in execute.
	private Logger logger = LogFactory.getInstance().getLogger(InquireAccountFlowByIdService.class);
	
	@SuppressWarnings({"unchecked" })
	@Override
	public void execute() {
		//查询操作
		ApplicationContext applicationContext = ApplicationContext.CTX;
		Map<String, String> parameters = applicationContext.getSimpleMapParameters();
		// Logs only the parameter names, so session and other request values do not reach the log.
		logger.debug("parameters={}", parameters == null ? null : parameters.keySet());
		PrimaryKey primaryKey = new PrimaryKey();
		// Null when the request carries no accountFlowId.
		String accountFlowIdStr = parameters.get("accountFlowId");
		// For a missing id, String.valueOf stores the text "null" instead of failing here, which
		// leaves the DAO lookup to decide the outcome.
		primaryKey.putKeyField("accountFlowId", String.valueOf(accountFlowIdStr));
		// 只能查询本人的记录
		primaryKey.putKeyField("userId", applicationContext.getSessionUserId());
		EntityDao<AccountFlow> entityDAO = applicationContext.getEntityDAO("accountFlow");
		// The key carries both fields. For flow 15 requested by session user 42 it is
		// {accountFlowId=15, userId=42}, so the caller's id always takes part in the lookup.
		AccountFlow entity = entityDAO.inqurieByKey(primaryKey);
		if(entity != null) {
			// The record goes onto the shared context before success() marks the call as done.
			applicationContext.setEntityData(entity);  
			applicationContext.success();
		}else {
			// Every null result gets the same generic message, so the response does not say
			// whether the id was missing, unknown or matched no record for this user.
			throw new RollBackException("操作失败");
		}
	}
	
}
