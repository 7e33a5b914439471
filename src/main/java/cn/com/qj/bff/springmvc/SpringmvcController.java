/*
 * Gives controllers helpers that read the signed-in UserSession from the HTTP session and turn
 * request parameters into a query map for the service layer; subclasses supply getContext.
 */
package cn.com.qj.bff.springmvc;

import cn.com.qj.bff.core.auth.UserSession;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 控制器基类
 */
public abstract class SpringmvcController {
    /** HTTP会话中登录用户的属性名 */
    public static final String USER_SESSION = "userSession";

    protected final Logger logger = LoggerFactory.getLogger(getClass());

    protected abstract String getContext();

    protected UserSession getUserSession(HttpServletRequest request) {
        // getSession(false) creates no session, so a request without one gets null and every
        // helper below treats it as not signed in.
        HttpSession session = request.getSession(false);
        return null == session ? null : (UserSession) session.getAttribute(USER_SESSION);
    }

    protected String getTenantCode(HttpServletRequest request) {
        UserSession userSession = getUserSession(request);
        return null == userSession ? null : userSession.getTenantCode();
    }

    protected String getTeananMemberCode(HttpServletRequest request) {
        UserSession userSession = getUserSession(request);
        return null == userSession ? null : userSession.getTenantMemberCode();
    }

    /**
     * 当前用户是否为平台
     */
    protected boolean checkMemquaPlat(HttpServletRequest request) {
        UserSession userSession = getUserSession(request);
        // True only when a session user exists and its userPcode equals the tenant member code
        // from the same session; no session or a null code gives false.
        return null != userSession && null != userSession.getUserPcode()
                && userSession.getUserPcode().equals(getTeananMemberCode(request));
    }

    /**
     * 请求参数组装为查询条件，并加上租户代码
     */
    protected Map<String, Object> assemMapParam(HttpServletRequest request) {
        Map<String, Object> map = new HashMap<>();
        // Only the first value of a repeated parameter is kept.
        request.getParameterMap().forEach((key, values) -> map.put(key, values[0]));
        // Put in after the parameters, so a tenantCode sent by the client is replaced by the
        // session's value.
        map.put("tenantCode", getTenantCode(request));
        return map;
    }
}
