/**
 * Places every JAXB type of this package in the given XML namespace.
 */
@XmlSchema(namespace = "http://impl.service.fss.example/BA_FMS/UFile")
package org.sybetia.pancloud.file.fssclientsim;

import javax.xml.bind.annotation.XmlSchema;
