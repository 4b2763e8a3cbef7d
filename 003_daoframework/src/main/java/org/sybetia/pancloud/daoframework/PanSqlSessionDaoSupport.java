/*
 * Serves as a base for MyBatis DAOs that run named mapped statements through an autowired
 * PanSqlSessionTemplate. The single-entity methods either take an explicit statement id or build
 * one from the runtime class name plus a fixed suffix. For example, a subclass com.x.UserDao
 * calling insert(p) runs "com.x.UserDao.insert". The batch methods pick their path from
 * isPartitionBehaviorEnabled. When it returns true, each entity runs through the shared template
 * on its own; otherwise a separate BATCH-executor session with auto-commit off runs all entities
 * and commits once.
 */
package org.sybetia.pancloud.daoframework;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.ExecutorType;
import org.apache.ibatis.session.SqlSession;
import org.mybatis.spring.SqlSessionTemplate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.dao.RecoverableDataAccessException;

public class PanSqlSessionDaoSupport {
	/**
	 * Named after the runtime subclass, not this base class.
	 */
	protected Logger logger = LoggerFactory.getLogger(getClass());
	
    /**
     * Must be injected or set before any DAO method is called, since every method reaches the
     * database through it.
     */
    @Autowired 
    private PanSqlSessionTemplate sqlSessionTemplate;
    
    /** 
	 * @return sqlSessionTemplate
	 */
	public SqlSession getSqlSession() {
		// The non-partition batch paths cast this value to SqlSessionTemplate to reach its session
		// factory.
		return sqlSessionTemplate;
	}
	
	/** 
	 * @param sqlSessionTemplate 要设置的 sqlSessionTemplate 
	 */
	public void setSqlSessionTemplate(PanSqlSessionTemplate sqlSessionTemplate) {
		this.sqlSessionTemplate = sqlSessionTemplate;
	}

	/** 
	* @Description:  batchInsert批量操作 
	* @param statementName
	* @param entities
	* @return int  
	*/ 
	public int batchInsert(String statementName, Collection<?> entities) throws DataAccessException {
       // Partition path: entities go one by one through the template, and a failure does not stop
       // the remaining entities.
       if (isPartitionBehaviorEnabled()) {
           int counter = 0;
           // Only the last exception is kept; earlier ones are lost, and rows written by calls
           // that succeeded are not rolled back here.
           DataAccessException lastEx = null;
           for (Object parameterObject : entities) {
               try {
                   getSqlSession().insert(statementName, parameterObject);
                   // Counts calls that did not throw, not rows reported by the driver.
                   counter++;
               } catch (DataAccessException e) {
                   lastEx = e;
               }
           }
           if (lastEx != null) {
               throw lastEx;
           }
           return counter;
       } else {
           SqlSessionTemplate template = (SqlSessionTemplate) getSqlSession();
           // Opens a session apart from the template's own session, with auto-commit off, so every
           // queued insert commits or rolls back together.
           SqlSession session = template.getSqlSessionFactory().openSession(
                   ExecutorType.BATCH, false);
           try {
               for (Object parameterObject : entities) {
                   session.insert(statementName, parameterObject);
               }
               session.commit();
               // Returns the number of entities, because calls on a BATCH executor do not report
               // real row counts; an empty collection returns 0 after an empty commit.
               return entities.size();
           } catch (Exception ex) {
               // Rollback discards every queued statement; the cause is wrapped, and the finally
               // block closes the session on both paths.
               session.rollback();
               throw new RecoverableDataAccessException(
                       "something goes wrong in batchInsert, session rollback.",
                       ex);
           } finally {
               session.close();
           }
       }
   }
	
	/** 
	* @Description:  batchDelete批量操作 
	* @param statementName
	* @param entities
	* @return int  
	*/ 
	public int batchDelete(String statementName, Collection<?> entities) throws DataAccessException {
       if (isPartitionBehaviorEnabled()) {
           int counter = 0;
           DataAccessException lastEx = null;
           for (Object entity : entities) {
               try {
                   // Unlike batchInsert, this sums the rows each delete reports.
                   counter += getSqlSession().delete(statementName, entity);
               } catch (DataAccessException e) {
                   lastEx = e;
               }
           }
           if (lastEx != null) {
               throw lastEx;
           }
           return counter;
       } else {
           SqlSessionTemplate template = (SqlSessionTemplate) getSqlSession();
           SqlSession session = template.getSqlSessionFactory().openSession(
                   ExecutorType.BATCH, false);
           try {
               for (Object parameterObject : entities) {
                   session.delete(statementName, parameterObject);
               }
               session.commit();
               // Entity count again, for the same reason as in batchInsert.
               return entities.size();
           } catch (Exception ex) {
               session.rollback();
               throw new RecoverableDataAccessException(
                       "something goes wrong in batchDelete, session rollback.",
                       ex);
           } finally {
               session.close();
           }
       }
   }
	
	/** 
	* @Description:  batchUpdate批量操作 
	* @param statementName
	* @param entities
	* @return int  
	*/ 
	public int batchUpdate(String statementName, Collection<?> entities) throws DataAccessException {
       if (isPartitionBehaviorEnabled()) {
           int counter = 0;
           DataAccessException lastEx = null;
           for (Object parameterObject : entities) {
               try {
                   // Sums affected rows per update; a failing entity adds nothing and only the
                   // last failure is rethrown after the loop.
                   counter += getSqlSession().update(statementName, parameterObject);
               } catch (DataAccessException e) {
                   lastEx = e;
               }
           }
           if (lastEx != null) {
               throw lastEx;
           }
           return counter;
       } else {
           SqlSessionTemplate template = (SqlSessionTemplate) getSqlSession();
           SqlSession session = template.getSqlSessionFactory().openSession(
                   ExecutorType.BATCH, false);
           try {
               for (Object parameterObject : entities) {
                   session.update(statementName, parameterObject);
               }
               session.commit();
               // Entity count, since the batch executor does not report per-statement rows.
               return entities.size();
           } catch (Exception ex) {
               session.rollback();
               throw new RecoverableDataAccessException(
                       "something goes wrong in batchUpdate, session rollback.",
                       ex);
           } finally {
               session.close();
           }
       }
   }
	  /** 
	* @Description:   是否启用分区行为
	* @return boolean  
	*/ 
	  protected boolean isPartitionBehaviorEnabled() {
	    	// Any other SqlSession implementation takes the single-transaction batch path.
	    	if (this.getSqlSession() instanceof PanSqlSessionTemplate) {
	    		return ((PanSqlSessionTemplate)this.getSqlSession()).isPartitioningBehaviorEnabled();
	    	} else {
	    		return false;
	    	}
	  }
	  
		public int insert(Object parameter) {
			// The statement id takes the runtime subclass name, so the mapper namespace must match
			// that fully qualified name.
			return insert(getClass().getName() + ".insert", parameter);
		}
		public int insert(String statementName, Object parameter) {
			return getSqlSession().insert(statementName, parameter);
		}
		
		public int update(Object parameter) {
			return update(getClass().getName() + ".update", parameter);
		}
		public int update(String statementName, Object parameter) {
			return getSqlSession().update(statementName, parameter);
		}
		
		public int updateById(Object parameter) {
			// Uses the ".updateById" suffix but runs through the same update call as update.
			return update(getClass().getName() + ".updateById", parameter);
		}
		public int updateById(String statementName, Object parameter) {
			return getSqlSession().update(statementName, parameter);
		}

		public int delete(Object parameter) {
			return delete(getClass().getName() + ".delete", parameter);
		}
		public int delete(String statementName, Object parameter) {
			return getSqlSession().delete(statementName, parameter);
		}
		public int deleteById(Object parameter) {
			// Uses the ".deleteById" suffix but runs through the same delete call as delete.
			return delete(getClass().getName() + ".deleteById", parameter);
		}
		public int deleteById(String statementName, Object parameter) {
			return getSqlSession().delete(statementName, parameter);
		}
		
		public <T> T findById(Object parameter) {
			return findById(getClass().getName() + ".findById", parameter);
		}
		public <T> T findById(String statementName, Object parameter) {
			// MyBatis selectOne returns null for no row and throws when more than one row comes
			// back.
			return getSqlSession().selectOne(statementName, parameter);
		}
		
		public <T> T find(Object parameter) {
			return find(getClass().getName() + ".find", parameter);
		}
		public <T> T find(String statementName, Object parameter) {
			return getSqlSession().selectOne(statementName, parameter);
		}
		
		public <T> List<T> findList(Map<String, Object> parameter) {
			// Parameters must be a map here, unlike the other convenience methods.
			return findList(getClass().getName() + ".findList", parameter); 
		}
		public <T> List<T> findList(String statementName, Map<String, Object> parameter) {
			return getSqlSession().selectList(statementName, parameter);
		}

}
