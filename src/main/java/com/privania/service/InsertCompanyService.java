/*
 * Inserts one company record from the request's flat string map of company fields and reports
 * success, or throws RollBackException when the insert returns no entity. The annotation declares
 * the action "insertCompany", with session and encryptType as important parameters and the company
 * fields as minor ones. It also sets each field's type, AES-encrypted requests, a plain no-data
 * JSON response and a required login. execute takes the parameters and the DAO from the shared
 * static ApplicationContext.CTX and hands the map to insert unchanged.
 */
package com.privania.service;

import com.privania.entity.Company;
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
    act = "insertCompany",
    importantParameters={"session","encryptType"},
    minorParameters = {"companyName","companyCode","companyCorporate","corporateIDNo","companyTel","companyAddress",
            "companyCredit","companyIndustry","companyOperatingStatus","companyBackground", "createTime"},
    requestEncrypt=CryptEnum.AES,
    parametersWrapperType=ParameterWrapperTypeEnum.SIMPLE_MAP,
    responseEncrypt=CryptEnum.PLAIN,
    responseType=ResponseTypeEnum.NO_DATA_JSON,
    terminalType = TerminalTypeEnum.WEB ,
    requireLogin=LoginEnum.REQUIRE,
    description = "新增Company",
    validateParameters={
        @Field(fieldName="companyId",fieldType=FieldTypeEnum.BIG_INT,description = "公司id"),
        @Field(fieldName="companyName",fieldType=FieldTypeEnum.CHAR64,description = "公司名称"),
        @Field(fieldName="companyCode",fieldType=FieldTypeEnum.CHAR64,description = "注册号"),
        @Field(fieldName="companyCorporate",fieldType=FieldTypeEnum.CHAR24,description = "企业法人"),
        @Field(fieldName="corporateIDNo",fieldType=FieldTypeEnum.CHAR24,description = "身份证号"),
        @Field(fieldName="companyTel",fieldType=FieldTypeEnum.CHAR24,description = "联系电话"),
        @Field(fieldName="companyAddress",fieldType=FieldTypeEnum.CHAR128,description = "公司地址"),
        @Field(fieldName="companyCredit",fieldType=FieldTypeEnum.CHAR16,description = "信用度"),
        @Field(fieldName="companyIndustry",fieldType=FieldTypeEnum.CHAR16,description = "经营范围"),
        @Field(fieldName="companyOperatingStatus",fieldType=FieldTypeEnum.CHAR512,description = "运营情况"),
        @Field(fieldName="companyBackground",fieldType=FieldTypeEnum.CHAR2048,description = "公司背景说明"),
        @Field(fieldName="createTime",fieldType=FieldTypeEnum.DATETIME,description = "创建时间"),
        @Field(fieldName="session",fieldType=FieldTypeEnum.CHAR1024,description = "session信息"),
        @Field(fieldName="encryptType",fieldType=FieldTypeEnum.TYINT,description = "加密类型")
    }
)
public class InsertCompanyService implements Service{

    // Logger from the LogFactory singleton, named after this class.
    private Logger logger = LogFactory.getInstance().getLogger(InsertCompanyService.class);

    // Silences unchecked warnings raised inside execute.
    @SuppressWarnings("unchecked")
    public void execute() {
        ApplicationContext applicationContext =ApplicationContext.CTX;
        Map<String, String> parameters = applicationContext.getSimpleMapParameters();
        // Only the key set is logged, so no value, including session or corporateIDNo, reaches the
        // log. A request carrying companyName and session logs just those two names, and a null
        // map logs null.
        logger.debug("parameters={}", parameters == null ? null : parameters.keySet());

        // The DAO is looked up by the exact name "company" and typed as Company at this
        // assignment.
        EntityDao<Company> entityDAO = applicationContext.getEntityDAO("company");
        Company entity = entityDAO.insert(parameters);
        // A non-null entity is the only success check; success() then runs and the return skips
        // the throw.
        if(entity != null){
            applicationContext.success();
            return;
        }
        // Reached only when insert returned null, so success() is never called on this path.
        throw new RollBackException("操作失败");
    }

}
