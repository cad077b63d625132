package base.net.response;

public abstract class BasePageResponse<Data, Page extends PageModel> extends BaseResponse<Data> {
    public abstract Page getPageInfo();
}
