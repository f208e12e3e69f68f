package jp.co.meltalio.framework.p8.model;

import java.io.Serializable;

public class Flag implements Serializable {

    private static final long serialVersionUID = 1L;

    private String errorCode;

    /**
     * Public as well as reachable through the getter and setter. It is -1 until set, while the
     * code and message start empty.
     */
    public Integer statusCode = -1;

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    private String errorMessage;

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public Flag() {
        super();

        errorCode = "";
        errorMessage = "";
    }

}
