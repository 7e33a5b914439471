/*
 * Adds the row id and data state to a price setting for query results; updateMpMpriceState finds
 * the row by this id and changes the state only from an expected old value.
 */
package cn.com.qj.bff.domain.mpr;

/**
 * 价格设置(查询结果)
 */
public class MpMpriceReDomain extends MpMpriceDomain {
    private Integer mpriceId;
    private Integer dataState;

    public Integer getMpriceId() {
        return mpriceId;
    }

    public void setMpriceId(Integer mpriceId) {
        this.mpriceId = mpriceId;
    }

    public Integer getDataState() {
        return dataState;
    }

    public void setDataState(Integer dataState) {
        this.dataState = dataState;
    }
}
