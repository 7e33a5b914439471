/*
 * Holds the signed-in user's codes, company name and tenant as a Serializable bean. It is kept in
 * the HTTP session under SpringmvcController.USER_SESSION, and the base controller reads its
 * tenant code for query maps and compares its user code with the tenant member code.
 */
package cn.com.qj.bff.core.auth;

import java.io.Serializable;

/**
 * 登录用户信息
 */
public class UserSession implements Serializable {
    /**
     * Compared with tenantMemberCode by checkMemquaPlat; equal values mark the user as the
     * platform.
     */
    private String userPcode;
    private String merberCompname;
    private String userinfoParentCode;
    private String userinfoParentName;
    /**
     * Copied by assemMapParam into every query map, replacing any request value.
     */
    private String tenantCode;
    /** 租户平台的会员代码 */
    private String tenantMemberCode;

    public String getUserPcode() {
        return userPcode;
    }

    public void setUserPcode(String userPcode) {
        this.userPcode = userPcode;
    }

    public String getMerberCompname() {
        return merberCompname;
    }

    public void setMerberCompname(String merberCompname) {
        this.merberCompname = merberCompname;
    }

    public String getUserinfoParentCode() {
        return userinfoParentCode;
    }

    public void setUserinfoParentCode(String userinfoParentCode) {
        this.userinfoParentCode = userinfoParentCode;
    }

    public String getUserinfoParentName() {
        return userinfoParentName;
    }

    public void setUserinfoParentName(String userinfoParentName) {
        this.userinfoParentName = userinfoParentName;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public String getTenantMemberCode() {
        return tenantMemberCode;
    }

    public void setTenantMemberCode(String tenantMemberCode) {
        this.tenantMemberCode = tenantMemberCode;
    }
}
