/*
 * Drives the price-setting web endpoints end to end through MockMvc against an in-memory H2
 * database. Before each test the three tables are emptied and a session is signed in through the
 * login endpoint. That endpoint stores a UserSession with tenant T1, user code U1, tenant member
 * code P0 and company name Shop. Helpers post a single parameter, save a price and return its
 * generated code, and read generated row ids directly with JdbcTemplate.
 */
package cn.com.qj.bff.controller.mpr;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.empty;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.jayway.jsonpath.JsonPath;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

/**
 * Points the datasource at an in-memory H2 database named mpr.
 */
@SpringBootTest(properties = "spring.datasource.url=jdbc:h2:mem:mpr")
@AutoConfigureMockMvc
class MpMpriceConTest {
    private static final String BASE = "/web/mpr/mpMpriceBase/";
    private static final String OCOP = "/web/mpr/mpMpriceBaseForOCOP/";
    /**
     * The format takes two arguments: the first becomes mpriceOpcode and, through %1$s, the
     * goods-scope value, and the second becomes the member-scope type. For example,
     * format(CHANNEL_PRICE, "SKU1", "userCode") yields mpriceOpcode SKU1, mpriceMemType userCode
     * and mpriceConfValue SKU1.
     */
    private static final String CHANNEL_PRICE = "{\"channelSort\":\"1\",\"channelType\":\"c\",\"mpricePro\":\"p\","
            + "\"mpriceVer\":1,\"mpriceWeight\":1,\"channelCode\":\"CH1\",\"channelName\":\"Ch\","
            + "\"mpriceSydate\":\"2026-12-01\",\"mpriceEydate\":\"2027-01-01\",\"mpriceName\":\"n\",\"mpricePrice\":5,"
            + "\"mpriceOpcode\":\"%s\",\"mpMpriceMemDomainList\":[{\"mpriceMemType\":\"%s\",\"mpriceMemValue\":\"v\"}],"
            + "\"mpMpriceConfDomainList\":[{\"mpriceConfType\":\"skuNo\",\"mpriceConfTerm\":\"=\",\"mpriceConfValue\":\"%1$s\"}]}";

    @Autowired
    private MockMvc mvc;
    @Autowired
    private JdbcTemplate jdbcTemplate;
    private MockHttpSession session;

    @BeforeEach
    void signIn() throws Exception {
        // Emptied before each test because the cached Spring context, and so the database, is
        // shared by all tests in the class.
        jdbcTemplate.update("delete from mp_mprice");
        jdbcTemplate.update("delete from mp_mprice_conf");
        jdbcTemplate.update("delete from mp_mprice_mem");
        // Every test starts signed in with parent code B1.
        session = signIn("B1");
    }

    private MockHttpSession signIn(String parentCode) throws Exception {
        MockHttpSession signedIn = new MockHttpSession();
        // Parameters bind onto UserSession properties by name; the login response is not checked.
        mvc.perform(post("/web/stub/login.json").session(signedIn).param("userPcode", "U1")
                .param("merberCompname", "Shop").param("userinfoParentCode", parentCode)
                .param("tenantCode", "T1").param("tenantMemberCode", "P0"));
        return signedIn;
    }

    private ResultActions call(String url, String... params) throws Exception {
        // Sends only the first name and value; callers pass x with an empty string when they want
        // no filter, since x names no property.
        return mvc.perform(post(url).session(session).param(params[0], params[1]));
    }

    private String save(String url, String json) throws Exception {
        // Fails unless success is true, then returns dataObj, the generated mprice code.
        return JsonPath.read(call(url, "mpMpriceDomain", json).andExpect(jsonPath("$.success").value(true))
                .andReturn().getResponse().getContentAsString(), "$.dataObj");
    }

    private Integer idOf(String column, String table, String mpriceCode) {
        // queryForObject expects exactly one row and throws if there are none or several.
        return jdbcTemplate.queryForObject("select " + column + " from " + table + " where mprice_code = ?",
                Integer.class, mpriceCode);
    }

    @Test
    void saveSetsTheMemberOfEachTypeAndListsOnlyItsOwn() throws Exception {
        // One price is saved by each caller kind: platform, business and user.
        save(BASE + "saveMpMpriceByPlat.json", "{\"mpriceName\":\"plat\"}");
        save(BASE + "saveMpMpriceByBus.json", "{\"mpriceName\":\"bus\"}");
        save(BASE + "saveMpMpriceByUser.json", "{\"mpriceName\":\"user\"}");
        // The tenantCode other is overridden by the session's tenant; the platform list must hold
        // exactly one row, with member code P0 and name plat.
        call(BASE + "queryMpMpricePageByPlat.json", "tenantCode", "other")
                .andExpect(jsonPath("$.list[*].memberCode", contains("P0")))
                .andExpect(jsonPath("$.list[0].mpriceName").value("plat"));
        // The business list must hold exactly one row, with member code B1, the session's parent
        // code, and no member name.
        call(BASE + "queryMpMpricePageByBus.json", "x", "")
                .andExpect(jsonPath("$.list[*].memberName", contains((Object) null)))
                .andExpect(jsonPath("$.list[*].memberCode", contains("B1")));
        // The user list expects exactly one row whose member name is the company name Shop.
        call(BASE + "queryMpMpricePageByUser.json", "x", "")
                .andExpect(jsonPath("$.list[*].memberName", contains("Shop")));
        // After signing in again with an empty parent code and saving one more business price, the
        // business list must report total 2.
        session = signIn("");
        save(BASE + "saveMpMpriceByBus.json", "{\"mpriceName\":\"own\"}");
        call(BASE + "queryMpMpricePageByBus.json", "x", "").andExpect(jsonPath("$.total").value(2));
    }

    @Test
    void listIsFilteredByNamePartNewestFirstAndPaged() throws Exception {
        // Two of the three names contain apple.
        save(BASE + "saveMpMpriceByUser.json", "{\"mpriceName\":\"apple pie\"}");
        save(BASE + "saveMpMpriceByUser.json", "{\"mpriceName\":\"apple tart\"}");
        save(BASE + "saveMpMpriceByUser.json", "{\"mpriceName\":\"pear\"}");
        // Total 2 proves partial name matching; getting apple pie on page 2 with one row per page
        // means the later apple tart is listed first.
        mvc.perform(post(BASE + "queryMpMpricePageByUser.json").session(session)
                .param("mpriceName", "apple").param("page", "2").param("rows", "1"))
                .andExpect(jsonPath("$.total").value(2))
                .andExpect(jsonPath("$.list[*].mpriceName", contains("apple pie")));
    }

    @Test
    void withoutSignInSaveIsAnErrorAndListIsEmpty() throws Exception {
        // A fresh session holds no UserSession.
        session = new MockHttpSession();
        call(BASE + "saveMpMpriceByPlat.json", "mpMpriceDomain", "{}").andExpect(jsonPath("$.success").value(false));
        // Listing without sign-in must return an empty body.
        call(BASE + "queryMpMpricePageByPlat.json", "x", "").andExpect(content().string(""));
    }

    @Test
    void channelPriceNeedsItsFieldsAndOnlyOnePerChannelAndSku() throws Exception {
        // A channel price missing its required fields is rejected with the required-parameter
        // message.
        call(BASE + "saveMpMpriceByBusNew.json", "mpMpriceDomain", "{\"mpriceName\":\"n\"}")
                .andExpect(jsonPath("$.msg").value("必传参数没有传"));
        // Removing mpriceMemType from the member scope must produce the channel-type-required
        // message.
        call(BASE + "saveMpMpriceByBusNew.json", "mpMpriceDomain",
                String.format(CHANNEL_PRICE, "SKU1", "x").replace("\"mpriceMemType\":\"x\",", ""))
                .andExpect(jsonPath("$.msg").value("渠道类型必传"));
        String mpriceCode = save(BASE + "saveMpMpriceByBusNew.json", String.format(CHANNEL_PRICE, "SKU1", "channelCode"));
        // A second price for the same channel and SKU is rejected; a different SKU is accepted
        // next.
        call(BASE + "saveMpMpriceByBusNew.json", "mpMpriceDomain", String.format(CHANNEL_PRICE, "SKU1", "channelCode"))
                .andExpect(jsonPath("$.msg").value("该渠道下该商品已经设置了价格!"));
        save(BASE + "saveMpMpriceByBusNew.json", String.format(CHANNEL_PRICE, "SKU2", "channelCode"));
        // Expects mpriceType 5 and goods-scope description 5 on the saved row.
        call(BASE + "queryMpMpricePageByBus.json", "mpriceCode", mpriceCode)
                .andExpect(jsonPath("$.list[0].mpriceType").value("5"))
                .andExpect(jsonPath("$.list[0].mpMpriceConfDomainList[0].mpriceConfDes").value("5"));
    }

    @Test
    void oneCustomerOnePriceIsCheckedApartFromTheChannelPrice() throws Exception {
        save(BASE + "saveMpMpriceByBusNew.json", String.format(CHANNEL_PRICE, "SKU1", "channelCode"));
        // An existing channel price for SKU1 does not block a one-customer-one-price entry with
        // member type userCode for the same SKU, but a second such entry is rejected.
        String mpriceCode = save(OCOP + "saveMpMpriceByBusNew.json", String.format(CHANNEL_PRICE, "SKU1", "userCode"));
        call(OCOP + "saveMpMpriceByBusNew.json", "mpMpriceDomain", String.format(CHANNEL_PRICE, "SKU1", "userCode"))
                .andExpect(jsonPath("$.msg").value("该渠道下该商品已经设置了一客一价!"));
        call(OCOP + "queryMpMpricePageByBus.json", "mpriceCode", mpriceCode)
                .andExpect(jsonPath("$.list[0].mpriceType").value("6"))
                .andExpect(jsonPath("$.list[0].mpMpriceConfDomainList[0].mpriceConfDes").value("6"));
    }

    @Test
    void openMovesStateZeroToOneOnce() throws Exception {
        // Reads the new row's database id to address it as mpMpriceId.
        String id = String.valueOf(idOf("mprice_id", "mp_mprice", save(BASE + "saveMpMpriceByPlat.json", "{}")));
        call(BASE + "openMpMpriceState.json", "mpMpriceId", id).andExpect(jsonPath("$.success").value(true));
        // The second open must fail, and the state must end at 1.
        call(BASE + "openMpMpriceState.json", "mpMpriceId", id).andExpect(jsonPath("$.success").value(false));
        call(BASE + "queryMpMpricePageByPlat.json", "x", "").andExpect(jsonPath("$.list[0].dataState").value(1));
    }

    @Test
    void stopMovesStateTwoToMinusOneOnly() throws Exception {
        String id = String.valueOf(idOf("mprice_id", "mp_mprice", save(BASE + "saveMpMpriceByPlat.json", "{}")));
        // Stop must fail from the state a new price starts in.
        call(BASE + "stoppeMpMpriceState.json", "mpMpriceId", id).andExpect(jsonPath("$.success").value(false));
        // Sets every row to state 2 straight in the database.
        jdbcTemplate.update("update mp_mprice set data_state = 2");
        call(BASE + "stoppeMpMpriceState.json", "mpMpriceId", id).andExpect(jsonPath("$.success").value(true));
        call(BASE + "queryMpMpricePageByPlat.json", "x", "").andExpect(jsonPath("$.list[0].dataState").value(-1));
    }

    @Test
    void deletedScopesAreGoneFromTheList() throws Exception {
        String mpriceCode = save(OCOP + "saveMpMpriceByPlat.json", String.format(CHANNEL_PRICE, "SKU1", "userCode"));
        // A blank or empty id list must be rejected with success false.
        call(OCOP + "deleteMpMpriceMemByIds.json", "mpMpriceMemIds", " ").andExpect(jsonPath("$.success").value(false));
        call(OCOP + "deleteMpMpriceConfByIds.json", "mpMpriceConfIds", "").andExpect(jsonPath("$.success").value(false));
        // The list may include 0, which matches no row, and the call must still succeed.
        call(OCOP + "deleteMpMpriceMemByIds.json", "mpMpriceMemIds",
                idOf("mprice_mem_id", "mp_mprice_mem", mpriceCode) + ",0").andExpect(jsonPath("$.success").value(true));
        call(OCOP + "deleteMpMpriceConfByIds.json", "mpMpriceConfIds",
                String.valueOf(idOf("mprice_conf_id", "mp_mprice_conf", mpriceCode)));
        // Both scope lists must then be empty on the price.
        call(OCOP + "queryMpMpricePageByPlat.json", "x", "")
                .andExpect(jsonPath("$.list[0].mpMpriceMemDomainList", empty()))
                .andExpect(jsonPath("$.list[0].mpMpriceConfDomainList", empty()));
    }
}
