/*
 * Inserts one dictionary entry from the request's flat string map and reports success, or throws
 * RollBackException when the insert returns no entity. The annotation declares the action
 * "insertDictionary" and lists name, key, value, type, status, description and creation time as
 * minor parameters. It also sets their field types, AES requests, a plain no-data JSON response
 * and a required login. execute takes the parameters and the DAO from the shared static
 * ApplicationContext.CTX and gives the map to insert unchanged.
 */
package com.privania.service;

import com.privania.entity.Dictionary;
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
    act = "insertDictionary",
    importantParameters={"session","encryptType"},
    minorParameters = {"dictionaryName","dictionaryKey","dictionaryValue",
            "dictionaryType","dictionaryStatus","dictionaryDesc","createTime"},
    requestEncrypt=CryptEnum.AES,
    parametersWrapperType=ParameterWrapperTypeEnum.SIMPLE_MAP,
    responseEncrypt=CryptEnum.PLAIN,
    responseType=ResponseTypeEnum.NO_DATA_JSON,
    terminalType = TerminalTypeEnum.WEB ,
    requireLogin=LoginEnum.REQUIRE,
    description = "新增Dictionary",
    validateParameters={
        @Field(fieldName="dictionaryId",fieldType=FieldTypeEnum.BIG_INT,description = "字典id"),
        @Field(fieldName="dictionaryName",fieldType=FieldTypeEnum.CHAR24,description = ""),
        @Field(fieldName="dictionaryKey",fieldType=FieldTypeEnum.CHAR24,description = "字典key值"),
        @Field(fieldName="dictionaryValue",fieldType=FieldTypeEnum.CHAR256,description = "字典的value值"),
        @Field(fieldName="dictionaryType",fieldType=FieldTypeEnum.INT,description = "字典的类型"),
        @Field(fieldName="dictionaryStatus",fieldType=FieldTypeEnum.TYINT,description = "字典的启用状态1-启用 0-未启用"),
        @Field(fieldName="dictionaryDesc",fieldType=FieldTypeEnum.CHAR256,description = "字典的描述"),
        @Field(fieldName="createTime",fieldType=FieldTypeEnum.DATETIME,description = "字典创建的时间"),
        @Field(fieldName="session",fieldType=FieldTypeEnum.CHAR1024,description = "session信息"),
        @Field(fieldName="encryptType",fieldType=FieldTypeEnum.TYINT,description = "加密类型")
    }
)
public class InsertDictionaryService implements Service{

    // Logger from the LogFactory singleton, named after this class.
    private Logger logger = LogFactory.getInstance().getLogger(InsertDictionaryService.class);

    // Silences unchecked warnings raised inside execute.
    @SuppressWarnings("unchecked")
    public void execute() {
        ApplicationContext applicationContext =ApplicationContext.CTX;
        Map<String, String> parameters = applicationContext.getSimpleMapParameters();
        // Only the key set is logged, so no dictionary value or session reaches the log; a null
        // map logs null.
        logger.debug("parameters={}", parameters == null ? null : parameters.keySet());
        // The DAO is looked up by the exact name "dictionary" and typed as Dictionary at this
        // assignment.
        EntityDao<Dictionary> entityDAO = applicationContext.getEntityDAO("dictionary");
        Dictionary entity = entityDAO.insert(parameters);
        // Only a non-null entity counts as success; success() runs and the return skips the throw.
        if(entity != null){
            applicationContext.success();
            return;
        }
        // Reached only when insert returned null, so no success is reported for the request.
        throw new RollBackException("操作失败");
    }

}
