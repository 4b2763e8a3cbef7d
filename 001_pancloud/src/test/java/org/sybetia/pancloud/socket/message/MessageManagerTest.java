/*
 * Exercises MessageManager.marshal on one layout. The header is twelve bytes (len 4, code 6, and
 * version 2 with a default of 01), and the body is an eight-byte zero-filled account followed by a
 * variable-length memo. The tests check padding, cutting at whole characters and the computed
 * length, and then that a field with neither a value nor a default raises MessageException.
 */
package org.sybetia.pancloud.socket.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class MessageManagerTest {

	private static FieldDescriptor field(String name,int length,String defaultValue) {
		FieldDescriptor field=new FieldDescriptor();
		field.setName(name);
		field.setLength(length);
		field.setDefaultValue(defaultValue);
		return field;
	}

	/**
	 * A new manager is built on each call over the same layout. Because len is named as the length
	 * field, its value comes from DefaultMessageLengthStrategy and not from the header map.
	 */
	private MessageManager manager(Map<String,String> headers,Map<String,String> body) {
		HeaderDescriptor header=new HeaderDescriptor();
		header.setLengthFieldName("len");
		header.addField(field("len",4,null));
		header.addField(field("code",6,null));
		header.addField(field("version",2,"01"));
		BodyDescriptor bodyDescriptor=new BodyDescriptor();
		FieldDescriptor account=field("account",8,null);
		account.setFiller('0');
		bodyDescriptor.addField(account);
		bodyDescriptor.addField(field("memo",0,null));
		MessageDescriptor descriptor=new MessageDescriptor();
		descriptor.setHeaderDescriptor(header);
		descriptor.setBodyDescriptor(bodyDescriptor);

		MessageManager manager=new MessageManager();
		manager.setMessageDescriptor(descriptor);
		manager.setMessageLengthStrategy(new DefaultMessageLengthStrategy());
		manager.setHeaders(headers);
		manager.setBody(body);
		return manager;
	}

	@Test
	public void marshalFillsOrCutsFixedFieldsAndComputesLength() throws Exception {
		Map<String,String> headers=new HashMap<String,String>();
		headers.put("code","PAY");
		Map<String,String> body=new HashMap<String,String>();
		body.put("account","1234");
		body.put("memo","转账");
		// header 12 + body 8 + "转账" 4 GBK bytes, less the 4-byte length field
		assertEquals("20  PAY   0112340000转账",manager(headers,body).marshal());

		// Values longer than their field are cut, so PAYMENT loses its final letter to fit six
		// bytes.
		headers.put("code","PAYMENT");
		// 9 GBK bytes for an 8-byte field: the whole characters that fit are kept, then filled
		body.put("account","1234567转");
		body.put("memo","x");
		// The length is 12 + 8 + 1 byte of memo - 4 = 17. As "20  " above shows, values sit on the
		// left and padding goes on the right.
		assertEquals("17  PAYMEN0112345670x",manager(headers,body).marshal());
	}

	@Test
	public void fieldWithoutValueOrDefaultFails() throws Exception {
		Map<String,String> body=new HashMap<String,String>();
		body.put("account","1");
		body.put("memo","");
		try {
			manager(new HashMap<String,String>(),body).marshal();
			fail();
		} catch(MessageException e) {
			// The empty header map has no code and the field has no default, so marshal stops with
			// this message, while version alone could fall back to 01.
			assertEquals("code has no value",e.getMessage());
		}
	}
}
