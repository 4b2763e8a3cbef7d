/*
 * Checks that CachedPersonDao caches findList results separately per page and drops them after an
 * update through the DAO.
 */
package org.sybetia.pancloud.daoframework.cache.interceptor;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.sybetia.pancloud.daoframework.CachedPersonDao;
import org.sybetia.pancloud.daoframework.Person;
import org.sybetia.pancloud.daoframework.PersonTableTestSupport;
import org.sybetia.pancloud.paginator.vo.Page;

public class CacheInterceptorTest extends PersonTableTestSupport {

	@Autowired
	private CachedPersonDao cachedPersonDao;

	private String firstName(int pageNo) {
		Page<Person> page = new Page<Person>();
		page.setPageNo(pageNo);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("page", page);
		List<Person> persons = cachedPersonDao.findList(params);
		return persons.get(0).getName();
	}

	@Test
	public void pagesAreCachedApartAndAnUpdateClearsTheCache() {
		assertEquals("a", firstName(1));
		execute("update person set name = 'z' where id = 1");
		// The direct update bypasses the DAO, so page 1 is still served from the cache.
		assertEquals("a", firstName(1));
		// Five rows at the default ten per page make one page, so page 2 reads page 1's rows;
		// because it has its own cache entry, it sees "z".
		assertEquals("z", firstName(2));
		cachedPersonDao.update(new Person(2L, "y", 21));
		assertEquals("z", firstName(1));
	}
}
