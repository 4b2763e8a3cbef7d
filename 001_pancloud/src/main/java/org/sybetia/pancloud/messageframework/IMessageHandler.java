/*
 * Callback contract that receives one incoming message payload.
 */
package org.sybetia.pancloud.messageframework;

import java.io.Serializable;

public interface IMessageHandler {
    void handleMessage(Serializable message);
}
