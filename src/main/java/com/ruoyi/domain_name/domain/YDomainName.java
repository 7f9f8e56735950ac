/*
 * Domain-name record that MyBatis-Plus maps to a table and that the RuoYi Excel utility can
 * export, inheriting audit fields such as createBy, createTime, remark and deleted from
 * BaseEntity. Fields marked exist = false are not columns and only carry extra request or display
 * data. Lombok @Data generates accessors, equals and hashCode, but the explicit toString takes the
 * place of Lombok's own. The nested builder gathers values and hands them, by position, to the
 * all-arguments constructor.
 */
package com.ruoyi.domain_name.domain;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.ruoyi.common.annotation.Excel;
import com.ruoyi.common.core.domain.BaseEntity;

import java.util.Arrays;

import lombok.Data;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * 域名表
 */
@Data
public class YDomainName extends BaseEntity {
    /**
     * Fixed serialization version for this entity.
     */
    private static final long serialVersionUID = 1L;
    /**
     * AUTO leaves key generation to the database, so this stays null before insert and
     * MyBatis-Plus writes the generated key back afterwards.
     */
    @TableId(type = IdType.AUTO)
    private Long id;

    private String domainId;

    /**
     * Persisted as a single string, separate from the non-column userGroupIds array below.
     */
    private String userGroupId;

    /**
     * 域名
     */
    @Excel(name = "域名")
    private String domainName;

    /**
     * 备案编号
     */
    private String filingNumber;

    /**
     * 消耗积分
     */
    private Long consumptionIntegral;

    /**
     * 域名类型：0：腾讯 1：阿里云
     */
    @Excel(name = "域名类型：0：腾讯 1：阿里云")
    private Integer type;

    /**
     * 微信拦截状态 0：正常 1：拦截
     */
    @Excel(name = "微信拦截状态 0：正常 1：拦截")
    private Integer wxstatus;

    /**
     * QQ拦截状态 0：正常 1：拦截
     */
    @Excel(name = "QQ拦截状态 0：正常 1：拦截")
    private Integer qqstatus;

    /**
     * 备案类型 0：已备案 1：未备案
     */
    @Excel(name = "备案类型 0：已备案 1：未备案")
    private Integer filingType;

    /**
     * Persisted column whose value range is not defined in this class.
     */
    private Integer examineStatus;

    /**
     * 状态
     */
    @Excel(name = "状态")
    private Integer status;

    /**
     * Persisted column with no value range defined in this class.
     */
    private Integer shared;

    /**
     * MyBatis-Plus asks the registered meta-object fill handler for this value on both insert and
     * update, so the value written can come from that handler rather than from the caller.
     */
    @TableField(fill = FieldFill.INSERT_UPDATE)
    private Integer tenantId;

    /**
     * Not a column: MyBatis-Plus leaves it out of generated SQL, so it is never saved or loaded
     * from the table; the same holds for the three fields below.
     */
    @TableField(exist = false)
    private String title;

    @TableField(exist = false)
    private String[] userGroupIds;

    /**
     * Declared as Object, so it can hold a value of any type.
     */
    @TableField(exist = false)
    private Object recordId;

    @TableField(exist = false)
    private String userType;

    /**
     * Prints in multi-line style and includes inherited audit fields, but omits userGroupId,
     * filingNumber, examineStatus, shared, title, userGroupIds and userType.
     */
    @Override
    public String toString() {
        return new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE)
                .append("id", getId())
                .append("domainId", getDomainId())
                .append("domainName", getDomainName())
                .append("consumptionIntegral", getConsumptionIntegral())
                .append("type", getType())
                .append("wxstatus", getWxstatus())
                .append("qqstatus", getQqstatus())
                .append("filingType", getFilingType())
                .append("status", getStatus())
                .append("createBy", getCreateBy())
                .append("createTime", getCreateTime())
                .append("updateBy", getUpdateBy())
                .append("updateTime", getUpdateTime())
                .append("deleted", getDeleted())
                .append("remark", getRemark())
                .append("tenantId", getTenantId())
                .append("recordId", getRecordId())
                .toString();
    }


    /**
     * Sets only this class's own fields; inherited BaseEntity fields keep their defaults. The
     * userGroupIds array is stored as the same reference passed in, not a copy.
     */
    public YDomainName(Long id, String domainId, String userGroupId, String domainName,
                       String filingNumber, Long consumptionIntegral, Integer type, Integer wxstatus, Integer qqstatus, Integer filingType, Integer examineStatus, Integer status, Integer shared, Integer tenantId, String title, String[] userGroupIds, Object recordId, String userType) {
        this.id = id;
        this.domainId = domainId;
        this.userGroupId = userGroupId;
        this.domainName = domainName;
        this.filingNumber = filingNumber;
        this.consumptionIntegral = consumptionIntegral;
        this.type = type;
        this.wxstatus = wxstatus;
        this.qqstatus = qqstatus;
        this.filingType = filingType;
        this.examineStatus = examineStatus;
        this.status = status;
        this.shared = shared;
        this.tenantId = tenantId;
        this.title = title;
        this.userGroupIds = userGroupIds;
        this.recordId = recordId;
        this.userType = userType;
    }

    /**
     * Declaring the other constructor stops Java from supplying a default one, so this keeps a
     * no-argument constructor available for frameworks that create empty instances and fill them
     * with setters.
     */
    public YDomainName() {
    }

    /**
     * Returns a fresh builder on each call, with every field null.
     */
    public static YDomainNameBuilder builder() {
        return new YDomainNameBuilder();
    }


    /**
     * Covers only this class's own fields; inherited audit fields such as remark or createBy must
     * be set through setters after build().
     */
    public static class YDomainNameBuilder {
        private Long id;
        private String domainId;
        private String userGroupId;
        private String domainName;
        private String filingNumber;
        private Long consumptionIntegral;
        private Integer type;
        private Integer wxstatus;
        private Integer qqstatus;
        private Integer filingType;
        private Integer examineStatus;
        private Integer status;
        private Integer shared;
        private Integer tenantId;
        private String title;
        private String[] userGroupIds;
        private Object recordId;
        private String userType;

        /**
         * Package-private, so code outside this package has to start from YDomainName.builder().
         */
        YDomainNameBuilder() {
        }

        /**
         * Each setter returns the same builder for chaining; calling one twice keeps the last
         * value, and any field never set stays null.
         */
        public YDomainNameBuilder id(Long id) {
            this.id = id;
            return this;
        }

        public YDomainNameBuilder domainId(String domainId) {
            this.domainId = domainId;
            return this;
        }

        public YDomainNameBuilder userGroupId(String userGroupId) {
            this.userGroupId = userGroupId;
            return this;
        }

        public YDomainNameBuilder domainName(String domainName) {
            this.domainName = domainName;
            return this;
        }

        public YDomainNameBuilder filingNumber(String filingNumber) {
            this.filingNumber = filingNumber;
            return this;
        }

        public YDomainNameBuilder consumptionIntegral(Long consumptionIntegral) {
            this.consumptionIntegral = consumptionIntegral;
            return this;
        }

        public YDomainNameBuilder type(Integer type) {
            this.type = type;
            return this;
        }

        public YDomainNameBuilder wxstatus(Integer wxstatus) {
            this.wxstatus = wxstatus;
            return this;
        }

        public YDomainNameBuilder qqstatus(Integer qqstatus) {
            this.qqstatus = qqstatus;
            return this;
        }

        public YDomainNameBuilder filingType(Integer filingType) {
            this.filingType = filingType;
            return this;
        }

        public YDomainNameBuilder examineStatus(Integer examineStatus) {
            this.examineStatus = examineStatus;
            return this;
        }

        public YDomainNameBuilder status(Integer status) {
            this.status = status;
            return this;
        }

        public YDomainNameBuilder shared(Integer shared) {
            this.shared = shared;
            return this;
        }

        public YDomainNameBuilder tenantId(Integer tenantId) {
            this.tenantId = tenantId;
            return this;
        }

        public YDomainNameBuilder title(String title) {
            this.title = title;
            return this;
        }

        public YDomainNameBuilder userGroupIds(String[] userGroupIds) {
            this.userGroupIds = userGroupIds;
            return this;
        }

        public YDomainNameBuilder recordId(Object recordId) {
            this.recordId = recordId;
            return this;
        }

        public YDomainNameBuilder userType(String userType) {
            this.userType = userType;
            return this;
        }

        /**
         * Arguments are passed by position, so they must follow the constructor's parameter order.
         * Many neighbours share a type; for example, swapping wxstatus and qqstatus would still
         * compile but store each in the other's field. Calling build() again produces a new entity
         * that shares the same userGroupIds array.
         */
        public YDomainName build() {
            return new YDomainName(id, domainId, userGroupId, domainName, filingNumber, consumptionIntegral
                    ,  type, wxstatus, qqstatus, filingType, examineStatus, status, shared, tenantId, title,
                    userGroupIds, recordId, userType);
        }

        /**
         * Arrays.deepToString prints the array's contents, so {"a","b"} shows as [a, b] and a null
         * array shows as null.
         */
        public String toString() {
            return "YDomainName.YDomainNameBuilder(id=" + this.id + ", domainId=" + this.domainId + ", userGroupId=" + this.userGroupId + ", domainName=" + this.domainName + ", filingNumber=" + this.filingNumber + ", consumptionIntegral=" + this.consumptionIntegral + ", type=" + this.type + ", wxstatus=" + this.wxstatus + ", qqstatus=" + this.qqstatus + ", filingType=" + this.filingType + ", examineStatus=" + this.examineStatus + ", status=" + this.status + ", shared=" + this.shared + ", tenantId=" + this.tenantId + ", title=" + this.title + ", userGroupIds=" + Arrays.deepToString(this.userGroupIds) + ", recordId=" + this.recordId + ", userType=" + this.userType + ")";
        }
    }
}
