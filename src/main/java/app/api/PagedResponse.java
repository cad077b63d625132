/*
 * Reads the same ret/msg reply as the plain response, but its nested data holds a page object. The
 * payload is the list inside that object, and the paging info comes alongside it. Status, message
 * and success follow the same rules, with nested values winning when ret is 200.
 */
package app.api;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import base.net.response.BasePageResponse;

public class PagedResponse<Data> extends BasePageResponse<Data,PageInfo> {
    @SerializedName("ret")
    public int status;

    @SerializedName("msg")
    public String message;

    @SerializedName("data")
    public ResultBody<Data> body;

    public PagedResponse(){
        super();
        body=new ResultBody<>();
    }

    @Override
    public Data getResponseData() {
        if (body != null && body.data != null) {
            return body.data.list;
        }

        // Falls back to the base class field when the JSON carried no nested data.
        return ResponseData;
    }

    @Override
    public PageInfo getPageInfo() {
        if (body != null && body.data != null) {
            return body.data.page;
        }

        // Null means the reply had no nested data section.
        return null;
    }

    @Override
    public void setResponseData(Data responseData) {
        // The constructor creates no PageData, so until a page has been parsed this setter stores
        // nothing.
        if (body != null && body.data != null) {
            body.data.list=responseData;
        }
    }

    @Override
    public String getResponseMsg() {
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
        if (status == 200 && body != null && body.statusCode == 0) {
            return true;
        }
        return false;
    }

    public static class ResultBody<Data>{

        @SerializedName("code")
        public int statusCode;

        @SerializedName("data")
        public PageData<Data> data;

        @SerializedName("msg")
        public String message;
    }
}
