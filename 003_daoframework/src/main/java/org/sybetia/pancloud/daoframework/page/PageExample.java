/*
 * The held Page is changed in place: PanDaoInterceptorTest sees page 9 of five rows at two per
 * page become page 3.
 */
package org.sybetia.pancloud.daoframework.page;

import org.sybetia.pancloud.paginator.vo.Page;

/**
 * 带分页信息的查询条件，作为查询参数时由PanDaoInterceptor分页
 */
public class PageExample {

	private Page<?> page;

	public Page<?> getPage() {
		return page;
	}

	public void setPage(Page<?> page) {
		this.page = page;
	}

}
