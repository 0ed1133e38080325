package com.nokia.widgets.ipfield;

import javax.swing.text.PlainDocument;

/**
 * Document of an {@link IpAddressField}: its filter refuses what is not part of an address.
 */
public class IpDocument extends PlainDocument {

    /**
     * @param version the address mode of the field; every mode holds IPv4 addresses
     */
    public IpDocument(IpAddressField owner, int version) {
        setDocumentFilter(new Ipv4Filter(owner));
    }
}
