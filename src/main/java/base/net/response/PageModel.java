package base.net.response;

/**
 * Paging information of a paged response.
 */
public interface PageModel {
}
