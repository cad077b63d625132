/*
 * Page wrapper that pairs paging info with a list payload of any type.
 */
package app.api;

import com.google.gson.annotations.SerializedName;

public class PageData<Data> {

    @SerializedName("page")
    public PageInfo page;

    @SerializedName("list")
    public Data list;
}
