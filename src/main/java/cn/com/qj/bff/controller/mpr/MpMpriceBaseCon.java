/*
 * Spring MVC controller under /web/mpr/mpMpriceBase that exposes JSON endpoints to save and
 * page-query price settings in three scopes ("plat", "bus", "user"), switch a setting's state, and
 * batch-delete its user and goods scope rows. Most endpoints hand their work to helpers inherited
 * from MpMpriceComCon and pass a type string to pick the scope. saveMpMpriceByBusNew does its own
 * checks first: it parses the JSON, requires a fixed set of fields, and rejects the request if any
 * price setting in the same channel and tenant already has a matching goods-scope row marked "5".
 * Only then does it save through saveMpMpriceMainForCAndOCOP.
 */
package cn.com.qj.bff.controller.mpr;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.mpr.MpMpriceConfReDomain;
import cn.com.qj.bff.domain.mpr.MpMpriceDomain;
import cn.com.qj.bff.domain.mpr.MpMpriceReDomain;
import cn.com.qj.bff.service.mpr.MpMpriceService;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 价格设置基础服务接口
 */
@Controller
@RequestMapping(value = "/web/mpr/mpMpriceBase", name = "价格设置基础服务")
public class MpMpriceBaseCon extends MpMpriceComCon {
    /**
     * Prefix for the log keys written by this class; MpMpriceBaseConForOCOP uses the same value,
     * so log entries from both controllers look alike.
     */
    private static String CODE = "mpr.mpMpriceBase.con";
    @Autowired
    private MpMpriceService mpMpriceService;

    @Override
    protected String getContext() {

        // Context name returned to the inherited base class through this override.
        return "mpMprice";
    }


    /***
     * 平台
     */
    protected static String TYPE_PLAT="plat";
    /**
     * 运营
     */
    protected static String TYPE_BUS="bus";
    /**
     * 用户
     */
    protected static String TYPE_USER="user";

    /**
     * 增加(平台)
     *
     * @param mpMpriceDomain 价格设置信息(含范围（商品、用户）)
     */
    @RequestMapping(value = "saveMpMpriceByPlat.json", name = "增加价格设置(平台)")
    @ResponseBody
    public HtmlJsonReBean saveMpMpriceByPlat(HttpServletRequest request, String mpMpriceDomain) {
        // The platform type string makes the shared save helper treat the posted JSON as a
        // platform-scope setting; the bus and user endpoints differ only in this argument.
        return saveMpMpriceMain(request, mpMpriceDomain, TYPE_PLAT);
    }

    /**
     * 查询价格设置分页列表
     * 支持分页，排序
     */
    @RequestMapping(value = "queryMpMpricePageByPlat.json", name = "查询价格设置分页列表（平台）")
    @ResponseBody
    public SupQueryResult<MpMpriceReDomain> queryMpMpricePageByPlat(HttpServletRequest request) {
        return queryMpMpricePage(request, TYPE_PLAT);
    }


    /**
     * 增加(运营)
     *
     * @param mpMpriceDomain 价格设置信息(含范围（商品、用户）)
     */
    @RequestMapping(value = "saveMpMpriceByBus.json", name = "增加价格设置(运营)")
    @ResponseBody
    public HtmlJsonReBean saveMpMpriceByBus(HttpServletRequest request, String mpMpriceDomain) {
        return saveMpMpriceMain(request, mpMpriceDomain, TYPE_BUS);
    }
    /**
     * 增加(运营)->加校验逻辑
     *
     * @param mpMpriceDomain 价格设置信息(含范围（商品）)
     */
    @RequestMapping(value = "saveMpMpriceByBusNew.json", name = "增加价格设置(增加校验逻辑)")
    @ResponseBody
    public HtmlJsonReBean saveMpMpriceByBusNew(HttpServletRequest request, String mpMpriceDomain) {
        // Only null is rejected here; any other string, even an empty one, goes on to the JSON
        // binder.
        if (null == mpMpriceDomain) {
            logger.error(CODE + ".saveMpMpriceByBusNew.mpMpriceDomain", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The body is bound once, and this same object is later passed to the save helper, so the
        // fields checked below are the fields that get saved.
        MpMpriceDomain mpMpriceDomainPage = JsonUtil.buildNormalBinder().getJsonToObject(mpMpriceDomain, MpMpriceDomain.class);
        // Twelve fields are required. Text fields fail when blank, including whitespace only.
        // Version, weight and both dates fail only when null. Price uses Spring's isEmpty, which
        // fails on null or an empty string. Any single failure returns the one generic "required
        // parameter missing" error.
        if (StringUtils.isBlank(mpMpriceDomainPage.getChannelSort()) ||
                StringUtils.isBlank(mpMpriceDomainPage.getChannelType()) ||
                StringUtils.isBlank(mpMpriceDomainPage.getMpricePro()) ||
                null == mpMpriceDomainPage.getMpriceVer() ||
                null == mpMpriceDomainPage.getMpriceWeight() ||
                StringUtils.isBlank(mpMpriceDomainPage.getChannelCode()) ||
                StringUtils.isBlank(mpMpriceDomainPage.getChannelName()) ||
                null == mpMpriceDomainPage.getMpriceSydate() ||
                null == mpMpriceDomainPage.getMpriceEydate() ||
                StringUtils.isBlank(mpMpriceDomainPage.getMpriceName()) ||
                org.springframework.util.StringUtils.isEmpty(mpMpriceDomainPage.getMpricePrice()) ||
                StringUtils.isBlank(mpMpriceDomainPage.getMpriceOpcode())
        ) {
            logger.error(CODE + ".saveMpMpriceByBusNew.mpMpriceDomainPage", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "必传参数没有传");
        }
        // The tenant from the request limits both the channel lookup and the goods-scope lookup to
        // the caller's own data.
        String tenantCode = getTenantCode(request);
        Map<String, Object> map = new HashMap<>();
        map.put("channelCode", mpMpriceDomainPage.getChannelCode());
        map.put("tenantCode", tenantCode);
        // Finds the price settings that already exist for this channel code in the tenant; a null
        // result or an empty list skips the duplicate check and goes straight to saving.
        SupQueryResult<MpMpriceReDomain> mpMpriceReDomainSupQueryResult = mpMpriceService.queryMpMpricePage(map);
        if (null != mpMpriceReDomainSupQueryResult && ListUtil.isNotEmpty(mpMpriceReDomainSupQueryResult.getList())) {
            // Each existing setting's code is used to look for a goods-scope row with type skuNo,
            // term "=", value equal to the posted mpriceOpcode, and description "5". The first hit
            // stops the save. Example: if the channel has settings A and B and only B has such a
            // row, A is checked, nothing is found, then B's hit returns the error.
            for (MpMpriceReDomain mpMpriceReDomain : mpMpriceReDomainSupQueryResult.getList()) {
                String mpriceCode = mpMpriceReDomain.getMpriceCode();
                Map<String, Object> mapMpmriceConf = new HashMap<>();
                mapMpmriceConf.put("mpriceCode", mpriceCode);
                mapMpmriceConf.put("mpriceConfType", "skuNo");
                mapMpmriceConf.put("mpriceConfTerm", "=");
                mapMpmriceConf.put("mpriceConfValue", mpMpriceDomainPage.getMpriceOpcode());
                mapMpmriceConf.put("tenantCode", tenantCode);
                mapMpmriceConf.put("mpriceConfDes", "5");
                SupQueryResult<MpMpriceConfReDomain> mpMpriceConfReDomainSupQueryResult = mpMpriceService.queryMpMpriceConfPage(mapMpmriceConf);
                if (null != mpMpriceConfReDomainSupQueryResult && ListUtil.isNotEmpty(mpMpriceConfReDomainSupQueryResult.getList())) {
                    logger.error(CODE + ".saveMpMpriceByBusNew.mpMpriceConfReDomainSupQueryResult", "该渠道下该商品已经设置了价格");
                    //代表数据库中已经有这条数据了
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "该渠道下该商品已经设置了价格!");
                }
            }
        }
        // The save runs with the bus type and the object already parsed, so the body is not bound
        // a second time.
        return saveMpMpriceMainForCAndOCOP(request, mpMpriceDomainPage, TYPE_BUS);
    }

    /**
     * 查询价格设置分页列表
     * 支持分页，排序
     */
    @RequestMapping(value = "queryMpMpricePageByBus.json", name = "查询价格设置分页列表（运营）")
    @ResponseBody
    public SupQueryResult<MpMpriceReDomain> queryMpMpricePageByBus(HttpServletRequest request) {
        return queryMpMpricePage(request, TYPE_BUS);
    }


    /**
     * 增加(用户)
     *
     * @param mpMpriceDomain 价格设置信息(含范围（商品、用户）)
     */
    @RequestMapping(value = "saveMpMpriceByUser.json", name = "增加价格设置(用户)")
    @ResponseBody
    public HtmlJsonReBean saveMpMpriceByUser(HttpServletRequest request, String mpMpriceDomain) {
        return saveMpMpriceMain(request, mpMpriceDomain, TYPE_USER);
    }

    /**
     * 查询价格设置分页列表
     * 支持分页，排序
     */
    @RequestMapping(value = "queryMpMpricePageByUser.json", name = "查询价格设置分页列表（用户）")
    @ResponseBody
    public SupQueryResult<MpMpriceReDomain> queryMpMpricePageByUser(HttpServletRequest request) {
        return queryMpMpricePage(request, TYPE_USER);
    }


    /**
     * 启动价格设置
     *
     * @param mpMpriceId 主键ID
     */
    @RequestMapping(value = "openMpMpriceState.json", name = "启动价格设置")
    @ResponseBody
    public HtmlJsonReBean openMpMpriceState(String mpMpriceId) {
        // Passes 1 and 0 to the inherited state update; the stop endpoint passes -1 and 2 instead.
        return updateMpMpriceState(mpMpriceId, 1, 0);
    }

    /**
     * 关闭价格设置
     *
     * @param mpMpriceId 主键ID
     */
    @RequestMapping(value = "stoppeMpMpriceState.json", name = "关闭价格设置")
    @ResponseBody
    public HtmlJsonReBean stoppeMpMpriceState(String mpMpriceId) {
        return updateMpMpriceState(mpMpriceId, -1, 2);
    }


    /**
     * 批量删除价格设置用户范围
     *
     * @param mpMpriceMemIds 主键ID
     */
    @RequestMapping(value = "deleteMpMpriceMemByIds.json", name = "批量删除价格设置用户范围")
    @ResponseBody
    public HtmlJsonReBean deleteMpMpriceMemByIds(String mpMpriceMemIds) {
        // A null or blank id string is rejected with the message "null" before the ids are split
        // into a list by the inherited getMpriceIdList.
        if (StringUtils.isBlank(mpMpriceMemIds)) {
            logger.error(CODE+".deleteMpMpriceMemByIds", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return mpMpriceService.deleteMpMpriceMemByIds(getMpriceIdList(mpMpriceMemIds));
    }

    /**
     * 批量删除价格设置商品范围
     *
     * @param mpMpriceConfIds 主键ID
     */
    @RequestMapping(value = "deleteMpMpriceConfByIds.json", name = "批量删除价格设置商品范围")
    @ResponseBody
    public HtmlJsonReBean deleteMpMpriceConfByIds(String mpMpriceConfIds) {
        if (StringUtils.isBlank(mpMpriceConfIds)) {
            logger.error(CODE+".deleteMpMpriceConfByIds", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Uses the same id-list helper as the user-scope delete, but the service removes
        // goods-scope rows instead.
        return mpMpriceService.deleteMpMpriceConfByIds(getMpriceIdList(mpMpriceConfIds));
    }
}
