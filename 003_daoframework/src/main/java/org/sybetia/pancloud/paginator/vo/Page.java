/*
 * Mutable paging state; start stays 0 until setStart computes it and does not follow later changes
 * to pageNo or pageSize.
 */
package org.sybetia.pancloud.paginator.vo;

/**
 * 分页信息：页号(从1开始)、每页行数、总行数和起始行偏移
 */
public class Page<T> {

	private int pageNo = 1;

	private int pageSize = 10;

	private long totalCount;

	private long start;

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public long getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(long totalCount) {
		this.totalCount = totalCount;
	}

	public long getStart() {
		return start;
	}

	/**
	 * 由页号和每页行数计算起始行偏移，如第3页每页10行从20开始
	 */
	public void setStart(int pageNo, int pageSize) {
		// Casting before multiplying keeps large offsets exact: page 300000 at 10000 rows gives
		// 2999990000, which is past the int range.
		this.start = (long) (pageNo - 1) * pageSize;
	}

}
