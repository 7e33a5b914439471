/*
 * Stores and reads price settings and their goods and member scopes through JdbcTemplate, building
 * SQL by reflection. simpleProperties lists a class's writable properties of simple type, and
 * column maps each name to a snake_case column. insert writes the non-null ones; queryPage turns
 * matching map entries into where clauses for one count query and one page query. saveMpMprice
 * generates the shared mpriceCode before inserting the parent, so each child can carry it, all in
 * one transaction.
 */
package cn.com.qj.bff.service.mpr;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.mpr.MpMpriceConfDomain;
import cn.com.qj.bff.domain.mpr.MpMpriceConfReDomain;
import cn.com.qj.bff.domain.mpr.MpMpriceDomain;
import cn.com.qj.bff.domain.mpr.MpMpriceMemDomain;
import cn.com.qj.bff.domain.mpr.MpMpriceReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 价格设置服务
 */
@Service
public class MpMpriceService {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    /**
     * 新增价格设置及其商品范围、用户范围，返回价格设置代码
     */
    @Transactional
    public HtmlJsonReBean saveMpMprice(MpMpriceDomain mpMpriceDomain) {
        // A random UUID with its four hyphens removed gives a 32-character hex code, known before
        // any child row is written.
        String mpriceCode = UUID.randomUUID().toString().replace("-", "");
        mpMpriceDomain.setMpriceCode(mpriceCode);
        // The parent goes in first; JdbcTemplate throws unchecked DataAccessException, so a
        // failure in any later child insert rolls back the whole save under @Transactional.
        insert("mp_mprice", mpMpriceDomain);
        // A null child list is skipped and an empty one inserts nothing.
        if (null != mpMpriceDomain.getMpMpriceConfDomainList()) {
            for (MpMpriceConfDomain mpMpriceConfDomain : mpMpriceDomain.getMpMpriceConfDomainList()) {
                mpMpriceConfDomain.setMpriceCode(mpriceCode);
                mpMpriceConfDomain.setTenantCode(mpMpriceDomain.getTenantCode());
                insert("mp_mprice_conf", mpMpriceConfDomain);
            }
        }
        if (null != mpMpriceDomain.getMpMpriceMemDomainList()) {
            for (MpMpriceMemDomain mpMpriceMemDomain : mpMpriceDomain.getMpMpriceMemDomainList()) {
                mpMpriceMemDomain.setMpriceCode(mpriceCode);
                mpMpriceMemDomain.setTenantCode(mpMpriceDomain.getTenantCode());
                insert("mp_mprice_mem", mpMpriceMemDomain);
            }
        }
        return new HtmlJsonReBean(mpriceCode);
    }

    /**
     * 查询价格设置分页列表，每条带其商品范围和用户范围
     */
    public SupQueryResult<MpMpriceReDomain> queryMpMpricePage(Map<String, Object> map) {
        // Results are MpMpriceReDomain, so mpriceId and dataState are filterable along with the
        // inherited columns.
        SupQueryResult<MpMpriceReDomain> result = queryPage("mp_mprice", "mprice_id", MpMpriceReDomain.class, map);
        // Each row on the page costs two more queries, one per scope table; with rows=10 that is
        // 20 lookups.
        for (MpMpriceReDomain mpMpriceReDomain : result.getList()) {
            mpMpriceReDomain.setMpMpriceConfDomainList(jdbcTemplate.query(
                    "select * from mp_mprice_conf where mprice_code = ? order by mprice_conf_id",
                    new BeanPropertyRowMapper<>(MpMpriceConfDomain.class), mpMpriceReDomain.getMpriceCode()));
            mpMpriceReDomain.setMpMpriceMemDomainList(jdbcTemplate.query(
                    "select * from mp_mprice_mem where mprice_code = ? order by mprice_mem_id",
                    new BeanPropertyRowMapper<>(MpMpriceMemDomain.class), mpMpriceReDomain.getMpriceCode()));
        }
        return result;
    }

    public SupQueryResult<MpMpriceConfReDomain> queryMpMpriceConfPage(Map<String, Object> map) {
        // Filters and pages goods scopes by the same rules, with nothing attached to each row.
        return queryPage("mp_mprice_conf", "mprice_conf_id", MpMpriceConfReDomain.class, map);
    }

    /**
     * 状态为oldDataState时改为dataState
     */
    public HtmlJsonReBean updateMpMpriceState(Integer mpriceId, Integer dataState, Integer oldDataState,
            Map<String, Object> map) {
        // Matching on the old state makes this a compare-and-set: moving state 0 to 1 twice
        // succeeds once, because the second call finds no row still at 0.
        int count = jdbcTemplate.update("update mp_mprice set data_state = ? where mprice_id = ? and data_state = ?",
                dataState, mpriceId, oldDataState);
        // Zero rows covers both an unknown id and a row whose state differs from oldDataState.
        if (0 == count) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "价格设置不存在或状态不符");
        }
        return new HtmlJsonReBean();
    }

    public HtmlJsonReBean deleteMpMpriceMemByIds(List<Integer> ids) {
        return deleteByIds("mp_mprice_mem", "mprice_mem_id", ids);
    }

    public HtmlJsonReBean deleteMpMpriceConfByIds(List<Integer> ids) {
        return deleteByIds("mp_mprice_conf", "mprice_conf_id", ids);
    }

    private HtmlJsonReBean deleteByIds(String table, String idColumn, List<Integer> ids) {
        // One delete per id; an id that matches no row deletes nothing and still yields success.
        for (Integer id : ids) {
            jdbcTemplate.update("delete from " + table + " where " + idColumn + " = ?", id);
        }
        return new HtmlJsonReBean();
    }

    /**
     * 条件为领域类的简单属性：精确匹配；fuzzy时以Name结尾的模糊匹配；order时新的在前；给出rows时按page分页
     */
    private <T> SupQueryResult<T> queryPage(String table, String idColumn, Class<T> clazz, Map<String, Object> map) {
        // String.valueOf makes both Boolean true and the string "true" count; an absent key gives
        // "null" and so false.
        boolean fuzzy = "true".equals(String.valueOf(map.get("fuzzy")));
        // The always-true condition lets every filter begin with and.
        StringBuilder where = new StringBuilder(" where 1 = 1");
        List<Object> args = new ArrayList<>();
        // Only map keys equal to a simple property name become filters; page, rows, fuzzy and
        // order are read separately.
        for (String property : simpleProperties(clazz)) {
            Object value = map.get(property);
            // Null and empty-string values add no condition, so a blank form field does not
            // restrict the list.
            if (null == value || "".equals(value)) {
                continue;
            }
            // With mpriceName=apple and fuzzy=true this adds mprice_name like ? with %apple%;
            // without fuzzy the column must equal apple.
            if (fuzzy && property.endsWith("Name")) {
                where.append(" and ").append(column(property)).append(" like ?");
                args.add("%" + value + "%");
            } else {
                where.append(" and ").append(column(property)).append(" = ?");
                args.add(value);
            }
        }
        SupQueryResult<T> result = new SupQueryResult<>();
        // The count runs with only the filter arguments, before paging arguments are added, so
        // total counts every match, not just this page.
        result.setTotal(jdbcTemplate.queryForObject("select count(*) from " + table + where, Long.class, args.toArray()));
        String sql = "select * from " + table + where + " order by " + idColumn
                + ("true".equals(String.valueOf(map.get("order"))) ? " desc" : "");
        // Without rows the whole match set is returned; page then plays no part and defaults to 1
        // when rows is given alone.
        if (null != map.get("rows")) {
            int rows = Integer.parseInt(String.valueOf(map.get("rows")));
            int page = null == map.get("page") ? 1 : Integer.parseInt(String.valueOf(map.get("page")));
            sql += " limit ? offset ?";
            args.add(rows);
            // Offset is (page - 1) * rows: page 2 with rows 1 skips one row and returns the
            // second. A non-numeric rows or page makes Integer.parseInt throw
            // NumberFormatException.
            args.add((page - 1) * rows);
        }
        result.setList(jdbcTemplate.query(sql, new BeanPropertyRowMapper<>(clazz), args.toArray()));
        return result;
    }

    private void insert(String table, Object domain) {
        BeanWrapper bean = new BeanWrapperImpl(domain);
        List<String> columns = new ArrayList<>();
        List<Object> values = new ArrayList<>();
        for (String property : simpleProperties(domain.getClass())) {
            Object value = bean.getPropertyValue(property);
            // Null properties are left out, so those columns take their database defaults, such as
            // a generated id.
            if (null != value) {
                columns.add(column(property));
                values.add(value);
            }
        }
        // Columns and placeholders come out in the same order; with only mpriceName and tenantCode
        // set this gives insert into mp_mprice (mprice_name, tenant_code) values (?, ?).
        jdbcTemplate.update("insert into " + table + " (" + String.join(", ", columns) + ") values ("
                + String.join(", ", Collections.nCopies(columns.size(), "?")) + ")", values.toArray());
    }

    private static List<String> simpleProperties(Class<?> clazz) {
        List<String> properties = new ArrayList<>();
        for (PropertyDescriptor descriptor : BeanUtils.getPropertyDescriptors(clazz)) {
            // A write method is required, which drops the read-only class property.
            // isSimpleValueType accepts primitives and their wrappers, CharSequence, Number, Date,
            // enums and similar types, but not List, so the child lists never become columns.
            if (null != descriptor.getWriteMethod() && BeanUtils.isSimpleValueType(descriptor.getPropertyType())) {
                properties.add(descriptor.getName());
            }
        }
        return properties;
    }

    private static String column(String property) {
        // Puts an underscore before each capital letter and lowercases the result: mpriceConfId
        // becomes mprice_conf_id.
        return property.replaceAll("([A-Z])", "_$1").toLowerCase();
    }
}
