/*
 * Inserts one company-account record built from the request's flat string map and reports success,
 * or throws RollBackException when the insert returns no entity. The @ServiceConfig annotation
 * declares the action "insertCompanyAccount", the important and minor parameters with their field
 * types, AES-encrypted requests, a plain no-data JSON response and a required login. execute takes
 * both the parameters and the DAO from the shared static ApplicationContext.CTX. It logs a trimmed
 * copy of the parameters, then passes the original map to the DAO unchanged.
 */
package com.privania.service;

import com.privania.entity.CompanyAccount;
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

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;

@ServiceConfig(
    act = "insertCompanyAccount",
    importantParameters={"session","encryptType"},
    minorParameters = {"companyAccountNo","companyAccountName","companyAccountPassword","companyAccountBalance","companyId","companyAccountStatus","createTime"},
    requestEncrypt=CryptEnum.AES,
    parametersWrapperType=ParameterWrapperTypeEnum.SIMPLE_MAP,
    responseEncrypt=CryptEnum.PLAIN,
    responseType=ResponseTypeEnum.NO_DATA_JSON,
    terminalType = TerminalTypeEnum.WEB ,
    requireLogin=LoginEnum.REQUIRE,
    description = "新增CompanyAccount",
    validateParameters={
        @Field(fieldName="companyAccountId",fieldType=FieldTypeEnum.BIG_INT,description = "公司帐号id"),
        @Field(fieldName="companyAccountNo",fieldType=FieldTypeEnum.CHAR24,description = "公司帐号"),
        @Field(fieldName="companyAccountName",fieldType=FieldTypeEnum.CHAR24,description = "帐号名称"),
        @Field(fieldName="companyAccountPassword",fieldType=FieldTypeEnum.CHAR64,description = "帐号名称"),
        @Field(fieldName="companyAccountBalance",fieldType=FieldTypeEnum.DOUBLE,description = "公司id"),
        @Field(fieldName="companyId",fieldType=FieldTypeEnum.BIG_INT,description = "公司id"),
        @Field(fieldName="companyAccountStatus",fieldType=FieldTypeEnum.TYINT,description = "帐号状态1-正常 0-冻结"),
        @Field(fieldName="createTime",fieldType=FieldTypeEnum.DATETIME,description = "帐号创建时间"),
        @Field(fieldName="session",fieldType=FieldTypeEnum.CHAR1024,description = "session信息"),
        @Field(fieldName="encryptType",fieldType=FieldTypeEnum.TYINT,description = "加密类型")
    }
)
public class InsertCompanyAccountService implements Service{

    // Logger from the LogFactory singleton, named after this class and used only for the debug
    // line in execute.
    private Logger logger = LogFactory.getInstance().getLogger(InsertCompanyAccountService.class);

    // Silences unchecked warnings raised anywhere inside execute.
    @SuppressWarnings("unchecked")
    public void execute() {
        ApplicationContext applicationContext =ApplicationContext.CTX;
        // Values arrive as strings keyed by field name, matching the SIMPLE_MAP wrapper type
        // declared in the annotation.
        Map<String, String> parameters = applicationContext.getSimpleMapParameters();
        // keep the account password and the session token out of the log
        Map<String, String> loggedParameters = new HashMap<String, String>();
        // A null map leaves the copy empty, so the debug line prints {} instead of failing in
        // putAll.
        if (parameters != null) {
            // Only the copy is trimmed; the original map still carries the password and session to
            // the insert below.
            loggedParameters.putAll(parameters);
            loggedParameters.remove("companyAccountPassword");
            loggedParameters.remove("session");
        }
        logger.debug("parameters={}", loggedParameters);
        // The DAO is looked up by the exact name "companyAccount" and typed as CompanyAccount at
        // this assignment.
        EntityDao<CompanyAccount> entityDAO = applicationContext.getEntityDAO("companyAccount");
        CompanyAccount entity = entityDAO.insert(parameters);
        // A non-null entity is the only success signal checked; success() runs and the return
        // skips the throw.
        if(entity != null){
            applicationContext.success();
            return;
        }
        throw new RollBackException("操作失败");
    }

}
