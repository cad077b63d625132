/*
 * Paging position read from JSON: the current page number and the total count.
 */
package app.api;

import com.google.gson.annotations.SerializedName;

import base.net.response.PageModel;

public class PageInfo implements PageModel
{

    @SerializedName("curPage")
    public int currentPage;

    @SerializedName("total")
    public int total;
}
