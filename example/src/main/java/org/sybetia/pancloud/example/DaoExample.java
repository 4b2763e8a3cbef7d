/*
 * Demo run against the Spring context in example-context.xml. It batch-inserts seven customers,
 * reads customer 3, then requests page 2 with three rows a page. The Page goes into the parameter
 * map under "page", and its total count and start are read only after findList returns.
 */
package org.sybetia.pancloud.example;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.sybetia.pancloud.paginator.vo.Page;

/**
 * 示例：批量插入客户，按id读取一个，再分页读取第2页
 */
public class DaoExample {

	public static void main(String[] args) {
		ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("example-context.xml");
		try {
			CustomerDao customerDao = context.getBean(CustomerDao.class);

			String[] cities = { "Beijing", "Shanghai", "Shenzhen" };
			List<Customer> customers = new ArrayList<Customer>();
			for (long id = 1; id <= 7; id++) {
				// The city comes from id % 3. So id 1 gets Shanghai, id 3 gets Beijing and id 7
				// gets Shanghai.
				customers.add(new Customer(id, "customer-" + id, cities[(int) (id % cities.length)]));
			}
			// The statement id is the DAO's full class name followed by ".insert".
			int inserted = customerDao.batchInsert(CustomerDao.class.getName() + ".insert", customers);
			System.out.println("inserted: " + inserted);

			Customer customer = customerDao.findById(3L);
			System.out.println("by id 3: " + customer);

			Page<Customer> page = new Page<Customer>();
			// Page 2 of size 3 should hold the fourth to sixth of the seven customers.
			page.setPageNo(2);
			page.setPageSize(3);
			Map<String, Object> parameter = new HashMap<String, Object>();
			parameter.put("page", page);
			List<Customer> rows = customerDao.findList(parameter);
			System.out.println("page " + page.getPageNo() + " (" + page.getPageSize() + " rows a page, "
					+ page.getTotalCount() + " rows in all, starting at offset " + page.getStart() + "):");
			for (Customer row : rows) {
				System.out.println("  " + row);
			}
		} finally {
			// Runs in finally so the context is closed even when a DAO call throws.
			context.close();
		}
	}

}
