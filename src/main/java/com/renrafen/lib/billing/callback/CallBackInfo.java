package com.renrafen.lib.billing.callback;

import com.renrafen.lib.billing.params.Props;

/**
 * What a purchase callback reports: the purchase props, the SKU, the function it unlocks and the
 * billing response code.
 */
public class CallBackInfo {
    private final Props props;
    private String skuId;
    private String functionType;
    private int responseCode;

    public CallBackInfo(Props props) {
        this.props = props;
    }

    public Props getProps() {
        return props;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getFunctionType() {
        return functionType;
    }

    public void setFunctionType(String functionType) {
        this.functionType = functionType;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }
}
