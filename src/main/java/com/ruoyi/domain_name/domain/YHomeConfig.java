/*
 * Holds one tenant's editable home-page texts: a title and content pair for each of five modules,
 * plus per-box title and content pairs, with six boxes under module two and two each under modules
 * three and four. Lombok's @Data, @Builder and the two constructor annotations generate the
 * accessors, builder and constructors. The MyBatis-Plus annotations let the database assign the id
 * and mark the tenant id for automatic fill. The hand-written toString is the one piece of logic,
 * and it also prints the audit fields inherited from BaseEntity.
 */
package com.ruoyi.domain_name.domain;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.ruoyi.common.annotation.Excel;
import com.ruoyi.common.core.domain.BaseEntity;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * 域名首页配置对象
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class YHomeConfig extends BaseEntity {
    /**
     * Pinned explicitly so that, when the class is serialized, the runtime does not derive a
     * version from the class shape; adding or removing fields leaves this value unchanged.
     */
    private static final long serialVersionUID = 1L;

    /** 主键 */
    @TableId(type = IdType.AUTO)
    private Long id;

    /** 模块一标题 */
    @Excel(name = "模块一标题")
    private String moduleOneTitle;

    /** 模块一内容 */
    @Excel(name = "模块一内容")
    private String moduleOneContent;

    /** 模块二标题 */
    @Excel(name = "模块二标题")
    private String moduleTwoTitle;

    /** 模块二内容 */
    @Excel(name = "模块二内容")
    private String moduleTwoContent;

    /** 模块二盒子一标题 */
    @Excel(name = "模块二盒子一标题")
    private String moduleTwoBoxOneTitle;

    /** 模块二盒子一内容 */
    @Excel(name = "模块二盒子一内容")
    private String moduleTwoBoxOneContent;

    /** 模块二盒子二标题 */
    @Excel(name = "模块二盒子二标题")
    private String moduleTwoBoxTwoTitle;

    /** 模块二盒子二内容 */
    @Excel(name = "模块二盒子二内容")
    private String moduleTwoBoxTwoContent;

    /** 模块二盒子三标题 */
    @Excel(name = "模块二盒子三标题")
    private String moduleTwoBoxThreeTitle;

    /** 模块二盒子三内容 */
    @Excel(name = "模块二盒子三内容")
    private String moduleTwoBoxThreeContent;

    /** 模块二盒子四标题 */
    @Excel(name = "模块二盒子四标题")
    private String moduleTwoBoxFourTitle;

    /** 模块二盒子四内容 */
    @Excel(name = "模块二盒子四内容")
    private String moduleTwoBoxFourContent;

    /** 模块二盒子五标题 */
    @Excel(name = "模块二盒子五标题")
    private String moduleTwoBoxFiveTitle;

    /** 模块二盒子五内容 */
    @Excel(name = "模块二盒子五内容")
    private String moduleTwoBoxFiveContent;

    /** 模块二盒子六标题 */
    @Excel(name = "模块二盒子六标题")
    private String moduleTwoBoxSixTitle;

    /** 模块二盒子六内容 */
    @Excel(name = "模块二盒子六内容")
    private String moduleTwoBoxSixContent;

    /** 模块三标题 */
    @Excel(name = "模块三标题")
    private String moduleThreeTitle;

    /** 模块三内容 */
    @Excel(name = "模块三内容")
    private String moduleThreeContent;

    /** 模块三盒子一标题 */
    @Excel(name = "模块三盒子一标题")
    private String moduleThreeBoxOneTitle;

    /** 模块三盒子一内容 */
    @Excel(name = "模块三盒子一内容")
    private String moduleThreeBoxOneContent;

    /** 模块三盒子二标题 */
    @Excel(name = "模块三盒子二标题")
    private String moduleThreeBoxTwoTitle;

    /** 模块三盒子二内容 */
    @Excel(name = "模块三盒子二内容")
    private String moduleThreeBoxTwoContent;

    /** 模块四标题 */
    @Excel(name = "模块四标题")
    private String moduleFourTitle;

    /** 模块四内容 */
    @Excel(name = "模块四内容")
    private String moduleFourContent;

    /** 模块四盒子一标题 */
    @Excel(name = "模块四盒子一标题")
    private String moduleFourBoxOneTitle;

    /** 模块四盒子一内容 */
    @Excel(name = "模块四盒子一内容")
    private String moduleFourBoxOneContent;

    /** 模块四盒子二标题 */
    @Excel(name = "模块四盒子二标题")
    private String moduleFourBoxTwoTitle;

    /** 模块四盒子二内容 */
    @Excel(name = "模块四盒子二内容")
    private String moduleFourBoxTwoContent;

    /** 模块五标题 */
    @Excel(name = "模块五标题")
    private String moduleFiveTitle;

    /** 模块五内容 */
    @Excel(name = "模块五内容")
    private String moduleFiveContent;

    /** 租户id */
    @Excel(name = "租户id")
    @TableField(fill = FieldFill.INSERT_UPDATE)
    private Integer tenantId;

    @Override
    public String toString() {
        // MULTI_LINE_STYLE prints the class name and identity hash code, then each name=value pair
        // on its own line. Null values print as <null>, so an unsaved builder object with only
        // moduleOneTitle set shows id=<null> and every other field as <null>.
        return new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE)
            .append("id", getId())
            .append("moduleOneTitle", getModuleOneTitle())
            .append("moduleOneContent", getModuleOneContent())
            .append("moduleTwoTitle", getModuleTwoTitle())
            .append("moduleTwoContent", getModuleTwoContent())
            .append("moduleTwoBoxOneTitle", getModuleTwoBoxOneTitle())
            .append("moduleTwoBoxOneContent", getModuleTwoBoxOneContent())
            .append("moduleTwoBoxTwoTitle", getModuleTwoBoxTwoTitle())
            .append("moduleTwoBoxTwoContent", getModuleTwoBoxTwoContent())
            .append("moduleTwoBoxThreeTitle", getModuleTwoBoxThreeTitle())
            .append("moduleTwoBoxThreeContent", getModuleTwoBoxThreeContent())
            .append("moduleTwoBoxFourTitle", getModuleTwoBoxFourTitle())
            .append("moduleTwoBoxFourContent", getModuleTwoBoxFourContent())
            .append("moduleTwoBoxFiveTitle", getModuleTwoBoxFiveTitle())
            .append("moduleTwoBoxFiveContent", getModuleTwoBoxFiveContent())
            .append("moduleTwoBoxSixTitle", getModuleTwoBoxSixTitle())
            .append("moduleTwoBoxSixContent", getModuleTwoBoxSixContent())
            .append("moduleThreeTitle", getModuleThreeTitle())
            .append("moduleThreeContent", getModuleThreeContent())
            .append("moduleThreeBoxOneTitle", getModuleThreeBoxOneTitle())
            .append("moduleThreeBoxOneContent", getModuleThreeBoxOneContent())
            .append("moduleThreeBoxTwoTitle", getModuleThreeBoxTwoTitle())
            .append("moduleThreeBoxTwoContent", getModuleThreeBoxTwoContent())
            .append("moduleFourTitle", getModuleFourTitle())
            .append("moduleFourContent", getModuleFourContent())
            .append("moduleFourBoxOneTitle", getModuleFourBoxOneTitle())
            .append("moduleFourBoxOneContent", getModuleFourBoxOneContent())
            .append("moduleFourBoxTwoTitle", getModuleFourBoxTwoTitle())
            .append("moduleFourBoxTwoContent", getModuleFourBoxTwoContent())
            .append("moduleFiveTitle", getModuleFiveTitle())
            .append("moduleFiveContent", getModuleFiveContent())
            .append("createBy", getCreateBy())
            .append("createTime", getCreateTime())
            .append("updateBy", getUpdateBy())
            .append("updateTime", getUpdateTime())
            .append("deleted", getDeleted())
            .append("remark", getRemark())
            .append("tenantId", getTenantId())
            .toString();
    }
}
