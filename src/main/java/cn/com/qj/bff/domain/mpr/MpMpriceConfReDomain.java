package cn.com.qj.bff.domain.mpr;

/**
 * 价格设置商品范围(查询结果)
 */
public class MpMpriceConfReDomain extends MpMpriceConfDomain {
}
