/*
 * Runs PersonDao's inherited CRUD helpers against the person table, with and without an explicit
 * statement id, then tests the batch helpers. In normal mode the batch helpers return the entity
 * count and roll back the whole batch on a failure. With partitioning on, they run item by item,
 * keep the rows that succeed and rethrow the last failure.
 */
package org.sybetia.pancloud.daoframework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.dao.RecoverableDataAccessException;

public class PanSqlSessionDaoSupportTest extends PersonTableTestSupport {
	private static final String NS = PersonDao.class.getName();

	@Autowired
	private PersonDao personDao;

	@Test
	public void crudByConventionAndByStatementId() {
		assertEquals(1, personDao.insert(new Person(6L, "f", 30)));
		assertEquals("f", personDao.<Person>findById(6L).getName());
		assertEquals(Integer.valueOf(30), personDao.<Person>find(new Person(null, "f", null)).getAge());
		assertEquals(1, personDao.findList(Collections.<String, Object>singletonMap("name", "f")).size());
		// An empty map filters nothing, so all six rows come back.
		assertEquals(6, personDao.findList(new HashMap<String, Object>()).size());
		assertEquals(1, personDao.update(new Person(6L, "g", 31)));
		assertEquals(1, personDao.updateById(new Person(6L, "h", null)));
		assertEquals("h", personDao.<Person>findById(NS + ".findById", 6L).getName());
		assertEquals(1, personDao.delete(new Person(null, "h", null)));
		assertEquals(1, personDao.deleteById(5L));
		assertEquals(1, personDao.insert(NS + ".insert", new Person(7L, "i", 1)));
		// Five rows, plus 6, minus 6 (by then renamed h), minus 5, plus 7, leaves five.
		assertEquals(5, countRowsInTable("person"));
	}

	@Test
	public void batchModeCountsEntitiesAndRollsBackOnFailure() {
		assertEquals(2, personDao.batchInsert(NS + ".insert", Arrays.asList(new Person(6L, "f", 1), new Person(7L, "g", 1))));
		// the entity count, although id 99 updates no row
		assertEquals(2, personDao.batchUpdate(NS + ".updateById", Arrays.asList(new Person(6L, "x", null), new Person(99L, "y", null))));
		assertEquals(1, countRowsInTableWhere("person", "name = 'x'"));
		assertEquals(2, personDao.batchDelete(NS + ".deleteById", Arrays.asList(6L, 99L)));
		try {
			// Id 1 already exists, so the batch fails and id 8 must be rolled back with it.
			personDao.batchInsert(NS + ".insert", Arrays.asList(new Person(8L, "h", 1), new Person(1L, "dup", 1)));
			fail();
		} catch (RecoverableDataAccessException e) {
			assertEquals(0, countRowsInTableWhere("person", "id = 8"));
		}
		// Ids 1 to 5 and 7 remain, since row 6 was deleted by the batch above.
		assertEquals(6, countRowsInTable("person"));
	}

	@Test
	public void partitioningRunsOneByOneAndRethrowsTheLastFailure() {
		PanSqlSessionTemplate template = (PanSqlSessionTemplate) personDao.getSqlSession();
		template.setPartitioningBehaviorEnabled(true);
		try {
			// Id 99 matches no row, so the result is 1, the number of rows actually updated,
			// unlike the entity count returned in batch mode.
			assertEquals(1, personDao.batchUpdate(NS + ".updateById", Arrays.asList(new Person(1L, "x", null), new Person(99L, "y", null))));
			assertEquals(2, personDao.batchDelete(NS + ".delete", Arrays.asList(new Person(null, "x", null), new Person(null, "b", null))));
			try {
				// Ids 3 and 4 both exist; the message names key 4, so the last failure is the one
				// thrown, while id 6 is kept.
				personDao.batchInsert(NS + ".insert", Arrays.asList(new Person(3L, "dup", 1), new Person(6L, "f", 1), new Person(4L, "dup", 1)));
				fail();
			} catch (DataAccessException e) {
				assertTrue(e.getMessage().contains("key:4 "));
			}
			assertEquals(1, countRowsInTableWhere("person", "id = 6"));
		} finally {
			template.setPartitioningBehaviorEnabled(false);
		}
	}
}
