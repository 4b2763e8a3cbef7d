/*
 * Response body for a delete call, carrying only the description and success flag inherited from
 * BaseReturn.
 */
package org.sybetia.pancloud.file.fssclientsim;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "deleteReturn")
public class DeleteReturn
    extends BaseReturn
{


}
