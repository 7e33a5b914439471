/*
 * Carries one goods-scope row of a price setting, stored in table mp_mprice_conf by the price
 * service. The service maps each camel-case property to a snake-case column, so mpriceConfId
 * becomes mprice_conf_id.
 */
package cn.com.qj.bff.domain.mpr;

/**
 * 价格设置商品范围
 */
public class MpMpriceConfDomain {
    /**
     * Left null on save, so the insert omits this column and the database supplies the value;
     * queries order a price's goods scopes by it.
     */
    private Integer mpriceConfId;
    /**
     * saveMpMprice overwrites this and tenantCode with the parent's values, so values a client
     * sends for them are dropped.
     */
    private String mpriceCode;
    private String mpriceConfType;
    private String mpriceConfTerm;
    private String mpriceConfValue;
    private String mpriceConfDes;
    private String tenantCode;

    public Integer getMpriceConfId() {
        return mpriceConfId;
    }

    public void setMpriceConfId(Integer mpriceConfId) {
        this.mpriceConfId = mpriceConfId;
    }

    public String getMpriceCode() {
        return mpriceCode;
    }

    public void setMpriceCode(String mpriceCode) {
        this.mpriceCode = mpriceCode;
    }

    public String getMpriceConfType() {
        return mpriceConfType;
    }

    public void setMpriceConfType(String mpriceConfType) {
        this.mpriceConfType = mpriceConfType;
    }

    public String getMpriceConfTerm() {
        return mpriceConfTerm;
    }

    public void setMpriceConfTerm(String mpriceConfTerm) {
        this.mpriceConfTerm = mpriceConfTerm;
    }

    public String getMpriceConfValue() {
        return mpriceConfValue;
    }

    public void setMpriceConfValue(String mpriceConfValue) {
        this.mpriceConfValue = mpriceConfValue;
    }

    public String getMpriceConfDes() {
        return mpriceConfDes;
    }

    public void setMpriceConfDes(String mpriceConfDes) {
        this.mpriceConfDes = mpriceConfDes;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }
}
