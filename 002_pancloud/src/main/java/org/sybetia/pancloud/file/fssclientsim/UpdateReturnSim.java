/*
 * Response body for an update call, adding nothing to the description and success flag inherited
 * from BaseReturn.
 */
package org.sybetia.pancloud.file.fssclientsim;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "updateReturnSim")
public class UpdateReturnSim
    extends BaseReturn
{


}
