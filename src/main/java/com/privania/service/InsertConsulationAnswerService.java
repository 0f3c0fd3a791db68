/*
 * Inserts one consultation-answer record from the request's flat string map and reports success,
 * or throws RollBackException when the insert returns no entity. The annotation declares the
 * action "insertConsulationAnswer", the answer fields as minor parameters, session and encryptType
 * as important ones, and also requires a login and AES requests. execute reads the parameters and
 * the DAO from the shared static ApplicationContext.CTX and passes the map to insert as received.
 */
package com.privania.service;

import com.privania.entity.ConsulationAnswer;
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

@ServiceConfig(
    act = "insertConsulationAnswer",
    importantParameters={"session","encryptType"},
    minorParameters = {"consultationId","resopnseContent","operatorId","operatorName",
            "createTime"},
    requestEncrypt=CryptEnum.AES,
    parametersWrapperType=ParameterWrapperTypeEnum.SIMPLE_MAP,
    responseEncrypt=CryptEnum.PLAIN,
    responseType=ResponseTypeEnum.NO_DATA_JSON,
    terminalType = TerminalTypeEnum.WEB ,
    requireLogin=LoginEnum.REQUIRE,
    description = "新增ConsulationAnswer",
    validateParameters={
        @Field(fieldName="consulationAnswerId",fieldType=FieldTypeEnum.BIG_INT,description = "回复内容id"),
        @Field(fieldName="consultationId",fieldType=FieldTypeEnum.BIG_INT,description = "回复的问题id"),
        @Field(fieldName="resopnseContent",fieldType=FieldTypeEnum.CHAR512,description = "回复内容"),
        @Field(fieldName="operatorId",fieldType=FieldTypeEnum.BIG_INT,description = "回复人的id"),
        @Field(fieldName="operatorName",fieldType=FieldTypeEnum.CHAR24,description = "回复人的姓名"),
        @Field(fieldName="createTime",fieldType=FieldTypeEnum.DATETIME,description = "回复时间"),
        @Field(fieldName="session",fieldType=FieldTypeEnum.CHAR1024,description = "session信息"),
        @Field(fieldName="encryptType",fieldType=FieldTypeEnum.TYINT,description = "加密类型")
    }
)
public class InsertConsulationAnswerService implements Service{

	// Logger from the LogFactory singleton, named after this class.
	private Logger logger = LogFactory.getInstance().getLogger(InsertConsulationAnswerService.class);

	// Silences unchecked warnings raised inside execute.
	@SuppressWarnings("unchecked")
	public void execute() {
		ApplicationContext applicationContext =ApplicationContext.CTX;
		Map<String, String> parameters = applicationContext.getSimpleMapParameters();
		// Logs field names only, never values; a null map logs null.
		logger.debug("parameters={}", parameters == null ? null : parameters.keySet());
		// The lookup name is spelled "consulationAnswer", like the entity class, and must be kept
		// as it is.
		EntityDao<ConsulationAnswer> entityDAO = applicationContext.getEntityDAO("consulationAnswer");
		ConsulationAnswer entity = entityDAO.insert(parameters);
		// Only a non-null entity counts as success; the return keeps the throw from running
		// afterward.
		if(entity != null){
			applicationContext.success();
			return;
		}
		// Reached only when insert returned null.
		throw new RollBackException("操作失败");
	}

}
