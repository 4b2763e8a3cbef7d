/*
 * Contract for sending a MessageVO; Spring JMS failures propagate unchecked.
 */
package org.sybetia.pancloud.messageframework;

import org.springframework.jms.JmsException;

public interface IMessageSender {
    void sendMessage(MessageVO msgVO) throws JmsException;
}
