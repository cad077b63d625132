package base.net.response;

/**
 * Base of the server envelopes: each subclass maps its own JSON fields onto these accessors.
 */
public abstract class BaseResponse<Data> {
    protected Data ResponseData;

    public Data getResponseData() {
        return ResponseData;
    }

    public void setResponseData(Data responseData) {
        ResponseData = responseData;
    }

    public abstract String getResponseMsg();

    public abstract int getResponseStatus();

    public abstract boolean isShowMsg();

    public abstract boolean isSuccess();
}
