-- 每种记录一张表：表名即 getEntityDAO 的名称，列名即字段名
CREATE TABLE IF NOT EXISTS "accountFlow" (
  "accountFlowId" BIGINT AUTO_INCREMENT PRIMARY KEY,
  "firstAccountNo" VARCHAR(24),
  "firstAccountId" BIGINT,
  "secondAccountNo" VARCHAR(24),
  "secondAccountId" BIGINT,
  "accountDirection" TINYINT,
  "userId" BIGINT,
  "amount" BIGINT,
  "currentFirstAccountBalance" BIGINT,
  "currentSecondAccountBalance" BIGINT,
  "feeAmount" DOUBLE,
  "operateTime" TIMESTAMP
);

CREATE TABLE IF NOT EXISTS "announcement" (
  "announcementId" BIGINT AUTO_INCREMENT PRIMARY KEY,
  "announcementTitle" VARCHAR(64),
  "announcementContent" VARCHAR(1024),
  "newsCategoryId" BIGINT,
  "isFirst" TINYINT,
  "operatorId" BIGINT,
  "operatorName" VARCHAR(24),
  "effectiveStartTime" TIMESTAMP,
  "effectiveEndTime" TIMESTAMP,
  "createTime" TIMESTAMP,
  "source" VARCHAR(64),
  "operateTime" TIMESTAMP
);

CREATE TABLE IF NOT EXISTS "autoInvestment" (
  "autoInvestmentId" BIGINT AUTO_INCREMENT PRIMARY KEY,
  "autoInvestmentAmount" VARCHAR(16),
  "autoInvestmentAmountType" TINYINT,
  "autoInvestAmountByType" VARCHAR(16),
  "autoMinLendingRate" VARCHAR(16),
  "autoMaxLendingRate" VARCHAR(16),
  "userId" BIGINT,
  "autoMinLendingDays" VARCHAR(16),
  "autoMaxLendingDays" VARCHAR(16),
  "autoLendingMoneyWay" VARCHAR(16),
  "businessType" VARCHAR(16),
  "guarantorIds" VARCHAR(16),
  "lendGuarantWay" TINYINT,
  "isTakeRecordExceptedProject" TINYINT,
  "isTakeRecordExtensionProject" TINYINT,
  "createTime" TIMESTAMP
);

CREATE TABLE IF NOT EXISTS "bankAccount" (
  "bankAccountId" BIGINT AUTO_INCREMENT PRIMARY KEY,
  "bankAccountName" VARCHAR(24),
  "bankAccountNo" VARCHAR(24),
  "bankAccountBranchName" VARCHAR(64),
  "bankAccountProvince" BIGINT,
  "bankAccountCity" BIGINT,
  "bankAccountRegion" BIGINT,
  "userId" BIGINT,
  "bankName" VARCHAR(64),
  "isSelected" TINYINT,
  "createTime" TIMESTAMP
);

CREATE TABLE IF NOT EXISTS "channel" (
  "channelId" BIGINT AUTO_INCREMENT PRIMARY KEY,
  "channelName" VARCHAR(24),
  "channelCode" VARCHAR(24),
  "operateId" BIGINT,
  "operatorName" VARCHAR(24),
  "operateTime" TIMESTAMP
);

CREATE TABLE IF NOT EXISTS "claims" (
  "claimsId" BIGINT AUTO_INCREMENT PRIMARY KEY,
  "projectId" BIGINT,
  "userId" BIGINT,
  "annualizedReturnRate" DOUBLE,
  "claimsEndDate" TIMESTAMP,
  "allowance" DOUBLE,
  "claimsAmount" BIGINT,
  "claimsProgress" DOUBLE,
  "currentClaimAmount" BIGINT,
  "projectUserRelationId" BIGINT,
  "createTime" TIMESTAMP
);

CREATE TABLE IF NOT EXISTS "claimsUserRelation" (
  "claimsUserRelationId" BIGINT AUTO_INCREMENT PRIMARY KEY,
  "projectId" BIGINT,
  "claimsUserId" BIGINT,
  "subscribeUserId" BIGINT,
  "claimsId" BIGINT,
  "subscribeStatus" TINYINT,
  "projectUserRelationId" BIGINT,
  "agreementURL" VARCHAR(128),
  "claimsAmount" BIGINT,
  "feeAmount" DOUBLE,
  "createTime" TIMESTAMP
);

CREATE TABLE IF NOT EXISTS "company" (
  "companyId" BIGINT AUTO_INCREMENT PRIMARY KEY,
  "companyName" VARCHAR(64),
  "companyCode" VARCHAR(64),
  "companyCorporate" VARCHAR(24),
  "corporateIDNo" VARCHAR(24),
  "companyTel" VARCHAR(24),
  "companyAddress" VARCHAR(128),
  "companyCredit" VARCHAR(16),
  "companyIndustry" VARCHAR(16),
  "companyOperatingStatus" VARCHAR(512),
  "companyBackground" VARCHAR(2048),
  "createTime" TIMESTAMP
);

CREATE TABLE IF NOT EXISTS "companyAccount" (
  "companyAccountId" BIGINT AUTO_INCREMENT PRIMARY KEY,
  "companyAccountNo" VARCHAR(24),
  "companyAccountName" VARCHAR(24),
  "companyAccountPassword" VARCHAR(64),
  "companyAccountBalance" DOUBLE,
  "companyId" BIGINT,
  "companyAccountStatus" TINYINT,
  "createTime" TIMESTAMP
);

CREATE TABLE IF NOT EXISTS "consulationAnswer" (
  "consulationAnswerId" BIGINT AUTO_INCREMENT PRIMARY KEY,
  "consultationId" BIGINT,
  "resopnseContent" VARCHAR(512),
  "operatorId" BIGINT,
  "operatorName" VARCHAR(24),
  "createTime" TIMESTAMP
);

CREATE TABLE IF NOT EXISTS "consultationQuestion" (
  "consultationId" BIGINT AUTO_INCREMENT PRIMARY KEY,
  "consultationTitle" VARCHAR(64),
  "consultationContent" VARCHAR(512),
  "userId" BIGINT,
  "consultationType" TINYINT,
  "proccessStatus" TINYINT,
  "proccessTime" TIMESTAMP,
  "submitTime" TIMESTAMP
);

CREATE TABLE IF NOT EXISTS "dictionary" (
  "dictionaryId" BIGINT AUTO_INCREMENT PRIMARY KEY,
  "dictionaryName" VARCHAR(24),
  "dictionaryKey" VARCHAR(24),
  "dictionaryValue" VARCHAR(256),
  "dictionaryType" INT,
  "dictionaryStatus" TINYINT,
  "dictionaryDesc" VARCHAR(256),
  "createTime" TIMESTAMP
);

CREATE TABLE IF NOT EXISTS "expectedInterest" (
  "expectedInterestId" BIGINT AUTO_INCREMENT PRIMARY KEY,
  "projectId" BIGINT,
  "projectUserRelationId" BIGINT,
  "claimsUserRelationId" BIGINT,
  "userId" BIGINT,
  "accountNo" VARCHAR(24),
  "expectedInterestAmount" DOUBLE,
  "expectedInterestMonth" BIGINT,
  "expectedInterestType" TINYINT,
  "createTime" TIMESTAMP
);

CREATE TABLE IF NOT EXISTS "fAQ" (
  "fAQId" BIGINT AUTO_INCREMENT PRIMARY KEY,
  "fAQTitle" VARCHAR(64),
  "fAQContent" VARCHAR(1024),
  "fAQCategoryId" BIGINT,
  "operatorId" BIGINT,
  "operatorName" VARCHAR(24),
  "effectiveStartTime" TIMESTAMP,
  "effectiveEndTime" TIMESTAMP,
  "createTime" TIMESTAMP
);

CREATE TABLE IF NOT EXISTS "fAQCategory" (
  "fAQCategoryId" BIGINT AUTO_INCREMENT PRIMARY KEY,
  "fAQCategoryName" VARCHAR(36),
  "fAQCategoryStatus" TINYINT,
  "fAQCategoryParentId" TINYINT,
  "createTime" TIMESTAMP,
  "operatorId" BIGINT,
  "operatorName" VARCHAR(24)
);

CREATE TABLE IF NOT EXISTS "fAQComment" (
  "fAQCommentId" BIGINT AUTO_INCREMENT PRIMARY KEY,
  "fAQCommentContent" VARCHAR(512),
  "fAQId" BIGINT,
  "isFAQStatus" TINYINT,
  "userId" BIGINT,
  "createTime" TIMESTAMP
);

CREATE TABLE IF NOT EXISTS "feedBack" (
  "feedBackId" BIGINT AUTO_INCREMENT PRIMARY KEY,
  "feedBackContent" VARCHAR(256),
  "userId" BIGINT,
  "userName" VARCHAR(24),
  "proccessStatus" TINYINT,
  "operatorId" BIGINT,
  "operatorName" VARCHAR(24),
  "proccessTime" TIMESTAMP,
  "createTime" TIMESTAMP
);

CREATE TABLE IF NOT EXISTS "financeApplication" (
  "financeApplicationId" BIGINT AUTO_INCREMENT PRIMARY KEY,
  "loadMoneyAmount" BIGINT,
  "loadMoneyPeriod" BIGINT,
  "loadMoneyUsage" VARCHAR(512),
  "lendMoneySource" VARCHAR(512),
  "proccessStatus" TINYINT,
  "companyId" BIGINT,
  "proccessTime" TIMESTAMP,
  "submitTime" TIMESTAMP
);

CREATE TABLE IF NOT EXISTS "guarantor" (
  "guarantorId" BIGINT AUTO_INCREMENT PRIMARY KEY,
  "guarantorName" VARCHAR(64),
  "guarantorDesc" VARCHAR(1024),
  "guarantorAgreenment" VARCHAR(512),
  "guarantorAdvice" VARCHAR(1024),
  "createTime" TIMESTAMP
);

CREATE TABLE IF NOT EXISTS "guarantorDocument" (
  "guarantorDocumentId" BIGINT AUTO_INCREMENT PRIMARY KEY,
  "guarantorId" BIGINT,
  "guarantorDocumentName" VARCHAR(64),
  "guarantorDocumenType" TINYINT,
  "guarantorDocumentURL" VARCHAR(128),
  "createTime" TIMESTAMP
);

CREATE TABLE IF NOT EXISTS "industryDynamics" (
  "industryDynamicsId" BIGINT AUTO_INCREMENT PRIMARY KEY,
  "industryDynamicsTitle" VARCHAR(64),
  "industryDynamicsContent" VARCHAR(2048),
  "newsCategoryId" BIGINT,
  "isFirst" TINYINT,
  "operatorId" BIGINT,
  "operatorName" VARCHAR(24),
  "effectiveStartTime" TIMESTAMP,
  "effectiveEndTime" TIMESTAMP,
  "createTime" TIMESTAMP,
  "source" VARCHAR(64),
  "operateTime" TIMESTAMP
);

CREATE TABLE IF NOT EXISTS "integrationAccount" (
  "integrationAccountId" BIGINT AUTO_INCREMENT PRIMARY KEY,
  "integrationAccountNo" VARCHAR(64),
  "userId" BIGINT,
  "integrationBalance" BIGINT,
  "integrationAccountStatus" TINYINT,
  "createTime" TIMESTAMP
);

CREATE TABLE IF NOT EXISTS "integrationFlow" (
  "integrationFlowId" BIGINT AUTO_INCREMENT PRIMARY KEY,
  "userId" BIGINT,
  "actionType" BIGINT,
  "currentBalance" BIGINT,
  "integrationAmount" BIGINT,
  "integrationAccountId" BIGINT,
  "operateTime" TIMESTAMP
);

CREATE TABLE IF NOT EXISTS "interestFlow" (
  "interestFlowId" BIGINT AUTO_INCREMENT PRIMARY KEY,
  "projectId" BIGINT,
  "claimsUserRelationId" BIGINT,
  "projectUserRelationId" BIGINT,
  "userId" BIGINT,
  "accountNo" VARCHAR(24),
  "interestAmount" BIGINT,
  "interestMonth" BIGINT,
  "interestType" TINYINT,
  "createTime" TIMESTAMP
);

CREATE TABLE IF NOT EXISTS "question" (
  "questionId" BIGINT AUTO_INCREMENT PRIMARY KEY,
  "questionName" VARCHAR(64),
  "questionContent" VARCHAR(256),
  "questionIndex" BIGINT,
  "questionType" TINYINT,
  "questionnaireId" BIGINT,
  "createTime" TIMESTAMP
);

CREATE TABLE IF NOT EXISTS "questionAnswer" (
  "questionAnswerId" BIGINT AUTO_INCREMENT PRIMARY KEY,
  "userId" BIGINT,
  "questionId" BIGINT,
  "questionOptionId" BIGINT,
  "questionOptionContent" VARCHAR(64),
  "questionOptionScore" BIGINT,
  "createTime" TIMESTAMP
);

CREATE TABLE IF NOT EXISTS "questionOption" (
  "questionOptionId" BIGINT AUTO_INCREMENT PRIMARY KEY,
  "questionOptionIndex" TINYINT,
  "questionOptionContent" VARCHAR(128),
  "questionId" BIGINT,
  "questionOptionScore" BIGINT,
  "createTime" TIMESTAMP
);

CREATE TABLE IF NOT EXISTS "questionnaire" (
  "questionnaireId" BIGINT AUTO_INCREMENT PRIMARY KEY,
  "questionnaireName" VARCHAR(64),
  "questionnaireType" TINYINT,
  "operatorId" BIGINT,
  "operatorName" VARCHAR(24),
  "createTime" TIMESTAMP
);

CREATE TABLE IF NOT EXISTS "remindSettting" (
  "remindSetttingId" BIGINT AUTO_INCREMENT PRIMARY KEY,
  "userId" BIGINT,
  "remindType" TINYINT,
  "remindActionType" TINYINT,
  "createTime" TIMESTAMP
);

CREATE TABLE IF NOT EXISTS "resource" (
  "resourceId" BIGINT AUTO_INCREMENT PRIMARY KEY,
  "resourceName" VARCHAR(64),
  "resourceLevel" TINYINT,
  "resourceType" TINYINT,
  "resourceIndex" BIGINT,
  "resourceTarget" VARCHAR(256),
  "memo" VARCHAR(512),
  "status" TINYINT,
  "superId" BIGINT,
  "isLeaf" TINYINT,
  "operatorId" BIGINT,
  "operatorName" VARCHAR(64),
  "createTime" TIMESTAMP
);

CREATE TABLE IF NOT EXISTS "riskControlMeasure" (
  "riskControlMeasureId" BIGINT AUTO_INCREMENT PRIMARY KEY,
  "projectId" BIGINT,
  "riskControlMeasureContent" VARCHAR(512),
  "guarantorId" BIGINT,
  "guarantorName" VARCHAR(64),
  "mortgageContent" VARCHAR(512),
  "mortgageId" BIGINT
);

CREATE TABLE IF NOT EXISTS "role" (
  "roleId" BIGINT AUTO_INCREMENT PRIMARY KEY,
  "roleName" VARCHAR(36),
  "superId" BIGINT,
  "status" TINYINT,
  "roleType" TINYINT,
  "mono" VARCHAR(256),
  "roleLevel" TINYINT,
  "operatorId" BIGINT,
  "operatorName" VARCHAR(24),
  "createTime" TIMESTAMP
);

CREATE TABLE IF NOT EXISTS "rolePrivileges" (
  "roleResourceId" BIGINT AUTO_INCREMENT PRIMARY KEY,
  "roleId" BIGINT,
  "resourceId" BIGINT,
  "operatorId" BIGINT,
  "operatorName" VARCHAR(24),
  "createTime" TIMESTAMP
);

CREATE TABLE IF NOT EXISTS "securityAnswer" (
  "securityAnswerId" BIGINT AUTO_INCREMENT PRIMARY KEY,
  "securityAnswerContent" VARCHAR(256),
  "userId" BIGINT,
  "securityQuestionId" BIGINT,
  "operateTime" TIMESTAMP
);

CREATE TABLE IF NOT EXISTS "securityQuestion" (
  "securityQuestionId" BIGINT AUTO_INCREMENT PRIMARY KEY,
  "securityQuestionTitle" VARCHAR(64),
  "securityQuestionContent" VARCHAR(256),
  "sortId" BIGINT,
  "operatorId" BIGINT,
  "createTime" TIMESTAMP
);

CREATE TABLE IF NOT EXISTS "sensitiveWords" (
  "sensitiveWordsId" BIGINT AUTO_INCREMENT PRIMARY KEY,
  "sensitiveWordName" VARCHAR(16),
  "sensitiveWordType" TINYINT,
  "operatorId" BIGINT,
  "operatorName" VARCHAR(24),
  "sensitiveWordStatus" TINYINT,
  "createTime" TIMESTAMP
);

CREATE TABLE IF NOT EXISTS "spreadRecord" (
  "spreadRecordId" BIGINT AUTO_INCREMENT PRIMARY KEY,
  "spreadPersonName" VARCHAR(24),
  "registerCount" BIGINT,
  "investCount" BIGINT,
  "awardPer" DOUBLE,
  "totalAward" DOUBLE,
  "createTime" TIMESTAMP
);

CREATE TABLE IF NOT EXISTS "tradeFlow" (
  "tradeFlowId" BIGINT AUTO_INCREMENT PRIMARY KEY,
  "userId" BIGINT,
  "operatorName" VARCHAR(24),
  "tradeFlowType" BIGINT,
  "tradeFlowAbstract" VARCHAR(128),
  "tradeFlowAmount" BIGINT,
  "feeAmount" DOUBLE,
  "projectId" BIGINT,
  "claimsId" BIGINT,
  "tradeFlowStatus" TINYINT,
  "tradeFlowTime" TIMESTAMP
);

CREATE TABLE IF NOT EXISTS "user" (
  "userId" BIGINT AUTO_INCREMENT PRIMARY KEY,
  "nickName" VARCHAR(64),
  "userName" VARCHAR(64),
  "password" VARCHAR(64),
  "token" VARCHAR(128),
  "thirdPartyType" TINYINT,
  "recommenderId" BIGINT,
  "email" VARCHAR(64),
  "mobile" VARCHAR(24),
  "createTime" TIMESTAMP
);

CREATE TABLE IF NOT EXISTS "userAccount" (
  "accountId" BIGINT AUTO_INCREMENT PRIMARY KEY,
  "accountName" VARCHAR(24),
  "accountNo" VARCHAR(24),
  "accountPassword" VARCHAR(64),
  "userId" BIGINT,
  "accountBalance" DOUBLE,
  "accountType" TINYINT,
  "accountStatus" TINYINT,
  "createTime" TIMESTAMP
);

CREATE TABLE IF NOT EXISTS "userDocument" (
  "userDocumentId" BIGINT AUTO_INCREMENT PRIMARY KEY,
  "userId" BIGINT,
  "userDocumentType" TINYINT,
  "userDocumentURL" VARCHAR(128),
  "createTime" TIMESTAMP
);

CREATE TABLE IF NOT EXISTS "userInfo" (
  "userInfoId" BIGINT AUTO_INCREMENT PRIMARY KEY,
  "userId" BIGINT,
  "monthIncome" TINYINT,
  "realName" VARCHAR(16),
  "idType" TINYINT,
  "idNO" VARCHAR(16),
  "mobile" VARCHAR(11),
  "email" VARCHAR(64),
  "sex" TINYINT,
  "birthday" DATE,
  "degree" TINYINT,
  "school" VARCHAR(64),
  "isMarried" TINYINT,
  "address" VARCHAR(128),
  "industryType" TINYINT,
  "companySize" TINYINT,
  "postion" VARCHAR(36),
  "isIDNoValidation" TINYINT,
  "isMobileValidation" TINYINT,
  "isEmailValidation" TINYINT,
  "spreadLink" VARCHAR(128),
  "spreadDimissionCode" VARCHAR(128),
  "source" TINYINT,
  "terminal" TINYINT,
  "iconURL" VARCHAR(128),
  "questionnaireScore" DOUBLE,
  "androidRegisterID" VARCHAR(64),
  "iphoneRegisterID" VARCHAR(64),
  "updateTime" TIMESTAMP,
  "createTime" TIMESTAMP
);
