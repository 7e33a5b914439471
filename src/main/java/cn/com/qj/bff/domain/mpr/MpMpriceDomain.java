/*
 * Carries a price setting as it is sent for saving: its own columns plus two child lists, goods
 * scopes and member scopes. The price service generates mpriceCode and inserts every non-null
 * simple property into mp_mprice. It then copies the code and tenantCode into each child before
 * inserting that child. The two lists are not simple value types, so the column mapping skips them
 * and they are handled separately.
 */
package cn.com.qj.bff.domain.mpr;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 价格设置
 */
public class MpMpriceDomain {
    /**
     * Set by saveMpMprice to a 32-character UUID without hyphens, replacing any value sent; the
     * child rows are linked by it.
     */
    private String mpriceCode;
    /**
     * Ends in Name, so with fuzzy=true queryPage matches it with like %value% rather than
     * equality; channelName and memberName are treated the same way.
     */
    private String mpriceName;
    private String mpriceType;
    private String mpricePro;
    /**
     * Integer wrappers let an absent value stay null and be left out of the insert.
     */
    private Integer mpriceVer;
    private Integer mpriceWeight;
    /**
     * BigDecimal keeps the price exact and counts as a Number, so it is inserted and filterable
     * like the strings.
     */
    private BigDecimal mpricePrice;
    private String mpriceOpcode;
    /**
     * Date fields are simple value types too; the tests send them as date-only strings.
     */
    private Date mpriceSydate;
    private Date mpriceEydate;
    private String channelCode;
    private String channelName;
    private String channelSort;
    private String channelType;
    private String memberCode;
    private String memberName;
    /**
     * When a query map holds a non-empty value for it, queryPage matches it exactly, adding
     * tenant_code = ? to the where clause.
     */
    private String tenantCode;
    /**
     * Not a simple value type, so insert and queryPage ignore it; saveMpMprice inserts its items
     * one by one and queryMpMpricePage refills it with its own query per price.
     */
    private List<MpMpriceConfDomain> mpMpriceConfDomainList;
    private List<MpMpriceMemDomain> mpMpriceMemDomainList;

    public String getMpriceCode() {
        return mpriceCode;
    }

    public void setMpriceCode(String mpriceCode) {
        this.mpriceCode = mpriceCode;
    }

    public String getMpriceName() {
        return mpriceName;
    }

    public void setMpriceName(String mpriceName) {
        this.mpriceName = mpriceName;
    }

    public String getMpriceType() {
        return mpriceType;
    }

    public void setMpriceType(String mpriceType) {
        this.mpriceType = mpriceType;
    }

    public String getMpricePro() {
        return mpricePro;
    }

    public void setMpricePro(String mpricePro) {
        this.mpricePro = mpricePro;
    }

    public Integer getMpriceVer() {
        return mpriceVer;
    }

    public void setMpriceVer(Integer mpriceVer) {
        this.mpriceVer = mpriceVer;
    }

    public Integer getMpriceWeight() {
        return mpriceWeight;
    }

    public void setMpriceWeight(Integer mpriceWeight) {
        this.mpriceWeight = mpriceWeight;
    }

    public BigDecimal getMpricePrice() {
        return mpricePrice;
    }

    public void setMpricePrice(BigDecimal mpricePrice) {
        this.mpricePrice = mpricePrice;
    }

    public String getMpriceOpcode() {
        return mpriceOpcode;
    }

    public void setMpriceOpcode(String mpriceOpcode) {
        this.mpriceOpcode = mpriceOpcode;
    }

    public Date getMpriceSydate() {
        return mpriceSydate;
    }

    public void setMpriceSydate(Date mpriceSydate) {
        this.mpriceSydate = mpriceSydate;
    }

    public Date getMpriceEydate() {
        return mpriceEydate;
    }

    public void setMpriceEydate(Date mpriceEydate) {
        this.mpriceEydate = mpriceEydate;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelSort() {
        return channelSort;
    }

    public void setChannelSort(String channelSort) {
        this.channelSort = channelSort;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public List<MpMpriceConfDomain> getMpMpriceConfDomainList() {
        return mpMpriceConfDomainList;
    }

    public void setMpMpriceConfDomainList(List<MpMpriceConfDomain> mpMpriceConfDomainList) {
        this.mpMpriceConfDomainList = mpMpriceConfDomainList;
    }

    public List<MpMpriceMemDomain> getMpMpriceMemDomainList() {
        return mpMpriceMemDomainList;
    }

    public void setMpMpriceMemDomainList(List<MpMpriceMemDomain> mpMpriceMemDomainList) {
        this.mpMpriceMemDomainList = mpMpriceMemDomainList;
    }
}
