/*
 * Wraps a reply for the front end: success with optional data, or failure with an error code and
 * message. It has no setters, so each field is fixed by the constructor chosen.
 */
package cn.com.qj.bff.core.bean;

/**
 * 返回前端的JSON结果
 */
public class HtmlJsonReBean {
    /**
     * Error code the price service returns when a state change matches no row.
     */
    public static final String ERRORCODE = "error";

    private boolean success = true;
    private String errorCode;
    private String msg;
    private Object dataObj;

    public HtmlJsonReBean() {
    }

    public HtmlJsonReBean(Object dataObj) {
        this.dataObj = dataObj;
    }

    public HtmlJsonReBean(String errorCode, String msg) {
        this.success = false;
        this.errorCode = errorCode;
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getMsg() {
        return msg;
    }

    public Object getDataObj() {
        return dataObj;
    }
}
