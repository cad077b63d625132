/*
 * Maps a JSON reply with an outer ret/msg pair and a nested data object holding code, data and
 * msg. The base response accessors read the nested values first when the outer ret is 200.
 */
package app.api;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import base.net.response.BaseResponse;

public class ApiResponse<Data> extends BaseResponse<Data> {

    @SerializedName("ret")
    public int status;

    @SerializedName("msg")
    public String message;

    @SerializedName("data")
    public ResponseBody<Data> body;

    public ApiResponse() {
        super();
        // Creating the body up front lets setResponseData store a payload before any JSON has been
        // parsed into this object.
        body = new ResponseBody<>();
    }

    @Override
    public Data getResponseData() {
        if (body != null) {
            return body.data;
        }
        return ResponseData;
    }

    @Override
    public String getResponseMsg() {
        // The nested message wins when ret is 200, or when it is non-empty whatever ret is. For
        // example, ret 500 with an empty nested msg falls back to the outer msg.
        if (body != null && (status == 200 || !TextUtils.isEmpty(body.message))) {
            return body.message;
        }
        return message;
    }

    @Override
    public int getResponseStatus() {
        if (status == 200 && body != null) {
            return body.statusCode;
        }
        return status;
    }

    @Override
    public boolean isShowMsg() {
        return !TextUtils.isEmpty(getResponseMsg());
    }

    @Override
    public boolean isSuccess() {
        // Success needs both layers: ret must be 200 and the nested code must be 0.
        if (status == 200 && body != null && body.statusCode == 0) {
            return true;
        }
        return false;
    }

    @Override
    public void setResponseData(Data responseData) {
        body.data = responseData;
    }

    public static class ResponseBody<Data> {

        @SerializedName("code")
        public int statusCode;

        @SerializedName("data")
        public Data data;

        @SerializedName("msg")
        public String message;
    }
}
